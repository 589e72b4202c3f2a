/*
 * Fetches the command settings for the stored user id in the background. On state 0 it opens the
 * settings dialog that matches the type passed at construction and gives it the parsed
 * CommandInfoData. Each type literal maps to exactly one dialog class, and an unmatched type opens
 * none. A non-zero state shows a loading-failure toast instead.
 */
package com.lanletro.levdeo;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lanletro.levdeo.command.CarLockDialog;
import com.lanletro.levdeo.command.ChargeOrderDialog;
import com.lanletro.levdeo.command.ChargeSettingsDialog;
import com.lanletro.levdeo.command.ColdSettingsDialog;
import com.lanletro.levdeo.command.HotSettingsDialog;
import com.lanletro.levdeo.command.OrderSettingsDialog;
import com.lanletro.levdeo.command.OutageAlarmDialog;
import com.lanletro.levdeo.command.SpeedAlarmDialog;
import com.lanletro.levdeo.command.VibrationAlarmDialog;
import com.lanletro.levdeo.command.WindowsSettingsDialog;
import com.lanletro.levdeo.data.CommandInfoData;
import com.lanletro.levdeo.request.CommandSetService;
import com.lanletro.levdeo.response.JsonParser;

class CommandSettingsTask extends AsyncTask {

    final BaseFragment fragment;

    /**
     * Must be non-null, because handleCommandInfoResult calls equals on it.
     */
    private String  type;
    
    public CommandSettingsTask(BaseFragment fragment,String type) {
        super();
        this.fragment = fragment;
        this.type=type;        
    }

    protected String requestCommandInfo(Void... param) {
        CommandSetService service = new CommandSetService();
        // Apart from the user id, every argument is a fixed literal, so all callers send the same
        // request.
        return service.getCommandSet(fragment.activity.getUserId(), 0, "baidu", "zh-cn");
    }

    protected void handleCommandInfoResult(String result) {
        CommandInfoData data;
        int state = JsonParser.parseState(result);
        // Dismissed first, so the spinner closes whether the state is 0 or not.
        fragment.activity.dismissProgress();
        if (state != 0) {
            Toast.makeText(fragment.activity, fragment.getString(R.string.App_Loading_Failure), Toast.LENGTH_SHORT).show();
        } else {
            data = JsonParser.parseCommandInfo(result);
            // Matching uses exact equals on distinct literals, so at most one dialog opens. The
            // ninth literal ends with the tenth, but it is longer and so never equals it; only its
            // own branch runs.
            if(type.equals("超速报警")){
                // Each dialog gets the activity as context and the same parsed data; constructing
                // the dialog is all this task does with it.
                new SpeedAlarmDialog(fragment.activity,data);
            }
            if(type.equals("车窗设置")){
                new WindowsSettingsDialog(fragment.activity,data);
            }
            if(type.equals("震动报警")){
                new VibrationAlarmDialog(fragment.activity,data);
            }
            if(type.equals("制冷")){
                new ColdSettingsDialog(fragment.activity,data);
            }
            if(type.equals("制热")){
                new HotSettingsDialog(fragment.activity,data);
            }            
            if(type.equals("充电控制")){
                new ChargeSettingsDialog(fragment.activity,data);
            }
            if(type.equals("断电报警")){
                new OutageAlarmDialog(fragment.activity,data);
            }
            if(type.equals("车辆锁定")){
                new CarLockDialog(fragment.activity,data);
            }
            if(type.equals("充电预约")){
                new ChargeOrderDialog(fragment.activity,data);
            }
            if(type.equals("预约")){
                new OrderSettingsDialog(fragment.activity,data);
            }
            fragment.activity.dismissProgress();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return requestCommandInfo();
    }

    @Override
    protected void onPostExecute(Object result) {
        handleCommandInfoResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        // Shows the shared spinner before the request starts; cancelling the spinner cancels the
        // task held in the fragment's commandTask field.
        fragment.activity.showProgress(R.string.Load_Car_Info, new CommandCancelListener(this));
        super.onPreExecute();
    }

}
