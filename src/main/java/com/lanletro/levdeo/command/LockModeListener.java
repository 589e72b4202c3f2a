/*
 * Attached to the lock dialog's radio group so that owner.mode holds the value the submit button
 * will send; it writes that shared field directly instead of returning anything.
 */
package com.lanletro.levdeo.command;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Maps the checked radio button to owner.mode: zeroButton gives "0" and oneButton gives "1". Any
 * other id leaves mode unchanged.
 */
class LockModeListener implements RadioGroup.OnCheckedChangeListener {

	final CarLockDialog owner;
	/**
	 * The button mapped to "0"; CarLockDialog passes id_lock here and id_unlock as oneButton.
	 */
	private final RadioButton zeroButton;
	private final RadioButton oneButton;
	
	LockModeListener(CarLockDialog carlockdialog, RadioButton zero, RadioButton one)
    {
        owner = carlockdialog;
        zeroButton = zero;
        oneButton = one;
    }

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Ids are compared when the event fires, so the buttons must already carry their final
		// ids.
		if(checkedId == zeroButton.getId())
		{
			owner.mode = "0";
		}else if(checkedId == oneButton.getId())
		{
			owner.mode = "1";
		}
	}

}
