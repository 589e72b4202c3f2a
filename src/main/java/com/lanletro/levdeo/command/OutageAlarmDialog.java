/*
 * Shows the outage alarm dialog with open and close buttons. Each button closes the dialog and
 * sends command 0204 through RequestTask, with 1 for open and 0 for close. The task is kept in
 * requestTask so cancelling the progress dialog can stop it.
 */
package com.lanletro.levdeo.command;

import android.app.AlertDialog;
import android.widget.Button;

import com.lanletro.levdeo.BaseActivity;
import com.lanletro.levdeo.R;
import com.lanletro.levdeo.data.CommandInfoData;

public class OutageAlarmDialog extends BaseDialog {
	AlertDialog dialog;
	
    public OutageAlarmDialog(BaseActivity activity, CommandInfoData infoData) {
    	super(activity);
    	
    	dialog = new AlertDialog.Builder(activity).create();
		dialog.show();
		dialog.setContentView(R.layout.dialog_outage_alarm);
		
		Button open = (Button) dialog.findViewById(R.id.id_open);
		Button close = (Button) dialog.findViewById(R.id.id_close);
		
		open.setOnClickListener(new OutageOpenClickListener(this));
    	close.setOnClickListener(new OutageCloseClickListener(this));
    }
}
