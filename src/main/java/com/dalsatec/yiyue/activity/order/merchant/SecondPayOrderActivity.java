/*
 * Shows a second payment step for an order and lets the user choose a payment type before
 * submitting. Two serialized orders arrive as the intent extras "order" and "order1", and
 * initViews fills the labels from the second one. A PayDialog callback stores the chosen type in
 * payType, and the submit branch of onClick reads it. Only the balance-payment type moves on: it
 * starts CheckPayPwdActivity with both orders under the same extra keys.
 */
package com.dalsatec.yiyue.activity.order.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dalsatec.yiyue.BaseActivity;
import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.bean.OrderDetailResult;
import com.dalsatec.yiyue.bean.OrderShowResult;
import com.dalsatec.yiyue.util.AppUtil;
import com.dalsatec.yiyue.util.ToastUtil;
import com.dalsatec.yiyue.view.DialogCallBack;
import com.dalsatec.yiyue.view.PayDialog;

import java.util.HashMap;

public class SecondPayOrderActivity extends BaseActivity {

	SecondPayOrderViewHolder	viewHolder;

	OrderDetailResult			mOrder;
	OrderShowResult.Order		mOrder1;
	String						payType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_second_pay);
		initAll();
	}

	@Override
	protected void initParam() {
		viewHolder = new SecondPayOrderViewHolder(this);
		mOrder = (OrderDetailResult) getIntent().getSerializableExtra("order");
		mOrder1 = (OrderShowResult.Order) getIntent().getSerializableExtra("order1");
	}

	@Override
	protected void initViews() {
		// finishTime must contain a space between the date and the clock part, as in the
		// "yyyy/MM/dd HH:mm:ss" shape; with no space, index 1 throws
		// ArrayIndexOutOfBoundsException.
		String[] finishTimes = mOrder1.finishTime.split(" ");

		viewHolder.tv_year.setText(finishTimes[0]);
		viewHolder.tv_time.setText(finishTimes[1]);

		viewHolder.tv_shuliang.setText(mOrder1.amount);
		viewHolder.tv_danjia.setText(mOrder1.unitPrice + AppUtil.getPriceUnit(mOrder1.priceType));
		viewHolder.tv_yufujin.setText(mOrder1.advance + "元");
		viewHolder.tv_huodongjine.setText(mOrder1.finalPrice + "元");

		viewHolder.tv_yue.setText(mOrder1.allAdvance + "元");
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

			case R.id.bt_ti_jiao:
				// payType stays null until the dialog callback sets it, so submitting before
				// choosing only shows a toast.
				if (TextUtils.isEmpty(payType)) {
					ToastUtil.showToastShort(getApplicationContext(), "请选择支付类型");
					return;
				}
				// Any other chosen type reaches the break with no action in this activity.
				if ("余额支付".equals(payType)) {
					Intent intent = new Intent(this, CheckPayPwdActivity.class);
					intent.putExtra("order", mOrder);
					intent.putExtra("order1", mOrder1);
					startActivity(intent);
				}
				break;
			case R.id.tv_xuanzezflx:

				PayDialog.showDialog(SecondPayOrderActivity.this, new DialogCallBack() {

					@Override
					public void callBack(HashMap<String, String> map) {
						// The dialog returns the chosen label under key "1", and that same text is
						// both stored and shown.
						payType = map.get("1");
						viewHolder.tv_xuanzezflx.setText(payType);
					}
				});
				break;
		}
	}

}
