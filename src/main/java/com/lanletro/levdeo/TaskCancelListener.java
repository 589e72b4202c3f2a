/*
 * When the dialog is cancelled, cancels with interruption the task in the loginTask field of the
 * owning LoginTask's activity; a null field has no effect.
 */
package com.lanletro.levdeo;

import android.content.DialogInterface;

class TaskCancelListener implements DialogInterface.OnCancelListener {

    final LoginTask owner;

    TaskCancelListener(LoginTask task) {
        super();
        owner = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (owner.activity.loginTask != null) {
            owner.activity.loginTask.cancel(true);
        }
    }
}
