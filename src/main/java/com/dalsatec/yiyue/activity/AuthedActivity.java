/*
 * Screen for the authenticated state; its only behavior is closing when the back icon is clicked.
 */
package com.dalsatec.yiyue.activity;

import android.os.Bundle;
import android.view.View;

import com.dalsatec.yiyue.BaseActivity;
import com.dalsatec.yiyue.R;

/**
 * 已认证
 */
public class AuthedActivity extends BaseActivity {

	AuthedViewHolder viewHolder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_authed);
		initAll();
	}

	@Override
	protected void initParam() {
		viewHolder = new AuthedViewHolder(this);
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
		// Any other view id that reaches this listener is ignored.
		if (v.getId() == R.id.iv_back) {
			finish();
		}
	}

}
