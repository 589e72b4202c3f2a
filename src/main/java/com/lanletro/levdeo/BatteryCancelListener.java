/*
 * When the progress dialog is cancelled, cancels with interruption the battery task stored in the
 * fragment's batteryTask field; it does nothing while that field is null.
 */
package com.lanletro.levdeo;

import android.content.DialogInterface;

class BatteryCancelListener implements DialogInterface.OnCancelListener {

    final BatteryInfoTask task;

    BatteryCancelListener(BatteryInfoTask param) {
        task = param;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (task.fragment.batteryTask != null) {
            task.fragment.batteryTask.cancel(true);
        }
    }
}
