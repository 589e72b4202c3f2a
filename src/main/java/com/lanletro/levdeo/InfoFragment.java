/*
 * Vehicle information page driven by a four-sector wheel. Sector 0 fills the overflow popup with
 * energy statistics, sector 1 with user information and links, sector 2 with alarm and lock
 * settings, and sector 3 shows the fault-detection panel directly. Popup items switch which panel
 * inside contentPanel is visible, open a web page, or start a background task. handleMessage turns
 * messages into views: what 1 fills the registration list, what 2 fills the detection list, and
 * what 0 runs showMenuPage for the current sector. onStart sends that what 0 message after 200 ms,
 * so the initial sector's page opens.
 */
package com.lanletro.levdeo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.lanletro.levdeo.data.DetectionInfoData;
import com.lanletro.levdeo.data.UserInfoData;
import com.lanletro.levdeo.widget.WheelMenu;
import com.lanletro.levdeo.widget.popup.MenuItem;
import com.lanletro.levdeo.widget.popup.PopupMenu;
import com.lanletro.levdeo.widget.popup.PopupMenuListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InfoFragment extends BaseFragment implements OnClickListener,
		PopupMenuListener {

	private String[] menuTitles;
	WheelMenu wheelMenu;
	/**
	 * The detection, register, care-service and contact panels sit inside contentPanel; every
	 * place that changes them leaves one visible and hides the other three.
	 */
	private ViewGroup detectionPanel;
	private ViewGroup registerPanel;
	private ViewGroup careServicePanel;
	private ViewGroup contactPanel;
	private View detectionButton;
	ViewGroup contentPanel;
	private ImageView overflowButton;
	private PopupMenu overflowMenu;
	private ViewGroup geofencePanel;
	private ListView registerList;
	private ListView detectionList;
	private SimpleAdapter detectionAdapter;
	private SimpleAdapter registerAdapter;

	/**
	 * Eleven fault titles; showDetectionInfo pairs entry i with the i-th field in its states
	 * array, so the two orders must stay aligned.
	 */
	private static final int titleResIds[] = { R.string.str_KongZhiQiGuoLiu,
			R.string.str_KongZhiQiGuoYa, R.string.str_ZhuHuiLuDuanDian,
			R.string.str_DianCiZuQianYa, R.string.str_DianCiZuGuoYa,
			R.string.str_DianJiGuoRe, R.string.str_JiaSuQiGuZhang,
			R.string.str_ChongDianJiWenDu,
			R.string.str_ChongDianJiShuRuDianYa,
			R.string.str_ChongDianJiShuChuDuanLu, R.string.str_BMSGuZhang, };

	/**
	 * Nine labels, paired by index with the UserInfoData fields listed in showRegisterInfo.
	 */
	private static final int registerLabelIds[] = { R.string.str_phone_number,
			R.string.str_device_id, R.string.str_frame_number,
			R.string.str_car_model, R.string.str_car_date,
			R.string.str_insurance_company, R.string.str_policy_number,
			R.string.str_insurance_start, R.string.str_insurance_end, };

	int touchStartY;

	/**
	 * One listener instance, attached to contentPanel in onCreateView.
	 */
	private View.OnTouchListener touchListener = new PanelTouchListener(this);

	void showMenuPage(int position) {
		// Cleared on every call so sector changes never stack items; sector 3 leaves the menu
		// empty.
		overflowMenu.clearItems();
		if (position == 0) {
			overflowButton.setClickable(true);
			overflowMenu.addItem(new MenuItem(getActivity(), "续航里程",
					R.drawable.icon_driving_mileage));
			overflowMenu.addItem(new MenuItem(getActivity(), "百公里耗电量",
					R.drawable.icon_power_consume));
			overflowMenu.addItem(new MenuItem(getActivity(), "总行驶里程",
					R.drawable.icon_total_distance));
			overflowMenu.addItem(new MenuItem(getActivity(), "总耗电量",
					R.drawable.icon_total_dissipated_power));
			// Opens the popup immediately by calling the click handler with the overflow icon.
			onClick(overflowButton);
		} else if (position == 1) {
			overflowButton.setClickable(true);
			overflowMenu.addItem(new MenuItem(getActivity(), "注册信息",
					R.drawable.icon_user_info));
			overflowMenu.addItem(new MenuItem(getActivity(), "关爱服务",
					R.drawable.icon_care_service));
			overflowMenu.addItem(new MenuItem(getActivity(), "雷丁官网",
					R.drawable.icon_website));
			overflowMenu.addItem(new MenuItem(getActivity(), "联系我们",
					R.drawable.icon_contact_us));
			onClick(overflowButton);
		} else if (position == 2) {
			overflowButton.setClickable(true);
			overflowMenu.addItem(new MenuItem(getActivity(), "震动报警",
					R.drawable.icon_vib_alarm));
			overflowMenu.addItem(new MenuItem(getActivity(), "超速报警",
					R.drawable.icon_speed_alarm));
			overflowMenu.addItem(new MenuItem(getActivity(), "电子围栏",
					R.drawable.icon_electronic_fence));
			overflowMenu.addItem(new MenuItem(getActivity(), "断电报警",
					R.drawable.icon_outage_alarm));
			overflowMenu.addItem(new MenuItem(getActivity(), "车辆锁定",
					R.drawable.icon_car_lock));
			onClick(overflowButton);
		} else if (position == 3) {
			overflowButton.setClickable(false);
			// Moves contentPanel back to the top before showing only the detection panel.
			contentPanel.setY(0);
			contentPanel.setVisibility(View.VISIBLE);
			detectionPanel.setVisibility(View.VISIBLE);
			registerPanel.setVisibility(View.GONE);
			careServicePanel.setVisibility(View.GONE);
			contactPanel.setVisibility(View.GONE);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// msg.obj must hold the type that matches what: UserInfoData for 1 and DetectionInfoData
		// for 2; a mismatch throws ClassCastException.
		case 1:
			UserInfoData userInfo = (UserInfoData) msg.obj;
			showRegisterInfo(userInfo);
			break;
		case 2:
			DetectionInfoData data = (DetectionInfoData) msg.obj;
			showDetectionInfo(data);
			break;
		case 0:
			// Opens the page for whichever sector the wheel currently shows; onStart sends this
			// message.
			showMenuPage(wheelMenu.getSelectedPosition());
		default:
			break;
		}
	}

	public void showDetectionInfo(DetectionInfoData data) {
		String[] states = { data.controllerOverCurrent, data.controllerOverVoltage,
				data.mainCircuitBreak, data.batteryUnderVoltage, data.batteryOverVoltage,
				data.motorOverheat, data.acceleratorFault, data.chargerTemperature,
				data.chargerInputVoltage, data.chargerOutputShort, data.bmsFault };
		List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
		Map<String, Object> map;
		// Builds one row per title, so states must have at least titleResIds.length entries.
		for (int i = 0; i < titleResIds.length; i++) {
			map = new HashMap<String, Object>();
			map.put("Title", getResources().getString(titleResIds[i]));
			int stateId;
			// State mapping: an empty string shows str_detectioning, "0" shows str_detection_ok,
			// and anything else, such as "1", shows str_detection_fail; a null field throws
			// NullPointerException here.
			if (states[i].isEmpty()) {
				stateId = R.string.str_detectioning;
			} else if (states[i].equals("0")) {
				stateId = R.string.str_detection_ok;
			} else {
				stateId = R.string.str_detection_fail;
			}
			map.put("State", getResources().getString(stateId));
			listItems.add(map);
		}
		// A new adapter is built on each call, so the list's previous rows are replaced rather
		// than appended to.
		detectionAdapter = new SimpleAdapter(getActivity(), listItems,
				R.layout.detection_item_layout, new String[] { "Title", "State" },
				new int[] { R.id.id_detection_title, R.id.id_detection_state });
		detectionList.setAdapter(detectionAdapter);
	}

	public void showRegisterInfo(UserInfoData data) {
		String[] contents = { data.userPhone, data.serialNumber, data.frameNumber,
				data.carModel, data.buyDate, data.insuranceCompany,
				data.insuranceNumber, data.insuranceStart, data.insuranceEnd };
		List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
		Map<String, Object> map;
		// contents is read with the same index, so its order must follow registerLabelIds.
		for (int i = 0; i < registerLabelIds.length; i++) {
			map = new HashMap<String, Object>();
			map.put("Head", getResources().getString(registerLabelIds[i]));
			// Values go in as they are; SimpleAdapter binds them to TextViews as text, and a null
			// field shows as an empty line.
			map.put("Content", contents[i]);
			listItems.add(map);
		}
		registerAdapter = new SimpleAdapter(getActivity(), listItems,
				R.layout.register_info_item, new String[] { "Head", "Content" },
				new int[] { R.id.register_head, R.id.register_content });
		registerList.setAdapter(registerAdapter);
		// Shows the register panel and hides the other three, the same switch onItemSelected makes
		// for its own panels.
		contentPanel.setVisibility(View.VISIBLE);
		detectionPanel.setVisibility(View.GONE);
		registerPanel.setVisibility(View.VISIBLE);
		careServicePanel.setVisibility(View.GONE);
		contactPanel.setVisibility(View.GONE);
	}

	@Override
	public void onItemSelected(MenuItem menuItem, int position) {
		// Every selection first moves contentPanel back to y = 0, even items that only open a web
		// page or start a task.
		contentPanel.setY(0);
		if (menuItem.getTitle().equals("注册信息")) {
			// This branch changes no panel; the register panel becomes visible only in
			// showRegisterInfo.
			userInfoTask = new UserInfoTask(this, "注册信息");
			userInfoTask.execute();
		}
		if (menuItem.getTitle().equals("关爱服务")) {
			contentPanel.setVisibility(View.VISIBLE);
			detectionPanel.setVisibility(View.GONE);
			registerPanel.setVisibility(View.GONE);
			careServicePanel.setVisibility(View.VISIBLE);
			contactPanel.setVisibility(View.GONE);
		}
		if (menuItem.getTitle().equals("联系我们")) {
			contentPanel.setVisibility(View.VISIBLE);
			detectionPanel.setVisibility(View.GONE);
			registerPanel.setVisibility(View.GONE);
			careServicePanel.setVisibility(View.GONE);
			contactPanel.setVisibility(View.VISIBLE);
		}
		if (menuItem.getTitle().equals("雷丁官网")) {
			// Hands the URL to whichever app handles ACTION_VIEW; if none does, startActivity
			// throws ActivityNotFoundException.
			Uri url = Uri.parse("http://www.carmaker.example");
			Intent it = new Intent(Intent.ACTION_VIEW, url);
			startActivity(it);
		}
		// Each energy item starts a CarStatusTask named after its title, replacing the previous
		// carStatusTask reference.
		if (menuItem.getTitle().equals("总耗电量")) {
			carStatusTask = new CarStatusTask(this, "总耗电量");
			carStatusTask.execute();
		}
		if (menuItem.getTitle().equals("总行驶里程")) {
			carStatusTask = new CarStatusTask(this, "总行驶里程");
			carStatusTask.execute();
		}
		if (menuItem.getTitle().equals("百公里耗电量")) {
			carStatusTask = new CarStatusTask(this, "百公里耗电量");
			carStatusTask.execute();
		}
		if (menuItem.getTitle().equals("续航里程")) {
			carStatusTask = new CarStatusTask(this, "续航里程");
			carStatusTask.execute();
		}
		// The alarm and lock items hide the geofence panel before starting their command task;
		// only the electronic-fence item shows it, and that item starts no task.
		if (menuItem.getTitle().equals("震动报警")) {
			geofencePanel.setVisibility(View.GONE);
			commandTask = new CommandSettingsTask(this, "震动报警");
			commandTask.execute();
		}
		if (menuItem.getTitle().equals("超速报警")) {
			geofencePanel.setVisibility(View.GONE);
			commandTask = new CommandSettingsTask(this, "超速报警");
			commandTask.execute();
		}
		if (menuItem.getTitle().equals("电子围栏")) {
			geofencePanel.setVisibility(View.VISIBLE);
		}
		if (menuItem.getTitle().equals("断电报警")) {
			geofencePanel.setVisibility(View.GONE);
			commandTask = new CommandSettingsTask(this, "断电报警");
			commandTask.execute();
		}
		if (menuItem.getTitle().equals("车辆锁定")) {
			geofencePanel.setVisibility(View.GONE);
			commandTask = new CommandSettingsTask(this, "车辆锁定");
			commandTask.execute();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_over_flow_menu:
			overflowMenu.show(v);
			break;
		default:
			break;
		}
	}

	int screenHeight;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Screen height in pixels, read once when the view is created and kept in a
		// package-visible field.
		DisplayMetrics display = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(display);
		screenHeight = display.heightPixels;
		View v = inflater.inflate(R.layout.fragment_car_info, container, false);
		menuTitles = new String[] { getString(R.string.str_user_info),
				getString(R.string.str_secure_settings),
				getString(R.string.str_fault_diagnosis),
				getString(R.string.str_energy_analyze) };
		wheelMenu = (WheelMenu) v.findViewById(R.id.wheelMenu);
		// Four divisions match the four positions handled by showMenuPage.
		wheelMenu.setDivCount(4);
		wheelMenu.setNotHightLightWheelImage(R.drawable.wheel2);
		wheelMenu.setWheelImage(R.drawable.wheel2_0);
		wheelMenu.setWheelChangeListener(new WheelSelectListener(this));
		detectionPanel = (ViewGroup) v.findViewById(R.id.detection_info);
		registerPanel = (ViewGroup) v.findViewById(R.id.register_info);
		careServicePanel = (ViewGroup) v.findViewById(R.id.care_service);
		contactPanel = (ViewGroup) v.findViewById(R.id.contact_us);
		contentPanel = (ViewGroup) v.findViewById(R.id.info_content);
		geofencePanel = (ViewGroup) v.findViewById(R.id.geofence);

		detectionButton = v.findViewById(R.id.id_detection_btn);
		detectionButton.setOnClickListener(new DetectionClickListener(this));
		// Touches on the content panel go to the shared PanelTouchListener.
		contentPanel.setOnTouchListener(touchListener);
		registerList = (ListView) v.findViewById(R.id.register_lv);
		detectionList = (ListView) v.findViewById(R.id.detection_list);
		overflowButton = (ImageView) v.findViewById(R.id.id_over_flow_menu);
		overflowButton.setOnClickListener(this);
		overflowMenu = new PopupMenu(getActivity(),
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		overflowMenu.setListener(this);
		return v;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Sends what 0 through the inherited handler after 200 ms; handleMessage maps what 0 to
		// showMenuPage.
		handler.sendEmptyMessageDelayed(0, 200);
	}

}
