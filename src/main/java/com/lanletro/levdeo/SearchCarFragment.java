/*
 * Shows a search-car screen whose button sends command 0303 with argument 2 through RequestTask
 * and starts a blinking state image. A click while no search is running resets the step counter
 * and posts message 0 to SearchHandler after one second. The handler then toggles the image and
 * updates searching. onStart clears the flag so the button works again when the fragment comes
 * back.
 */
package com.lanletro.levdeo;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanletro.levdeo.command.BaseDialog;
import com.lanletro.levdeo.command.RequestTask;

public class SearchCarFragment extends Fragment implements View.OnClickListener {
	private ImageView searchButton;
	ImageView stateImage;
	boolean searching = false;
	/**
	 * Static, so one count is shared by every instance of the fragment; SearchHandler reads and
	 * increments it.
	 */
	static int searchStep = 0;
	
	Handler handler = new SearchHandler(this);
	
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.search_car_btn:
			if(!searching) {
				searching = true;
				searchStep = 0;
				handler.sendEmptyMessageDelayed(0, 1000);
				
	        	RequestTask task = new RequestTask(new BaseDialog((BaseActivity)getActivity()), R.string.Search_Car);
	        	task.execute("0303", "2");
			}
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		
        View view = inflater.inflate(R.layout.fragment_car_search, container, false);

        stateImage = (ImageView) view.findViewById(R.id.search_car_state);
        searchButton = (ImageView) view.findViewById(R.id.search_car_btn);
        
        searchButton.setOnClickListener(this);

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		searching = false;
	}
}
