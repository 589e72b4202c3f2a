/*
 * Pairs with ChargeOffClickListener on code "0202". Each tap builds a new RequestTask, kept in
 * owner.requestTask, because a task object runs only once; ControlTest then reads "1" back.
 */
package com.lanletro.levdeo.command;

import android.view.View;

import com.lanletro.levdeo.R;

/**
 * Closes the dialog and sends the value "1".
 */
class ChargeOnClickListener implements View.OnClickListener {

	final ChargeSettingsDialog owner;

	ChargeOnClickListener(ChargeSettingsDialog chargesettingsdialog)
    {
        owner = chargesettingsdialog;
    }

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
        owner.requestTask = new RequestTask(owner, R.string.Control_Windows_Open_Info);
        owner.requestTask.execute("0202", "1");
	}
}
