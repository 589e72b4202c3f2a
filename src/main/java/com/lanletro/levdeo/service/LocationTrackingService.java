/*
 * A Timer thread calls track at once and then every 5000 ms. Each run reads the saved user id,
 * fetches and parses the tracking answer, looks up an address only when a latitude came back, and
 * broadcasts the result. These blocking network calls therefore run off the main thread, and
 * onDestroy cancels the timer.
 */
package com.lanletro.levdeo.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.lanletro.levdeo.data.DeviceRtlInfoData;
import com.lanletro.levdeo.request.AddressService;
import com.lanletro.levdeo.request.TrackingService;
import com.lanletro.levdeo.response.JsonParser;

import java.util.Timer;
import java.util.TimerTask;

/**
 * While started, asks the service for the car's position every few seconds, off the main thread,
 * and broadcasts it with its address as "intent.action.LOCATION_TRACKING".
 */
public class LocationTrackingService extends Service {

    private Timer timer;

    void track() {
        // With no saved "UserId", the request goes out with -1.
        int userId = getSharedPreferences("GlobalFile", Context.MODE_PRIVATE).getInt("UserId", -1);
        String content = new TrackingService().getTracking(userId, "baidu", 8);
        DeviceRtlInfoData deviceInfo = JsonParser.parseDeviceRtlInfo(content);
        // A failed answer parses to an empty latitude, so the address lookup is skipped but the
        // empty position is still broadcast.
        if (deviceInfo.latitude.length() > 0) {
            deviceInfo.address = new AddressService().getAddress(deviceInfo.latitude,
                    deviceInfo.longitude, "baidu", "zh-cn");
        }
        Intent intent = new Intent("intent.action.LOCATION_TRACKING");
        intent.putExtra("DeviceInfo", deviceInfo);
        sendBroadcast(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Guards against repeated start commands, each of which would otherwise add another timer.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    track();
                }
            }, 0, 5000);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
