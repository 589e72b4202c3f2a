/*
 * Cancel button: closes the windows dialog without sending a command, so any radio choice is
 * dropped.
 */
package com.lanletro.levdeo.command;

import android.view.View;

class WindowsCancelClickListener implements View.OnClickListener {
	final WindowsSettingsDialog owner;
	
	WindowsCancelClickListener(WindowsSettingsDialog owner) {
		this.owner = owner;
	}
	
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
