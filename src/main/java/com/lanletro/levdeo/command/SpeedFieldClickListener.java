/*
 * A click on the speed field gives it focus and shows the soft keyboard through focusInput.
 */
package com.lanletro.levdeo.command;

import android.view.View;

class SpeedFieldClickListener implements View.OnClickListener {
	final SpeedAlarmDialog owner;
	
	SpeedFieldClickListener(SpeedAlarmDialog owner) {
		this.owner = owner;
	}
	
	public void onClick(View arg0) {
		owner.focusInput();
	}
}
