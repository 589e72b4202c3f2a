/*
 * Hosts four tab fragments and a voice-command front end for vehicle control. A tab click swaps a
 * fragment into `R.id.main_fragment` and marks one tab view selected; the address tab is shown at
 * start. Speech results reach `handleRecognitionResult` through `deliverRecognitionResult`. They
 * are merged by their `sn` field into one text, shown in a toast, and matched in `handleCommand`.
 * A match sends a `RequestTask` through `vehicleClient` and speaks a reply, places a call, or
 * switches to the address tab. `onCreate` must run first because it creates the toast, the dialog
 * and `vehicleClient` that these paths use.
 */
package com.lanletro.levdeo;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.lanletro.levdeo.command.BaseDialog;
import com.lanletro.levdeo.command.RequestTask;
import com.lanletro.levdeo.response.JsonParser;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements View.OnClickListener {

	private Button voiceButton;

	private View addressTab;
	private View searchTab;
	private View controlTab;
	private View infoTab;
	private AddressFragment addressFragment;
	private Fragment searchFragment;
	private Fragment controlFragment;
	private Fragment infoFragment;
	/**
	 * The list index is the position that `selectTab` takes. `onCreate` adds the tabs in the order
	 * address, search, control, info, so these are positions 0 to 3.
	 */
	private ArrayList<View> tabViews = new ArrayList<View>();

	// 语音听写结果对象
	private HashMap<String, String> results = new LinkedHashMap<String, String>();
	// 语音识别类型
	private String engineType = "cloud";
	// 语音识别对象
	private SpeechRecognizer speechRecognizer;
	// 语音听写UI
	private RecognizerDialog recognizerDialog;
	/**
	 * A single Toast is reused, so each new text replaces the shown one instead of queuing another
	 * toast.
	 */
	private Toast toast;
	// 车辆控制帮助类
	private BaseDialog vehicleClient;

	/**
	 * Both the recognizer and the dialog in `onCreate` are given this same init listener.
	 */
	private InitListener initListener = new SpeechInitListener(this);
	private RecognizerDialogListener recognizerListener = new SpeechRecognizerListener(
			this);

	/**
	 * Exactly one tab ends up selected for positions 0 to 3; any other position deselects all of
	 * them.
	 */
	private void selectTab(int position) {
		for (int i = 0; i < tabViews.size(); i++) {
			if (i == position) {
				tabViews.get(i).setSelected(true);
			} else {
				tabViews.get(i).setSelected(false);
			}
		}
	}

	/**
	 * This static bridge gives code outside the activity a way to reach the private result
	 * handler.
	 */
	static void deliverRecognitionResult(MainActivity activity, RecognizerResult result) {
		activity.handleRecognitionResult(result);
	}

	/**
	 * 处理语音识别结果
	 */
	private void handleRecognitionResult(RecognizerResult recognizerResult) {
		// The text and the `sn` are read separately from the same JSON string. If parsing fails,
		// `sn` stays null, and `HashMap` accepts that as a key.
		String text = JsonParser.parseRecognitionText(recognizerResult
				.getResultString());
		String sn = null;
		// 读取json结果中的sn字段
		try {
			JSONObject resultJson = new JSONObject(recognizerResult
					.getResultString());
			sn = resultJson.optString("sn");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A repeated `sn` overwrites its earlier text. The `LinkedHashMap` keeps first-insertion
		// order. For example, segments sn 1 "打开" and sn 2 "车门" join into "打开车门".
		results.put(sn, text);

		StringBuffer resultBuffer = new StringBuffer();
		for (String key : results.keySet()) {
			resultBuffer.append(results.get(key));
		}
		// The whole accumulated text, not just the newest segment, is shown and handled on every
		// result callback. With the example above, the joined "打开车门" contains "开车门" and matches
		// the first door branch.
		String command = resultBuffer.toString();
		showToast(command);
		handleCommand(command);
	}

	final void showToast(String text) {
		toast.setText(text);
		toast.show();
	}

	/**
	 * A new synthesizer is created on each call. It reuses `engineType`, which holds "cloud".
	 */
	private void speak(String msg) {
		SpeechSynthesizer speechSynthesizer = SpeechSynthesizer.createSynthesizer(this, null);

		speechSynthesizer.setParameter("voice_name", "xiaoyan");
		speechSynthesizer.setParameter("speed", "50");
		speechSynthesizer.setParameter("volume", "80");
		speechSynthesizer
				.setParameter("engine_type", engineType);
		speechSynthesizer.startSpeaking(msg, null);
	}

	/**
	 * Always builds a fresh `AddressFragment`, whereas `onClick` reuses an existing one.
	 */
	private void showDefaultFragment() {
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		addressFragment = new AddressFragment();
		addressFragment.setActivity(this);
		selectTab(0);
		transaction.replace(R.id.main_fragment, addressFragment);
		transaction.commit();
	}

	/**
	 * Branches are tested in order and the first match wins, so a phrase that fits several keyword
	 * lists runs only the earliest branch. Broad single-character keys such as "冷" and "热" make
	 * this order significant: the heating rule's "冷" skips phrases with a cooling word, and
	 * turning cooling off is tested before turning it on. A null command does nothing.
	 */
	protected void handleCommand(String command) {
		if (command != null) {
			// Each vehicle branch builds a `RequestTask` from a string resource id and two string
			// arguments. The door, window, air-conditioning and search branches differ by the
			// first argument, and the second selects the action within it.
			if (command.contains("开车门") || command.contains("开门")
					|| command.contains("打开门") || command.contains("开车锁")
					|| command.contains("开锁") || command.contains("打开车锁")
					|| command.contains("打开门门") || command.contains("大开车门")
					|| command.contains("开车所") || command.contains("开门儿")
					|| command.contains("打开什么") || command.contains("开启门锁")
					|| command.contains("开下锁") || command.contains("打开厕所")) {
				// `requireNonNull` throws if a command arrives before `onCreate` has created
				// `vehicleClient`.
				new RequestTask(Objects.requireNonNull(vehicleClient),
						R.string.Control_Door_Open_Info).execute("0301", "1");
				speak("开启门锁");
			} else if (command.contains("关闭车门") || command.contains("锁车门")
					|| command.contains("锁上车门") || command.contains("锁闭车门")
					|| command.contains("锁门") || command.contains("所逼车门")
					|| command.contains("关门儿") || command.contains("晚上什么")
					|| command.contains("观赏什么") || command.contains("关上什么")
					|| command.contains("拐卖") || command.contains("关门")
					|| command.contains("\u5570\u55e6") || command.contains("落锁")
					|| command.contains("关闭门锁") || command.contains("关下门")
					|| command.contains("关上车门") || command.contains("锁车")
					|| command.contains("关车门") || command.contains("关门锁")) {
				new RequestTask(Objects.requireNonNull(vehicleClient),
						R.string.Control_Door_Close_Info).execute("0301", "0");
				speak("关闭门锁");
			} else if (command.contains("降玻璃") || command.contains("降低玻璃")
					|| command.contains("打开玻璃") || command.contains("开窗")
					|| command.contains("打开车窗") || command.contains("将玻璃")
					|| command.contains("开创") || command.contains("大开车窗")
					|| command.contains("打开包里") || command.contains("开启车窗")) {
				new RequestTask(Objects.requireNonNull(vehicleClient),
						R.string.Control_Windows_Open_Info).execute("0302", "1");
				speak("开启车窗");
			} else if (command.contains("上升玻璃") || command.contains("升玻璃")
					|| command.contains("关闭玻璃") || command.contains("关闭车窗")
					|| command.contains("升车窗") || command.contains("生玻璃")
					|| command.contains("盛玻璃") || command.contains("关闭车床")
					|| command.contains("贯彻窗") || command.contains("关车床")
					|| command.contains("关车窗") || command.contains("送玻璃")
					|| command.contains("声波里") || command.contains("双玻璃")
					|| command.contains("松柏林") || command.contains("关下窗")) {
				new RequestTask(Objects.requireNonNull(vehicleClient),
						R.string.Control_Windows_Close_Info).execute("0302", "0");
				speak("关闭车窗");
			} else if (command.contains("开启制热") || command.contains("暖风")
					|| command.contains("打开暖风") || command.contains("开制热")
					|| command.contains("太冷了") || (command.contains("冷") && !command.contains("制冷")
							&& !command.contains("冷风") && !command.contains("冷锋"))
					|| command.contains("有点冷") || command.contains("温度高点")
					|| command.contains("升温") || command.contains("提温")
					|| command.contains("温度上升") || command.contains("暖锋")
					|| command.contains("开支热") || command.contains("\u6123")
					|| command.contains("\u68f1") || command.contains("声闻")
					|| command.contains("声纹") || command.contains("空调制热")) {
				new RequestTask(Objects.requireNonNull(vehicleClient),
						R.string.Control_Hot_Open_Info).execute("0304",
						"01,15,30");
				speak("空调制热");
			} else if (command.contains("关闭制热")) {
				new RequestTask(Objects.requireNonNull(vehicleClient),
						R.string.Control_Hot_Close_Info).execute("0304", "00");
			} else if (command.contains("关闭制冷")) {
				new RequestTask(Objects.requireNonNull(vehicleClient),
						R.string.Control_Cold_Close_Info).execute("0304", "10");
			} else if (command.contains("开启制冷") || command.contains("冷风")
					|| command.contains("太热了") || command.contains("热")
					|| command.contains("太热") || command.contains("有点热")
					|| command.contains("降温") || command.contains("降低温度")
					|| command.contains("温度下降") || command.contains("空调制冷")
					|| command.contains("冷锋") || command.contains("惹")
					|| command.contains("惹") || command.contains("姜文")
					|| command.contains("江文") || command.contains("\u848b\u6587")
					|| command.contains("\u848b\u96ef") || command.contains("制冷")
					|| command.contains("制冷")) {
				new RequestTask(Objects.requireNonNull(vehicleClient),
						R.string.Control_Cold_Open_Info).execute("0304",
						"11,15,16");
				speak("空调制冷");
			} else if (command.contains("车灯")) {
				new RequestTask(Objects.requireNonNull(vehicleClient),
						R.string.Control_SearchCar_Light_Info).execute("0303",
						"0");
				speak("车灯闪烁");
			} else if (command.contains("喇叭")) {
				new RequestTask(Objects.requireNonNull(vehicleClient),
						R.string.Control_SearchCar_Trumpet_Info).execute("0303",
						"1");
				speak("喇叭鸣响");
			} else if (command.contains("寻车") || command.contains("找车")
					|| command.contains("车在哪里") || command.contains("车呢")
					|| command.contains("闪灯") || command.contains("我车呢")
					|| command.contains("我的车呢")) {
				new RequestTask(Objects.requireNonNull(vehicleClient),
						R.string.Search_Car).execute("0303", "2");
				speak("正在寻车");
			} else if (command.contains("车祸") || command.contains("事故")
					|| command.contains("报警") || command.contains("打110")
					|| command.contains("救援") || command.contains("急救")
					|| command.contains("球员") || command.contains("求救")
					|| command.contains("求命") || command.contains("救命")
					|| command.contains("HELP") || command.contains("出事了")
					|| command.contains("撞车了") || command.contains("交通事故")
					|| command.contains("help")) {
				// `ACTION_CALL` dials straight away rather than opening the dialer first. Android
				// requires the `CALL_PHONE` permission for this, or `startActivity` throws.
				startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
						+ "110")));
			} else if (command.contains("客服") || command.contains("联系厂家")
					|| command.contains("打售后电话") || command.contains("售后电话")
					|| command.contains("售后服务") || command.contains("售后")
					|| command.contains("服务") || command.contains("4S店")
					|| command.contains("车坏了") || command.contains("修车")
					|| command.contains("不明白") || command.contains("车怎么了")
					|| command.contains("买车") || command.contains("这车多少钱")
					|| command.contains("4s店") || command.contains("车怎么啦")) {
				startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
						+ "4000000000")));
			} else if (command.contains("启动") || command.contains("暂停")) {
				// 启动/暂停指令不做处理
			} else if (command.contains("车辆位置") || command.contains("车的位置")
					|| command.contains("GPS") || command.contains("gps")
					|| command.contains("车在哪呢") || command.contains("定位")) {
				// Goes through the normal tab-click path, so the address tab gets selected and any
				// existing `AddressFragment` is reused.
				onClick(addressTab);
			} else {
				// Reached only when no earlier branch matched, including phrases containing "启动"
				// or "暂停", which stop matching silently.
				speak("无效指令");
			}
		}
	}

	/**
	 * Clearing the results first keeps segments from the previous utterance from being prefixed to
	 * the new one.
	 */
	protected void startVoiceDialog() {
		// 启动听写界面，清空上次的听写结果
		results.clear();
		recognizerDialog.setListener(recognizerListener);
		recognizerDialog.show();
	}

	/**
	 * Search, control and info fragments are created on first use and kept afterward. `replace`
	 * swaps out whatever fragment the container holds. Only the address fragment receives
	 * `setActivity`. For an unknown view id, a transaction is begun but never committed.
	 */
	@Override
	public void onClick(View v) {
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		switch (v.getId()) {
		case R.id.car_address_tab:
			if (addressFragment == null) {
				addressFragment = new AddressFragment();
				addressFragment.setActivity(this);
			}
			selectTab(0);
			transaction.replace(R.id.main_fragment, addressFragment);
			transaction.commit();
			break;
		case R.id.car_search_tab:
			if (searchFragment == null) {
				searchFragment = new SearchCarFragment();
			}
			selectTab(1);
			transaction.replace(R.id.main_fragment, searchFragment);
			transaction.commit();
			break;
		case R.id.car_control_tab:
			if (controlFragment == null) {
				controlFragment = new CarControlFragment();
			}
			selectTab(2);
			transaction.replace(R.id.main_fragment, controlFragment);
			transaction.commit();
			break;
		case R.id.car_info_tab:
			if (infoFragment == null) {
				infoFragment = new InfoFragment();
			}
			selectTab(3);
			transaction.replace(R.id.main_fragment, infoFragment);
			transaction.commit();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// `requestWindowFeature` has to come before `setContentView`, or Android throws.
		SDKInitializer.initialize(getApplicationContext());
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		addressTab = findViewById(R.id.car_address_tab);
		searchTab = findViewById(R.id.car_search_tab);
		controlTab = findViewById(R.id.car_control_tab);
		infoTab = findViewById(R.id.car_info_tab);

		voiceButton = (Button) findViewById(R.id.id_main_voice);
		voiceButton.setOnClickListener(new MainClickListener(this));

		addressTab.setOnClickListener(this);
		searchTab.setOnClickListener(this);
		controlTab.setOnClickListener(this);
		infoTab.setOnClickListener(this);

		// The order of these additions fixes the indices used by `selectTab`.
		tabViews.add(addressTab);
		tabViews.add(searchTab);
		tabViews.add(controlTab);
		tabViews.add(infoTab);

		showDefaultFragment();

		// The speech utility is set up before the recognizer and dialog below are created.
		SpeechUtility.createUtility(this, "appid=" + "YOUR_APP_ID");

		// 使用SpeechRecognizer对象，可根据回调消息自定义界面；
		speechRecognizer = SpeechRecognizer.createRecognizer(this,
				initListener);

		// 使用RecognizerDialog，识别动画整合在对话框中，完成识别过程——不可自定义界面(可指定位置)
		recognizerDialog = new RecognizerDialog(this, initListener);
		// 提示消息
		toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
		// `vehicleClient` is created last. Every `RequestTask` in `handleCommand` depends on it
		// being non-null.
		vehicleClient = new BaseDialog(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the recognizer is released here.
		speechRecognizer.destroy();
	}
}
