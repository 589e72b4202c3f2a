/*
 * Sends one gateway command for a command dialog and reports the outcome. execute takes the
 * command code and its argument, and onPreExecute shows a cancelable progress dialog with the
 * given message. doInBackground passes the user id, code and argument to GatewayCommandService,
 * and handleResult turns the reply into a success or failure toast.
 */
package com.lanletro.levdeo.command;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lanletro.levdeo.R;
import com.lanletro.levdeo.request.GatewayCommandService;

public class RequestTask extends AsyncTask<String, Void, String> {
	final BaseDialog owner;
	/**
	 * String resource shown in the progress dialog while the command runs.
	 */
	private int messageId;
	
	public RequestTask(BaseDialog owner, int messageId) {
		this.owner = owner;
		this.messageId = messageId;
	}

	/**
	 * params must hold at least two values: the command code, then its argument. Fewer throws an
	 * index exception.
	 */
	protected String sendCommand(String... params) {
		GatewayCommandService service = new GatewayCommandService();
		return service.sendCommand(owner.activity.getUserId(), 0, "baidu", params[0], params[1]);
    }
	
	protected void handleResult(String result) {
		try {
			// A null or non-numeric result, as after a network error, throws and counts as failure.
			int state = Integer.valueOf(result);
			
			owner.activity.dismissProgress();
			// Values up to 10 count as failure and anything above 10 as success.
			if(state <= 10) {
				Toast.makeText(owner.activity, owner.activity.getString(R.string.App_Submit_Fail), Toast.LENGTH_LONG).show();
			} else {	
				owner.activity.dismissProgress();
				Toast.makeText(owner.activity, owner.activity.getString(R.string.App_Submit_Succeed), Toast.LENGTH_LONG).show();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			owner.activity.dismissProgress();
			Toast.makeText(owner.activity, owner.activity.getString(R.string.App_Submit_Fail), Toast.LENGTH_LONG).show();
		}
    }

	@Override
	protected String doInBackground(String... params) {
		return sendCommand(params);
	}
    
    protected void onPostExecute(String result) {
    	handleResult(result);
    }
    
    protected void onPreExecute() {
    	owner.activity.showProgress(messageId, new RequestCancelListener(this));
    	super.onPreExecute();
    }
}
