/*
 * Submit handler for ColdSettingsDialog: it closes the dialog and sends both slider values under
 * command "0304", with "11" as the leading field.
 */
package com.lanletro.levdeo.command;

import android.view.View;

import com.lanletro.levdeo.R;

class ColdOpenClickListener implements View.OnClickListener {

	final ColdSettingsDialog owner;

	ColdOpenClickListener(ColdSettingsDialog coldsettingsdialog)
    {
        owner = coldsettingsdialog;
    }

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
        owner.requestTask = new RequestTask(owner, R.string.Control_Cold_Open_Info);
        // For example, a time slider at 30 and a level slider at 2 give "11,30,2".
        String s = "11," + owner.timeBar.getCurProgress() + "," + owner.levelBar.getCurProgress();
        owner.requestTask.execute("0304", s);
	}

}
