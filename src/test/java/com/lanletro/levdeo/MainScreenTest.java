/*
 * Checks the main screen's four tabs after a login. Clicking each tab shows its fragment in
 * main_fragment and leaves only that tab selected. TABS and PAGES are parallel arrays: the same
 * index gives a tab and the fragment class it should show.
 */
package com.lanletro.levdeo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private static final int[] TABS = {R.id.car_address_tab, R.id.car_search_tab,
            R.id.car_control_tab, R.id.car_info_tab};
    private static final Class<?>[] PAGES = {AddressFragment.class, SearchCarFragment.class,
            CarControlFragment.class, InfoFragment.class};

    @Before
    public void setUp() throws Exception {
        TestSupport.startService();
    }

    @After
    public void tearDown() {
        TestSupport.stopService();
    }

    @Test
    public void eachTabShowsItsPageAndIsTheOnlySelectedTab() {
        TestSupport.registerAndLogIn();
        MainActivity activity = MainScreen.open();
        // The order 1, 2, 3, 0 switches to every tab from another one, and by ending on index 0 it
        // also covers going back to the first tab.
        for (int tab : new int[] {1, 2, 3, 0}) {
            activity.findViewById(TABS[tab]).performClick();
            // idle runs the fragment change that the click posted before the fragment manager is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(PAGES[tab], activity.getFragmentManager()
                    .findFragmentById(R.id.main_fragment).getClass());
            for (int other = 0; other < TABS.length; other++) {
                // Every tab is checked on each round, so a tab left selected from an earlier click
                // fails the test.
                assertEquals(other == tab, activity.findViewById(TABS[other]).isSelected());
            }
        }
    }
}
