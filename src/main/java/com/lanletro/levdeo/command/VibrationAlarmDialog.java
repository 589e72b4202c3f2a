/*
 * Shows the vibration alarm dialog with a seek bar set from the stored cmd0308 value, or 1 when
 * that is empty. Open sends command 0308 with the bar's current progress, and close sends 0308
 * with 0.
 */
package com.lanletro.levdeo.command;

import android.app.AlertDialog;
import android.widget.Button;

import com.lanletro.levdeo.BaseActivity;
import com.lanletro.levdeo.R;
import com.lanletro.levdeo.data.CommandInfoData;
import com.lanletro.levdeo.widget.CustomerSeekBarViewGroup;

public class VibrationAlarmDialog extends BaseDialog {
	AlertDialog dialog;
	/**
	 * Default level when cmd0308 has length 0; a value that is not an integer throws
	 * NumberFormatException in the constructor.
	 */
	private int progress = 1;
    CustomerSeekBarViewGroup seekBar;
    
    public VibrationAlarmDialog(BaseActivity activity, CommandInfoData infoData) {
    	super(activity);
    	
        if(infoData.cmd0308.length() > 0) {
        	progress = Integer.valueOf(infoData.cmd0308);
        }
        
    	dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
    	dialog.setContentView(R.layout.dialog_vib_alarm);
    	
    	 seekBar = (CustomerSeekBarViewGroup) dialog.findViewById(R.id.id_vid);
    	 seekBar.setCurProgress(progress);
    	 
    	Button open = (Button) dialog.findViewById(R.id.id_open);
        Button close = (Button) dialog.findViewById(R.id.id_close);

        open.setOnClickListener(new VibrationOpenClickListener(this));
        close.setOnClickListener(new VibrationCloseClickListener(this));
    }
}
