/*
 * When the progress dialog is cancelled, stops the logoff action's user info task, if one has been
 * started.
 */
package com.lanletro.levdeo.command;

import android.content.DialogInterface;

class LoadUserInfoCancelListener implements DialogInterface.OnCancelListener {
	final LoadUserInfoTask owner;
	
	LoadUserInfoCancelListener(LoadUserInfoTask owner) {
		this.owner = owner;
	}
	
    public void onCancel(DialogInterface dialog) {
    	if(owner.owner.loadTask != null) {
    		owner.owner.loadTask.cancel(true);
    	}
    }
}
