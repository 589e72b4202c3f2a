/*
 * Shows the welcome layout, then posts handler message 0 to arrive after 1500 ms. proceed either
 * starts the logged-in services and opens MainActivity, or hands message 1 back to the handler.
 */
package com.lanletro.levdeo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

/**
 * Launcher: after a short pause WelcomeHandler routes to the main screen when the saved login
 * status is 1, otherwise to the login screen.
 */
public class WelcomeActivity extends BaseActivity {

    private Handler handler = new WelcomeHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_welcome);
        handler.sendEmptyMessageDelayed(0, 1500);
    }

    void proceed() {
        if (getLoginStatus() == 1) {
            startServiceIfLoggedIn();
            startActivity(new Intent(this, MainActivity.class));
            // Finishing removes the welcome screen, so Back from MainActivity does not return to
            // it.
            finish();
        } else {
            handler.sendEmptyMessage(1);
        }
    }
}
