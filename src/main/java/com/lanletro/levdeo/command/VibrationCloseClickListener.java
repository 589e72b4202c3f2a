/*
 * Close button: dismisses the vibration dialog and sends command 0308 with argument 0, keeping the
 * RequestTask on the dialog for cancellation.
 */
package com.lanletro.levdeo.command;

import android.view.View;

import com.lanletro.levdeo.R;

class VibrationCloseClickListener implements View.OnClickListener {
	final VibrationAlarmDialog owner;
	
	VibrationCloseClickListener(VibrationAlarmDialog owner) {
		this.owner = owner;
	}
	
    public void onClick(View v) {
    	owner.dialog.dismiss();
    	
    	owner.requestTask = new RequestTask(owner, R.string.App_Submit);
    	owner.requestTask.execute("0308", "0");
    }
}
