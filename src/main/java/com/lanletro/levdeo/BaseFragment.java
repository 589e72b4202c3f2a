/*
 * Base fragment that casts its host to BaseActivity and holds the slots where subclasses keep
 * their running tasks, so the cancel listeners can find and cancel them.
 */
package com.lanletro.levdeo;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class BaseFragment extends Fragment {
    
    public BaseActivity activity;

    protected BatteryInfoTask batteryTask;

    protected CommandSettingsTask commandTask;

    protected  CarStatusTask carStatusTask;
     
    protected UserInfoTask userInfoTask;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
    }

    public Handler handler = new FragmentHandler(this);
    
    /**
     * Target of FragmentHandler; it is empty here, so messages are dropped unless a subclass
     * overrides it.
     */
    public void handleMessage(Message msg) {
        
    }
}
