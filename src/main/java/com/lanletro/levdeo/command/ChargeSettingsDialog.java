/*
 * Shows a two-button dialog for turning charging on or off. Each button gets its own listener,
 * which is given this dialog and carries out the action.
 */
package com.lanletro.levdeo.command;

import android.app.AlertDialog;
import android.widget.Button;

import com.lanletro.levdeo.BaseActivity;
import com.lanletro.levdeo.R;
import com.lanletro.levdeo.data.CommandInfoData;

//充电设置 窗口操作
public class ChargeSettingsDialog extends BaseDialog{
	AlertDialog dialog;
	public ChargeSettingsDialog(final BaseActivity activity, CommandInfoData data){
		super(activity);
		dialog = new AlertDialog.Builder(activity).create();
		dialog.show();
		// show() runs first so that AlertDialog's own layout does not replace this custom one.
		dialog.setContentView(R.layout.dialog_charge_settings);
		Button openBtn = (Button)dialog.findViewById(R.id.id_turn_on);
		Button closeBtn = (Button)dialog.findViewById(R.id.id_turn_off);
		openBtn.setOnClickListener(new ChargeOnClickListener(this));
		closeBtn.setOnClickListener(new ChargeOffClickListener(this));
	}
}
