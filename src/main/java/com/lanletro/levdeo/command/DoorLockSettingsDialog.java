/*
 * Shows a confirm dialog with two buttons. OK triggers DoorOpenClickListener's request and cancel
 * simply closes the dialog; both listeners reach the window through this class's dialog field.
 */
package com.lanletro.levdeo.command;

import android.app.AlertDialog;
import android.widget.Button;

import com.lanletro.levdeo.BaseActivity;
import com.lanletro.levdeo.R;

/**
 * 门锁设置 解锁
 */
public class DoorLockSettingsDialog extends BaseDialog {

	public DoorLockSettingsDialog(BaseActivity activity) {
		super(activity);
		dialog = new AlertDialog.Builder(activity).create();
		dialog.show();
		dialog.setContentView(R.layout.dialog_door_lock_settings);
		Button ok = (Button) dialog.findViewById(R.id.id_ok);
		Button cancel = (Button) dialog.findViewById(R.id.id_cancel);
		ok.setOnClickListener(new DoorOpenClickListener(this));
		cancel.setOnClickListener(new DoorCancelClickListener(this));
	}
	AlertDialog dialog;

}
