/*
 * When the progress dialog is cancelled, cancels with interruption whatever task the fragment's
 * commandTask field holds; a null field leaves the request running.
 */
package com.lanletro.levdeo;

import android.content.DialogInterface;

class CommandCancelListener implements DialogInterface.OnCancelListener {

    final CommandSettingsTask task;

    CommandCancelListener(CommandSettingsTask param) {
        task = param;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (task.fragment.commandTask != null) {
            task.fragment.commandTask.cancel(true);
        }
    }
}
