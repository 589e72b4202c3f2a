package com.lanletro.levdeo.command;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class WindowsCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	final WindowsSettingsDialog owner;

	private final RadioButton radioMarkColor;
	private final RadioButton radioMarkPic;
	
	WindowsCheckedChangeListener(WindowsSettingsDialog owner, RadioButton markColor, RadioButton markPic) {
		this.owner = owner;
		this.radioMarkColor = markColor;
		this.radioMarkPic = markPic;
	}
	
    /**
     * Matched by view id. Any other id leaves state unchanged.
     */
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if(checkedId == radioMarkColor.getId()) {
            owner.state = "1";
        } else if(checkedId == radioMarkPic.getId()) {
        	owner.state = "0";
        }
    }
}
