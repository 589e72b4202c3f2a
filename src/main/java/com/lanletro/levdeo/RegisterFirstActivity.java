/*
 * First registration step. It collects phone, device number, VIN, password and confirmation, and
 * validates them in `checkRegister`. On success it forwards the trimmed values as intent extras to
 * `RegisterSecondActivity`. The back image simply finishes the activity.
 */
package com.lanletro.levdeo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class RegisterFirstActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText Register_Phone;
	private EditText Register_DeviceNumber;
	private EditText Register_VIN;
	private EditText Register_Password;
	private EditText Register_ConfirmPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.register_first);
		init();
	}

	private void init() {
		Register_Phone = (EditText) findViewById(R.id.Register_Phone);
		Register_DeviceNumber = (EditText) findViewById(R.id.Register_DeviceNumber);
		Register_VIN = (EditText) findViewById(R.id.Register_VIN);
		Register_Password = (EditText) findViewById(R.id.Register_Password);
		Register_ConfirmPassword = (EditText) findViewById(R.id.Register_ConfirmPassword);
		findViewById(R.id.register_back_image_left).setOnClickListener(this);

		Button Register_Next_Btn = (Button) findViewById(R.id.Register_Next_Btn);
		Register_Next_Btn.setOnClickListener(this);

	}

	/**
	 * Checks run in a fixed order, and only the first failure shows a toast. The result is true
	 * only when every check passes. VIN is not part of these checks, so it may be empty.
	 */
	private boolean checkRegister() {
		String phone = Register_Phone.getText().toString().trim();
		String deviceNumStr = Register_DeviceNumber.getText().toString().trim();
		String password = Register_Password.getText().toString().trim();
		String confirmPassword = Register_ConfirmPassword.getText().toString()
				.trim();
		boolean ret = false;
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(this, R.string.Register_PhoneToast,
					Toast.LENGTH_SHORT).show();
		} else if (phone.length() < 11) {
			// Only the length is tested, after trimming. "13800" has 5 characters and fails, while
			// any text of 11 or more characters passes, digits or not.
			Toast.makeText(this, R.string.Register_PhoneError,
					Toast.LENGTH_SHORT).show();
		}  else if (TextUtils.isEmpty(deviceNumStr)) {
			Toast.makeText(this, R.string.Register_DeviceNumberToast,
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(password)) {
			// An empty password and an empty confirmation show the same message.
			Toast.makeText(this, R.string.Register_PasswordToast,
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(confirmPassword)) {
			Toast.makeText(this, R.string.Register_PasswordToast,
					Toast.LENGTH_SHORT).show();
		} else if (!password.equals(confirmPassword)) {
			// Both values are trimmed before comparing, so "abc " and "abc" count as equal.
			Toast.makeText(this, R.string.Register_ConfirmPasswordToast,
					Toast.LENGTH_SHORT).show();
		} else {
			ret = true;
		}
		return ret;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Register_Next_Btn:
			// The fields are read again with the same trimming, so the forwarded values match
			// those just validated.
			if (checkRegister()) {
				String phone = Register_Phone.getText().toString().trim();
				String deviceNum = Register_DeviceNumber.getText().toString()
						.trim();
				String vin = Register_VIN.getText().toString().trim();
				String password = Register_Password.getText().toString().trim();

				Intent intent = new Intent(this, RegisterSecondActivity.class);
				intent.putExtra("register_Phone", phone);
				intent.putExtra("register_DeviceNumber", deviceNum);
				intent.putExtra("register_VIN", vin);
				// Only the password is forwarded; the confirmation value is not sent on.
				intent.putExtra("register_Password", password);
				startActivity(intent);
			}
			break;
		case R.id.register_back_image_left:
			finish();
			break;
		default:
			break;
		}
	}
}
