/*
 * Second step of the logoff flow started by LogoffConfirmClickListener. onPreExecute shows a
 * cancelable progress dialog, and doInBackground asks UserInfoService for the activity's user id.
 * onPostExecute then passes the reply to handleUserInfoResult.
 */
package com.lanletro.levdeo.command;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lanletro.levdeo.R;
import com.lanletro.levdeo.data.UserInfoData;
import com.lanletro.levdeo.request.UserInfoService;
import com.lanletro.levdeo.response.JsonParser;

/**
 * Fetches user info for the logged-in id. On state 1 with the logoff action, it passes the
 * registered device number and the password to a new UnbindTask.
 */
public class LoadUserInfoTask extends AsyncTask {
	final LogoffAction owner;
	
	/**
	 * action decides what happens on state 1, and only the logoff string is acted on. password is
	 * passed on untouched to UnbindTask.
	 */
	private String action, password;
	
	public LoadUserInfoTask(LogoffAction owner, String action, String password) {
		this.owner = owner;
		this.action = action;
		this.password = password;
	}
	
	protected String requestUserInfo(Void... params) {
    	UserInfoService service = new UserInfoService();
    	return service.getUserInfo(owner.activity.getUserId());
    }
	
	protected void handleUserInfoResult(String responseText) {
    	UserInfoData userInfoData = JsonParser.parseUserInfo(responseText);
    	
    	if(userInfoData.state == 1) {
    		if(action.equals("注销登入")) {
    			// Dismissed before UnbindTask starts, because UnbindTask shows its own progress
    			// dialog in onPreExecute.
    			owner.activity.dismissProgress();
    	    	// Stored on the owner so UnbindCancelListener can cancel it from that dialog.
    	    	owner.unbindTask = new UnbindTask(owner, userInfoData.serialNumber, password);
    	    	owner.unbindTask.execute(new Void[0]);
    		}
    	} else {
    		owner.activity.dismissProgress();
        	Toast.makeText(owner.activity, owner.activity.getString(R.string.Register_interface_error), Toast.LENGTH_SHORT).show();
    	}
    }
	
	@Override
	protected Object doInBackground(Object... params) {
		return requestUserInfo();
	}
    
    protected void onPostExecute(Object result) {
    	handleUserInfoResult((String)result);
    }
    
    protected void onPreExecute() {
    	owner.activity.showProgress(R.string.Load_Car_Info, new LoadUserInfoCancelListener(this));
    	super.onPreExecute();
    }
}
