/*
 * Keeps the windows dialog's state in step with the radio group: the open button sets 1, the close
 * button sets 0, and any other id leaves it unchanged.
 */
package com.lanletro.levdeo.command;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class WindowsCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	final WindowsSettingsDialog owner;

	private final RadioButton openButton;
	private final RadioButton closeButton;
	
	WindowsCheckedChangeListener(WindowsSettingsDialog owner, RadioButton open, RadioButton close) {
		this.owner = owner;
		this.openButton = open;
		this.closeButton = close;
	}
	
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if(checkedId == openButton.getId()) {
            owner.state = "1";
        } else if(checkedId == closeButton.getId()) {
        	owner.state = "0";
        }
    }
}
