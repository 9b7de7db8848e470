/*
 * Sets a six-digit payment password. The entry is checked locally and sent to the server with the
 * stored user number and INDENTIFY value. It is written to PAY_PWD only after the server answers
 * "0000".
 */
package com.dalsatec.yiyue.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dalsatec.yiyue.BaseActivity;
import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.bean.BaseResult;
import com.dalsatec.yiyue.util.ApiUtil;
import com.dalsatec.yiyue.util.CommonUtil;
import com.dalsatec.yiyue.util.ToastUtil;
import com.dalsatec.yiyue.view.MyProgressDialog;
import com.dalsatec.yiyue.view.PasswordInputView;

import java.util.HashMap;

/**
 * 设置支付密码（6位数字），成功后存入 PAY_PWD 供 CheckPayPwdActivity 校验
 */
public class PayPwdActivity extends BaseActivity {

	PayPwdViewHolder viewHolder;
	PasswordInputView passwordInputView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_pwd);
		initAll();
	}

	@Override
	protected void initParam() {
		viewHolder = new PayPwdViewHolder(this);
		// Found through the activity here, after setContentView, rather than through the view
		// holder.
		passwordInputView = (PasswordInputView) findViewById(R.id.passwordInputView);
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initListener() {
		// Only the submit button is registered here.
		findViewById(R.id.bt_submit).setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_submit:
			String pwd = passwordInputView.getText().toString();
			// Both length and digits are checked because isDigitsOnly is true for an empty string;
			// "012345" passes, "12345" and "12345a" do not.
			if (pwd.length() != 6 || !TextUtils.isDigitsOnly(pwd)) {
				ToastUtil.showToastShort(getApplicationContext(), "请输入6位数字密码");
				return;
			}
			requestSave(pwd);
			break;
		}
	}

	private void requestSave(final String pwd) {
		HashMap<String, Object> paramsMap = new HashMap<String, Object>();
		// Reads the values LoginActivity saved; after a logout they are empty strings.
		paramsMap.put("NO", CommonUtil.spGetString(getApplicationContext(), "USER_NO"));
		paramsMap.put("indentify", CommonUtil.spGetString(getApplicationContext(), "INDENTIFY"));
		paramsMap.put("payPassWord", pwd);
		ApiUtil.request(new ApiUtil.MyHttpRequest<BaseResult>(this, "http://server.example/register/improveInfo.do", paramsMap) {
			@Override
			protected void onRequestStart() {
				MyProgressDialog.showDialog(PayPwdActivity.this, "正在请求");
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
					// The local copy changes only on server success, so a failed request keeps the
					// old PAY_PWD.
					CommonUtil.spPutString(getApplicationContext(), "PAY_PWD", pwd);
					ToastUtil.showToastShort(PayPwdActivity.this, "设置成功");
					finish();
				} else {
					ToastUtil.showToastShort(PayPwdActivity.this, result.msg.desc);
				}
			}
		});
	}

}
