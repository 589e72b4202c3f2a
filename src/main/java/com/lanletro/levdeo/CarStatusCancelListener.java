/*
 * When the progress dialog is cancelled, cancels with interruption the task in the fragment's
 * carStatusTask field, which need not be the task that built this listener.
 */
package com.lanletro.levdeo;

import android.content.DialogInterface;

class CarStatusCancelListener implements DialogInterface.OnCancelListener {

    final CarStatusTask task;

    CarStatusCancelListener(CarStatusTask param) {
        task = param;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (task.fragment.carStatusTask != null) {
            task.fragment.carStatusTask.cancel(true);
        }
    }

}
