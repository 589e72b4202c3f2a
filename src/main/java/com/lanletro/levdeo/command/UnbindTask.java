/*
 * Last step of the logoff flow, started by LoadUserInfoTask. onPreExecute shows a cancelable
 * progress dialog, doInBackground calls CancellationService, and onPostExecute parses the JSON
 * state. Every branch dismisses the progress dialog first, and only success goes on to log the
 * activity out.
 */
package com.lanletro.levdeo.command;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lanletro.levdeo.R;
import com.lanletro.levdeo.request.CancellationService;
import com.lanletro.levdeo.response.JsonParser;

/**
 * Sends the unbind request with the registered device number and the password. Status 1001 means
 * success and logs out; -2 means a wrong password.
 */
public class UnbindTask extends AsyncTask {
	final LogoffAction owner;
	
	/**
	 * deviceNumber is the serial number taken from the user info reply.
	 */
	private String deviceNumber, password;
	
	public UnbindTask(LogoffAction owner, String deviceNumber, String password) {
		this.owner = owner;
		this.deviceNumber = deviceNumber;
		this.password = password;
	}

	protected String cancelUser(Void... params) {
    	CancellationService service = new CancellationService();
    	return service.cancelUser(deviceNumber, password);
    }
	
	protected void handleCancelResult(String responseText) {
    	int status = JsonParser.parseState(responseText);
    	if(status == 1001) {
    		owner.activity.dismissProgress();
			Toast.makeText(owner.activity, owner.activity.getString(R.string.Unbind_User_Succeed), Toast.LENGTH_SHORT).show();
			
			owner.activity.logout();
    		
    	} else if(status == -2) {
    		owner.activity.dismissProgress();
        	Toast.makeText(owner.activity, owner.activity.getString(R.string.Password_Error), Toast.LENGTH_SHORT).show();
    	} else {
    		owner.activity.dismissProgress();
        	// Any other state, for example 0, shows the network error text followed by status=0,
        	// so the server's state reaches the user.
        	Toast.makeText(owner.activity, owner.activity.getString(R.string.app_NetworkError) + "status=" + status, Toast.LENGTH_SHORT).show();
    	}
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return cancelUser();
	}
    
    protected void onPostExecute(Object result) {
    	handleCancelResult((String)result);
    }
    
    protected void onPreExecute() {
    	owner.activity.showProgress(R.string.Unbind_User_Info, new UnbindCancelListener(this));
    	super.onPreExecute();
    }
}
