/*
 * Sends under code "0202", the same code that ChargeOnClickListener uses, through a RequestTask
 * created on each tap and kept in owner.requestTask; ControlTest reads "0" back afterwards.
 */
package com.lanletro.levdeo.command;

import android.view.View;

import com.lanletro.levdeo.R;

/**
 * Closes the dialog and sends the value "0".
 */
class ChargeOffClickListener implements View.OnClickListener {

	final ChargeSettingsDialog owner;

	ChargeOffClickListener(ChargeSettingsDialog chargesettingsdialog)
    {
        owner = chargesettingsdialog;
    }
	@Override
	public void onClick(View v) {
			owner.dialog.dismiss();
			owner.requestTask = new RequestTask(owner, R.string.Control_Windows_Close_Info);
			owner.requestTask.execute("0202", "0");
	}
}
