/*
 * Binds the back arrow and the password input of the payment screen, and sends back clicks to
 * CheckPayPwdActivity.onClick, which finishes the activity.
 */
package com.dalsatec.yiyue.activity.order.merchant;

import android.widget.ImageView;

import com.dalsatec.yiyue.BaseActivityViewHolder;
import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.view.PasswordInputView;

public class CheckPayPwdViewHolder extends BaseActivityViewHolder{
	public	CheckPayPwdViewHolder(CheckPayPwdActivity context) {
		super(context);
		// The field stays null until this line, including during the superclass constructor;
		// initListener hands it to setOnClickListener for the back arrow.
		this.activity = context;
		initAll();
	}
	CheckPayPwdActivity activity;
	
	@Override
	protected void bindViews() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		passwordInputView = (PasswordInputView) findViewById(R.id.passwordInputView);
	}
	
	public ImageView iv_back;
	public PasswordInputView passwordInputView;
	
	@Override
	protected void initListener() {
		iv_back.setOnClickListener(activity);
	}
}
