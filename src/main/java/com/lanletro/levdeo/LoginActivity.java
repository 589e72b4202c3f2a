/*
 * Runs the login screen. Each time the screen resumes, the user field is filled from the device id
 * and the password from saved preferences or an incoming `register_Password` extra. If the
 * password is non-empty and the auto-login flag is set, a `LoginTask` starts with no tap. The
 * login button goes through `attemptLogin`, which first stores the two checkbox choices in
 * `preferences` and then starts the task when neither field is empty. The register button opens
 * `RegisterFirstActivity`.
 */
package com.lanletro.levdeo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.lanletro.levdeo.response.DeviceUtil;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	EditText userField;
	EditText passwordField;
	private CheckBox rememberPasswordCheckBox;
	private CheckBox autoLoginCheckBox;
	Button loginButton;
	Button registerButton;
	LoginTask loginTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login_layout);
		loginButton = (Button) findViewById(R.id.login_login_btn);
		registerButton = (Button) findViewById(R.id.login_register_btn);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);

		userField = (EditText) findViewById(R.id.Login_User);
		passwordField = (EditText) findViewById(R.id.Login_Password);

		rememberPasswordCheckBox = (CheckBox) findViewById(R.id.Login_RememberPassord);
		rememberPasswordCheckBox.setOnCheckedChangeListener(this);
		autoLoginCheckBox = (CheckBox) findViewById(R.id.Login_AutoLogin);
		autoLoginCheckBox.setOnCheckedChangeListener(this);
	}

	/**
	 * Runs on every return to the screen, so typed field contents are replaced each time. A
	 * `register_Password` extra on the launching intent overrides the saved password.
	 */
	protected void onResume() {
		super.onResume();
		String passWord = preferences.getString(
                "Password", "");
		passwordField.setText(passWord);
		if (getIntent().hasExtra("register_Password")) {
			passwordField.setText(getIntent().getStringExtra("register_Password"));
		}
		// The user name always comes from the device id, never from a stored or typed value. A
		// null or empty id leaves the field blank.
		String deviceId = DeviceUtil.getDeviceId(this);
		if (deviceId != null && !deviceId.isEmpty()) {
			userField.setText(deviceId);
		} else {
			userField.setText("");
		}
		// Auto-login needs both a non-empty password field and `isAutoLogin()`. It runs before the
		// checkboxes below are synced.
		if (! passwordField.getText().toString().isEmpty() && isAutoLogin()) {
			loginTask = new LoginTask(this);
			loginTask.execute();
		}
		autoLoginCheckBox.setChecked(isAutoLogin());
		// The remember box is checked whenever the password field ended up non-empty, including
		// when the text came from the registration extra.
		rememberPasswordCheckBox.setChecked(! passwordField.getText().toString().isEmpty());
	}

	private void attemptLogin() {
		String username = userField.getText().toString();
		String password = passwordField.getText().toString();

		// Preferences are written before the empty-field check, so even a rejected attempt updates
		// `AutoLogin` and `Password`. `commit` writes synchronously before the task starts.
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("AutoLogin", autoLoginCheckBox.isChecked());
		// With the box unchecked the stored password is removed.
		if(rememberPasswordCheckBox.isChecked()) {
			editor.putString("Password", passwordField.getText().toString());
		} else {
			editor.remove("Password");
		}
		editor.commit();
		// If either field is empty, the user sees a toast and no task is started.
		if (password.isEmpty() || username.isEmpty()) {
			Toast.makeText(this, getString(R.string.Login_UserOrPassword_Null),
					Toast.LENGTH_SHORT).show();
		} else {
			loginTask = new LoginTask(this);
			loginTask.execute();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// 勾选状态在登录时读取
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_login_btn:
			attemptLogin();
			break;

		case R.id.login_register_btn:
			startActivity(new Intent(this, RegisterFirstActivity.class));
			break;

		default:
			break;
		}
	}

}
