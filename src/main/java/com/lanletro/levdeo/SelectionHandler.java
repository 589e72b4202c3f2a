/*
 * Relay for CarControlFragment: message 0 calls selectPage with the wheel's currently selected
 * position, and any other code is ignored.
 */
package com.lanletro.levdeo;

import android.os.Handler;
import android.os.Message;

class SelectionHandler extends Handler {
	final CarControlFragment owner;

	SelectionHandler(CarControlFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			owner.selectPage(owner.wheelMenu.getSelectedPosition());
			break;
		default:
			break;
		}
	}
}
