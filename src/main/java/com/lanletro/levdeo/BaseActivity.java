/*
 * Base activity that keeps login state in the private "GlobalFile" preferences, shares one
 * progress dialog among its background tasks, and lets any instance close every registered
 * activity through an app-wide exit broadcast. The preferences methods need onCreate to have run
 * first, because onCreate assigns that field. Each instance registers its FinishReceiver in
 * onCreate and unregisters it in onDestroy. logout clears the remembered credentials and then
 * broadcasts the exit action, so all open subclasses finish together. Pause and resume are also
 * reported to the JPush SDK.
 */
package com.lanletro.levdeo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.lanletro.levdeo.service.BluetoothScanService;

public class BaseActivity extends Activity {

    public SharedPreferences preferences;

    private BroadcastReceiver receiver = new FinishReceiver(this);

    public ProgressDialog progressDialog;

    public void logout() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("RememberPassord", false);
        editor.putBoolean("AutoLogin", false);
        editor.putString("Password", "");
        editor.putInt("LoginStauts", 0);
        // commit writes synchronously, so the cleared values are stored before the exit broadcast
        // finishes the activities.
        editor.commit();
        sendExitBroadcast();
    }

    public void saveLoginState(int id, int state) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("UserId", id);
        editor.putInt("LoginStauts", state);
        editor.commit();
    }

    /**
     * Reuses one dialog per activity. A second call only swaps the message and the cancel
     * listener, and show is skipped while the dialog is visible, so dialogs never stack. Because
     * the dialog is cancelable, Back fires the listener.
     */
    public void showProgress(int textId, DialogInterface.OnCancelListener listener) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(textId));
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(listener);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public boolean isAutoLogin() {
        return preferences.getBoolean("AutoLogin", false);
    }

    /**
     * 0 Logout 1 Login
     */
    public int getLoginStatus() {
        // Returns -1 when nothing was ever saved, so only an explicit state of 1 counts as logged
        // in.
        return preferences.getInt("LoginStauts", -1);
    }

    public int getUserId() {
        return preferences.getInt("UserId", -1);
    }

    public void startServiceIfLoggedIn() {
        if (getLoginStatus() == 1) {
            startService(new Intent(BaseActivity.this, BluetoothScanService.class));
        }
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void sendExitBroadcast() {
        Intent intent = new Intent();
        intent.setAction("intent.action.APP_EXIT");
        sendBroadcast(intent);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("intent.action.APP_EXIT");
        registerReceiver(receiver, intentFilter);
        preferences = getSharedPreferences("GlobalFile", Context.MODE_PRIVATE);
    }

    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }
}
