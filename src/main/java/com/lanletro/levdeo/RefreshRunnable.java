package com.lanletro.levdeo;

class RefreshRunnable implements Runnable {
    final AddressFragment owner;

    RefreshRunnable(AddressFragment owner) {
        this.owner = owner;
    }

    /**
     * Runs on refreshHandler's thread. It redraws the marker first, then clears the progress indicator.
     */
    public void run() {
        owner.showAddressInfo();
        owner.activity.dismissProgress();
    }
}
