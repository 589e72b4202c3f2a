/*
 * Open button: dismisses the vibration dialog and sends command 0308 with the seek bar's progress
 * as decimal text; for example, progress 3 is sent as 3.
 */
package com.lanletro.levdeo.command;

import android.view.View;

import com.lanletro.levdeo.R;

class VibrationOpenClickListener implements View.OnClickListener {
	final VibrationAlarmDialog owner;
	
	VibrationOpenClickListener(VibrationAlarmDialog owner) {
		this.owner = owner;
	}
	
    public void onClick(View v) {
    	owner.dialog.dismiss();

    	owner.requestTask = new RequestTask(owner, R.string.App_Submit);
    	owner.requestTask.execute("0308", String.valueOf(owner.seekBar.getCurProgress()));
    }
}
