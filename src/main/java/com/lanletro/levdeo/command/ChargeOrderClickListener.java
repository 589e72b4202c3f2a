/*
 * Submit handler for ChargeOrderDialog: it closes the dialog, then sends the chosen charge window
 * and the full-charge flag together in one request.
 */
package com.lanletro.levdeo.command;

import android.view.View;

import com.lanletro.levdeo.R;

class ChargeOrderClickListener implements View.OnClickListener {

	final ChargeOrderDialog owner;

	ChargeOrderClickListener(ChargeOrderDialog chargeorderdialog)
    {
        owner = chargeorderdialog;
    }

	@Override
	public void onClick(View v) {
		 owner.dialog.dismiss();
	        // Builds "start,end,flag" from the HHmm strings that onTimeSet stored. For example,
	        // 22:30 to 06:15 with the box ticked gives "2230,0615,1", and a time never picked is
	        // sent as "0000".
	        String s = owner.tempStartTime + "," + owner.tempEndTime + "," + (owner.fullCharge.isChecked() ? "1" : "0");
	        owner.requestTask = new RequestTask(owner, R.string.App_Submit);
	        owner.requestTask.execute("0203", s);
	}

}
