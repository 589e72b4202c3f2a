/*
 * Click handler for a CarLockDialog that only dismisses that dialog's window; it sends no request
 * and changes no state.
 */
package com.lanletro.levdeo.command;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final CarLockDialog owner;

	CancelClickListener(CarLockDialog carlockdialog)
    {
        owner = carlockdialog;
    }

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
	}
}
