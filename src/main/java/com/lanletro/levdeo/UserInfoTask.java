package com.lanletro.levdeo;

import android.os.AsyncTask;
import android.os.Message;
import android.widget.Toast;

import com.lanletro.levdeo.data.UserInfoData;
import com.lanletro.levdeo.request.UserInfoService;
import com.lanletro.levdeo.response.JsonParser;

/**
 * Loads user info and posts it to the fragment as message 1 when type matches.
 */
public class UserInfoTask extends AsyncTask {

    final BaseFragment fragment;
    
    private String  type;

    public UserInfoTask(BaseFragment fragment,String type) {
        super();
        this.fragment = fragment;
        this.type=type;
    }

    protected String requestUserInfo(Void... param) {
        UserInfoService service = new UserInfoService();
        return service.getUserInfo(fragment.activity.getUserId());
    }

    protected void handleUserInfoResult(String result) {
        UserInfoData data;
        data = JsonParser.parseUserInfo(result);
        // For this response, success is state 1, not state 0 as in the other tasks.
        if (data.state == 1) {
            // Only the "注册信息" type posts a message; the progress dialog is dismissed for any type.
            fragment.activity.dismissProgress();
            if(type.equals("注册信息")){
                Message msg = fragment.handler.obtainMessage(1, data);
                fragment.handler.sendMessage(msg);
            }
            
            
        } else {
            fragment.activity.dismissProgress();
            // Any state other than 1 shows the interface error.
            Toast.makeText(fragment.activity, fragment.getString(R.string.Register_interface_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return requestUserInfo();
    }

    @Override
    protected void onPostExecute(Object result) {
        handleUserInfoResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        fragment.activity.showProgress(R.string.Load_Car_Info, new UserInfoCancelListener(this));
        super.onPreExecute();
    }

}
