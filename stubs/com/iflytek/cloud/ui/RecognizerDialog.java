// Stand-in for the iFlytek speech SDK's listening dialog: there is no microphone or cloud here,
// so showing it hears nothing; a result reaches the app through the listener it was given.
package com.iflytek.cloud.ui;

import android.content.Context;

import com.iflytek.cloud.InitListener;

public class RecognizerDialog {
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        if (initListener != null) {
            initListener.onInit(0);
        }
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
    }
}
