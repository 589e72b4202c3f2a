/*
 * When the shared progress dialog is cancelled, cancels with interruption the task in the
 * fragment's userInfoTask field; a null field leaves the task running.
 */
package com.lanletro.levdeo;

import android.content.DialogInterface;

class UserInfoCancelListener implements DialogInterface.OnCancelListener {

    final UserInfoTask task;

    UserInfoCancelListener(UserInfoTask param) {
        task = param;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (task.fragment.userInfoTask != null) {
            task.fragment.userInfoTask.cancel(true);
        }
    }
}
