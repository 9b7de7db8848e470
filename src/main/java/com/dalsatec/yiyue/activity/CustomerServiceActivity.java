/*
 * Customer service screen that closes on back and opens the dialer with the service number from
 * string resources.
 */
package com.dalsatec.yiyue.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.dalsatec.yiyue.BaseActivity;
import com.dalsatec.yiyue.R;

/**
 * 客服中心
 */
public class CustomerServiceActivity extends BaseActivity {

	CustomerServiceViewHolder viewHolder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_service);
		initAll();
	}

	@Override
	protected void initParam() {
		viewHolder = new CustomerServiceViewHolder(this);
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
		case R.id.bt_tel:
			// ACTION_DIAL only fills the number into the dialer; the user still places the call,
			// so no call permission is needed.
			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.service_tel))));
			break;
		default:
			break;
		}
	}
}
