package com.lanletro.levdeo.widget;

/**
 * interface that when wheel position changed
 * 
 */
public interface WheelChangeListener {
	/**
	 * function that when position changed
	 */
	void onPositionChanged(int position);
}
