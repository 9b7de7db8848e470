/*
 * Runs the check-in step for an order. When the "order" extra has isSign equal to 10151001,
 * initViews shows the stored time and place, disables the button and starts a Handler loop that
 * redraws the elapsed time every second. Otherwise it shows the current time and asks for a place.
 * The place comes back from PoiKeywordSearchActivity through onActivityResult into mSignPlace, and
 * the button then posts the check-in. onDestroy removes pending loop messages so the loop stops.
 */
package com.dalsatec.yiyue.activity.order.mode;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.dalsatec.yiyue.BaseActivity;
import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.activity.map.PoiKeywordSearchActivity;
import com.dalsatec.yiyue.bean.BaseResult;
import com.dalsatec.yiyue.bean.OrderDetailResult;
import com.dalsatec.yiyue.bean.OrderShowResult;
import com.dalsatec.yiyue.util.ApiUtil;
import com.dalsatec.yiyue.util.AppUtil;
import com.dalsatec.yiyue.util.CommonUtil;
import com.dalsatec.yiyue.util.ToastUtil;
import com.dalsatec.yiyue.view.MyProgressDialog;

import java.util.Date;
import java.util.HashMap;

public class QianDaoOrderActivity extends BaseActivity {

	QianDaoOrderViewHolder	viewHolder;

	OrderDetailResult		mOrder;
	OrderShowResult.Order		mOrder1;
	/**
	 * Captured once in initParam and used both for the label and as signBeginTime in the request.
	 * The time sent is therefore when the screen opened, not when the button was tapped.
	 */
	Date					qianDaoDate	= null;
	/**
	 * Set only in the 10151001 branch, before the first loop message, because handleMessage reads
	 * it without a null check.
	 */
	Date					signDate	= null;
	/**
	 * Stays null until a non-empty address comes back from the search screen. requestOrderUpdate
	 * refuses to send while it is empty.
	 */
	String					mSignPlace;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_qian_dao);
		initAll();
	}

	@Override
	protected void initParam() {
		viewHolder = new QianDaoOrderViewHolder(this);
		mOrder = (OrderDetailResult) getIntent().getSerializableExtra("order");
		mOrder1 = (OrderShowResult.Order) getIntent().getSerializableExtra("order1");
		qianDaoDate = new Date();
	}

	@Override
	protected void initViews() {
		if ("10151001".equals(mOrder.isSign)) {
			viewHolder.tv_qian_dao_shi_jian.setText("签到时间  " + mOrder.signBeginTime);
			viewHolder.tv_qian_dao_di_dian.setText("签到地点  " + mOrder1.signPlace);

			viewHolder.bt_qian_dao.setText("已签到");
			viewHolder.bt_qian_dao.setClickable(false);
			viewHolder.bt_qian_dao.setBackgroundColor(Color.GRAY);
			viewHolder.bt_qian_dao.setTextColor(Color.WHITE);

			signDate = CommonUtil.str2Date(mOrder.signBeginTime, "yyyy/MM/dd HH:mm:ss");

			// Starts the refresh loop at once. Each message then posts the next one a second
			// later.
			mHandler.sendEmptyMessage(1);
		} else {
			viewHolder.tv_qian_dao_shi_jian.setText("签到时间  " + CommonUtil.date2Str(qianDaoDate, "yyyy/MM/dd HH:mm:ss"));
			viewHolder.tv_qian_dao_di_dian.setText("签到地点  请选择地点");
		}

	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initData() {

	}

	private void requestOrderUpdate() {
		if (TextUtils.isEmpty(mSignPlace)) {
			ToastUtil.showToastShort(getApplicationContext(), "请选择地点");
			return;
		}

		HashMap<String, Object> paramsMap = new HashMap<String, Object>();
		// resourceNO here comes from the stored USER_NO value, not from the order.
		paramsMap.put("resourceNO", CommonUtil.spGetString(QianDaoOrderActivity.this, "USER_NO"));
		paramsMap.put("indentify", CommonUtil.spGetString(QianDaoOrderActivity.this, "INDENTIFY"));

		paramsMap.put("orderNO", mOrder.orderNO);
		paramsMap.put("signBeginTime", CommonUtil.date2Str(qianDaoDate, "yyyy/MM/dd HH:mm:ss"));
		paramsMap.put("longitude", "100");
		paramsMap.put("latitude", "100");
		paramsMap.put("signPlace", mSignPlace);

		ApiUtil.request(new ApiUtil.MyHttpRequest<BaseResult>(QianDaoOrderActivity.this, "http://app.shop.example/order/sign.do", paramsMap) {

			@Override
			protected void onRequestStart() {
				// 当开始请求时调用
				MyProgressDialog.showDialog(QianDaoOrderActivity.this, "正在请求");
			}

			@Override
			protected void onNetAndServerSuccess() {
				// 当网络和服务器均成功时调用
				MyProgressDialog.closeDialog();
			}

			@Override
			protected void onNetOrServerFailure() {
				// 当无网络或是服务器返回码错误均会调用这个
				MyProgressDialog.closeDialog();
			}

			@Override
			public void handleResult(BaseResult result) {
				if ("0000".equals(result.msg.code)) {
					ToastUtil.showToastShort(QianDaoOrderActivity.this, "签到成功");
					QianDaoOrderActivity.this.finish();
				} else {
					ToastUtil.showToastShort(QianDaoOrderActivity.this, result.msg.desc);
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();

				break;
			case R.id.tv_qian_dao_di_dian:
				Intent intent = new Intent(this, PoiKeywordSearchActivity.class);
				// Request code 111 is the value onActivityResult matches.
				startActivityForResult(intent, 111);
				break;
			case R.id.bt_qian_dao:

				requestOrderUpdate();
				break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled search or an empty address leaves mSignPlace and the label unchanged.
		if (requestCode == 111 && resultCode == RESULT_OK) {
			String address = data.getStringExtra("address");
			if (!TextUtils.isEmpty(address)) {
				mSignPlace = address;
				viewHolder.tv_qian_dao_di_dian.setText("签到地点  " + mSignPlace);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Removing queued what=1 messages ends the loop, so it does not keep updating views after
		// the activity is destroyed.
		mHandler.removeMessages(1);
		super.onDestroy();
	}

	// 每秒刷新一次自签到起经过的时间
	Handler	mHandler	= new Handler() {
							@Override
							public void handleMessage(Message msg) {
								// Elapsed milliseconds are shown as whole seconds. For example, a
								// check-in 3,725,000 ms ago passes 3725 to secToTime. A zero or
								// future difference shows 00:00:00.
								if (msg.what == 1) {
									long times = System.currentTimeMillis() - signDate.getTime();
									if (times > 0) {
										viewHolder.tv_dao_ji_shi.setText(AppUtil.secToTime((int) (times / 1000)));
									} else {
										viewHolder.tv_dao_ji_shi.setText("00:00:00");
									}

									// Posting again after each update keeps the one-second cadence
									// until onDestroy removes the message.
									mHandler.sendEmptyMessageDelayed(1, 1000);
								}
							}
						};
}
