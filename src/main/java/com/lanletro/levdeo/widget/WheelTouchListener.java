package com.lanletro.levdeo.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * default touch listener
 * 
 */
class WheelTouchListener implements View.OnTouchListener {
	/**
	 * WheelMenu
	 */
	private final WheelMenu wheelMenu;
	/**
	 * last angle
	 */
	private double lastAngle;

	/**
	 * constructor
	 */
	WheelTouchListener(WheelMenu wheelMenu) {
		this.wheelMenu = wheelMenu;
	}

	/**
	 * when touched
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// touch screen
		switch (event.getAction()) {
		// finger press down event
		case MotionEvent.ACTION_DOWN:
			//get current angle
			lastAngle = wheelMenu.computeAngle(event.getX(), event.getY());
			
			break;
		// finger move event
		case MotionEvent.ACTION_MOVE:
			//current touch position angle
			double currentAngle = wheelMenu.computeAngle(event.getX(), event.getY());
			// Angles run counterclockwise while a positive matrix rotation is clockwise on screen,
			// so last minus current makes the image follow the finger. A step across 0 such as 1
			// to 359 rotates -358, the same as +2 on screen.
			wheelMenu.rotateWheel((float) (lastAngle - currentAngle));
			lastAngle = currentAngle;
			
			break;
		//finger up event
		case MotionEvent.ACTION_UP:
			//转换角度为小于360,只選中跟新
			wheelMenu.angle = wheelMenu.angle % 360;
			if (wheelMenu.angle < 0)
				wheelMenu.angle += 360;
			// With divAngle 45 and angle 100, div is 2 and 10 degrees remain.
			int div = (int) (wheelMenu.angle / wheelMenu.divAngle);

			// With 8 divisions, top 0 and div 2, the new top is 6.
			wheelMenu.topDivIndex =
					(wheelMenu.divCount + wheelMenu.topDivIndex - div) % wheelMenu.divCount;

			wheelMenu.angle = wheelMenu.angle % wheelMenu.divAngle;

			if (wheelMenu.snapToCenter) {
				// Rotates the remainder to the half division mark: remainder 10 with divAngle 45
				// rotates 12 and leaves angle at 22.
				double rotateTo = (wheelMenu.divAngle / 2) - wheelMenu.angle;
				wheelMenu.rotateWheel((float) rotateTo);
				wheelMenu.angle = wheelMenu.divAngle / 2;
			}

			//the selected position is the division before the top one
			if (wheelMenu.topDivIndex == 0) {
				wheelMenu.selectedPosition = wheelMenu.divCount - 1;
			} else {
				wheelMenu.selectedPosition = wheelMenu.topDivIndex - 1;
			}
			
			// Called on every finger up, even when the position did not change.
			if (wheelMenu.wheelChangeListener != null)
				wheelMenu.wheelChangeListener.onPositionChanged(wheelMenu.selectedPosition);

			break;
		}
		//all events are consumed
		return true;
	}
}
