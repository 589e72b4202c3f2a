// Stand-in for the JPush SDK (a push service that no registry serves): no pushes arrive here.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
