/*
 * Submits the registration form from RegisterSecondActivity in the background and shows a
 * cancellable spinner meanwhile. The request combines this device's id, the four credentials
 * passed from the first step, and the text of the purchase and insurance fields. On state 0 it
 * opens LoginActivity with the password. Specific failure states pick their own toast text, and
 * every other state shows the interface-error toast.
 */
package com.lanletro.levdeo;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lanletro.levdeo.request.RegisterService;
import com.lanletro.levdeo.response.DeviceUtil;
import com.lanletro.levdeo.response.JsonParser;

class RegisterTask extends AsyncTask {

    final RegisterSecondActivity activity;

    RegisterTask(RegisterSecondActivity activity) {
        super();
        this.activity = activity;
    }

    protected String registerDevice(String... param) {
        RegisterService service = new RegisterService();
        // The arguments take credentials out of order: index 0 (phone), then 3 (password), then 1
        // (device number), while index 2 comes after the purchase time. Keep this order aligned
        // with the credentials layout.
        return service.register(DeviceUtil.getDeviceId(activity), activity.credentials[0], activity.credentials[3],
                activity.credentials[1],
                // deviceNumber
                activity.purchaseModelsField.getText().toString(), // purchaseModels
                activity.purchaseDateView.getText().toString(), // purchaseTime
                activity.credentials[2], activity.insuranceField.getText().toString(), // insurance
                activity.policyNumberField.getText().toString(), // policyNumber
                activity.startDateView.getText().toString(), // insuranceStart
                activity.endDateView.getText().toString() // insuranceEnd
        );
    }

    protected void handleRegisterResult(String result) {
        // Dismissed first, so no branch below, success or failure, leaves a spinner showing.
        activity.dismissProgress();
        int state = JsonParser.parseState(result);
        if (result != null && state == 0) {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("register_Password", activity.credentials[3]);
            // If LoginActivity is already in the task, CLEAR_TOP closes the registration screens
            // above it rather than stacking a new copy on top of them.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } else if (state == 1006) {
            Toast.makeText(activity, activity.getString(R.string.Register_device_has_used), Toast.LENGTH_SHORT).show();
        } else if (state == 1008) {
            Toast.makeText(activity, activity.getString(R.string.Register_device_has_used), Toast.LENGTH_SHORT).show();
        } else if (state == 1007) {
            Toast.makeText(activity, activity.getString(R.string.Register_device_is_not_exist), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, activity.getString(R.string.Register_interface_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return registerDevice();
    }

    @Override
    protected void onPostExecute(Object result) {
        handleRegisterResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        activity.showProgress(R.string.Register_registering, new RegisterCancelListener(this));
        super.onPreExecute();
    }
}
