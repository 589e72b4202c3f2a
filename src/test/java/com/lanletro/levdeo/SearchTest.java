/*
 * Checks the car search tab. The button sends the search command, which TestSupport.commands reads
 * back as cmd0303 "2". The status view then alternates its light and plain backgrounds every
 * second for three rounds and then stops. Time moves only when the paused main looper is advanced,
 * so each wait is exact fake time.
 */
package com.lanletro.levdeo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startService();
    }

    @After
    public void tearDown() {
        TestSupport.stopService();
    }

    private static int background(View view) {
        // getCreatedFromResId gives the drawable resource the background was loaded from, which
        // lets the test tell the light background from the plain one.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void searchSendsTheCommandAndBlinksThreeTimes() {
        int userId = TestSupport.registerAndLogIn();
        MainActivity main = MainScreen.open();
        SearchCarFragment search = MainScreen.openTab(main, R.id.car_search_tab);
        View state = main.findViewById(R.id.search_car_state);

        MainScreen.send(main.findViewById(R.id.search_car_btn));
        assertEquals("2", TestSupport.commands(userId).cmd0303);

        // Each round shows the light background for 1000 ms with searchStep equal to the round
        // number, then the plain background for the next 1000 ms.
        for (int step = 1; step <= 3; step++) {
            wait(1000);
            assertEquals(R.drawable.car_search_page_light, background(state));
            assertEquals(step, SearchCarFragment.searchStep);
            wait(1000);
            assertEquals(R.drawable.car_search_page, background(state));
        }
        // Another 5000 ms bring no fourth blink, so the blinking has stopped and searching is
        // false.
        wait(5000);
        assertEquals(R.drawable.car_search_page, background(state));
        assertEquals(3, SearchCarFragment.searchStep);
        assertFalse(search.searching);

        // A new search starts the blinking again.
        main.findViewById(R.id.search_car_btn).performClick();
        wait(1000);
        assertEquals(R.drawable.car_search_page_light, background(state));
        assertEquals(1, SearchCarFragment.searchStep);
    }
}
