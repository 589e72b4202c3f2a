/*
 * Drives a logged-in user's info tab through its four menu pages: energy figures from the car
 * answer, user panels, alarm dialogs that send command codes, and the detection list. It also
 * checks the drag gesture on the content panel. Results that arrive asynchronously are polled with
 * TestSupport.waitFor. The service is stopped after each test, and in one test midway to force a
 * load failure.
 */
package com.lanletro.levdeo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.function.Consumer;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {
    private int userId;
    private MainActivity activity;
    private InfoFragment fragment;

    /** Logs in, opens the info tab and lets its first page (position 0's menu) come. */
    @Before
    public void setUp() throws Exception {
        TestSupport.startService();
        userId = TestSupport.registerAndLogIn();
        activity = MainScreen.open();
        fragment = MainScreen.openTab(activity, R.id.car_info_tab);
    }

    @After
    public void tearDown() {
        TestSupport.stopService();
    }

    /**
     * Returns the visibility of a fragment view, which is View.VISIBLE or View.GONE in these
     * checks.
     */
    private int shown(int id) {
        return fragment.getView().findViewById(id).getVisibility();
    }

    private String rowText(int listId, int row, int textId) {
        ListView list = fragment.getView().findViewById(listId);
        // Asks the adapter for a fresh row view, with no view to recycle, so the bound text can be
        // read without laying out the list.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(textId))
                .getText().toString();
    }

    @Test
    public void energyItemsShowTheCarsFigures() {
        // The figures match the car answer that JsonParserTest reads: sumConsumePower 12.5,
        // mileage 3456, fuel100km 7.8 and xhMileage 142.
        String[][] items = { { "总耗电量", "12.5" }, { "总行驶里程", "3456" }, { "百公里耗电量", "7.8" },
                { "续航里程", "142" } };
        int[] formats = { R.string.str_total_dissipated_power, R.string.str_total_distance,
                R.string.str_power_consume, R.string.str_driving_mileage };
        for (int i = 0; i < items.length; i++) {
            if (i > 0) {
                fragment.showMenuPage(0); // the first time, onStart has opened it
            }
            MainScreen.pickMenuItem(items[i][0]);
            TextView figure = MainScreen.awaitDialog(R.id.energy_info_tv).findViewById(R.id.energy_info_tv);
            // Each figure is shown through its format string, so the check builds the same text
            // with getString.
            assertEquals(activity.getString(formats[i], items[i][1]), figure.getText().toString());
            // Closed so that the next item's dialog becomes the latest one again.
            ShadowDialog.getLatestDialog().dismiss();
        }

        // With the service out of reach the figures fail to load.
        TestSupport.stopService();
        fragment.showMenuPage(0);
        MainScreen.pickMenuItem(items[0][0]);
        String failure = activity.getString(R.string.App_Loading_Failure);
        // The failure toast appears only after the request fails, so the test polls instead of
        // checking at once.
        TestSupport.waitFor(() -> failure.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void userInfoItemsShowTheirPanels() {
        fragment.showMenuPage(1);
        MainScreen.pickMenuItem("注册信息");
        // The panel becomes visible only after the user info has loaded.
        TestSupport.waitFor(() -> shown(R.id.register_info) == View.VISIBLE);
        // The rows follow this order, which puts the frame number before the car model, unlike the
        // field order in UserInfoData.
        String[] registered = { "13800138000", TestSupport.IMEI, "VIN0001", "LD-1", "2026-1-2",
                "平安保险", "P-42", "2026-1-3", "2027-1-2" };
        for (int i = 0; i < registered.length; i++) {
            assertEquals(registered[i], rowText(R.id.register_lv, i, R.id.register_content));
        }
        // Only the panel of the picked title is visible and the other three are GONE; the index i
        // pairs titles[i] with panels[i].
        int[] panels = { R.id.care_service, R.id.contact_us, R.id.register_info, R.id.detection_info };
        String[] titles = { "关爱服务", "联系我们" };
        for (int i = 0; i < titles.length; i++) {
            fragment.showMenuPage(1);
            MainScreen.pickMenuItem(titles[i]);
            for (int panel : panels) {
                assertEquals(panel == panels[i] ? View.VISIBLE : View.GONE, shown(panel));
            }
        }
    }

    /** Picks the alarm item, sets its dialog, taps submit; the stand-in then holds the value. */
    private void alarm(String title, int submit, Consumer<Dialog> set, Supplier<String> sent,
            String value) {
        fragment.showMenuPage(2);
        MainScreen.pickMenuItem(title);
        Dialog dialog = MainScreen.awaitDialog(submit);
        set.accept(dialog);
        dialog.findViewById(submit).performClick();
        // The progress dialog closes when the request ends, so only then is the stored value read.
        TestSupport.waitFor(() -> !activity.progressDialog.isShowing());
        assertEquals(value, sent.get());
    }

    @Test
    public void alarmItemsOpenTheirDialogsAndSendTheirCodes() {
        fragment.showMenuPage(2);
        MainScreen.pickMenuItem("电子围栏");
        // The geofence item shows a panel inside the fragment rather than a dialog.
        assertEquals(View.VISIBLE, shown(R.id.geofence));
        // Seek-bar progress 2 is stored as "3".
        alarm("震动报警", R.id.id_open, d -> ((SeekBar) d.findViewById(R.id.seekbar)).setProgress(2),
                () -> TestSupport.commands(userId).cmd0308, "3");
        // Picking another item has hidden the geofence panel again.
        assertEquals(View.GONE, shown(R.id.geofence));
        alarm("超速报警", R.id.id_open, d -> ((EditText) d.findViewById(R.id.speed_et)).setText("60"),
                () -> TestSupport.commands(userId).cmd0307, "60");
        // No control is changed, and the dialog's default sends "1".
        alarm("断电报警", R.id.id_open, d -> { }, () -> TestSupport.commands(userId).cmd0204, "1");
        // The same dialog is opened twice: id_lock stores "0", then id_unlock stores "1".
        alarm("车辆锁定", R.id.id_ok, d -> d.findViewById(R.id.id_lock).performClick(),
                () -> TestSupport.commands(userId).cmd0205, "0");
        alarm("车辆锁定", R.id.id_ok, d -> d.findViewById(R.id.id_unlock).performClick(),
                () -> TestSupport.commands(userId).cmd0205, "1");
    }

    @Test
    public void detectionListsEachRowFromTheCar() {
        fragment.showMenuPage(3);
        assertEquals(View.VISIBLE, shown(R.id.detection_info));
        fragment.getView().findViewById(R.id.id_detection_btn).performClick();
        ListView list = fragment.getView().findViewById(R.id.detection_list);
        // The adapter is set only once the detection answer arrives.
        TestSupport.waitFor(() -> list.getAdapter() != null);
        int ok = R.string.str_detection_ok, fail = R.string.str_detection_fail,
                detecting = R.string.str_detectioning;
        // KongZhiQiGuoLiu … BMSGuZhang of device 860000000000001 in cars.properties
        int[] titles = { R.string.str_KongZhiQiGuoLiu, R.string.str_KongZhiQiGuoYa,
                R.string.str_ZhuHuiLuDuanDian, R.string.str_DianCiZuQianYa,
                R.string.str_DianCiZuGuoYa, R.string.str_DianJiGuoRe, R.string.str_JiaSuQiGuZhang,
                R.string.str_ChongDianJiWenDu, R.string.str_ChongDianJiShuRuDianYa,
                R.string.str_ChongDianJiShuChuDuanLu, R.string.str_BMSGuZhang };
        // Each row's state text follows the car's value for that check: ok, fail or detecting.
        int[] states = { ok, ok, ok, fail, ok, ok, ok, detecting, detecting, ok, ok };
        // Only these eleven checks get rows.
        assertEquals(titles.length, list.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(activity.getString(titles[i]),
                    rowText(R.id.detection_list, i, R.id.id_detection_title));
            assertEquals(activity.getString(states[i]),
                    rowText(R.id.detection_list, i, R.id.id_detection_state));
        }
    }

    /**
     * Feeds the panel's own touch listener a down, a move and an up event, bypassing normal event
     * dispatch. All three are at x 10 with one timestamp; they start at y 400 and end `by` pixels
     * higher.
     */
    private void drag(View panel, float by) {
        View.OnTouchListener touch = shadowOf(panel).getOnTouchListener();
        long now = SystemClock.uptimeMillis();
        int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
        float[] ys = { 400, 400 - by, 400 - by };
        for (int i = 0; i < actions.length; i++) {
            touch.onTouch(panel, MotionEvent.obtain(now, now, actions[i], 10, ys[i], 0));
        }
    }

    @Test
    public void dragUpPastAQuarterHidesThePanelAndAShortDragSnapsBack() {
        fragment.showMenuPage(3);
        View panel = fragment.getView().findViewById(R.id.info_content);
        drag(panel, 10);
        // A 10-pixel drag stays under the threshold, so the panel returns to y 0 and stays
        // visible.
        assertEquals(0f, panel.getY(), 0f);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // A quarter of screenHeight plus 10 crosses the threshold, so the panel ends above the top
        // and is hidden.
        drag(panel, fragment.screenHeight / 4 + 10);
        assertEquals(View.GONE, panel.getVisibility());
        assertTrue(panel.getY() < 0);
    }
}
