/*
 * Exercises the map page of the main screen after the login made in setUp. It checks the address
 * shown while LocationTrackingService runs, the battery line, and the overflow menu's items for
 * logging out, opening a web page and unbinding the user. Menu items are picked by title through
 * MainScreen.pickMenuItem, and unbindWith fills and confirms the unbind dialog. Whether an unbind
 * reached the service is judged by logging in again directly with LoginService and reading the
 * state with JsonParser.
 */
package com.lanletro.levdeo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanletro.levdeo.request.LoginService;
import com.lanletro.levdeo.response.JsonParser;
import com.lanletro.levdeo.service.LocationTrackingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startService();
        TestSupport.registerAndLogIn();
        // The activity is built without waiting for its first load; tests that depend on that load
        // wait for it themselves.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestSupport.stopService();
    }

    /** Opens the map page's overflow menu and taps the item with the given title. */
    private void chooseMenuItem(String title) {
        activity.findViewById(R.id.id_over_flow_menu).performClick();
        MainScreen.pickMenuItem(title);
    }

    /** Types the password into the unbind dialog and confirms it. */
    private void unbindWith(String password) {
        chooseMenuItem("注销登入");
        // The dialog is read straight after the menu click, so it has to be shown by the click
        // itself.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.id_input_password)).setText(password);
        dialog.findViewById(R.id.id_ok).performClick();
    }

    /** The stand-in's login state for the phone's user: 0 in, -1 no such user. */
    private static int logInAtTheService() {
        // This is used after an unbind to tell whether the account still exists on the service.
        return JsonParser.parseState(
                new LoginService().login(TestSupport.PHONE_ID, TestSupport.PASSWORD, 0));
    }

    @Test
    public void trackingServiceBroadcastPutsTheCarsAddressOnTheMap() {
        ServiceController<LocationTrackingService> service = Robolectric
                .buildService(LocationTrackingService.class).create().startCommand(0, 1);
        try {
            View map = activity.findViewById(R.id.bmapView);
            // The address view appears asynchronously and may not exist yet, so the poll checks it
            // for null before reading its text.
            TestSupport.waitFor(() -> {
                TextView address = (TextView) map.findViewById(R.id.myAddressInfo);
                // device 860000000000001 stands at 36.6650,117.0200: place.1 is the nearest
                return address != null
                        && "山东省济南市历下区泉城广场".equals(address.getText().toString());
            });
        } finally {
            // The service is destroyed even if the wait fails, so it does not keep running after
            // the test.
            service.destroy();
        }
    }

    @Test
    public void batteryLineShowsTheCarsChargeVoltageAndRange() {
        // The expected line is built from the same format resource, so only the three values, in
        // the order of the placeholders, have to match.
        String expected = activity.getString(R.string.str_battery_info, "76", "72", "142");
        TextView battery = (TextView) activity.findViewById(R.id.battery_info);
        TestSupport.waitFor(() -> expected.equals(battery.getText().toString()));
    }

    @Test
    public void logOutConfirmedLogsOutAndOpensLogin() {
        chooseMenuItem("退出登入");
        // The status is checked with no wait, so confirming has to write LoginStauts 0
        // synchronously.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertEquals(0, TestSupport.preferences().getInt("LoginStauts", -1));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nearbyServicesOpensTheMapWebPage() {
        chooseMenuItem("周边服务");
        // The web page's intent is read at once, so the menu item starts it synchronously.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://map.baidu.com/", page.getData().toString());
    }

    @Test
    public void unbindWithTheRightPasswordUnbindsAndLogsOut() {
        unbindWith(TestSupport.PASSWORD);
        // The unbind answers asynchronously; LoginStauts becoming 0 is the point at which its
        // toast has also been shown.
        TestSupport.waitFor(() -> TestSupport.preferences().getInt("LoginStauts", -1) == 0);
        assertEquals(activity.getString(R.string.Unbind_User_Succeed),
                ShadowToast.getTextOfLatestToast());
        // -1 shows the account was really removed on the service, not only logged out locally.
        assertEquals(-1, logInAtTheService());
    }

    /** The user cancels the wait before the user info comes: the tasks run only after that. */
    @Test
    public void unbindCancelledWhileTheUserInfoLoadsStaysBound() {
        // Waiting for the first load to finish keeps it from being caught in the paused executor
        // set up next.
        TestSupport.waitFor(() -> !activity.progressDialog.isShowing());
        PausedExecutorService background = new PausedExecutorService();
        // From here on, AsyncTask background work queues in background and runs only when runAll
        // is called.
        ShadowPausedAsyncTask.overrideExecutor(background);
        unbindWith(TestSupport.PASSWORD);
        // The wait is cancelled while the user-info task is still queued and has not run.
        activity.progressDialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // the user info, then the unbind that its answer would start
        for (int task = 0; task < 2; task++) {
            // Each round runs the queued background work and then delivers its results on the main
            // looper. The second round would run the unbind if cancelling had not stopped it.
            background.runAll();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Both the local login status and the service's login state show that nothing was unbound.
        assertEquals(1, TestSupport.preferences().getInt("LoginStauts", -1));
        assertEquals(0, logInAtTheService());
    }

    /** The menu's rows take the list text size as it is, on a screen of more than 160 dpi too. */
    @Test
    @Config(qualifiers = "xhdpi")
    public void overflowMenuRowsHaveTheListTextSize() {
        activity.findViewById(R.id.id_over_flow_menu).performClick();
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.title_list);
        TextView row = (TextView) list.getAdapter().getView(0, null, list);
        // getDimensionPixelOffset gives the resource's size in pixels at xhdpi, and the delta of 0
        // requires the row's text size to equal it exactly.
        assertEquals(activity.getResources().getDimensionPixelOffset(R.dimen.ListTextSize),
                row.getTextSize(), 0);
    }

    @Test
    public void unbindWithAWrongPasswordShowsThePasswordErrorAndStaysBound() {
        String error = activity.getString(R.string.Password_Error);
        unbindWith("wrong");
        // The wrong password is rejected asynchronously with its own toast, which is polled for.
        TestSupport.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, TestSupport.preferences().getInt("LoginStauts", -1));
        // As with the cancelled unbind, both the local status and the service's login state must
        // be unchanged.
        assertEquals(0, logInAtTheService());
    }
}
