/*
 * Drives LoginActivity under Robolectric, with TestSupport's service started before each test and
 * stopped after it. A registered user logs in and reaches the main screen. An empty or wrong
 * password is refused. The remember-password box decides what the next login screen fills in, and
 * a password handed back by registration is prefilled. Each test registers the phone's user and
 * then clears the saved preferences, so the account exists but the app starts logged out. Results
 * are read from started intents, the latest toast and the preferences.
 */
package com.lanletro.levdeo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.CheckBox;

import com.lanletro.levdeo.service.BluetoothScanService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startService();
        // setPhone runs before any activity is built, because the first test expects the user
        // field to open holding TestSupport.PHONE_ID.
        TestSupport.setPhone();
    }

    @After
    public void tearDown() {
        TestSupport.stopService();
    }

    /** Registers the phone's user at the stand-in and forgets the saved login. */
    private int registerUser() {
        int userId = TestSupport.registerAndLogIn();
        // The clear removes the saved UserId and login status but leaves the account on the
        // service. commit writes synchronously, so the clear is done before the activity reads the
        // preferences.
        TestSupport.preferences().edit().clear().commit();
        return userId;
    }

    @Test
    public void registeredUserLogsInAndOpensMain() {
        int userId = registerUser();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(TestSupport.PHONE_ID, activity.userField.getText().toString());
        activity.passwordField.setText(TestSupport.PASSWORD);
        activity.loginButton.performClick();
        // Login answers asynchronously, and the activity finishing is its sign of success, so the
        // test polls for that before checking what was started.
        TestSupport.waitFor(activity::isFinishing);

        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Intent scan = shadowOf(activity).getNextStartedService();
        assertEquals(BluetoothScanService.class.getName(), scan.getComponent().getClassName());
        // The saved UserId must equal the id the registration returned, and LoginStauts 1 marks
        // the logged-in state; -1 would mean the key was never written.
        assertEquals(userId, TestSupport.preferences().getInt("UserId", -1));
        assertEquals(1, TestSupport.preferences().getInt("LoginStauts", -1));

        // The host runs the started service: it scans for Bluetooth devices while it runs.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The shadow adapter is switched on first. The two assertions then tie discovery to the
        // service's lifetime: it is on after startCommand and off again after destroy.
        shadowOf(adapter).setEnabled(true);
        ServiceController<BluetoothScanService> service = Robolectric
                .buildService(BluetoothScanService.class, scan).create().startCommand(0, 1);
        assertTrue(adapter.isDiscovering());
        service.destroy();
        assertFalse(adapter.isDiscovering());
    }

    @Test
    public void emptyOrWrongPasswordIsRefused() {
        registerUser();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.loginButton.performClick();
        assertEquals(activity.getString(R.string.Login_UserOrPassword_Null),
                ShadowToast.getTextOfLatestToast());
        // An empty password is refused before any task is created, so loginTask stays null and no
        // request reaches the service.
        assertNull(activity.loginTask);

        activity.passwordField.setText("wrong");
        activity.loginButton.performClick();
        String fail = activity.getString(R.string.Login_Login_Fail);
        // A wrong password does go to the service, so its refusal toast arrives asynchronously and
        // has to be polled for.
        TestSupport.waitFor(() -> fail.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // After a refused login no activity is started and no login status is written.
        assertEquals(-1, TestSupport.preferences().getInt("LoginStauts", -1));
    }

    @Test
    public void loginWithRememberPasswordUncheckedForgetsTheStoredPassword() {
        registerUser();
        TestSupport.preferences().edit().putString("Password", TestSupport.PASSWORD).commit();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        CheckBox remember = (CheckBox) activity.findViewById(R.id.Login_RememberPassord);
        // A password saved in the preferences makes the activity open with the box already
        // checked.
        assertTrue(remember.isChecked());
        remember.setChecked(false);
        activity.loginButton.performClick();
        TestSupport.waitFor(activity::isFinishing);

        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Because the box was unchecked at login, the next LoginActivity shows an empty password
        // and an unchecked box.
        assertEquals("", next.passwordField.getText().toString());
        assertFalse(((CheckBox) next.findViewById(R.id.Login_RememberPassord)).isChecked());
    }

    @Test
    public void afterRegistrationTheNewPasswordIsFilledIn() {
        // register_Password is the extra RegisterSecondActivity puts on the intent that returns to
        // LoginActivity, as RegisterTest checks.
        Intent intent = new Intent().putExtra("register_Password", "newpass");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertEquals("newpass", activity.passwordField.getText().toString());
    }
}
