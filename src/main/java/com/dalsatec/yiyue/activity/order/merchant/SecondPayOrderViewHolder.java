/*
 * Binds the second-payment screen's widgets by resource id and routes three of them to
 * SecondPayOrderActivity as click listener. The activity fills the labels in initViews and writes
 * the chosen payment type into tv_xuanzezflx. It receives taps on iv_back, bt_ti_jiao and
 * tv_xuanzezflx, which are the three ids its onClick handles.
 */
package com.dalsatec.yiyue.activity.order.merchant;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsatec.yiyue.BaseActivityViewHolder;
import com.dalsatec.yiyue.R;

public class SecondPayOrderViewHolder extends BaseActivityViewHolder {

	SecondPayOrderActivity	activity;
	public ImageView		iv_back;
	public ImageView		iv_chat;

	public TextView			tv_year, tv_time;
	public TextView			tv_shuliang;
	public TextView			tv_danjia;
	public TextView			tv_yufujin;
	public TextView			tv_huodongjine;
	public TextView			tv_yue;
	public TextView			tv_xuanzezflx;

	public LinearLayout		ll_button;
	public Button			bt_ju_jue;
	public Button			bt_ti_jiao;

	public SecondPayOrderViewHolder(SecondPayOrderActivity context) {
		super(context);
		// Assigned before initAll() so that initListener has the activity to register if initAll
		// runs it.
		activity = context;
		initAll();
	}

	@Override
	protected void bindViews() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_chat = (ImageView) findViewById(R.id.iv_chat);
		tv_year = (TextView) findViewById(R.id.tv_year);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_shuliang = (TextView) findViewById(R.id.tv_shuliang);
		tv_danjia = (TextView) findViewById(R.id.tv_danjia);
		tv_yufujin = (TextView) findViewById(R.id.tv_yufujin);
		tv_huodongjine = (TextView) findViewById(R.id.tv_huodongjine);
		tv_yue = (TextView) findViewById(R.id.tv_yue);
		tv_xuanzezflx = (TextView) findViewById(R.id.tv_xuanzezflx);
		ll_button = (LinearLayout) findViewById(R.id.ll_button);
		bt_ju_jue = (Button) findViewById(R.id.bt_ju_jue);
		bt_ti_jiao = (Button) findViewById(R.id.bt_ti_jiao);
	}

	@Override
	protected void initListener() {
		iv_back.setOnClickListener(activity);
		bt_ti_jiao.setOnClickListener(activity);
		tv_xuanzezflx.setOnClickListener(activity);
	}

}
