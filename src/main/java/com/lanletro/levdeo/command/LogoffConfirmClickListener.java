/*
 * On confirm, closes the logoff dialog and starts LoadUserInfoTask with the logoff action and the
 * typed password, keeping the task on the owner.
 */
package com.lanletro.levdeo.command;

import android.view.View;

class LogoffConfirmClickListener implements View.OnClickListener {
	final LogoffAction owner;
	
	LogoffConfirmClickListener(LogoffAction owner) {
		this.owner = owner;
	}
	
	public void onClick(View arg0) {
		owner.dialog.dismiss();
		owner.loadTask = new LoadUserInfoTask(owner, "注销登入", owner.passwordField.getText().toString());
		owner.loadTask.execute(new Void[0]);
	}
}
