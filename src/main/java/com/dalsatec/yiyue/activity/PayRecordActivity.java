/*
 * Payment record screen whose code builds its view holder and closes on back; the setup hooks are
 * empty.
 */
package com.dalsatec.yiyue.activity;

import android.os.Bundle;
import android.view.View;

import com.dalsatec.yiyue.BaseActivity;
import com.dalsatec.yiyue.R;

/**
 * 交易记录
 */
public class PayRecordActivity extends BaseActivity {

	PayRecordViewHolder viewHolder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_record);
		initAll();
	}

	@Override
	protected void initParam() {
		viewHolder = new PayRecordViewHolder(this);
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
		// Ids other than the back icon are ignored.
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}
}
