/*
 * Finishes the activity it was built with on every broadcast it receives; the action filter is the
 * IntentFilter that BaseActivity registers, not this class.
 */
package com.lanletro.levdeo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishReceiver extends BroadcastReceiver {

    final BaseActivity activity;

    FinishReceiver(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }

}
