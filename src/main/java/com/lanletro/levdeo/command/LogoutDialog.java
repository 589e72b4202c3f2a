/*
 * Asks the user to confirm logging out of MainActivity and handles the answer in its own onClick.
 * Both buttons share this single listener, and the switch tells them apart by view id: yes logs
 * out and moves to LoginActivity, while no just closes the dialog.
 */
package com.lanletro.levdeo.command;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.lanletro.levdeo.LoginActivity;
import com.lanletro.levdeo.MainActivity;
import com.lanletro.levdeo.R;

/**
 * 注销 对话框
 *
 */
public class LogoutDialog implements View.OnClickListener{

	public LogoutDialog(MainActivity activity){
		this.activity = activity;
		dialog = new AlertDialog.Builder(activity).create();
		dialog.show();
		dialog.setContentView(R.layout.dialog_logout);
		// The buttons are looked up through the window, which holds the layout set on the line
		// above.
		Button yesButton = (Button)dialog.getWindow().findViewById(R.id.yes);
		Button noButton = (Button)dialog.getWindow().findViewById(R.id.no);
		yesButton.setOnClickListener(this);
		noButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any view id other than yes or no falls through the switch and leaves the dialog open.
		switch(v.getId()){
		  case R.id.yes:
			  // Logs out before starting LoginActivity, then closes the dialog and finishes this
			  // activity so Back does not return to it.
			  activity.logout();
			  Intent iLogin = new Intent(activity,LoginActivity.class);
			  activity.startActivity(iLogin);
			  dialog.dismiss();
			  activity.finish();
			  break;
		  case R.id.no:
			  dialog.dismiss();
			  break;
		}
		
	}
	private AlertDialog dialog;
	private MainActivity activity;
}
