/*
 * Shows the speed alarm dialog with an editable speed, filled in from the stored cmd0307 value or
 * 90. Open sends command 0307 with the typed text and close sends 0307 with 0. Clicking the field
 * focuses it and shows the keyboard.
 */
package com.lanletro.levdeo.command;

import android.app.AlertDialog;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.lanletro.levdeo.BaseActivity;
import com.lanletro.levdeo.R;
import com.lanletro.levdeo.data.CommandInfoData;

public class SpeedAlarmDialog extends BaseDialog {
	AlertDialog dialog;
    EditText speedField;
    
    public SpeedAlarmDialog(BaseActivity activity, CommandInfoData infoData) {
    	super(activity);
    	
    	// Used only when cmd0307 has length 0. Otherwise the stored text, such as 120, is parsed,
    	// and text that is not an integer throws NumberFormatException in the constructor.
    	int speed = 90;
        if(infoData.cmd0307.length() > 0) {
        	speed = Integer.valueOf(infoData.cmd0307);
        }

    	dialog = new AlertDialog.Builder(activity).create();
    	dialog.setView(activity.getLayoutInflater().inflate(R.layout.dialog_speed_alarm, null));
    	
    	dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_speed_alarm);
        
        
        speedField = (EditText) dialog.findViewById(R.id.speed_et);
        // This filled-in value is what open sends unless the user edits it.
        speedField.setText(String.valueOf(speed));
        speedField.setOnClickListener(new SpeedFieldClickListener(this));
        
        
        Button open = (Button) dialog.findViewById(R.id.id_open);
        Button close = (Button) dialog.findViewById(R.id.id_close);
        
        open.setOnClickListener(new SpeedOpenClickListener(this));
    	close.setOnClickListener(new SpeedCloseClickListener(this));
    }

    public void focusInput() {
    	if(speedField != null) {
            // 设置可获得焦点
            speedField.setFocusable(true);
            speedField.setFocusableInTouchMode(true);
            // 请求获得焦点
            speedField.requestFocus();
            
            // 显示输入法
            InputMethodManager inputManager = 
                (InputMethodManager)speedField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE); 
            inputManager.showSoftInput(speedField, InputMethodManager.SHOW_IMPLICIT);
    	}
    }
}
