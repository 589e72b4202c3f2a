/*
 * Open button: dismisses the speed dialog and sends command 0307 with the field's current text
 * exactly as typed.
 */
package com.lanletro.levdeo.command;

import android.view.View;

import com.lanletro.levdeo.R;

class SpeedOpenClickListener implements View.OnClickListener {
	final SpeedAlarmDialog owner;
	
	SpeedOpenClickListener(SpeedAlarmDialog owner) {
		this.owner = owner;
	}
	
    public void onClick(View arg0) {
    	owner.dialog.dismiss();

    	owner.requestTask = new RequestTask(owner, R.string.App_Submit);
    	owner.requestTask.execute("0307", owner.speedField.getText().toString());
    }
}
