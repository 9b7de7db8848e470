/*
 * Holds references to the views of the self/profile layout and sends clicks on its rows to the
 * owning fragment. The constructor stores the fragment before calling initAll(), because
 * initListener hands that field to each row as its click listener. bindViews has to run before
 * initListener, since initListener uses the fields that bindViews fills.
 */
package com.dalsatec.yiyue.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsatec.yiyue.BaseFragmentViewHolder;
import com.dalsatec.yiyue.R;

public class SelfViewHolder extends BaseFragmentViewHolder {

	/**
	 * Receives every row click. It must implement View.OnClickListener because it is passed to
	 * setOnClickListener.
	 */
	SelfFragment fragment;

	public LinearLayout ll_self_home;
    public LinearLayout ll_collection;
    public LinearLayout ll_activity;
    public LinearLayout ll_schedule;
    public LinearLayout ll_money;
    public LinearLayout ll_auth;
    public LinearLayout ll_order;
    public LinearLayout ll_customer_service;
    public LinearLayout ll_report;
    public LinearLayout ll_share;
    public LinearLayout ll_setting;
    public ImageView iv_head;
    public TextView tv_nickname;
    public ImageView iv_money;
    public TextView tv_money;
    public ImageView iv_schedule;
    public TextView tv_schedule;

	public View view_line;

	/**
	 * The fragment is assigned before initAll() so that initListener never registers a null
	 * listener.
	 */
	public SelfViewHolder(View rootView, SelfFragment fragment) {
		super(rootView);
		this.fragment = fragment;
		initAll();
	}

	/**
	 * Each cast assumes the view with that id in the layout has the matching widget type.
	 * Otherwise the cast throws ClassCastException.
	 */
	@Override
	protected void bindViews() {
		ll_self_home = (LinearLayout) findViewById(R.id.ll_self_home);
        ll_collection = (LinearLayout) findViewById(R.id.ll_collection);
        ll_activity = (LinearLayout) findViewById(R.id.ll_activity);
        ll_schedule = (LinearLayout) findViewById(R.id.ll_schedule);
        ll_money = (LinearLayout) findViewById(R.id.ll_money);
        ll_auth = (LinearLayout) findViewById(R.id.ll_auth);
        ll_order = (LinearLayout) findViewById(R.id.ll_order);
        ll_customer_service = (LinearLayout) findViewById(R.id.ll_customer_service);
        ll_report = (LinearLayout) findViewById(R.id.ll_report);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);
        ll_setting = (LinearLayout) findViewById(R.id.ll_setting);
        
        // These image and text views are only bound here. initListener gives them no click
        // listener.
        iv_head = (ImageView) findViewById(R.id.iv_head);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        iv_money = (ImageView) findViewById(R.id.iv_money);
        tv_money = (TextView) findViewById(R.id.tv_money);
        iv_schedule = (ImageView) findViewById(R.id.iv_schedule);
        tv_schedule = (TextView) findViewById(R.id.tv_schedule);

        
        // Kept as a plain View, so no cast is needed.
        view_line = findViewById(R.id.view_line);
	}

	/**
	 * All eleven rows share one listener, so the fragment has to tell the clicks apart by the
	 * clicked view.
	 */
	@Override
	protected void initListener() {
        ll_self_home.setOnClickListener(fragment);
        ll_collection.setOnClickListener(fragment);
        ll_activity.setOnClickListener(fragment);
        ll_schedule.setOnClickListener(fragment);
        ll_money.setOnClickListener(fragment);
        ll_auth.setOnClickListener(fragment);
        ll_order.setOnClickListener(fragment);
        ll_customer_service.setOnClickListener(fragment);
        ll_report.setOnClickListener(fragment);
        ll_share.setOnClickListener(fragment);
        ll_setting.setOnClickListener(fragment);
	}

}
