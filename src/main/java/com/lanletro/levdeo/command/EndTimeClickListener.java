/*
 * Opens ChargeOrderDialog's time picker for the end label; passing endTime makes onTimeSet update
 * the end time.
 */
package com.lanletro.levdeo.command;

import android.view.View;

class EndTimeClickListener implements View.OnClickListener {

	final ChargeOrderDialog owner;

	EndTimeClickListener(ChargeOrderDialog chargeorderdialog)
    {
        owner = chargeorderdialog;
    }

	@Override
	public void onClick(View v) {
		owner.showTimePicker(owner.endTime);
		
	}

}
