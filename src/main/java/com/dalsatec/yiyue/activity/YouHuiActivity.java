/*
 * Shows the discount layout through a view holder built in initParam; onClick finishes the screen
 * for the iv_back id and ignores every other id.
 */
package com.dalsatec.yiyue.activity;

import android.os.Bundle;
import android.view.View;

import com.dalsatec.yiyue.BaseActivity;
import com.dalsatec.yiyue.R;

/**
 * 优惠
 */
public class YouHuiActivity extends BaseActivity {

	YouHuiViewHolder viewHolder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_you_hui);
		initAll();
	}

	@Override
	protected void initParam() {
		viewHolder = new YouHuiViewHolder(this);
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
		default:
			break;
		}
	}
}
