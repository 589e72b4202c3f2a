/*
 * Acts on MainActivity's screen the way a user does, then either advances Robolectric's main
 * looper or polls with TestSupport.waitFor until the result appears. open has to come first,
 * because the other helpers act on the screen it returns. pickMenuItem reads the most recent popup
 * window, so the overflow menu must have been opened just before it. send and awaitDialog wait on
 * state that appears only after the click, so an earlier toast or dialog cannot satisfy them by
 * mistake.
 */
package com.lanletro.levdeo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lanletro.levdeo.widget.WheelMenu;
import com.lanletro.levdeo.widget.popup.MenuItem;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the user on the main screen: opens a tab, turns a wheel, picks from the overflow menu,
 * waits for a dialog, sends with a button and waits for the answer's toast.
 */
final class MainScreen {

    private MainScreen() {
    }

    /**
     * Opens the main screen after a login and waits, as its user does, until the map tab has
     * loaded its battery line (a tab switched before that answer comes crashes the map fragment).
     */
    static MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The progress dialog closes when the first load has answered, so the wait ends only after
        // that.
        TestSupport.waitFor(() -> !main.progressDialog.isShowing());
        return main;
    }

    /** Clicks the tab and lets the fragment's first page (200 ms after onStart) come. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T openTab(MainActivity main, int tabId) {
        main.findViewById(tabId).performClick();
        // Running 300 ms of fake looper time covers the fragment's 200 ms delayed first page with
        // some margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return (T) main.getFragmentManager().findFragmentById(R.id.main_fragment);
    }

    /**
     * Drags a finger a quarter round the wheel's centre, from its left edge: clockwise on the
     * screen for direction 1, counterclockwise for -1.
     */
    static void turnQuarter(WheelMenu wheel, int direction) {
        float cx = wheel.getWidth() / 2f;
        float cy = wheel.getHeight() / 2f;
        // Using half of the smaller half-size as the radius keeps every touch point inside the
        // view.
        float r = Math.min(cx, cy) / 2;
        float x = 0;
        float y = 0;
        for (int step = 0; step <= 10; step++) {
            // Eleven steps of 9 degrees sweep 90 degrees, starting at 180 degrees, which is the
            // left of the centre. With direction 1, step 10 reaches 270 degrees; screen y grows
            // downward and sin(270°) = -1, so the finger ends above the centre, which is clockwise
            // on screen. With direction -1 the finger ends at 90 degrees, below the centre.
            double a = Math.toRadians(180 + direction * 9 * step);
            x = (float) (cx + r * Math.cos(a));
            y = (float) (cy + r * Math.sin(a));
            touch(wheel, step == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y);
        }
        // The finger lifts at the last point it moved to, so lifting adds no further movement.
        touch(wheel, MotionEvent.ACTION_UP, x, y);
    }

    static void touch(View view, int action, float x, float y) {
        // Every call obtains a new event, with down time, event time and meta state all 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Taps the item with this title in the overflow menu that is showing. */
    static void pickMenuItem(String title) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView().findViewById(R.id.title_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(((MenuItem) list.getAdapter().getItem(i)).getTitle())) {
                // getView builds a fresh row with no view to reuse, and the position doubles as
                // the id. If no title matches, the loop falls through to the AssertionError.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** Waits for a showing dialog that holds the view, as a dialog opened by a task comes. */
    static Dialog awaitDialog(int viewId) {
        TestSupport.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Requiring the view id tells the expected dialog apart from an earlier one, which
            // getLatestDialog returns until the new dialog is shown.
            return dialog != null && dialog.isShowing() && dialog.findViewById(viewId) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks a send button and waits for the RequestTask's toast. */
    static void send(View button) {
        int shown = ShadowToast.shownToastCount();
        button.performClick();
        // The toast count is taken before the click, so only a toast shown after it ends the wait.
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > shown);
    }
}
