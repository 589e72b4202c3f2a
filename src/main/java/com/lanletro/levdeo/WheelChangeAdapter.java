/*
 * Reacts to wheel turns on CarControlFragment: positions 0 to 3 each swap in their matching wheel
 * image, any other position keeps the current image, and selectPage then runs for every position.
 */
package com.lanletro.levdeo;

import com.lanletro.levdeo.widget.WheelChangeListener;

class WheelChangeAdapter implements WheelChangeListener {
	final CarControlFragment owner;

	WheelChangeAdapter(CarControlFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPositionChanged(int position) {
		if (position == 0) {
			owner.wheelMenu.setImageResource(R.drawable.wheel_0);
		} else if (position == 1) {
			owner.wheelMenu.setImageResource(R.drawable.wheel_1);
		} else if (position == 2) {
			owner.wheelMenu.setImageResource(R.drawable.wheel_2);
		} else if (position == 3) {
			owner.wheelMenu.setImageResource(R.drawable.wheel_3);
		}
		owner.selectPage(position);
	}
}
