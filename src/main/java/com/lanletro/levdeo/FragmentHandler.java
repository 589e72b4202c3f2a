/*
 * Forwards every message to the owning fragment's handleMessage, on the looper of the thread that
 * built the handler.
 */
package com.lanletro.levdeo;

import android.os.Handler;
import android.os.Message;

class FragmentHandler extends Handler {

    final BaseFragment fragment;

    FragmentHandler(BaseFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.handleMessage(msg);
    }
    
}
