/*
 * Logs in with phone and password, saves the returned user data in shared preferences, then signs
 * in to chat before opening MainActivity. onClick checks that both fields are filled, and
 * requestLogin posts them. On code "0000" it stores six values and calls loginChat, and either
 * chat outcome leads to toMain, which replaces this screen with MainActivity.
 */
package com.dalsatec.yiyue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dalsatec.yiyue.BaseActivity;
import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.bean.LoginResult;
import com.dalsatec.yiyue.util.ApiUtil;
import com.dalsatec.yiyue.util.CommonUtil;
import com.dalsatec.yiyue.util.ToastUtil;
import com.dalsatec.yiyue.view.MyProgressDialog;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.util.HashMap;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity {

	LoginViewHolder viewHolder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initAll();
	}

	@Override
	protected void initParam() {
		viewHolder = new LoginViewHolder(this);
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initData() {
	}

	private void requestLogin(final String phone, final String pwd) {
		HashMap<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("phone", phone);
		paramsMap.put("password", pwd);

		// The progress dialog opened in onRequestStart is closed in both the success and the
		// failure callback.
		ApiUtil.request(new ApiUtil.MyHttpRequest<LoginResult>(this, "http://server.example/register/login.do", paramsMap) {

			@Override
			protected void onRequestStart() {
				MyProgressDialog.showDialog(LoginActivity.this, "正在登录");
			}

			@Override
			protected void onNetAndServerSuccess() {
				MyProgressDialog.closeDialog();
			}

			@Override
			protected void onNetOrServerFailure() {
				MyProgressDialog.closeDialog();
			}

			@Override
			public void handleResult(LoginResult result) {
				// "0000" marks success; the constant comes first so a null code goes to the else
				// branch and shows desc.
				if ("0000".equals(result.msg.code)) {
					// These six keys are the ones SettingActivity.exit later blanks;
					// PayPwdActivity reads USER_NO and INDENTIFY from them.
					CommonUtil.spPutString(getApplicationContext(), "USER_NO", result.no);
					CommonUtil.spPutString(getApplicationContext(), "INDENTIFY", result.indentify);
					CommonUtil.spPutString(getApplicationContext(), "USER_PHONE", result.phone);
					CommonUtil.spPutString(getApplicationContext(), "USER_HEAD", result.image);
					CommonUtil.spPutString(getApplicationContext(), "USER_NICKNAME", result.nickName);
					CommonUtil.spPutString(getApplicationContext(), "PAY_PWD", result.payPassWord);
					// The chat account uses the same phone and password as the server login.
					loginChat(phone, pwd);
				} else {
					ToastUtil.showToastShort(LoginActivity.this, result.msg.desc);
				}
			}
		});
	}

	//登录聊天，成功与否都进入首页
	private void loginChat(String phone, String pwd) {
		EMClient.getInstance().login(phone, pwd, new EMCallBack() {
			@Override
			public void onSuccess() {
				toMain();
			}

			@Override
			public void onProgress(int progress, String status) {
			}

			@Override
			public void onError(int code, String error) {
				toMain();
			}
		});
	}

	private void toMain() {
		// The chat callbacks are not assumed to arrive on the main thread, so the activity start
		// is posted to it.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(LoginActivity.this, MainActivity.class));
				// Finishing removes the login screen, so Back from MainActivity does not return
				// here.
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_login:
			// The phone is trimmed but the password is not, so spaces in a password are sent as
			// typed.
			String phone = viewHolder.et_user.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				ToastUtil.showToastShort(getApplicationContext(), "请输入手机号");
				return;
			}
			String pwd = viewHolder.et_pwd.getText().toString();
			if (TextUtils.isEmpty(pwd)) {
				ToastUtil.showToastShort(getApplicationContext(), "请输入密码");
				return;
			}
			requestLogin(phone, pwd);
			break;
		case R.id.tv_register:
			startActivity(new Intent(this, RegisterActivity.class));
			break;
		case R.id.tv_forget_pwd:
			startActivity(new Intent(this, ForgetPwdActivity.class));
			break;
		default:
			break;
		}
	}
}
