/*
 * Discovery starts only when the device has an adapter and it is switched on; otherwise the
 * service runs idle. START_STICKY asks the system to restart the service after it is killed,
 * onDestroy stops any running discovery, and onBind returning null means the service cannot be
 * bound.
 */
package com.lanletro.levdeo.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started after a login: scans for Bluetooth devices while it runs.
 */
public class BluetoothScanService extends Service {

    private BluetoothAdapter adapter;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.isEnabled()) {
            adapter.startDiscovery();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.cancelDiscovery();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
