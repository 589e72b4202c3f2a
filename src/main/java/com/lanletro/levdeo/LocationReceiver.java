package com.lanletro.levdeo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanletro.levdeo.data.DeviceRtlInfoData;

public class LocationReceiver extends BroadcastReceiver {
	final AddressFragment owner;

	public LocationReceiver(AddressFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The refresh is posted through refreshHandler so that onPause can cancel it. A missing extra
		// sets deviceInfo to null.
		if ("intent.action.LOCATION_TRACKING".equals(intent.getAction())) {
			owner.deviceInfo = (DeviceRtlInfoData) intent
					.getParcelableExtra("DeviceInfo");
			owner.refreshHandler.post(owner.refreshTask);
		}
	}
}
