/*
 * When the progress dialog is cancelled, stops the RequestTask stored on the owning dialog, if
 * there is one.
 */
package com.lanletro.levdeo.command;

import android.content.DialogInterface;

class RequestCancelListener implements DialogInterface.OnCancelListener {
	final RequestTask owner;
	
	RequestCancelListener(RequestTask owner) {
		this.owner = owner;
	}
	
    public void onCancel(DialogInterface dialog) {
    	if(owner.owner.requestTask != null) {
    		owner.owner.requestTask.cancel(true);
    	}
    }
}
