/*
 * OK button: dismisses the windows dialog and sends command 0302 with the current state, taken
 * from the radio choice or from infoData.
 */
package com.lanletro.levdeo.command;

import android.view.View;

import com.lanletro.levdeo.R;

class WindowsOpenClickListener implements View.OnClickListener {
	final WindowsSettingsDialog owner;
	
	WindowsOpenClickListener(WindowsSettingsDialog owner) {
		this.owner = owner;
	}
	
    public void onClick(View v) {
	    owner.dialog.dismiss();
    	
	    owner.requestTask = new RequestTask(owner, R.string.Control_Windows_Open_Info);
    	owner.requestTask.execute("0302", owner.state);
    }
}
