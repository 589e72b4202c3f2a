/*
 * Lets the user drag the owner's content panel upward and dismiss it. Down records the start Y.
 * Move shifts the panel by the finger's offset, held at or above 0. Up hides the panel past a
 * quarter of the screen height and otherwise snaps it back to 0.
 */
package com.lanletro.levdeo;

import android.view.MotionEvent;
import android.view.View;

class PanelTouchListener implements View.OnTouchListener {
	final InfoFragment owner;
	
	PanelTouchListener(InfoFragment owner) {
		this.owner = owner;
	}
	
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN: 
        	owner.touchStartY = (int)event.getY();
        	break; 
        case MotionEvent.ACTION_UP:
        	if(Math.abs(owner.contentPanel.getY()) > owner.screenHeight / 4) {
        		owner.contentPanel.setVisibility(View.GONE);
        	} else {
        		owner.contentPanel.setY(0);
        		owner.contentPanel.setVisibility(View.VISIBLE);
        	}
        	break; 
        case MotionEvent.ACTION_MOVE: 
        	float y = event.getY() - owner.touchStartY;

        	// A panel resting at 0 only starts moving on an upward drag, where the offset is
        	// negative. For example, with a screen height of 1600 the panel hides on release once
        	// it is above -400.
        	if(owner.contentPanel.getY() >= 0 && !(owner.contentPanel.getY() == 0 && y < 0))
        		break;
        	
        	y = owner.contentPanel.getY() + y;
        	if(y > 0) {
        		y = 0;
        	}
        	owner.contentPanel.setY(y);
			break; 
		default:
			break;
		}
		return true;
	}
}
