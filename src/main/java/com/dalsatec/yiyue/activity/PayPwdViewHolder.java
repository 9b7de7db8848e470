/*
 * Binds only the back icon of PayPwdActivity's screen and sends its taps to that activity, stored
 * before initAll so a listener exists.
 */
package com.dalsatec.yiyue.activity;

import android.widget.ImageView;

import com.dalsatec.yiyue.BaseActivityViewHolder;
import com.dalsatec.yiyue.R;

public class PayPwdViewHolder extends BaseActivityViewHolder {

	public ImageView iv_back;

	PayPwdActivity activity;

	public PayPwdViewHolder(PayPwdActivity activity) {
		super(activity);
		this.activity = activity;
		initAll();
	}

	@Override
	protected void bindViews() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
	}

	@Override
	protected void initListener() {
		iv_back.setOnClickListener(activity);
	}

}
