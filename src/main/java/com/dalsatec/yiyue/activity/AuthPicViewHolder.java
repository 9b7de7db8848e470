/*
 * Finds the views of the authentication-picture screen by id, and wires back, the three picture
 * views and submit to AuthPicActivity's onClick. Which picture views are visible is decided by the
 * activity, not here.
 */
package com.dalsatec.yiyue.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsatec.yiyue.BaseActivityViewHolder;
import com.dalsatec.yiyue.R;

public class AuthPicViewHolder extends BaseActivityViewHolder{
	
	public ImageView iv_back;
	public ImageView iv_head;
	public TextView tv_nickname;
	public TextView tv_info;
	public ImageView iv_pic;
	public Button bt_submit;
	public LinearLayout ll_pic;
	public LinearLayout ll_pic_title;
	public ImageView iv_pic_1;
	public ImageView iv_pic_2;
	public TextView tv_content;
	public TextView tv_top;
	/**
	 * Assigned before initAll() is called. initListener() passes it to each clickable view as the
	 * listener, so taps reach the activity's switch on view id.
	 */
	AuthPicActivity activity;

	public AuthPicViewHolder(AuthPicActivity context) {
		super(context);
		activity = context;
		initAll();
	}

	@Override
	protected void bindViews() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_head = (ImageView) findViewById(R.id.iv_head);
		tv_nickname = (TextView) findViewById(R.id.tv_nickname);
		tv_info = (TextView) findViewById(R.id.tv_info);
		iv_pic = (ImageView) findViewById(R.id.iv_pic);
		bt_submit = (Button) findViewById(R.id.bt_submit);
		ll_pic = (LinearLayout) findViewById(R.id.ll_pic);
		ll_pic_title = (LinearLayout) findViewById(R.id.ll_pic_title);
		iv_pic_1 = (ImageView) findViewById(R.id.iv_pic_1);
		iv_pic_2 = (ImageView) findViewById(R.id.iv_pic_2);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_top = (TextView) findViewById(R.id.tv_top);
	}

	/**
	 * Only these five views get a listener; the text views and layouts are display-only.
	 */
	@Override
	protected void initListener() {
		iv_back.setOnClickListener(activity);
		iv_pic.setOnClickListener(activity);
		iv_pic_1.setOnClickListener(activity);
		iv_pic_2.setOnClickListener(activity);
		bt_submit.setOnClickListener(activity);
	}

}
