/*
 * A click on the password field gives it focus and brings up the soft keyboard.
 */
package com.lanletro.levdeo.command;

import android.view.View;

class PasswordFieldClickListener implements View.OnClickListener {
	final LogoffAction owner;
	
	PasswordFieldClickListener(LogoffAction owner) {
		this.owner = owner;
	}

	public void onClick(View arg0) {
		owner.focusInput();
	}
}
