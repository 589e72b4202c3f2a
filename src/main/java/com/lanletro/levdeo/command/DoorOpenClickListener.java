/*
 * OK handler for DoorLockSettingsDialog: it dismisses the dialog first, then starts a new
 * RequestTask with command "0301" and payload "0" and stores it in the owner's requestTask.
 */
package com.lanletro.levdeo.command;

import android.view.View;

import com.lanletro.levdeo.R;

class DoorOpenClickListener implements View.OnClickListener {

	final DoorLockSettingsDialog owner;

	DoorOpenClickListener(DoorLockSettingsDialog doorlocksettingsdialog)
    {
        owner = doorlocksettingsdialog;
    }

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
        owner.requestTask = new RequestTask(owner, R.string.Control_Door_Open_Info);
        owner.requestTask.execute("0301", "0");
	}
}
