/*
 * Lets a merchant confirm that an order is finished. initViews shows the sign-in time and place,
 * or hides the buttons when the check on isSign fails. mHandler refreshes the time elapsed since
 * sign-in once a second until onDestroy removes its pending messages. The confirm button posts the
 * order number and the current time as finishTime, and the screen closes once the server answers
 * with code "0000".
 */
package com.dalsatec.yiyue.activity.order.merchant;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dalsatec.yiyue.BaseActivity;
import com.dalsatec.yiyue.R;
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

/**
 * 商家确认完工：显示模特签到时间、地点和已用时间，确认后提交完工时间
 */
public class QueRenWanGongActivity extends BaseActivity {

	QueRenWanGongViewHolder	viewHolder;

	OrderDetailResult		mOrder;
	OrderShowResult.Order	mOrder1;
	Date					signDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_que_ren_wan_gong);
		initAll();
	}

	@Override
	protected void initParam() {
		viewHolder = new QueRenWanGongViewHolder(this);
		mOrder = (OrderDetailResult) getIntent().getSerializableExtra("order");
		mOrder1 = (OrderShowResult.Order) getIntent().getSerializableExtra("order1");
	}

	@Override
	protected void initViews() {
		// The elapsed-time loop starts only when signBeginTime parses. A null signDate therefore
		// never reaches handleMessage, which dereferences it.
		if ("10151001".equals(mOrder.isSign)) {
			viewHolder.tv_qian_dao_shi_jian.setText("签到时间  " + mOrder.signBeginTime);
			viewHolder.tv_qian_dao_di_dian.setText("签到地点  " + mOrder1.signPlace);
			signDate = CommonUtil.str2Date(mOrder.signBeginTime, "yyyy/MM/dd HH:mm:ss");
			if (signDate != null) {
				mHandler.sendEmptyMessage(1);
			}
		} else {
			// 模特未签到时不能确认完工
			viewHolder.tv_qian_dao_shi_jian.setText("签到时间  未签到");
			viewHolder.tv_qian_dao_di_dian.setText("签到地点  未签到");
			viewHolder.ll_button.setVisibility(View.GONE);
		}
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
		case R.id.bt_wan_gong:
			requestWanGong();
			break;
		}
	}

	private void requestWanGong() {
		HashMap<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("orderNO", mOrder.orderNO);
		// finishTime uses the same pattern that signBeginTime is parsed with.
		paramsMap.put("finishTime", CommonUtil.date2Str(new Date(), "yyyy/MM/dd HH:mm:ss"));
		// ApiUtil.request rewrites the host part of this address to ApiUtil.server before
		// connecting. The progress dialog opened in onRequestStart is closed on both the success
		// path and the failure path.
		ApiUtil.request(new ApiUtil.MyHttpRequest<BaseResult>(this, "http://app.shop.example/order/update.do", paramsMap) {
			@Override
			protected void onRequestStart() {
				MyProgressDialog.showDialog(QueRenWanGongActivity.this, "正在请求");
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
				// Only "0000" counts as success; any other code leaves the screen open and shows
				// the server's desc text.
				if ("0000".equals(result.msg.code)) {
					ToastUtil.showToastShort(QueRenWanGongActivity.this, "成功");
					finish();
				} else {
					ToastUtil.showToastShort(QueRenWanGongActivity.this, result.msg.desc);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Removing message 1 breaks the once-a-second repost chain, so no further ticks touch
		// views after destruction.
		mHandler.removeMessages(1);
		super.onDestroy();
	}

	// 每秒刷新一次自签到起经过的时间
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// For example, a sign-in 3725000 ms ago becomes 3725 seconds and shows "01:02:05".
				// A sign-in time later than now shows "00:00:00".
				long times = System.currentTimeMillis() - signDate.getTime();
				viewHolder.tv_dao_ji_shi.setText(times > 0 ? AppUtil.secToTime((int) (times / 1000)) : "00:00:00");
				// Each tick schedules the next one, which makes a loop that only removeMessages
				// stops.
				mHandler.sendEmptyMessageDelayed(1, 1000);
			}
		}
	};

}
