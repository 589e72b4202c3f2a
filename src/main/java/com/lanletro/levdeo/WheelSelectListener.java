/*
 * Maps wheel positions 0 to 3 to their wheel images on the owner, then shows the menu page for
 * that position. Any other position keeps the current image but still reaches showMenuPage.
 */
package com.lanletro.levdeo;

import com.lanletro.levdeo.widget.WheelChangeListener;

class WheelSelectListener implements WheelChangeListener {
	final InfoFragment owner;
	
	WheelSelectListener(InfoFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onPositionChanged(int position) {
		if(position == 0) {
			owner.wheelMenu.setImageResource(R.drawable.wheel2_0);
        } else if(position == 1) {
        	owner.wheelMenu.setImageResource(R.drawable.wheel2_1);
        } else if(position == 2) {
        	owner.wheelMenu.setImageResource(R.drawable.wheel2_2);
        } else if(position == 3) {
        	owner.wheelMenu.setImageResource(R.drawable.wheel2_3);
        }
		owner.showMenuPage(position);
	}
}
