/*
 * Opens the logoff dialog, where the user types a password to unbind and log out. Confirm hands
 * the password to LoadUserInfoTask, which on success starts UnbindTask, and cancel only dismisses.
 * Both tasks are kept in fields so their cancel listeners can stop them from the progress dialog.
 */
package com.lanletro.levdeo.command;

import android.app.AlertDialog;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.lanletro.levdeo.BaseActivity;
import com.lanletro.levdeo.R;
import com.lanletro.levdeo.data.CommandInfoData;

/*
 * 注销登录
 */
public class LogoffAction extends BaseDialog {
	AlertDialog dialog;
	EditText passwordField;
	
    
    protected LoadUserInfoTask loadTask;
    protected UnbindTask unbindTask;
    
    
    public LogoffAction(BaseActivity activity, CommandInfoData infoData) {
    	super(activity);
    	
    	dialog = new AlertDialog.Builder(activity).create();
    	dialog.setView(activity.getLayoutInflater().inflate(R.layout.dialog_unbind_user, null));
    	
    	dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_unbind_user);
        
        // The views are looked up in the layout set as the window content after show.
        passwordField = (EditText) dialog.findViewById(R.id.id_input_password);
        passwordField.setOnClickListener(new PasswordFieldClickListener(this));
        
        Button cancel = (Button) dialog.findViewById(R.id.id_cancel);
        Button ok = (Button) dialog.findViewById(R.id.id_ok);
        
        ok.setOnClickListener(new LogoffConfirmClickListener(this));
        cancel.setOnClickListener(new LogoffCancelClickListener(this));
    }

    /**
     * Called by PasswordFieldClickListener; does nothing while passwordField is still null.
     */
    public void focusInput() {
    	if(passwordField != null) {
            // 设置可获得焦点
    		passwordField.setFocusable(true);
    		passwordField.setFocusableInTouchMode(true);
            // 请求获得焦点
    		passwordField.requestFocus();
            
            // 显示输入法
            InputMethodManager inputManager = 
                (InputMethodManager)passwordField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE); 
            inputManager.showSoftInput(passwordField, InputMethodManager.SHOW_IMPLICIT);
    	}
    }
}
