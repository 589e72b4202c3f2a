package com.lanletro.levdeo.command;

import android.view.View;

import com.lanletro.levdeo.R;

class OrderSubmitClickListener implements View.OnClickListener {
	final OrderSettingsDialog owner;
	
	OrderSubmitClickListener(OrderSettingsDialog owner) {
		this.owner = owner;
	}
	
	public void onClick(View v) {
		owner.dialog.dismiss();
		
		// Values are joined with commas in this order: mode, level progress, start time, time
		// progress. For example: "1,3,0705,2".
		String param = owner.tempMode + "," + owner.levelBar.getCurProgress() + "," + owner.tempStartTime + "," + owner.timeBar.getCurProgress();
		
		owner.requestTask = new RequestTask(owner, R.string.App_Submit);
		owner.requestTask.execute("0201", param);
	}
}
