/*
 * Any message sent here redraws the owning AddressFragment's marker and info window, then
 * dismisses the activity's progress indicator.
 */
package com.lanletro.levdeo;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final AddressFragment owner;

    RefreshHandler(AddressFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.showAddressInfo();
        owner.activity.dismissProgress();
    }
}
