/*
 * Recharge screen that builds its view holder and closes on the back icon; the four setup hooks do
 * nothing.
 */
package com.dalsatec.yiyue.activity;

import android.os.Bundle;
import android.view.View;

import com.dalsatec.yiyue.BaseActivity;
import com.dalsatec.yiyue.R;

/**
 * 充值
 */
public class ChongZhiActivity extends BaseActivity {

	ChongZhiViewHolder viewHolder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chong_zhi);
		initAll();
	}

	@Override
	protected void initParam() {
		viewHolder = new ChongZhiViewHolder(this);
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
		// Only the back icon has an action here; every other id is ignored.
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}
}
