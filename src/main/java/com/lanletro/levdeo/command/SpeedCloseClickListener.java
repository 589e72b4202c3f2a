/*
 * Close button: dismisses the speed dialog and sends command 0307 with argument 0 through
 * RequestTask, keeping the task for the cancel listener.
 */
package com.lanletro.levdeo.command;

import android.view.View;

import com.lanletro.levdeo.R;

class SpeedCloseClickListener implements View.OnClickListener {
	final SpeedAlarmDialog owner;
	
	SpeedCloseClickListener(SpeedAlarmDialog owner) {
		this.owner = owner;
	}
	
    public void onClick(View arg0) {
    	owner.dialog.dismiss();
    	
    	owner.requestTask = new RequestTask(owner, R.string.App_Submit);
    	owner.requestTask.execute("0307", "0");
    }
}
