/*
 * Vehicle control page driven by a four-sector wheel: turning the wheel, or the first message
 * after onStart, calls selectPage with the sector index. Sectors 0 and 2 fill the overflow popup
 * with air-conditioning or charging items and open it at once. Sector 1 opens a door-lock dialog
 * and sector 3 runs a window-settings command directly; both make the overflow icon unclickable.
 * Picking a popup item runs a CommandSettingsTask named after that item.
 */
package com.lanletro.levdeo;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import com.lanletro.levdeo.command.DoorLockSettingsDialog;
import com.lanletro.levdeo.widget.WheelMenu;
import com.lanletro.levdeo.widget.popup.MenuItem;
import com.lanletro.levdeo.widget.popup.PopupMenu;
import com.lanletro.levdeo.widget.popup.PopupMenuListener;

public class CarControlFragment extends BaseFragment implements
		OnClickListener, PopupMenuListener {

	private String[] menuTitles;
	WheelMenu wheelMenu;
	private ImageView overflowButton;
	private PopupMenu overflowMenu;
	/**
	 * Created when the field is initialised; onStart uses it to call selectPage once for the
	 * wheel's current sector.
	 */
	private Handler selectionHandler = new SelectionHandler(this);
	
	void selectPage(int position) {
		// Cleared first so entries never pile up across sector changes; sectors 1 and 3 leave the
		// menu empty.
		overflowMenu.clearItems();
		if (position == 0) {
			overflowButton.setClickable(true);
			overflowMenu.addItem(new MenuItem(getActivity(),"制冷",R.drawable.icon_cold));
			overflowMenu.addItem(new MenuItem(getActivity(),"制热",R.drawable.icon_hot));
			overflowMenu.addItem(new MenuItem(getActivity(),"预约",R.drawable.icon_order));
			// Calls the click handler directly so the freshly filled popup appears without a tap.
			onClick(overflowButton);
		}
		if (position == 1) {
			overflowButton.setClickable(false);
			new DoorLockSettingsDialog(activity);
		}
		if (position == 2) {
			overflowButton.setClickable(true);
			overflowMenu.addItem(new MenuItem(getActivity(),"充电控制",R.drawable.icon_charge_control));
			overflowMenu.addItem(new MenuItem(getActivity(), "充电预约", R.drawable.icon_charge_order));
			onClick(overflowButton);
		}
		if (position == 3) {
			overflowButton.setClickable(false);
			commandTask = new CommandSettingsTask(this, "车窗设置");
			commandTask.execute();
		}
	}

	@Override
	public void onItemSelected(MenuItem menuItem, int position) {
		// Each branch starts a new task whose name is the menu title itself, replacing the
		// previous commandTask reference.
		if (menuItem.getTitle().equals("制冷")) {
			commandTask = new CommandSettingsTask(this, "制冷");
			commandTask.execute();
		}
		if (menuItem.getTitle().equals("制热")) {
			commandTask = new CommandSettingsTask(this, "制热");
			commandTask.execute();
		}
		if (menuItem.getTitle().equals("预约")) {
			commandTask = new CommandSettingsTask(this, "预约");
			commandTask.execute();
		}
		if (menuItem.getTitle().equals("充电控制")) {
			commandTask = new CommandSettingsTask(this, "充电控制");
			commandTask.execute();
		}
		if (menuItem.getTitle().equals("充电预约")) {
			commandTask = new CommandSettingsTask(this, "充电预约");
			commandTask.execute();
		}
	}

	@Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
        case R.id.id_over_flow_menu:
        	overflowMenu.show(v);
        	break;
       default:
    	   break;
        }
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_car_control, container,
				false);
		menuTitles = new String[] {
				getString(R.string.str_air_condition_settings),
				getString(R.string.str_door_settings),
				getString(R.string.str_charge_settings),
				getString(R.string.str_window_settings) };
		wheelMenu = (WheelMenu) v.findViewById(R.id.wheelMenu);
		// Four divisions match the four positions, 0 to 3, handled in selectPage and
		// WheelChangeAdapter.
		wheelMenu.setDivCount(4);
		wheelMenu.setNotHightLightWheelImage(R.drawable.wheel);
		wheelMenu.setWheelImage(R.drawable.wheel_0);
		wheelMenu.setWheelChangeListener(new WheelChangeAdapter(this));
		overflowButton = (ImageView)v.findViewById(R.id.id_over_flow_menu);
		overflowButton.setOnClickListener(this);
		overflowMenu = new PopupMenu(getActivity(), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		overflowMenu.setListener(this);
		return v;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Message 0 reaches SelectionHandler after 200 ms, which then opens the page for the
		// wheel's current sector.
		selectionHandler.sendEmptyMessageDelayed(0, 200);
	}
}
