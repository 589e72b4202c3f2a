/*
 * Opens ChargeOrderDialog's time picker for the start label; passing startTime makes onTimeSet
 * update the start time.
 */
package com.lanletro.levdeo.command;

import android.view.View;

class StartTimeClickListener implements View.OnClickListener {

	final ChargeOrderDialog owner;

	StartTimeClickListener(ChargeOrderDialog chargeorderdialog)
    {
        owner = chargeorderdialog;
    }

	@Override
	public void onClick(View v) {
		owner.showTimePicker(owner.startTime);
	}

}
