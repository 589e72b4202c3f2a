/*
 * Static helpers over Android system services. One reads the phone's device identifier and falls
 * back to the line number; the other scans the running app processes for a given process name.
 */
package com.lanletro.levdeo.response;

import android.app.ActivityManager;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.List;

public class DeviceUtil {

    /**
     * 获取IMEI，为空时返回手机号
     */
    public static String getDeviceId(Context context) {
        TelephonyManager mTelephonyMgr = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = mTelephonyMgr.getDeviceId();

        // A null or empty identifier falls back to the line-1 number, which can itself be null, so
        // callers may still receive null.
        if (deviceId == null || deviceId.isEmpty()) {
            deviceId = mTelephonyMgr.getLine1Number();
        }

        return deviceId;
    }

    /**
     * 判断该进程是否已经启动
     *
     * @param packageName
     * @return true 启动 false 没有启动
     */
    public static boolean isProcessRunning(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.
                getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> pids = am.getRunningAppProcesses();
        boolean isRunning = false;
        // The loop keeps scanning after a match. The result is true if any running process name
        // equals packageName exactly, case included.
        for (ActivityManager.RunningAppProcessInfo procInfo : pids) {
            if (procInfo.processName.equals(packageName)) {
                isRunning = true;
            }
        }
        return isRunning;
    }
}
