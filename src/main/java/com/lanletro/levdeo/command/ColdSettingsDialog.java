/*
 * Shows the cooling settings dialog and prefills its time and level sliders from the
 * comma-separated cmd0304 string. It keeps both sliders in fields so ColdOpenClickListener can
 * read their values on submit.
 */
package com.lanletro.levdeo.command;

import android.app.AlertDialog;
import android.widget.TextView;

import com.lanletro.levdeo.BaseActivity;
import com.lanletro.levdeo.R;
import com.lanletro.levdeo.data.CommandInfoData;
import com.lanletro.levdeo.widget.CustomerSeekBarViewGroup;

//空调 设置 制冷 操作
public class ColdSettingsDialog extends BaseDialog {
	AlertDialog dialog;

	/**
	 * data and data.cmd0304 must be non-null. Field 0 is ignored here.
	 */
	public ColdSettingsDialog(final BaseActivity activity, CommandInfoData data) {
		super(activity);
		// Field 1 seeds the time slider and field 2 seeds the level slider. For example, "11,30,2"
		// sets time to 30 and level to 2, and a string with fewer fields leaves those sliders at
		// their layout defaults.
		String[] result = data.cmd0304.split(",");
		// 配置
		dialog = new AlertDialog.Builder(activity).create();
		dialog.show();
		dialog.setContentView(R.layout.dialog_cold_settings);
		TextView coldBtn = (TextView) dialog.findViewById(R.id.open_cold_btn);
		timeBar = (CustomerSeekBarViewGroup) dialog.findViewById(R.id.id_cold_time);
		levelBar = (CustomerSeekBarViewGroup) dialog.findViewById(R.id.id_cold);
		if(result.length>1&&result[1]!=null){
			// Each field must be a plain decimal integer, or Integer.valueOf throws
			// NumberFormatException.
			timeBar.setCurProgress(Integer.valueOf(result[1]));
		}
		if(result.length>2&&result[2]!=null){
			levelBar.setCurProgress(Integer.valueOf(result[2]));
		}
		coldBtn.setOnClickListener(new ColdOpenClickListener(this));
	}
	CustomerSeekBarViewGroup timeBar;
	CustomerSeekBarViewGroup levelBar;
	

}
