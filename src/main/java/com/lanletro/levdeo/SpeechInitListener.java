/*
 * Logs the speech recognizer's init code and, when the code is not 0, shows a toast with the code
 * appended so the failure is visible.
 */
package com.lanletro.levdeo;

import android.util.Log;

import com.iflytek.cloud.InitListener;

class SpeechInitListener implements InitListener {

    final MainActivity activity;

    SpeechInitListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    public void onInit(int code) {
        Log.d("MainActivity", "SpeechRecognizer init() code = " + code);
        if (code != 0) {
            activity.showToast("初始化失败，错误码：" + code);
        }
    }

}
