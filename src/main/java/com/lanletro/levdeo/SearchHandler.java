/*
 * Drives the blink cycle for SearchCarFragment. Message 0 lights the state image and schedules
 * message 1 a second later, and message 1 restores the plain image and schedules message 0 again.
 */
package com.lanletro.levdeo;

import android.os.Handler;
import android.os.Message;

class SearchHandler extends Handler {
	final SearchCarFragment fragment;
	
	SearchHandler(SearchCarFragment fragment) {
		this.fragment = fragment;
	}
	
	public void handleMessage(Message msg) {
        switch(msg.what) {
        case 0:
        	if(SearchCarFragment.searchStep < 3) {
        		SearchCarFragment.searchStep++;
        		fragment.stateImage.setBackgroundResource(R.drawable.car_search_page_light);
				fragment.handler.sendEmptyMessageDelayed(1, 1000);
        	}
			break;
        case 1:
            fragment.stateImage.setBackgroundResource(R.drawable.car_search_page);
            fragment.handler.sendEmptyMessageDelayed(0, 1000);
            // The step goes 1, 2, 3 across three lit phases, so this stays true until the third
            // message 1 and the next message 0 does nothing.
            fragment.searching = SearchCarFragment.searchStep != 3;
            break;
        default:
            break;
        }
	}
}
