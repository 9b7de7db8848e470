/*
 * Runs the registration screen. It checks the phone, verification code, password pair, terms box
 * and chosen identity, then posts them and closes on success. A separate tap asks the server for a
 * verification code, and once accepted it starts a 60-second countdown driven by mHandler that
 * keeps the send link disabled. The identity comes back from ShenFenChooseActivity through
 * onActivityResult into mIndentify, which both the submit check and the request read. Every tap
 * reaches onClick because RegisterViewHolder registers this activity as the listener.
 */
package com.dalsatec.yiyue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.dalsatec.yiyue.BaseActivity;
import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.bean.BaseResult;
import com.dalsatec.yiyue.util.ApiUtil;
import com.dalsatec.yiyue.util.ToastUtil;
import com.dalsatec.yiyue.view.MyProgressDialog;

import java.util.HashMap;

/**
 * 注册页面
 * <p>
 */
public class RegisterActivity extends BaseActivity {

	RegisterViewHolder viewHolder;
	/**
	 * mIndentify stays null until a choice returns from the identity screen, and bt_register
	 * refuses to submit while it is empty. shenFen is only the label shown in tv_shen_fen.
	 */
	private String mIndentify;
	private String shenFen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		initAll();
	}

	@Override
	protected void initParam() {
		viewHolder = new RegisterViewHolder(this);
	}

	@Override
	protected void initViews() {
		// The terms box starts checked, so the terms check in onClick fails only if the user
		// unticks it.
		viewHolder.cb_fa_lv.setChecked(true);
	}

	/**
	 * This is empty because RegisterViewHolder already attaches this activity as the listener for
	 * the four tappable views.
	 */
	@Override
	protected void initListener() {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This only answers the request started from the tv_shen_fen tap (222), and only when the
		// chooser returns result code 111. Any other result, such as a back press, leaves the
		// previous identity in place.
		if (requestCode == 222 && resultCode == 111) {
			mIndentify = data.getStringExtra("INDENTIFY");
			shenFen = data.getStringExtra("NAME");
			viewHolder.tv_shen_fen.setText(shenFen);
		}
	}

	private void requestRegister(String phone, String password, String verificationCode, String invitationCode) {
		HashMap<String, Object> paramsMap = new HashMap<>();
		paramsMap.put("phone", phone);// 手机号
		paramsMap.put("password", password);// 密码
		paramsMap.put("verificationCode", verificationCode);// 验证码
		// The invitation code is optional. An empty field omits the key entirely instead of
		// sending an empty string.
		if(!TextUtils.isEmpty(invitationCode)){
			paramsMap.put("invitationCode", invitationCode);// 邀请码
		}
		// onClick has already rejected an empty mIndentify before calling here.
		paramsMap.put("indentify", mIndentify);// 身份

		// The dialog opened in onRequestStart is closed in both the success and the failure
		// callback, so it is dismissed whichever way the request ends.
		ApiUtil.request(new ApiUtil.MyHttpRequest<BaseResult>(this, "https://app.publisher.example/register/registerInfo.do", paramsMap) {
			@Override
			protected void onRequestStart() {
				MyProgressDialog.showDialog(RegisterActivity.this, "正在请求");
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
			public void handleResult(BaseResult result) {
				// Only msg.code "0000" counts as success. Any other code shows the server's
				// msg.desc and leaves the form filled for another try.
				if ("0000".equals(result.msg.code)) {
					ToastUtil.showToastShort(RegisterActivity.this, "成功");
					RegisterActivity.this.finish();
				} else {
					ToastUtil.showToastShort(RegisterActivity.this, result.msg.desc);
				}
			}
		});
	}

	/**
	 * Seconds left in the countdown. It is set to 60 on a successful code request and decremented
	 * by mHandler.
	 */
	private int times = 0;

	private void requestVerificationCode(String phone) {
		HashMap<String, Object> paramsMap = new HashMap<>();
		paramsMap.put("phone", phone);// 手机号
		paramsMap.put("isRegister", "true");

		ApiUtil.request(new ApiUtil.MyHttpRequest<BaseResult>(this, "https://app.publisher.example/register/verificationCode.do", paramsMap) {
			@Override
			protected void onRequestStart() {
				MyProgressDialog.showDialog(RegisterActivity.this, "正在请求");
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
			public void handleResult(BaseResult result) {
				if ("0000".equals(result.msg.code)) {
					ToastUtil.showToastShort(RegisterActivity.this, "成功");
					// The link is disabled before the first tick so a second tap can't request
					// another code while the timer runs.
					viewHolder.tv_check_code.setClickable(false);
					times = 60;
					mHandler.sendEmptyMessage(123);
				} else {
					ToastUtil.showToastShort(RegisterActivity.this, result.msg.desc);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Drops any pending tick so the handler doesn't touch views after the activity is gone.
		mHandler.removeMessages(123);
		super.onDestroy();
	}

	// 验证码倒计时，每秒刷新一次
	private Handler mHandler = new Handler() {
		// Each tick shows the current count and reschedules itself one second later while times >
		// 0. Starting from 60, the label reads 已发送60, 59 … 1. The tick at 0 then immediately
		// replaces the text with 获取验证码 and re-enables the link, about 60 seconds after the
		// request.
		@Override
		public void handleMessage(Message msg) {
			try {
				if (msg.what == 123) {
					viewHolder.tv_check_code.setText("已发送" + times);
					if (times > 0) {
						times--;
						mHandler.sendEmptyMessageDelayed(123, 1000);
					} else {
						viewHolder.tv_check_code.setText("获取验证码");
						viewHolder.tv_check_code.setClickable(true);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		// The phone checks are repeated here because a code can be requested before the rest of
		// the form is filled.
		case R.id.tv_check_code:
			String phone = viewHolder.et_phone.getText().toString();
			// Example for the format pattern below, which requires 1, then a digit 3–9, then nine
			// digits, 11 in all: 13812345678 passes, while 12812345678 and 1381234567 are
			// rejected.
			if (TextUtils.isEmpty(phone)) {
				ToastUtil.showToastShort(getApplicationContext(), "请输入手机号");
				return;
			}

			// 判断手机号格式合法
			if (!phone.matches("^1(3|4|5|6|7|8|9)\\d{9}$")) {
				ToastUtil.showToastShort(getApplicationContext(), "手机号格式不正确");
				return;
			}

			requestVerificationCode(phone);
			break;
		case R.id.bt_register:
			// phone is reused from its declaration in the tv_check_code case, since all cases
			// share the switch scope.
			phone = viewHolder.et_phone.getText().toString();
			if (TextUtils.isEmpty(phone)) {
				ToastUtil.showToastShort(getApplicationContext(), "请输入手机号");
				return;
			}

			// 判断手机号格式合法
			if (!phone.matches("^1(3|4|5|6|7|8|9)\\d{9}$")) {
				ToastUtil.showToastShort(getApplicationContext(), "手机号格式不正确");
				return;
			}

			String checkCode = viewHolder.et_check_code.getText().toString();
			if (TextUtils.isEmpty(checkCode)) {
				ToastUtil.showToastShort(getApplicationContext(), "请输入验证码");
				return;
			}

			// Both password fields must be non-empty and identical. No length or strength rule is
			// applied here.
			String password = viewHolder.et_pwd.getText().toString();
			String password1 = viewHolder.et_pwd_1.getText().toString();
			if (TextUtils.isEmpty(password)) {
				ToastUtil.showToastShort(getApplicationContext(), "请输入密码");
				return;
			}

			if (TextUtils.isEmpty(password1)) {
				ToastUtil.showToastShort(getApplicationContext(), "请输入确认密码");
				return;
			}

			if (!TextUtils.equals(password, password1)) {
				ToastUtil.showToastShort(getApplicationContext(), "密码和确认密码不一致");
				return;
			}

			if (!viewHolder.cb_fa_lv.isChecked()) {
				ToastUtil.showToastShort(getApplicationContext(), "请同意法律条款");
				return;
			}

			// This is checked last, so the user is told to pick an identity only after every typed
			// field passes.
			if (TextUtils.isEmpty(mIndentify)) {
				ToastUtil.showToastShort(getApplicationContext(), "请选择身份");
				return;
			}

			String invitationCode = viewHolder.et_tui_jian_ma.getText().toString();// 邀请码

			requestRegister(phone, password, checkCode,invitationCode);
			break;
		case R.id.tv_shen_fen:
			// Request code 222 is what onActivityResult matches to accept the chosen identity.
			Intent shenfenIntent = new Intent(this, ShenFenChooseActivity.class);
			startActivityForResult(shenfenIntent, 222);
			break;
		default:
			break;
		}
	}
}
