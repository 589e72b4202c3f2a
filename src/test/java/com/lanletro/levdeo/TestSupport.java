package com.lanletro.levdeo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.lanletro.levdeo.data.CommandInfoData;
import com.lanletro.levdeo.request.CommandSetService;
import com.lanletro.levdeo.request.LoginService;
import com.lanletro.levdeo.request.RegisterService;
import com.lanletro.levdeo.response.JsonParser;
import com.lanletro.levdeo.response.SoapClient;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import telematics.TelematicsServer;

/**
 * Starts the stand-in web service for each test and plays the host's part: the phone's device id,
 * a granted permission, the main looper that AsyncTask results arrive on.
 */
final class TestSupport {
    /** A device number the stand-in's data file knows: service id 101. */
    static final String IMEI = "860000000000001";
    /** The phone's device id, which the app uses as the login name. */
    static final String PHONE_ID = "351234567890123";
    static final String PASSWORD = "secret1";
    /** Set when the run was pointed at a running stand-in with -Dlevdeo.service.url. */
    private static final String GIVEN_URL = System.getProperty(SoapClient.URL_PROPERTY);

    private static TelematicsServer server;

    private TestSupport() {
    }

    static void startService() throws IOException {
        if (GIVEN_URL == null) {
            server = TelematicsServer.start(0, "stubs/telematics/cars.properties");
            System.setProperty(SoapClient.URL_PROPERTY,
                    "http://127.0.0.1:" + server.getPort() + "/OpenAPIV4.asmx");
        }
    }

    static void stopService() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    static SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("GlobalFile",
                Context.MODE_PRIVATE);
    }

    static void setPhone() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(application.getSystemService(TelephonyManager.class)).setDeviceId(PHONE_ID);
    }

    /** Registers the phone's user with the car IMEI, logs in and saves the login; returns its id. */
    static int registerAndLogIn() {
        new RegisterService().register(PHONE_ID, "13800138000", PASSWORD, IMEI, "LD-1",
                "2026-1-2", "VIN0001", "平安保险", "P-42", "2026-1-3", "2027-1-2");
        int userId = JsonParser.parseUserId(new LoginService().login(PHONE_ID, PASSWORD, 0));
        preferences().edit().putInt("UserId", userId).putInt("LoginStauts", 1).commit();
        return userId;
    }

    /** The command values the stand-in holds for the user's car, read as the app reads them. */
    static CommandInfoData commands(int userId) {
        return JsonParser.parseCommandInfo(
                new CommandSetService().getCommandSet(userId, 0, "baidu", "zh-cn"));
    }

    /** Runs the main looper until the condition holds; tasks answer from their own thread. */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
