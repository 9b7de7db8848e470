/*
 * Shows the order's subject, number, payee and amount for the merchant's first payment. Tapping
 * the balance button forwards the same two order objects to CheckPayPwdActivity. Both "order" and
 * "order1" extras must be present, because initViews reads fields from each without a null check.
 */
package com.dalsatec.yiyue.activity.order.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalsatec.yiyue.BaseActivity;
import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.bean.OrderDetailResult;
import com.dalsatec.yiyue.bean.OrderShowResult;

/**
 * 商家付预付款（首付）：余额支付转 CheckPayPwdActivity（isFirstPay 非空走 prePay）
 */
public class FristPayOrderActivity extends BaseActivity {

	OrderDetailResult		mOrder;
	OrderShowResult.Order	mOrder1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_first_pay);
		initAll();
	}

	@Override
	protected void initParam() {
		mOrder = (OrderDetailResult) getIntent().getSerializableExtra("order");
		mOrder1 = (OrderShowResult.Order) getIntent().getSerializableExtra("order1");
	}

	@Override
	protected void initViews() {
		((TextView) findViewById(R.id.tv_zhu_ti)).setText(mOrder1.title);
		((TextView) findViewById(R.id.tv_ding_dan_hao)).setText(mOrder.orderNO);
		((TextView) findViewById(R.id.tv_shou_kuan_ren)).setText(mOrder.receiverName);
		// 预付款为订单总额，与 CheckPayPwdActivity 提交的 finalPrice 一致
		((TextView) findViewById(R.id.tv_jin_e)).setText(mOrder1.finalPrice + "元");
	}

	@Override
	protected void initListener() {
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.bt_yue).setOnClickListener(this);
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
		case R.id.bt_yue:
			Intent intent = new Intent(this, CheckPayPwdActivity.class);
			intent.putExtra("order", mOrder);
			intent.putExtra("order1", mOrder1);
			// This screen stays open after starting the password check, so Back returns here.
			intent.putExtra("isFirstPay", "1");
			startActivity(intent);
			break;
		}
	}

}
