/*
 * Open button: dismisses the outage dialog and sends command 0204 with argument 1, showing the
 * Control_Outage_Open text while it runs.
 */
package com.lanletro.levdeo.command;

import android.view.View;

import com.lanletro.levdeo.R;

class OutageOpenClickListener implements View.OnClickListener {
	final OutageAlarmDialog owner;
	
	OutageOpenClickListener(OutageAlarmDialog owner) {
		this.owner = owner;
	}
	
    public void onClick(View v) {
    	owner.dialog.dismiss();

    	owner.requestTask = new RequestTask(owner, R.string.Control_Outage_Open);
    	owner.requestTask.execute("0204", "1");
    }
}
