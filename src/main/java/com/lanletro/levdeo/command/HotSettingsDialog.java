/*
 * Shows the heating settings dialog and prefills its time and level sliders from the
 * comma-separated cmd0304 string. It keeps both sliders in fields so HotOpenClickListener can read
 * their values on submit.
 */
package com.lanletro.levdeo.command;

import android.app.AlertDialog;
import android.widget.TextView;

import com.lanletro.levdeo.BaseActivity;
import com.lanletro.levdeo.R;
import com.lanletro.levdeo.data.CommandInfoData;
import com.lanletro.levdeo.widget.CustomerSeekBarViewGroup;

//空调设置 制热 操作
public class HotSettingsDialog extends BaseDialog {
	AlertDialog dialog;
	/**
	 * data and data.cmd0304 must be non-null. Field 0 is ignored here.
	 */
	public HotSettingsDialog(final BaseActivity activity, CommandInfoData data) {
		super(activity);
		// Field 1 seeds the time slider and field 2 seeds the level slider. For example, "01,45,3"
		// sets time to 45 and level to 3, and a string with fewer fields leaves those sliders at
		// their layout defaults.
		String[] result = data.cmd0304.split(",");
		// 配置
		dialog = new AlertDialog.Builder(activity).create();
		dialog.show();
		dialog.setContentView(R.layout.dialog_hot_settings);
		TextView hotBtn = (TextView) dialog.findViewById(R.id.open_hot_btn);
		timeBar = (CustomerSeekBarViewGroup) dialog.findViewById(R.id.id_hot_time);
		levelBar = (CustomerSeekBarViewGroup) dialog.findViewById(R.id.id_hot);
		if(result.length>1&&result[1]!=null){
			// Each field must be a plain decimal integer, or Integer.valueOf throws
			// NumberFormatException.
			timeBar.setCurProgress(Integer.valueOf(result[1]));
		}
		if(result.length>2&&result[2]!=null){
			levelBar.setCurProgress(Integer.valueOf(result[2]));
		}
		hotBtn.setOnClickListener(new HotOpenClickListener(this));
	}

	CustomerSeekBarViewGroup timeBar;
	CustomerSeekBarViewGroup levelBar;
}
