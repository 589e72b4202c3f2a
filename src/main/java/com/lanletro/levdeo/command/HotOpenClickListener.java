package com.lanletro.levdeo.command;

import android.view.View;

import com.lanletro.levdeo.R;
import com.lanletro.levdeo.widget.CustomerSeekBarViewGroup;

/**
 * Sends "01,<time>,<level>" under 0304. This is the same code as cooling; only the "01" prefix
 * differs.
 */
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
	        // With time 28 and level 3, s is "01,28,3".
	        StringBuilder builder = (new StringBuilder("01,")).append(owner.timeBar.getCurProgress()).append(",");
	        CustomerSeekBarViewGroup levelSeekBar = owner.levelBar;
	        String s = builder.append(levelSeekBar.getCurProgress()).toString();
	        owner.requestTask.execute(new String[] {
	            "0304", s
	        });
	}

}
