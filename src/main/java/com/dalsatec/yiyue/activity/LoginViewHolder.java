/*
 * Binds the login screen's two input fields, login button and two text links, and routes the three
 * clickable views to LoginActivity.
 */
package com.dalsatec.yiyue.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsatec.yiyue.BaseActivityViewHolder;
import com.dalsatec.yiyue.R;

public class LoginViewHolder extends BaseActivityViewHolder {

	public EditText et_user, et_pwd;
	public Button bt_login;
	public TextView tv_forget_pwd, tv_register;

	LoginActivity activity;

	/**
	 * activity is set before initAll because initListener uses it as the click listener.
	 */
	public LoginViewHolder(LoginActivity context) {
		super(context);
		activity = context;
		initAll();
	}

	@Override
	protected void bindViews() {
		et_user = (EditText) findViewById(R.id.et_user);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		bt_login = (Button) findViewById(R.id.bt_login);
		tv_forget_pwd = (TextView) findViewById(R.id.tv_forget_pwd);
		tv_register = (TextView) findViewById(R.id.tv_register);
	}

	@Override
	protected void initListener() {
		bt_login.setOnClickListener(activity);
		tv_forget_pwd.setOnClickListener(activity);
		tv_register.setOnClickListener(activity);
	}
}
