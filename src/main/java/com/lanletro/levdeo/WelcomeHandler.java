/*
 * Drives the welcome screen from messages. what 0 calls proceed on the activity, while what 1
 * opens LoginActivity and finishes the welcome screen so Back does not return to it. Other codes
 * are ignored.
 */
package com.lanletro.levdeo;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler {

    final WelcomeActivity activity;

    WelcomeHandler(WelcomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
        case 0:
            activity.proceed();
            break;
        case 1:
            Intent intent = new Intent();
            intent.setClass(activity, LoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
            break;
        }
    }

}
