// Stand-in for the iFlytek speech SDK's recognizer: no cloud to reach; it reports a good start and
// holds nothing to release.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechRecognizer {

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        if (listener != null) {
            listener.onInit(0);
        }
        return new SpeechRecognizer();
    }

    public boolean destroy() {
        return true;
    }
}
