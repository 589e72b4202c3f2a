/*
 * Submit handler for a CarLockDialog: it dismisses the dialog, then starts a RequestTask with
 * command "0205" and the owner's mode string as the payload.
 */
package com.lanletro.levdeo.command;

import android.view.View;

import com.lanletro.levdeo.R;

class SubmitModeClickListener implements View.OnClickListener {

	final CarLockDialog owner;
	SubmitModeClickListener(CarLockDialog carlockdialog)
    {
        owner = carlockdialog;
    }

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
        owner.requestTask = new RequestTask(owner, R.string.App_Submit);
        owner.requestTask.execute("0205", owner.mode);
	}

}
