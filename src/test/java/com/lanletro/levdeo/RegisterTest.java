/*
 * Walks registration through RegisterFirstActivity's input checks and RegisterSecondActivity's
 * submission. It then confirms through LoginService, UserInfoService and JsonParser that the
 * service stored every field. The first step passes the phone, device number, VIN and password to
 * the second step as register_* extras. The second step sends these with the dates and insurance
 * fields and, on success, starts LoginActivity carrying the password. A second test drives each
 * refusal answer, and an unreachable service, to the toast each one shows.
 */
package com.lanletro.levdeo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lanletro.levdeo.data.UserInfoData;
import com.lanletro.levdeo.request.LoginService;
import com.lanletro.levdeo.request.RegisterService;
import com.lanletro.levdeo.request.UserInfoService;
import com.lanletro.levdeo.response.JsonParser;
import com.lanletro.levdeo.response.SoapClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * This is a second device number, separate from TestSupport.IMEI, so it can be claimed by
     * other users in the refusal test.
     */
    private static final String OTHER_IMEI = "860000000000002";

    @Before
    public void setUp() throws Exception {
        TestSupport.startService();
        TestSupport.setPhone();
    }

    @After
    public void tearDown() {
        TestSupport.stopService();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a date row and sets the date in the picker that it opens, as a user does. */
    private static void pickDate(Activity activity, int rowId, int year, int month, int day) {
        activity.findViewById(rowId).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month. The registration test picks (2026, 11, 5) and
        // expects "2026-12-5", so the activity adds 1 to the month and does not pad single digits.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle runs the work the positive button posted before the date row is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the register button and returns the toast that the answer brings. */
    private static String register(RegisterSecondActivity activity) {
        // The toast count is taken before the click, so only the toast brought by this answer ends
        // the wait, and that toast's text is returned.
        int shown = ShadowToast.shownToastCount();
        activity.findViewById(R.id.Register_Register_Btn).performClick();
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    private static RegisterSecondActivity second(String deviceNumber) {
        // This builds the intent the first step would send, so tests can start at the second step;
        // only the device number varies.
        Intent intent = new Intent().putExtra("register_Phone", "13800138000")
                .putExtra("register_DeviceNumber", deviceNumber)
                .putExtra("register_VIN", "VIN0001").putExtra("register_Password", "pw");
        return Robolectric.buildActivity(RegisterSecondActivity.class, intent).setup().get();
    }

    @Test
    public void twoStepsRegisterTheUserAndReturnToLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.registerButton.performClick();
        Activity first = Robolectric.buildActivity(RegisterFirstActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        // The ten-digit phone number is refused with Register_PhoneError even though the
        // confirmation also differs, so the phone check runs before the password check.
        type(first, R.id.Register_Phone, "1380013800");
        type(first, R.id.Register_DeviceNumber, TestSupport.IMEI);
        type(first, R.id.Register_VIN, "VIN0042");
        type(first, R.id.Register_Password, "newpass");
        type(first, R.id.Register_ConfirmPassword, "newpas");
        first.findViewById(R.id.Register_Next_Btn).performClick();
        assertEquals(first.getString(R.string.Register_PhoneError), ShadowToast.getTextOfLatestToast());
        type(first, R.id.Register_Phone, "13800138000");
        first.findViewById(R.id.Register_Next_Btn).performClick();
        assertEquals(first.getString(R.string.Register_ConfirmPasswordToast),
                ShadowToast.getTextOfLatestToast());
        // Neither refusal starts the second step.
        assertNull(shadowOf(first).getNextStartedActivity());

        type(first, R.id.Register_ConfirmPassword, "newpass");
        first.findViewById(R.id.Register_Next_Btn).performClick();
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(RegisterSecondActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800138000", next.getStringExtra("register_Phone"));
        assertEquals(TestSupport.IMEI, next.getStringExtra("register_DeviceNumber"));
        assertEquals("VIN0042", next.getStringExtra("register_VIN"));
        assertEquals("newpass", next.getStringExtra("register_Password"));

        RegisterSecondActivity second =
                Robolectric.buildActivity(RegisterSecondActivity.class, next).setup().get();
        pickDate(second, R.id.Register_Purchase_Data_LinearLayout, 2026, 11, 5);
        // The date chosen with month 11 is shown as month 12, as traced in pickDate.
        assertEquals("2026-12-5", second.purchaseDateView.getText().toString());
        pickDate(second, R.id.Register_AutoInsurance_Start_LinearLayout, 2026, 0, 3);
        pickDate(second, R.id.Register_AutoInsurance_End_LinearLayout, 2027, 0, 2);
        type(second, R.id.Register_Purchase_Models, "LD-1");
        type(second, R.id.Register_Insurance, "Insurer");
        type(second, R.id.Register_PolicyNumber, "P-42");
        second.findViewById(R.id.Register_Register_Btn).performClick();
        // peekNextStartedActivity leaves the intent in the queue, so the next line can still take
        // it.
        TestSupport.waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);

        Intent back = shadowOf(second).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("newpass", back.getStringExtra("register_Password"));
        // Logging in with the new password gives state 0, and the user id in that answer is used
        // to read back the stored user info.
        String answer = new LoginService().login(TestSupport.PHONE_ID, "newpass", 0);
        assertEquals(0, JsonParser.parseState(answer));
        UserInfoData info = JsonParser.parseUserInfo(
                new UserInfoService().getUserInfo(JsonParser.parseUserId(answer)));
        assertEquals("13800138000", info.userPhone);
        assertEquals(TestSupport.IMEI, info.serialNumber);
        assertEquals("VIN0042", info.frameNumber);
        assertEquals("LD-1", info.carModel);
        assertEquals("2026-12-5", info.buyDate);
        assertEquals("Insurer", info.insuranceCompany);
        assertEquals("P-42", info.insuranceNumber);
        // The zero-based January picked earlier is stored as month 1.
        assertEquals("2026-1-3", info.insuranceStart);
        assertEquals("2027-1-2", info.insuranceEnd);
    }

    @Test
    public void eachRefusalShowsItsToast() {
        RegisterSecondActivity unknown = second("869999999999999");
        // The service does not know this device number, so it answers with the device-not-found
        // refusal.
        assertEquals(unknown.getString(R.string.Register_device_is_not_exist), register(unknown));

        TestSupport.registerAndLogIn();
        RegisterSecondActivity other = second(OTHER_IMEI);
        String used = other.getString(R.string.Register_device_has_used);
        // This registration reuses the fixed phone extra that the earlier registration already
        // took.
        assertEquals(used, register(other)); // 1008: the login name is taken

        // Registering OTHER_IMEI directly under another login name binds the device, so the next
        // attempt hits the bound-device refusal, which shows the same toast.
        new RegisterService().register("someone", "13900139000", "pw", OTHER_IMEI, "", "", "", "",
                "", "", "");
        assertEquals(used, register(other)); // 1006: the device is bound to another user

        String url = System.getProperty(SoapClient.URL_PROPERTY);
        // Port 1 on the local host gives the client no service to reach, so the activity shows its
        // interface error. The finally block puts the earlier URL back for later requests.
        System.setProperty(SoapClient.URL_PROPERTY, "http://127.0.0.1:1/OpenAPIV4.asmx");
        try {
            assertEquals(other.getString(R.string.Register_interface_error), register(other));
        } finally {
            System.setProperty(SoapClient.URL_PROPERTY, url);
        }
    }
}
