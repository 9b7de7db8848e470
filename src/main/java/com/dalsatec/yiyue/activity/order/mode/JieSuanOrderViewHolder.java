/*
 * Binds the settlement screen's widgets by resource id for JieSuanOrderActivity. That activity
 * fills the labels and attaches its own TextWatcher to et_new_num. As the overtime amount changes,
 * it rewrites tv_chao_shi_fei, tv_yong_jin and tv_all_price. Only iv_back and bt_ti_jiao are
 * routed to its onClick, matching the two ids that method handles.
 */
package com.dalsatec.yiyue.activity.order.mode;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsatec.yiyue.BaseActivityViewHolder;
import com.dalsatec.yiyue.R;

public class JieSuanOrderViewHolder extends BaseActivityViewHolder {

	JieSuanOrderActivity	activity;
	public ImageView		iv_back;
	public ImageView		iv_chat;

	public TextView			tv_time_out_top;
	public TextView			tv_work_time_1;
	public TextView			tv_work_time_2;
	public TextView			tv_shu_liang;
	public TextView			tv_dan_jia;

	public TextView			tv_cha_lv_fei;

	public TextView			tv_chao_shi_fei;

	public TextView			tv_yong_jin;

	public LinearLayout		ll_button;
	public Button			bt_ti_jiao;

	public TextView			tv_all_price;

	/**
	 * et_new_num gets no click listener here. The activity reacts to its text through a
	 * TextWatcher instead.
	 */
	public EditText			et_new_num;

	public JieSuanOrderViewHolder(JieSuanOrderActivity context) {
		super(context);
		// Assigned before initAll() so that initListener registers a non-null listener if initAll
		// runs it.
		activity = context;
		initAll();
	}

	@Override
	protected void bindViews() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_chat = (ImageView) findViewById(R.id.iv_chat);
		tv_time_out_top = (TextView) findViewById(R.id.tv_time_out_top);
		tv_work_time_1 = (TextView) findViewById(R.id.tv_work_time_1);
		tv_work_time_2 = (TextView) findViewById(R.id.tv_work_time_2);
		tv_shu_liang = (TextView) findViewById(R.id.tv_shu_liang);
		tv_dan_jia = (TextView) findViewById(R.id.tv_dan_jia);
		tv_cha_lv_fei = (TextView) findViewById(R.id.tv_cha_lv_fei);
		tv_chao_shi_fei = (TextView) findViewById(R.id.tv_chao_shi_fei);
		tv_yong_jin = (TextView) findViewById(R.id.tv_yong_jin);
		ll_button = (LinearLayout) findViewById(R.id.ll_button);
		bt_ti_jiao = (Button) findViewById(R.id.bt_ti_jiao);
		tv_all_price = (TextView) findViewById(R.id.tv_all_price);
		et_new_num = (EditText) findViewById(R.id.et_new_num);}

	@Override
	protected void initListener() {
		iv_back.setOnClickListener(activity);
		bt_ti_jiao.setOnClickListener(activity);
	}

}
