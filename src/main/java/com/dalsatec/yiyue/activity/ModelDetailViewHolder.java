/*
 * Looks up every view of the model detail screen by id and makes ModelDetailActivity the click
 * listener of seven of them, so all those taps end in its onClick. The activity is stored before
 * initAll, because initListener hands that field to each setOnClickListener call. The fields are
 * public so the activity can fill them once its detail request returns, while picture, label, info
 * and job views get no listener and ignore taps.
 */
package com.dalsatec.yiyue.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsatec.yiyue.BaseActivityViewHolder;
import com.dalsatec.yiyue.R;

public class ModelDetailViewHolder extends BaseActivityViewHolder {

	public ImageView iv_back,iv_share,iv_favorite;

	public ImageView iv_head;
	public TextView tv_no, tv_addr_sex, tv_count, tv_price;
	public TextView tv_communicate, tv_place_order, tv_no_fit, tv_schedule;
	public ImageView iv_mk_1, iv_mk_2, iv_mk_3, iv_mk_4, iv_mk_5;
	public TextView tv_label_1, tv_label_2, tv_label_3;
	public TextView tv_info;
	public TextView tv_job_1, tv_job_2, tv_job_3;

	/**
	 * Owning screen; it also serves as the click listener for every registered view.
	 */
	ModelDetailActivity activity;

	public ModelDetailViewHolder(ModelDetailActivity activity) {
		super(activity);
		// Set before initAll so it is not null when initListener passes it on.
		this.activity = activity;
		initAll();
	}

	@Override
	protected void bindViews() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_share = (ImageView) findViewById(R.id.iv_share);
		iv_favorite = (ImageView) findViewById(R.id.iv_favorite);


		iv_head = (ImageView) findViewById(R.id.iv_head);
		tv_no = (TextView) findViewById(R.id.tv_no);
		tv_addr_sex = (TextView) findViewById(R.id.tv_addr_sex);
		tv_count = (TextView) findViewById(R.id.tv_count);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_communicate = (TextView) findViewById(R.id.tv_communicate);
		tv_place_order = (TextView) findViewById(R.id.tv_place_order);
		tv_no_fit = (TextView) findViewById(R.id.tv_no_fit);
		tv_schedule = (TextView) findViewById(R.id.tv_schedule);
		iv_mk_1 = (ImageView) findViewById(R.id.iv_mk_1);
		iv_mk_2 = (ImageView) findViewById(R.id.iv_mk_2);
		iv_mk_3 = (ImageView) findViewById(R.id.iv_mk_3);
		iv_mk_4 = (ImageView) findViewById(R.id.iv_mk_4);
		iv_mk_5 = (ImageView) findViewById(R.id.iv_mk_5);
		tv_label_1 = (TextView) findViewById(R.id.tv_label_1);
		tv_label_2 = (TextView) findViewById(R.id.tv_label_2);
		tv_label_3 = (TextView) findViewById(R.id.tv_label_3);
		// tv_label_1 starts hidden until the first label arrives; the other label and job views
		// keep whatever visibility the layout gives them.
		tv_label_1.setVisibility(View.GONE);
		tv_info = (TextView) findViewById(R.id.tv_info);
		tv_job_1 = (TextView) findViewById(R.id.tv_job_1);
		tv_job_2 = (TextView) findViewById(R.id.tv_job_2);
		tv_job_3 = (TextView) findViewById(R.id.tv_job_3);
	}

	@Override
	protected void initListener() {
		iv_back.setOnClickListener(activity);
		tv_communicate.setOnClickListener(activity);
		tv_place_order.setOnClickListener(activity);
		tv_no_fit.setOnClickListener(activity);
		tv_schedule.setOnClickListener(activity);
		iv_favorite.setOnClickListener(activity);
		iv_share.setOnClickListener(activity);
	}

}
