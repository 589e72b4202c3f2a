/*
 * Opens OrderSettingsDialog's time picker when its start-time label is tapped, and the chosen time
 * comes back through onTimeSet.
 */
package com.lanletro.levdeo.command;

import android.view.View;

class StartTimePickClickListener implements View.OnClickListener {

	final OrderSettingsDialog owner;

	StartTimePickClickListener(OrderSettingsDialog ordersettingsdialog)
    {
        owner = ordersettingsdialog;
    }

	@Override
	public void onClick(View v) {
		owner.showTimePicker(owner.startTime);
	}

}
