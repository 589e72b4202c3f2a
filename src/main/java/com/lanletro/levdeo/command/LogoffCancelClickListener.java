/*
 * Closes the logoff dialog without starting any request when its cancel button is clicked.
 */
package com.lanletro.levdeo.command;

import android.view.View;

class LogoffCancelClickListener implements View.OnClickListener {
	final LogoffAction owner;
	
	LogoffCancelClickListener(LogoffAction owner) {
		this.owner = owner;
	}
	
	public void onClick(View arg0) {
		owner.dialog.dismiss();
	}
}
