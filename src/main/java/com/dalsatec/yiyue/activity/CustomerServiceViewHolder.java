/*
 * Holds the customer-service screen's back button and phone button and routes clicks on both to
 * CustomerServiceActivity, which must therefore implement View.OnClickListener for
 * setOnClickListener to accept it.
 */
package com.dalsatec.yiyue.activity;

import android.widget.Button;
import android.widget.ImageView;

import com.dalsatec.yiyue.BaseActivityViewHolder;
import com.dalsatec.yiyue.R;

public class CustomerServiceViewHolder extends BaseActivityViewHolder {

	public ImageView iv_back;
	public Button bt_tel;
	CustomerServiceActivity activity;
	
	public CustomerServiceViewHolder(CustomerServiceActivity context) {
		super(context);
		activity = context;
		initAll();
	}

	@Override
	protected void bindViews() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		bt_tel = (Button) findViewById(R.id.bt_tel);
	}

	@Override
	protected void initListener() {
		iv_back.setOnClickListener(activity);
		bt_tel.setOnClickListener(activity);
	}
}
