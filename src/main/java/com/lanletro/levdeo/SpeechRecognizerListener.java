/*
 * Connects the iFlytek recognizer dialog to MainActivity: an error becomes a toast of its plain
 * description, and every result is passed to deliverRecognitionResult.
 */
package com.lanletro.levdeo;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;

class SpeechRecognizerListener implements RecognizerDialogListener {

    final MainActivity activity;

    SpeechRecognizerListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    public void onError(SpeechError error) {
        activity.showToast(error.getPlainDescription(true));
    }

    /**
     * isLast is ignored, so each partial result is forwarded as it arrives.
     */
    public void onResult(RecognizerResult result, boolean isLast) {
        MainActivity.deliverRecognitionResult(activity, result);
    }

}
