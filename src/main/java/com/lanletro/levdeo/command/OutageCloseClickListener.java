/*
 * Close button: dismisses the outage dialog and sends command 0204 with argument 0, showing the
 * Control_Outage_Close text while it runs.
 */
package com.lanletro.levdeo.command;

import android.view.View;

import com.lanletro.levdeo.R;

class OutageCloseClickListener implements View.OnClickListener {
	final OutageAlarmDialog owner;
	
	OutageCloseClickListener(OutageAlarmDialog owner) {
		this.owner = owner;
	}
	
    public void onClick(View v) {
    	owner.dialog.dismiss();
    	
    	owner.requestTask = new RequestTask(owner, R.string.Control_Outage_Close);
    	owner.requestTask.execute("0204", "0");
    }
}
