/*
 * Shows the windows settings dialog with an open and close radio pair, preselected from the stored
 * cmd0302 value. WindowsCheckedChangeListener writes the choice into state, OK sends command 0302
 * with it, and cancel closes the dialog.
 */
package com.lanletro.levdeo.command;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanletro.levdeo.BaseActivity;
import com.lanletro.levdeo.R;
import com.lanletro.levdeo.data.CommandInfoData;

public class WindowsSettingsDialog extends BaseDialog {
	/**
	 * Holds 1 for open or 0 for close. The constructor replaces it with cmd0302, and the radio
	 * listener updates it.
	 */
	String state = "1";
	AlertDialog dialog;
	
	public WindowsSettingsDialog(BaseActivity activity, CommandInfoData infoData) {
		super(activity);
		state = infoData.cmd0302;
		
		dialog = new AlertDialog.Builder(activity).create();
	    dialog.show();
        dialog.setContentView(R.layout.dialog_windows_settings);
        
        RadioGroup group = (RadioGroup) dialog.findViewById(R.id.windows_group);
        RadioButton openButton = (RadioButton) dialog.findViewById(R.id.id_open);
        RadioButton closeButton = (RadioButton) dialog.findViewById(R.id.id_close);
        
        // If cmd0302 is neither 1 nor 0, no button starts checked, and OK sends that value
        // unchanged until the user picks one.
        if("1".equals(state)) {
        	openButton.setChecked(true);
        } else if("0".equals(state)) {
        	closeButton.setChecked(true);
        }
        
        group.setOnCheckedChangeListener(new WindowsCheckedChangeListener(this, openButton, closeButton));
        
        Button ok = (Button) dialog.findViewById(R.id.id_ok);
        Button cancel = (Button) dialog.findViewById(R.id.id_cancel);
		
        ok.setOnClickListener(new WindowsOpenClickListener(this));
        cancel.setOnClickListener(new WindowsCancelClickListener(this));
	}
}
