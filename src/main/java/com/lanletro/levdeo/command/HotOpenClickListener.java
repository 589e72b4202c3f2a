/*
 * Submit handler for HotSettingsDialog: it closes the dialog and sends both slider values under
 * command "0304", with "01" as the leading field.
 */
package com.lanletro.levdeo.command;

import android.view.View;

import com.lanletro.levdeo.R;

class HotOpenClickListener implements View.OnClickListener {

	final HotSettingsDialog owner;

	HotOpenClickListener(HotSettingsDialog hotsettingsdialog)
    {
        owner = hotsettingsdialog;
    }

	@Override
	public void onClick(View v) {
		 owner.dialog.dismiss();
	        owner.requestTask = new RequestTask(owner, R.string.Control_Hot_Open_Info);
	        // For example, a time slider at 30 and a level slider at 2 give "01,30,2".
	        String s = "01," + owner.timeBar.getCurProgress() + "," + owner.levelBar.getCurProgress();
	        owner.requestTask.execute("0304", s);
	}

}
