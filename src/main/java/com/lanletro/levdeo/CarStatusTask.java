/*
 * Loads car information for the stored user id in the background, then acts on the type string
 * given at construction. On state 0 the first parsed entry is used in one of two ways, by type. It
 * either fills a formatted resource string for an EnergyInfoDialog, with the field and icon chosen
 * by type, or it is posted to the fragment's handler as message 3. Any other state dismisses the
 * progress dialog and shows a loading-failure toast.
 */
package com.lanletro.levdeo;

import android.os.AsyncTask;
import android.os.Message;
import android.widget.Toast;

import com.lanletro.levdeo.command.EnergyInfoDialog;
import com.lanletro.levdeo.data.CarInfoLD2Data;
import com.lanletro.levdeo.request.CarInfoService;
import com.lanletro.levdeo.response.JsonParser;

import java.util.ArrayList;

class CarStatusTask extends AsyncTask{

    final BaseFragment fragment;

    /**
     * handleCarInfoResult compares this with equals, so it must be non-null, and matching is
     * exact.
     */
    private String  type;
    public CarStatusTask(BaseFragment fragment,String type) {
        super();
        this.fragment = fragment;
        this.type=type;
    }

    protected String requestCarInfo(Void... param) {
        CarInfoService service = new CarInfoService();
        return service.getCarInfo(fragment.activity.getUserId(), 0, "baidu");
    }

    protected void handleCarInfoResult(String result) {
        ArrayList<CarInfoLD2Data> datalist;
        int state = JsonParser.parseState(result);
        // Dismissed before parsing, so the spinner closes on both the success and the failure
        // path.
        fragment.activity.dismissProgress();
        if (state != 0) {
            Toast.makeText(fragment.activity, fragment.getString(R.string.App_Loading_Failure), Toast.LENGTH_SHORT).show();
        } else {
            datalist = JsonParser.parseCarInfoLD2List(result);
            
            // The type literals are distinct, so at most one of these branches runs. An unknown
            // type shows nothing. Each branch reads the first entry, so the list must not be empty.
            if(type.equals("总耗电量")){
            // Each branch formats its resource string with one field of the first entry, here
            // sumConsumePower, and pairs it with a matching drawable.
            String message=String.format(fragment.getActivity().getResources().getString(R.string.str_total_dissipated_power),datalist.get(0).sumConsumePower);
            new EnergyInfoDialog(fragment.getActivity(),R.drawable.dialog_icon_total_dissipated_power,message);
            }
            if(type.equals("总行驶里程")){
                String message=String.format(fragment.getActivity().getResources().getString(R.string.str_total_distance),datalist.get(0).mileage);
                new EnergyInfoDialog(fragment.getActivity(),R.drawable.dialog_icon_total_distance,message);
                }
            if(type.equals("百公里耗电量")){
                 String message=String.format(fragment.getActivity().getResources().getString(R.string.str_power_consume),datalist.get(0).fuel100km);
                 new EnergyInfoDialog(fragment.getActivity(),R.drawable.dialog_icon_power_consume,message);
                 }
            if(type.equals("续航里程")){
                  String message=String.format(fragment.getActivity().getResources().getString(R.string.str_driving_mileage),datalist.get(0).xhMileage);
                  new EnergyInfoDialog(fragment.getActivity(),R.drawable.dialog_icon_driving_mileage,message);
                  }
            if(type.equals("电池续航信息")){
                // This type opens no dialog; the first entry goes to the fragment's handleMessage
                // under what 3 instead.
                Message msg = fragment.handler.obtainMessage(3, datalist.get(0));
                fragment.handler.sendMessage(msg);
                 }
            fragment.activity.dismissProgress();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return requestCarInfo();
    }

    @Override
    protected void onPostExecute(Object result) {
        handleCarInfoResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground, so the dialog stays visible for the whole
        // request and cancelling it stops this task.
        fragment.activity.showProgress(R.string.Load_Car_Info, new CarStatusCancelListener(this));
        super.onPreExecute();
    }
    
}
