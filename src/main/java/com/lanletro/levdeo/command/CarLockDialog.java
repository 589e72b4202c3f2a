/*
 * Builds the dialog for code 0205 and preselects a radio button from the last value sent.
 * LockModeListener then keeps mode in step with the checked button, and the submit and cancel
 * buttons go to their own listeners. InfoTest shows that tapping id_lock and then OK stores "0",
 * and tapping id_unlock stores "1".
 */
package com.lanletro.levdeo.command;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanletro.levdeo.BaseActivity;
import com.lanletro.levdeo.R;
import com.lanletro.levdeo.data.CommandInfoData;

/*
 * 锁车、解锁
 */
public class CarLockDialog extends BaseDialog {
	/**
	 * The constructor always overwrites this initial value with cmd0205, so "1" never survives
	 * construction.
	 */
	String mode = "1";
	AlertDialog dialog;
	
	public CarLockDialog(BaseActivity activity, CommandInfoData infoData) {
		super(activity);
		// Unlike the windows dialog, "0" checks id_lock and "1" checks id_unlock. Any other value
		// checks neither.
		mode = infoData.cmd0205;
		dialog = new AlertDialog.Builder(activity).create();
	    dialog.show();
        // show() comes first so the custom layout replaces the AlertDialog's own content.
        dialog.setContentView(R.layout.dialog_car_lock);
        RadioGroup group = (RadioGroup) dialog.findViewById(R.id.carlock_group);
        RadioButton lockButton = (RadioButton) dialog.findViewById(R.id.id_lock);
        RadioButton unlockButton = (RadioButton) dialog.findViewById(R.id.id_unlock);
        
        
        if("0".equals(mode)) {
        	lockButton.setChecked(true);
        } else if("1".equals(mode)) {
        	unlockButton.setChecked(true);
        }
        
        
        // The listener is attached after the preselection, so the setChecked calls above do not
        // fire it; at that point mode already equals cmd0205.
        group.setOnCheckedChangeListener(new LockModeListener(this, lockButton, unlockButton));

        Button ok = (Button) dialog.getWindow().findViewById(R.id.id_ok);
        Button cancel = (Button) dialog.getWindow().findViewById(R.id.id_cancel);
        ok.setOnClickListener(new SubmitModeClickListener(this));
        cancel.setOnClickListener(new CancelClickListener(this));
	}
}
