/*
 * Settles a finished order. It shows the work period, quantity, prices and commission from the
 * "order1" extra. Entering an overtime amount recomputes the overtime fee, commission and total as
 * the user types, and the submit button posts the settlement. The TextWatcher stores the computed
 * commission in yongjin, and requestOrderFinished sends that value whenever the input is
 * non-empty. When isPay equals 10151001 the button is grayed, and onClick refuses to send.
 */
package com.dalsatec.yiyue.activity.order.mode;

import android.graphics.Color;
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
import com.dalsatec.yiyue.util.AppUtil;
import com.dalsatec.yiyue.util.CommonUtil;
import com.dalsatec.yiyue.util.FormatUtil;
import com.dalsatec.yiyue.util.ToastUtil;
import com.dalsatec.yiyue.view.MyProgressDialog;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;

public class JieSuanOrderActivity extends BaseActivity {

	JieSuanOrderViewHolder	viewHolder;

	OrderDetailResult		mOrder;
	OrderShowResult.Order		mOrder1;
	String					yongjin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_jie_suan);
		initAll();
	}

	@Override
	protected void initParam() {
		viewHolder = new JieSuanOrderViewHolder(this);
		mOrder = (OrderDetailResult) getIntent().getSerializableExtra("order");
		mOrder1 = (OrderShowResult.Order) getIntent().getSerializableExtra("order1");
	}

	@Override
	protected void initViews() {
		// Both times are parsed with the pattern "yyyy/MM/dd HH:mm:ss". tv_time_out_top shows
		// finish minus begin in milliseconds; for example, 08:00:00 to 17:30:00 on one day gives
		// 34,200,000 ms.
		Date beginDate = CommonUtil.str2Date(mOrder1.signBeginTime, "yyyy/MM/dd HH:mm:ss");
		Date finishDate = CommonUtil.str2Date(mOrder1.finishTime, "yyyy/MM/dd HH:mm:ss");
		viewHolder.tv_work_time_1.setText(mOrder1.signBeginTime + "至");
		// finishTime is parsed and formatted back with the same pattern instead of being shown
		// raw.
		viewHolder.tv_work_time_2.setText(CommonUtil.date2Str(finishDate, "yyyy/MM/dd HH:mm:ss"));
		viewHolder.tv_time_out_top.setText(FormatUtil.formatLeftTime((finishDate.getTime() - beginDate.getTime()), true));

		viewHolder.tv_shu_liang.setText(mOrder1.amount);
		viewHolder.tv_dan_jia.setText(mOrder1.unitPrice + AppUtil.getPriceUnit(mOrder1.priceType));
		viewHolder.tv_cha_lv_fei.setText(mOrder1.hospitalityPrice + "元");
		viewHolder.tv_chao_shi_fei.setText(mOrder1.outPrice + "元");

		viewHolder.tv_yong_jin.setText(mOrder1.serverPrice + "元");
		viewHolder.tv_all_price.setText("总费用:" + mOrder1.finalPrice);

		// Only the button's look changes here. The check that blocks sending is in onClick, which
		// tests the same value.
		if (TextUtils.equals(mOrder1.isPay, "10151001")) {
			viewHolder.bt_ti_jiao.setText("已提交");
			viewHolder.bt_ti_jiao.setTextColor(Color.WHITE);
			viewHolder.bt_ti_jiao.setBackgroundColor(0xFF808080);
		}
	}

	@Override
	protected void initListener() {
		viewHolder.et_new_num.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Clearing the field shows a zero overtime fee and restores the server's
				// commission and total.
				if (TextUtils.isEmpty(s)) {
					viewHolder.tv_chao_shi_fei.setText("0元");
					viewHolder.tv_yong_jin.setText(mOrder1.serverPrice + "元");
					viewHolder.tv_all_price.setText("总费用:" + mOrder1.finalPrice);
				} else {
					try {
						// The overtime fee is unitPrice times the typed amount. Text BigDecimal
						// cannot parse, such as a lone "." or "-", throws NumberFormatException.
						// The catch below handles it and leaves the labels and yongjin as they
						// were.
						BigDecimal chaoshifei = new BigDecimal(mOrder1.unitPrice).multiply(new BigDecimal(s.toString()));
						viewHolder.tv_chao_shi_fei.setText(chaoshifei + "元");

						// Example: finalPrice 1000, unitPrice 50 and input 2 give a fee of 100 and
						// a total of 1100. 15% of that is 165.00, which is below the floor, so
						// yongjin becomes "200.00". A total of 2000 would give "300.00".
						BigDecimal total = new BigDecimal(mOrder1.finalPrice).add(chaoshifei);
						// 佣金为总价的15%，最低200元
						yongjin = total.multiply(new BigDecimal("0.15")).max(new BigDecimal("200.00")).toString();

						viewHolder.tv_yong_jin.setText(yongjin + "元");
						viewHolder.tv_all_price.setText("总费用:" + total.toString());

					} catch (NumberFormatException e) {
						e.printStackTrace();
					}

				}
			}
		});
	}

	@Override
	protected void initData() {

	}

	/**
	 * Builds the settlement parameters from order1, the stored INDENTIFY value and the overtime
	 * input, then posts them. The progress dialog opened in onRequestStart is closed by the
	 * success callback or the failure callback, whichever runs.
	 */
	private void requestOrderFinished() {
		HashMap<String, Object> paramsMap = new HashMap<String, Object>();

		paramsMap.put("amount", mOrder1.amount);
		paramsMap.put("finalPrice", mOrder1.finalPrice);
		paramsMap.put("finishTime", mOrder1.finishTime);
		paramsMap.put("hospitalityPrice", mOrder1.hospitalityPrice);
		paramsMap.put("indentify", CommonUtil.spGetString(getApplicationContext(), "INDENTIFY"));
		paramsMap.put("orderNO", mOrder1.orderNO);
		// Repeats the watcher's empty test. With no input it sends outTime "0" and the order's own
		// serverPrice. Otherwise it sends the typed text and the commission the watcher last
		// stored.
		if (TextUtils.isEmpty(viewHolder.et_new_num.getText())) {
			paramsMap.put("outTime", "0");
			paramsMap.put("serverPrice", mOrder1.serverPrice);
		} else {
			paramsMap.put("outTime", viewHolder.et_new_num.getText().toString());
			paramsMap.put("serverPrice", yongjin);
		}

		// relationId is always sent as an empty string.
		paramsMap.put("relationId", "");
		paramsMap.put("resourceNO", mOrder1.resourceNO);
		paramsMap.put("signBeginTime", mOrder1.signBeginTime);

		ApiUtil.request(new ApiUtil.MyHttpRequest<BaseResult>(JieSuanOrderActivity.this, "http://app.shop.example/order/finished.do", paramsMap) {

			@Override
			protected void onRequestStart() {
				// 当开始请求时调用
				MyProgressDialog.showDialog(JieSuanOrderActivity.this, "正在请求");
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
				// Code "0000" is the success path: a toast, then the screen closes. Any other code
				// shows the server's desc text.
				if ("0000".equals(result.msg.code)) {
					ToastUtil.showToastShort(JieSuanOrderActivity.this, "成功");
					JieSuanOrderActivity.this.finish();
				} else {
					ToastUtil.showToastShort(JieSuanOrderActivity.this, result.msg.desc);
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
			case R.id.bt_ti_jiao:
				// Same isPay test as in initViews. Only an order that does not match it reaches
				// requestOrderFinished.
				if (TextUtils.equals(mOrder1.isPay, "10151001")) {
					ToastUtil.showToastShort(getApplicationContext(), "您已经提交");
					return;
				}
				requestOrderFinished();
				break;
		}
	}
}
