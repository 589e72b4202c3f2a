package com.lanletro.levdeo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The wheel: WheelTouchListener turns the divisions with the finger and selects the division
 * before the one that comes to the top. The wheel starts with position 0 and 45° back; a
 * quarter turn clockwise brings the angle to 45°, division 0 on top and position 3; a quarter
 * counterclockwise to 225°, division 2 on top and position 1.
 */
@RunWith(RobolectricTestRunner.class)
public class WheelTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startService();
    }

    @After
    public void tearDown() {
        TestSupport.stopService();
    }

    @Test
    public void aQuarterCounterclockwiseOnTheControlWheelOpensTheDoorDialog() {
        TestSupport.registerAndLogIn();
        MainActivity main = MainScreen.open();
        CarControlFragment control = MainScreen.openTab(main, R.id.car_control_tab);
        assertTrue(control.wheelMenu.getWidth() > 0);

        MainScreen.turnQuarter(control.wheelMenu, -1);

        assertEquals(1, control.wheelMenu.getSelectedPosition());
        Dialog door = ShadowDialog.getLatestDialog();
        assertTrue(door.isShowing());
        assertNotNull(door.findViewById(R.id.id_ok));
        assertNull(door.findViewById(R.id.windows_group));
    }

    @Test
    public void aQuarterClockwiseOnTheInfoWheelShowsTheDetectionPanel() {
        TestSupport.registerAndLogIn();
        MainActivity main = MainScreen.open();
        InfoFragment info = MainScreen.openTab(main, R.id.car_info_tab);
        View content = main.findViewById(R.id.info_content);
        assertEquals(View.GONE, content.getVisibility());

        MainScreen.turnQuarter(info.wheelMenu, 1);

        assertEquals(3, info.wheelMenu.getSelectedPosition());
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.VISIBLE, content.findViewById(R.id.detection_info).getVisibility());
    }
}
