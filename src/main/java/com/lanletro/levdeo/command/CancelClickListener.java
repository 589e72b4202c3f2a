package com.lanletro.levdeo.command;

import android.view.View;

/**
 * Only closes the dialog. No request is sent.
 */
class CancelClickListener implements View.OnClickListener {

	final OrderController owner;

	CancelClickListener(OrderController ordercontroller)
    {
        owner = ordercontroller;
    }

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
	}
}
