/*
 * Shows a dialog for choosing a charge start time, an end time and a full-charge option, and holds
 * the chosen values until they are submitted. Tapping either time label calls showTimePicker with
 * that label, which records the label's id. The TimePickerDialog then calls back onTimeSet, which
 * uses that id to decide which label and which HHmm string to update. ChargeOrderClickListener
 * later reads tempStartTime, tempEndTime and fullCharge to build its request.
 */
package com.lanletro.levdeo.command;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lanletro.levdeo.BaseActivity;
import com.lanletro.levdeo.R;
import com.lanletro.levdeo.data.CommandInfoData;

import java.util.Calendar;
import java.util.Locale;

//充电 设置 预约
public class ChargeOrderDialog extends BaseDialog implements TimePickerDialog.OnTimeSetListener{

	public ChargeOrderDialog(final BaseActivity activity, CommandInfoData data) {
		super(activity);
		dialog = new AlertDialog.Builder(activity).create();
		dialog.show();
		// setContentView comes after show() because AlertDialog installs its own layout when it is
		// first shown, and that would replace content set earlier.
		dialog.setContentView(R.layout.dialog_charge_order);
		TextView chargeOrderBtn = (TextView)dialog.getWindow().findViewById(R.id.id_charge_order_btn);
		//充电预约 
		chargeOrderBtn.setOnClickListener(new ChargeOrderClickListener(this));
		fullCharge = (CheckBox) dialog.findViewById(R.id.id_charge_full);
		startTime = (TextView) dialog.findViewById(R.id.id_start_charge_time);
		endTime = (TextView) dialog.findViewById(R.id.id_end_charge_time);
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		calendar.setTimeInMillis(System.currentTimeMillis());
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		// Both labels start at the current time, but tempStartTime and tempEndTime stay "0000"
		// until a time is actually picked.
		startTime.setText(hour + "时" + minute + "分");
		endTime.setText(hour + "时" + minute + "分");
		startTime.setOnClickListener(new StartTimeClickListener(this));
		endTime.setOnClickListener(new EndTimeClickListener(this));
	}
	public void showTimePicker(TextView textView){
		// Remembers which label opened the picker, since onTimeSet receives no other way to tell
		// the start time from the end time.
		id = textView.getId();
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		calendar.setTimeInMillis(System.currentTimeMillis());
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		// The picker opens at the current time in 24-hour mode, and this dialog receives the
		// result through onTimeSet.
		new TimePickerDialog(activity, this, hour, minute, true).show();
	}
	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		// These are two independent checks on the id saved by showTimePicker, so an id that
		// matches neither label changes nothing.
		if(id == R.id.id_start_charge_time){
			// Two-digit padding keeps each stored value at four digits: 7:05 becomes the label
			// "07时05分" and tempStartTime "0705".
			startTime.setText(String.format("%02d", hourOfDay) + "时" + String.format("%02d", minute) + "分");
			tempStartTime = String.format("%02d", hourOfDay) + "" + String.format("%02d", minute);
		}
		if(id == R.id.id_end_charge_time){
			endTime.setText(String.format("%02d", hourOfDay) + "时" + String.format("%02d", minute) + "分");
			tempEndTime = String.format("%02d", hourOfDay) + "" + String.format("%02d", minute);
		}
	}
	AlertDialog dialog;
	TextView startTime;
	TextView endTime;
	CheckBox fullCharge;
	String tempStartTime = "0000";
	String tempEndTime = "0000";
	private int id;
	
}
