/*
 * On dialog cancel, cancels with interruption the task in the activity's registerTask field, which
 * onClick sets to the newest registration task.
 */
package com.lanletro.levdeo;

import android.content.DialogInterface;

class RegisterCancelListener implements DialogInterface.OnCancelListener {

    final RegisterTask task;

    RegisterCancelListener(RegisterTask param) {
        task = param;
    }

    public void onCancel(DialogInterface dialog) {
        if (task.activity.registerTask != null) {
            task.activity.registerTask.cancel(true);
        }
    }
}
