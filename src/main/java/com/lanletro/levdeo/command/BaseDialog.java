/*
 * Base for the command dialogs, holding the activity and the RequestTask that
 * RequestCancelListener cancels.
 */
package com.lanletro.levdeo.command;

import com.lanletro.levdeo.BaseActivity;

public class BaseDialog {
	public BaseActivity activity;

	
	public BaseDialog(BaseActivity activity) {
		this.activity = activity;
	}
	
	protected RequestTask requestTask;
	
	
}
