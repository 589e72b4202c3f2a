/*
 * Pops up a message dialog with an icon and a line of text as soon as it is constructed. Unlike
 * the other dialogs here, it takes a plain Context and has no buttons or requests.
 */
package com.lanletro.levdeo.command;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanletro.levdeo.R;

/**
 * 消息提示
 */
public class EnergyInfoDialog  {

	public EnergyInfoDialog(Context context, int resourceId, String msg) {
		dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		dialog.setContentView(R.layout.dialog_energy_info);
		ImageView iconView = (ImageView) dialog.findViewById(R.id.energy_info_icon);
		// resourceId must be a drawable resource id that setImageResource can load.
		iconView.setImageResource(resourceId);
		TextView contentView = (TextView) dialog.findViewById(R.id.energy_info_tv);
		contentView.setText(msg);
	}
	private AlertDialog dialog;
}
