/*
 * Asks for a six-digit payment password and, once it matches the locally stored one, pays an order
 * through one of two endpoints. initParam reads the two order extras and the isFirstPay flag. The
 * password watcher runs on every edit but acts only when the text is exactly six characters long.
 * With no isFirstPay value, requestPay posts to pay.do with a fixed confirm code; otherwise
 * requestPrePay posts to prePay.do with the order's own isConfirmPay. Both requests take the
 * amount from order and the receiver details from mOrder, show a progress dialog while waiting,
 * and close the screen on code "0000".
 */
package com.dalsatec.yiyue.activity.order.merchant;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.dalsatec.yiyue.BaseActivity;
import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.bean.BaseResult;
import com.dalsatec.yiyue.bean.OrderDetailResult;
import com.dalsatec.yiyue.bean.OrderShowResult;
import com.dalsatec.yiyue.util.ApiUtil;
import com.dalsatec.yiyue.util.CommonUtil;
import com.dalsatec.yiyue.util.ToastUtil;
import com.dalsatec.yiyue.view.MyProgressDialog;

import java.util.HashMap;

public class CheckPayPwdActivity extends BaseActivity {
	CheckPayPwdViewHolder viewHolder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_pay_pwd);
		initAll();
	}

	@Override
	protected void initParam() {
		viewHolder = new CheckPayPwdViewHolder(this);

		mOrder = (OrderDetailResult) getIntent().getSerializableExtra("order");
		order = (OrderShowResult.Order) getIntent().getSerializableExtra("order1");
		// A null or empty value routes a matching password to requestPay; any other value routes
		// it to requestPrePay.
		isFirstPay = getIntent().getStringExtra("isFirstPay");
	}

	@Override
	protected void initViews() {
	}

	/* 监听设计 */
	@Override
	protected void initListener() {
		viewHolder.passwordInputView.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// This check runs after each change, so a wrong six-digit entry only shows a
				// message, and nothing happens again until the length drops below six and comes
				// back to six.
				if (s.length() == 6) {
					// The entry is compared with the password saved in shared preferences under
					// PAY_PWD; the typed text is also sent to the server as payPassWord.
					if (TextUtils.equals(s.toString(),
							CommonUtil.spGetString(getApplicationContext(),
									"PAY_PWD")) == false) {
						ToastUtil.showToastShort(getApplicationContext(),
								"密码错误");
					} else {
						if (TextUtils.isEmpty(isFirstPay)) {
							requestPay();
						}else {
							requestPrePay();
						}
					}
				}
			}
		});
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
		}
	}

	private void requestPay() {
		HashMap<String, Object> paramsMap = new HashMap<String, Object>();

		// finalPrice comes from the order-list extra, while the order number and receiver fields
		// come from the detail extra, so both extras are read here.
		paramsMap.put("finalPrice",order.finalPrice);

		paramsMap.put("finishPayType","10041000");
		paramsMap.put("indentify", CommonUtil.spGetString(getApplicationContext(),
						"INDENTIFY"));
		// These are fixed codes; requestPrePay differs by sending advancePayType and the order's
		// own isConfirmPay.
		paramsMap.put("isConfirmPay","10151002");
		paramsMap.put("noticeTitle","余额支付");
		paramsMap.put("payPassWord", viewHolder.passwordInputView.getText().toString());
		
		paramsMap.put("orderNO",mOrder.orderNO);
		paramsMap.put("receiverAccount",mOrder.receiverAccount);
		paramsMap.put("receiverName",mOrder.receiverName);
		paramsMap.put("receiverPhone",mOrder.receiverPhone);
		paramsMap.put("relationId", "");
		paramsMap.put("requireNO",CommonUtil.spGetString(getApplicationContext(), "USER_NO"));
		
		ApiUtil.request(new ApiUtil.MyHttpRequest<BaseResult>(this, "http://app.server.example/order/pay.do",
				paramsMap) {
			protected void onRequestStart() {
				MyProgressDialog.showDialog(CheckPayPwdActivity.this, "正在支付");
			};

			protected void onNetAndServerSuccess() {
				MyProgressDialog.closeDialog();
			};

			protected void onNetOrServerFailure() {
				MyProgressDialog.closeDialog();
			};

			@Override
			public void handleResult(BaseResult result) {
				// On success the screen closes; otherwise the server's desc is shown and the
				// password stays in place for editing.
				if ("0000".equals(result.msg.code)) {
					ToastUtil.showToastShort(CheckPayPwdActivity.this, "成功");
					finish();
				} else {
					ToastUtil.showToastShort(CheckPayPwdActivity.this,result.msg.desc);
				}
			}
		});
	}
	
private void requestPrePay() {
	HashMap<String, Object> paramsMap = new HashMap<String, Object>();

	paramsMap.put("advancePayType","10041000");
	paramsMap.put("finalPrice", order.finalPrice);
	paramsMap.put("indentify", CommonUtil.spGetString(getApplicationContext(),"INDENTIFY"));
	paramsMap.put("isConfirmPay", order.isConfirmPay);
	paramsMap.put("noticeTitle","余额支付");
	paramsMap.put("payPassWord", viewHolder.passwordInputView.getText().toString());

	paramsMap.put("orderNO", mOrder.orderNO);
	paramsMap.put("receiverAccount",mOrder.receiverAccount);
	paramsMap.put("receiverName",mOrder.receiverName);
	paramsMap.put("receiverPhone",mOrder.receiverPhone);
	paramsMap.put("relationId", "");
	paramsMap.put("requireNO",CommonUtil.spGetString(getApplicationContext(),"USER_NO"));

	ApiUtil.request(new ApiUtil.MyHttpRequest<BaseResult>(this, "http://app.server.example/order/prePay.do",
			paramsMap) {
		protected void onRequestStart() {
			MyProgressDialog.showDialog(CheckPayPwdActivity.this, "正在支付");
		};

		protected void onNetAndServerSuccess() {
			MyProgressDialog.closeDialog();
		};

		protected void onNetOrServerFailure() {
			MyProgressDialog.closeDialog();
		};

		@Override
		public void handleResult(BaseResult result) {
			if ("0000".equals(result.msg.code)) {
				ToastUtil.showToastShort(CheckPayPwdActivity.this,
						"成功");
				finish();
			} else {
				ToastUtil.showToastShort(CheckPayPwdActivity.this,
						result.msg.desc);
			}
		}
	});
}
	OrderDetailResult mOrder;
	OrderShowResult.Order order;
	String isFirstPay;
}
