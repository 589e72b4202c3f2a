/*
 * Starts the app the way its launcher icon does and checks where the welcome activity sends the
 * user. With no saved login it goes to LoginActivity. After TestSupport.registerAndLogIn has saved
 * a login, it goes to MainActivity and also starts BluetoothScanService. In both cases the
 * launching activity finishes itself.
 */
package com.lanletro.levdeo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lanletro.levdeo.service.BluetoothScanService;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startService();
    }

    @After
    public void tearDown() {
        TestSupport.stopService();
    }

    /** Starts the app as its launcher icon does and lets the welcome pause pass. */
    private Activity launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lanletro.levdeo");
        // The launcher class is taken from the package's launch intent rather than named, so the
        // test follows whichever activity the manifest makes the launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Two seconds of fake time let the welcome activity's delayed hand-over run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    @Test
    public void withoutSavedLoginTheLauncherOpensLogin() throws Exception {
        Activity activity = launch();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // isFinishing shows the welcome activity removes itself once it has handed over to the
        // next screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withSavedLoginTheLauncherOpensMainAndStartsTheScan() throws Exception {
        // Unlike LoginTest, the preferences are not cleared here, so the saved login is what the
        // launcher finds.
        TestSupport.registerAndLogIn();
        Activity activity = launch();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(BluetoothScanService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
