/*
 * Each test starts TestSupport's service, registers and logs in a user, and opens the main screen
 * on its control tab. It then drives the dialogs as a user would: it picks a page or menu item,
 * sets the controls and taps send. After each send it reads the user's stored commands through
 * TestSupport.commands and checks the exact value string, so any change to a dialog's value format
 * fails here.
 */
package com.lanletro.levdeo;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;

import com.lanletro.levdeo.widget.CustomerSeekBarViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The control tab: each dialog, reached through the wheel's page and its overflow menu, sends its
 * code with the value built from its controls.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlTest {

    private int userId;
    private MainActivity main;
    private CarControlFragment control;

    @Before
    public void setUp() throws Exception {
        TestSupport.startService();
        userId = TestSupport.registerAndLogIn();
        main = MainScreen.open();
        control = MainScreen.openTab(main, R.id.car_control_tab);
    }

    @After
    public void tearDown() {
        TestSupport.stopService();
    }

    /**
     * Casts to the app's seek-bar view so the tests can set and read its progress directly.
     */
    private static CustomerSeekBarViewGroup bar(Dialog dialog, int id) {
        return (CustomerSeekBarViewGroup) dialog.findViewById(id);
    }

    /** Taps the time label and sets the time in the picker that it opens. */
    private static void pickTime(Dialog dialog, int labelId, int hour, int minute) {
        dialog.findViewById(labelId).performClick();
        // The picker opened by the label tap is the latest dialog shown.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        // Simulates the OK button, which delivers the chosen time to the dialog's listener.
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
    }

    /** Opens the overflow menu of the page showing and waits for the item's dialog. */
    private Dialog menuDialog(String item, int viewId) {
        main.findViewById(R.id.id_over_flow_menu).performClick();
        MainScreen.pickMenuItem(item);
        // Returns the dialog that contains viewId once it has appeared after the menu pick.
        return MainScreen.awaitDialog(viewId);
    }

    @Test
    public void airConditioningDialogsSendTheirSettings() {
        // The first page, the air conditioning, has opened its menu: 制冷, 制热, 预约.
        MainScreen.pickMenuItem("制冷");
        Dialog cold = MainScreen.awaitDialog(R.id.open_cold_btn);
        bar(cold, R.id.id_cold_time).setCurProgress(20);
        bar(cold, R.id.id_cold).setCurProgress(24);
        MainScreen.send(cold.findViewById(R.id.open_cold_btn));
        // The cold dialog sends "11", then the time bar's 20, then the temperature bar's 24,
        // joined by commas.
        assertEquals("11,20,24", TestSupport.commands(userId).cmd0304);

        cold = menuDialog("制冷", R.id.open_cold_btn);
        // The reopened dialog starts from the values that were just sent.
        assertEquals(20, bar(cold, R.id.id_cold_time).getCurProgress());
        assertEquals(24, bar(cold, R.id.id_cold).getCurProgress());
        cold.dismiss();

        Dialog hot = menuDialog("制热", R.id.open_hot_btn);
        // Heating shares code 0304 with cooling, so its time bar also starts at the 20 sent by the
        // cold dialog.
        assertEquals(20, bar(hot, R.id.id_hot_time).getCurProgress());
        bar(hot, R.id.id_hot_time).setCurProgress(30);
        bar(hot, R.id.id_hot).setCurProgress(28);
        MainScreen.send(hot.findViewById(R.id.open_hot_btn));
        // Built the same way as the cooling value, but led by "01": "01,30,28".
        assertEquals("01,30,28", TestSupport.commands(userId).cmd0304);

        Dialog booking = menuDialog("预约", R.id.id_open_order_btn);
        booking.findViewById(R.id.id_order_hot).performClick();
        bar(booking, R.id.id_order).setCurProgress(18);
        bar(booking, R.id.id_order_time).setCurProgress(45);
        pickTime(booking, R.id.id_order_start_time, 7, 5);
        MainScreen.send(booking.findViewById(R.id.id_open_order_btn));
        // id_order_hot gives the leading "0", then comes temperature 18, then the start time 7:05
        // padded to "0705", then the id_order_time bar's 45.
        assertEquals("0,18,0705,45", TestSupport.commands(userId).cmd0201);
    }

    @Test
    public void chargeDialogsSendOnOffAndTheBooking() {
        // Page 2 holds the charge menu.
        control.selectPage(2);
        Dialog charge = menuDialog("充电控制", R.id.id_turn_on);
        MainScreen.send(charge.findViewById(R.id.id_turn_on));
        assertEquals("1", TestSupport.commands(userId).cmd0202);
        // Reopened because the first send dismissed the dialog.
        charge = menuDialog("充电控制", R.id.id_turn_off);
        MainScreen.send(charge.findViewById(R.id.id_turn_off));
        assertEquals("0", TestSupport.commands(userId).cmd0202);

        Dialog booking = menuDialog("充电预约", R.id.id_charge_order_btn);
        pickTime(booking, R.id.id_start_charge_time, 7, 5);
        pickTime(booking, R.id.id_end_charge_time, 22, 30);
        booking.findViewById(R.id.id_charge_full).performClick();
        MainScreen.send(booking.findViewById(R.id.id_charge_order_btn));
        // The start time 07:05 and end time 22:30 become "0705" and "2230", and checking
        // id_charge_full adds "1".
        assertEquals("0705,2230,1", TestSupport.commands(userId).cmd0203);
    }

    @Test
    public void doorAndWindowsDialogsSendTheirCommands() {
        control.selectPage(1);
        // Choosing page 1 opens its dialog at once, with no menu step.
        Dialog door = MainScreen.awaitDialog(R.id.id_ok);
        MainScreen.send(door.findViewById(R.id.id_ok));
        // Sent without touching any control, so "0" is the door dialog's default.
        assertEquals("0", TestSupport.commands(userId).cmd0301);

        // One quarter turn of the wheel reaches the windows dialog; selecting page 3 below reaches
        // the same dialog.
        MainScreen.turnQuarter(control.wheelMenu, 1);
        Dialog windows = MainScreen.awaitDialog(R.id.windows_group);
        windows.findViewById(R.id.id_close).performClick();
        MainScreen.send(windows.findViewById(R.id.id_ok));
        // id_close gives "0" and id_open gives "1", both under code 0302.
        assertEquals("0", TestSupport.commands(userId).cmd0302);

        control.selectPage(3);
        windows = MainScreen.awaitDialog(R.id.windows_group);
        windows.findViewById(R.id.id_open).performClick();
        MainScreen.send(windows.findViewById(R.id.id_ok));
        assertEquals("1", TestSupport.commands(userId).cmd0302);
    }
}
