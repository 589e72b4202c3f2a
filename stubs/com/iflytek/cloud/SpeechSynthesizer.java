// Stand-in for the iFlytek speech SDK's synthesizer: what it would speak goes to the log under the
// tag "SpeechSynthesizer".
package com.iflytek.cloud;

import android.content.Context;
import android.util.Log;

public class SpeechSynthesizer {

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer();
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startSpeaking(String text, Object listener) {
        Log.i("SpeechSynthesizer", text);
        return 0;
    }
}
