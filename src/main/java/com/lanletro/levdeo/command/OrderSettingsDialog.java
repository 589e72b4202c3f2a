/*
 * Shows the air-conditioning schedule dialog, with a cold/hot mode choice, time and level sliders,
 * and a start time chosen through a TimePickerDialog. The dialog collects choices into fields
 * rather than sending them: OrderModeListener writes tempMode, and onTimeSet writes tempStartTime.
 * OrderSubmitClickListener is given this dialog so it can read those fields together with the
 * sliders on submit.
 */
package com.lanletro.levdeo.command;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lanletro.levdeo.BaseActivity;
import com.lanletro.levdeo.R;
import com.lanletro.levdeo.data.CommandInfoData;
import com.lanletro.levdeo.widget.CustomerSeekBarViewGroup;

import java.util.Calendar;
import java.util.Locale;

//空调 预约 对话框
public class OrderSettingsDialog extends BaseDialog implements TimePickerDialog.OnTimeSetListener{
	AlertDialog dialog;
	public OrderSettingsDialog(final BaseActivity activity,CommandInfoData data){
		super(activity);
		// The activity is kept in its own field so showTimePicker can use it as the picker's
		// context.
		context = activity;
		dialog = new AlertDialog.Builder(activity).create();
		dialog.show();
		dialog.setContentView(R.layout.dialog_order_settings);
		RadioGroup modeRadioGroup = (RadioGroup)dialog.findViewById(R.id.id_order_mode_group);
		RadioButton coldRadioButton = (RadioButton)dialog.findViewById(R.id.id_order_cold);
		RadioButton hotRadioButton = (RadioButton)dialog.findViewById(R.id.id_order_hot);
		modeRadioGroup.setOnCheckedChangeListener(new OrderModeListener(this, coldRadioButton, hotRadioButton));
		timeBar = (CustomerSeekBarViewGroup)dialog.findViewById(R.id.id_order_time);
		levelBar = (CustomerSeekBarViewGroup)dialog.findViewById(R.id.id_order);
		startTime = (TextView)dialog.findViewById(R.id.id_order_start_time);
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		calendar.setTimeInMillis(System.currentTimeMillis());
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		// The label shows the current time, but tempStartTime stays "0000" until a time is
		// actually picked.
		startTime.setText(hour + "时" + minute + "分");
		startTime.setOnClickListener(new StartTimePickClickListener(this));
		TextView orderBtn = (TextView)dialog.findViewById(R.id.id_open_order_btn);
		orderBtn.setOnClickListener(new OrderSubmitClickListener(this));
	}
	public void showTimePicker(TextView textView){
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		calendar.setTimeInMillis(System.currentTimeMillis());
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		// Opens a 24-hour picker at the current time; the chosen value is stored by onTimeSet, not
		// by this method.
		new TimePickerDialog(context, this, hour, minute, true).show();
	}
	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		startTime.setText(hourOfDay + "时" + minute + "分");
		// The time is stored as four-digit HHmm, so 9:05 becomes "0905" while the label shows
		// "9时5分".
		tempStartTime = String.format("%02d",hourOfDay) + "" + String.format("%02d",minute);
	}
	CustomerSeekBarViewGroup timeBar;
	CustomerSeekBarViewGroup levelBar;
	String tempStartTime="0000";
	/**
	 * The default of "1" is the same code OrderModeListener writes when cold is selected.
	 */
	String tempMode="1";
	private Context context;
	TextView startTime;

}
