/*
 * Cancelling the unbind progress dialog stops the UnbindTask stored on the logoff action, if one
 * is set.
 */
package com.lanletro.levdeo.command;

import android.content.DialogInterface;

class UnbindCancelListener implements DialogInterface.OnCancelListener {
	final UnbindTask owner;
	
	UnbindCancelListener(UnbindTask owner) {
		this.owner = owner;
	}
	
	public void onCancel(DialogInterface dialog) {
		if(owner.owner.unbindTask != null) {
        	owner.owner.unbindTask.cancel(true);
    	}
    }
}
