/*
 * Starts a battery-info task for the owning InfoFragment on every tap and keeps the newest task in
 * owner.batteryTask, where the fragment can reach it.
 */
package com.lanletro.levdeo;

import android.view.View;

class DetectionClickListener implements View.OnClickListener {
	final InfoFragment owner;
	
	DetectionClickListener(InfoFragment owner) {
		this.owner = owner;
	}
	
	public void onClick(View arg0) {
		// A new task is created on each click because an AsyncTask can execute only once.
		owner.batteryTask = new BatteryInfoTask(owner);
		owner.batteryTask.execute(new Void[0]);
	}
}
