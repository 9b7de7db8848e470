/*
 * Collects a complaint (target number, order number, email and description) and posts it, closing
 * the screen on success. onClick checks each field in that order and stops at the first empty one
 * with a prompt. The request also carries the identity stored under the key INDENTIFY. Clicks
 * arrive through listeners set in ReportViewHolder, so the init hooks here stay empty.
 */
package com.dalsatec.yiyue.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dalsatec.yiyue.BaseActivity;
import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.bean.OrderForwardPrePayResult;
import com.dalsatec.yiyue.util.ApiUtil;
import com.dalsatec.yiyue.util.CommonUtil;
import com.dalsatec.yiyue.util.ToastUtil;
import com.dalsatec.yiyue.view.MyProgressDialog;

import java.util.HashMap;

/**
 * 投诉举报页面
 * <p>
 */
public class ReportActivity extends BaseActivity {

	ReportViewHolder viewHolder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);
		initAll();
	}

	@Override
	protected void initParam() {
		viewHolder = new ReportViewHolder(this);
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_submit:
			String bianhao = viewHolder.et_person_no.getText().toString();
			if (TextUtils.isEmpty(bianhao)) {
				ToastUtil.showToastShort(getApplicationContext(), "请输入投诉对象编号");
				return;
			}

			String orderno = viewHolder.et_order_no.getText().toString();
			if (TextUtils.isEmpty(orderno)) {
				ToastUtil.showToastShort(getApplicationContext(), "请输入订单号");
				return;
			}

			String email = viewHolder.et_email.getText().toString();
			// Only emptiness is checked; the email's format is not validated on this side.
			if (TextUtils.isEmpty(email)) {
				ToastUtil.showToastShort(getApplicationContext(), "请输入邮箱");
				return;
			}

			String desc = viewHolder.et_desc.getText().toString();
			if (TextUtils.isEmpty(desc)) {
				ToastUtil.showToastShort(getApplicationContext(), "请输入详细描述");
				return;
			}

			final HashMap<String, Object> paramsMap = new HashMap<>();
			paramsMap.put("complainNO", bianhao);
			paramsMap.put("email", email);
			// The identity is not typed on this screen; it is read through CommonUtil.spGetString
			// under the key INDENTIFY.
			paramsMap.put("indentify", CommonUtil.spGetString(getApplicationContext(), "INDENTIFY"));
			paramsMap.put("orderNO", orderno);
			paramsMap.put("problemDesc", desc);

			// Only msg.code and msg.desc of the result are used. On success the toast uses the
			// application context, so it is not tied to the activity that finishes on the next
			// line.
			ApiUtil.request(new ApiUtil.MyHttpRequest<OrderForwardPrePayResult>(this, "https://app.publisher.example/mine/complain.do", paramsMap) {
				@Override
				protected void onRequestStart() {
					MyProgressDialog.showDialog(ReportActivity.this, "正在请求");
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
				public void handleResult(OrderForwardPrePayResult result) {
					if ("0000".equals(result.msg.code)) {
						ToastUtil.showToastShort(ReportActivity.this.getApplicationContext(), "投诉成功");
						ReportActivity.this.finish();
					} else {
						ToastUtil.showToastShort(ReportActivity.this, result.msg.desc);
					}
				}
			});

			break;

		default:
			break;
		}
	}
}
