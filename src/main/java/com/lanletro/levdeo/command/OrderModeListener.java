/*
 * Watches the mode radio group of OrderSettingsDialog and writes the chosen mode code into that
 * dialog's tempMode for later submission.
 */
package com.lanletro.levdeo.command;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class OrderModeListener implements RadioGroup.OnCheckedChangeListener {

	final OrderSettingsDialog owner;
	private final RadioButton coldButton;
	private final RadioButton hotButton;
	
	 OrderModeListener(OrderSettingsDialog ordersettingsdialog, RadioButton cold, RadioButton hot)
     {
         owner = ordersettingsdialog;
         coldButton = cold;
         hotButton = hot;
     }

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Cold maps to "1" and hot maps to "0". Any other id leaves tempMode unchanged, and
		// tempMode starts at "1".
		if(checkedId == coldButton.getId())
		{
			owner.tempMode = "1";
		}else if(checkedId == hotButton.getId())
		{
			owner.tempMode = "0";
		}

	}

}
