/*
 * Fetches one-click detection data for the stored user id off the UI thread and shows the shared
 * progress dialog meanwhile. A state of 0 parses the reply and posts its first entry to the
 * fragment's handler as message 2. Any other state shows a loading-failure toast.
 */
package com.lanletro.levdeo;

import android.os.AsyncTask;
import android.os.Message;
import android.widget.Toast;

import com.lanletro.levdeo.data.DetectionInfoData;
import com.lanletro.levdeo.request.OneClickDetectionService;
import com.lanletro.levdeo.response.JsonParser;

import java.util.ArrayList;

class BatteryInfoTask extends AsyncTask {

    final BaseFragment fragment;

    BatteryInfoTask(BaseFragment fragment) {
        super();
        this.fragment = fragment;
    }

    protected String requestBatteryInfo(Void... param) {
        OneClickDetectionService service = new OneClickDetectionService();
        // getUserId returns -1 when no id was saved; the other two arguments are fixed.
        return service.getOneClickDetection(fragment.activity.getUserId(), 0, "baidu");
    }

    protected void handleBatteryInfoResult(String result) {
        ArrayList<DetectionInfoData> datalist;
        int state = JsonParser.parseState(result);
        fragment.activity.dismissProgress();
        if (state != 0) {
            Toast.makeText(fragment.activity, fragment.getString(R.string.App_Loading_Failure), Toast.LENGTH_SHORT).show();
        } else {
            datalist = JsonParser.parseDetectionInfoList(result);
            // The parsed list must hold at least one entry, or get(0) throws.
            Message msg = fragment.handler.obtainMessage(2, datalist.get(0));
            fragment.handler.sendMessage(msg);
            fragment.activity.dismissProgress();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return requestBatteryInfo();
    }

    @Override
    protected void onPostExecute(Object result) {
        // The raw AsyncTask passes the request's String through as Object; after cancel(true) this
        // callback is skipped.
        handleBatteryInfoResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        fragment.activity.showProgress(R.string.Load_Car_Info, new BatteryCancelListener(this));
        super.onPreExecute();
    }
}
