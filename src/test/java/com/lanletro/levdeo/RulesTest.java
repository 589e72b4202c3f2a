/*
 * Pins down two rules that the control jobs rely on. First, how RequestTask turns a command's
 * answer into a success or a failure toast. Second, how CustomerSeekBarViewGroup shifts a
 * SeekBar's progress by a start value. send runs one RequestTask to completion and returns how
 * many toasts it showed, so each case expects exactly one.
 */
package com.lanletro.levdeo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanletro.levdeo.command.BaseDialog;
import com.lanletro.levdeo.command.RequestTask;
import com.lanletro.levdeo.request.CancellationService;
import com.lanletro.levdeo.widget.CustomerSeekBarViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules the control jobs rest on: the answer of a gateway command, the seek bars' values. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startService();
    }

    @After
    public void tearDown() {
        TestSupport.stopService();
    }

    /** Sends a command as the voice commands do and returns the toasts shown for its answer. */
    private static int send(MainActivity main) {
        int shown = ShadowToast.shownToastCount();
        // The task is given a BaseDialog on the main activity and App_Submit as its text, just as
        // the voice commands build it.
        RequestTask task = new RequestTask(new BaseDialog(main), R.string.App_Submit);
        task.execute("0301", "1");
        // AsyncTask reports FINISHED only after onPostExecute has run, so by then the answer's
        // toast has already been shown.
        TestSupport.waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
        return ShadowToast.shownToastCount() - shown;
    }

    @Test
    public void aCommandsAnswerAbove10IsSuccessAndUpTo10OrNoNumberFailure() {
        TestSupport.registerAndLogIn();
        MainActivity main = MainScreen.open();

        // The stand-in numbers the commands it takes from 11.
        assertEquals(1, send(main));
        assertEquals(main.getString(R.string.App_Submit_Succeed), ShadowToast.getTextOfLatestToast());

        // Once the account is cancelled the service finds no device and answers 0.
        new CancellationService().cancelUser(TestSupport.IMEI, TestSupport.PASSWORD);
        assertEquals(1, send(main));
        assertEquals(main.getString(R.string.App_Submit_Fail), ShadowToast.getTextOfLatestToast());

        // With the service out of reach the answer is empty: a failure too, and the wait ends.
        TestSupport.stopService();
        assertEquals(1, send(main));
        assertEquals(main.getString(R.string.App_Submit_Fail), ShadowToast.getTextOfLatestToast());
        // The progress dialog must close even on this path, or the wait would stay on screen.
        assertFalse(main.progressDialog.isShowing());
    }

    @Test
    public void aSeekBarShowsItsProgressPlusItsStartValue() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.dialog_cold_settings);
        shadowOf(Looper.getMainLooper()).idle();
        CustomerSeekBarViewGroup bar = (CustomerSeekBarViewGroup) activity.findViewById(R.id.id_cold);
        SeekBar seekBar = (SeekBar) bar.findViewById(R.id.seekbar);
        // A touch shows the bubble over the bar.
        MainScreen.touch(seekBar, MotionEvent.ACTION_DOWN, 0, seekBar.getHeight() / 2f);
        TextView bubble = (TextView) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.tvPop);

        bar.setCurProgress(20);
        // 20 minus the start value 16 gives progress 4, and getCurProgress adds the 16 back,
        // giving 20.
        assertEquals(4, seekBar.getProgress());
        assertEquals(20, bar.getCurProgress());
        assertEquals("20℃", bubble.getText().toString());

        // Dragged to the end: max 14 above the start value 16.
        MainScreen.touch(seekBar, MotionEvent.ACTION_MOVE, seekBar.getWidth(), seekBar.getHeight() / 2f);
        assertEquals(14, seekBar.getProgress());
        assertEquals(30, bar.getCurProgress());
        assertEquals("30℃", bubble.getText().toString());
    }
}
