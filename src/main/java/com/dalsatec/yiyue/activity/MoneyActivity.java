/*
 * Wallet menu that opens one screen per tapped entry: ChongZhiActivity, TiXianActivity,
 * PayRecordActivity, BankCardActivity, PayPwdActivity or YouHuiActivity.
 */
package com.dalsatec.yiyue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalsatec.yiyue.BaseActivity;
import com.dalsatec.yiyue.R;

/**
 * 我的钱包
 */
public class MoneyActivity extends BaseActivity {

	MoneyViewHolder viewHolder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_money);
		initAll();
	}

	@Override
	protected void initParam() {
		viewHolder = new MoneyViewHolder(this);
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
		// Each entry starts the next screen on top of this one without finishing it, so Back
		// returns to the wallet; unknown ids do nothing.
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_chong_zhi:
			startActivity(new Intent(this, ChongZhiActivity.class));
			break;
		case R.id.tv_ti_xian:
			startActivity(new Intent(this, TiXianActivity.class));
			break;
		case R.id.tv_pay_record:
			startActivity(new Intent(this, PayRecordActivity.class));
			break;
		case R.id.tv_bank_card:
			startActivity(new Intent(this, BankCardActivity.class));
			break;
		case R.id.tv_pay_pwd:
			startActivity(new Intent(this, PayPwdActivity.class));
			break;
		case R.id.tv_you_hui:
			startActivity(new Intent(this, YouHuiActivity.class));
			break;
		default:
			break;
		}
	}
}
