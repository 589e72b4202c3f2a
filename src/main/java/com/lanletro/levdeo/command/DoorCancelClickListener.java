/*
 * Cancel handler for DoorLockSettingsDialog that only dismisses the dialog, so no unlock request
 * is sent.
 */
package com.lanletro.levdeo.command;

import android.view.View;

class DoorCancelClickListener implements View.OnClickListener {

	final DoorLockSettingsDialog owner;

	DoorCancelClickListener(DoorLockSettingsDialog doorlocksettingsdialog)
    {
        owner = doorlocksettingsdialog;
    }

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
	}
}
