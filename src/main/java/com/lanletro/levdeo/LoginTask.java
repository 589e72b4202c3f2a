/*
 * Runs a login request off the UI thread and sends the user on based on the reply. onPreExecute
 * shows a cancelable progress dialog, doInBackground reads the activity's user and password fields
 * and calls LoginService, and onPostExecute parses the JSON state. State 0 opens MainActivity,
 * stores the parsed user id, starts the service and closes the login screen. Any other state hides
 * the progress and shows a failure toast.
 */
package com.lanletro.levdeo;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lanletro.levdeo.request.LoginService;
import com.lanletro.levdeo.response.JsonParser;

class LoginTask extends AsyncTask {
	final LoginActivity activity;
	
	LoginTask(LoginActivity activity) {
		this.activity = activity;
	}
	
    protected String login(Void... params) {
    	LoginService service = new LoginService();
    	return service.login(activity.userField.getText().toString(), activity.passwordField.getText().toString(), 0);
    }
    
    protected void showLoginResult(String responseText) {
    	int status = JsonParser.parseState(responseText);
    	if(status != 0) {
    		activity.dismissProgress();
    		Toast.makeText(activity, activity.getString(R.string.Login_Login_Fail), Toast.LENGTH_SHORT).show();
    	} else {
			Intent intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);

			int userId = JsonParser.parseUserId(responseText);
			activity.saveLoginState(userId, 1);

			activity.startServiceIfLoggedIn();
			activity.dismissProgress();
			activity.finish();
    	}
    }
    
    @Override
	protected Object doInBackground(Object... params) {
		return login();
	}
    
    protected void onPostExecute(Object result) {
    	showLoginResult((String)result);
    }
    
    protected void onPreExecute() {
    	activity.showProgress(R.string.Login_Login, new TaskCancelListener(this));
    	super.onPreExecute();
    }
}
