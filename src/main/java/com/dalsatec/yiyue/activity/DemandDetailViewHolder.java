/*
 * Finds the demand detail screen's images and text fields and sends clicks from its back, share,
 * favorite and two action views to DemandDetailActivity.
 */
package com.dalsatec.yiyue.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.dalsatec.yiyue.BaseActivityViewHolder;
import com.dalsatec.yiyue.R;

/**
 * DemandDetailActivity视图持有者
 */
public class DemandDetailViewHolder extends BaseActivityViewHolder {
	public ImageView iv_image_one;// 图片一
	public ImageView iv_image_two;// 图片二
	public ImageView iv_head;// 发布者头像
	public ImageView iv_favorite;// 收藏
	public TextView tv_title;// 标题
	public TextView tv_price;// 价格
	public TextView tv_date_time;// 工作时间
	public TextView tv_man_num;// 男性人数
	public TextView tv_woman_num;// 女性人数
	public TextView tv_place;// 地点
	public TextView tv_nickname;// 发布者昵称
	public TextView tv_audit;// 已认证
	public TextView tv_detail;// 详细内容
	public TextView tv_count;// 交易量、好评率

	DemandDetailActivity activity;

	/**
	 * The activity field is assigned before initAll because initListener passes it as the click
	 * listener; calling initAll from the base constructor would register null.
	 */
	public DemandDetailViewHolder(DemandDetailActivity context) {
		super(context);
		activity = context;
		initAll();
	}

	@Override
	protected void bindViews() {
		// Lookups go through the activity, so it must already have its content view; a missing id
		// leaves the field null.
		iv_image_one = (ImageView) findViewById(R.id.iv_image_one);
		iv_image_two = (ImageView) findViewById(R.id.iv_image_two);
		iv_head = (ImageView) findViewById(R.id.iv_head);
		iv_favorite = (ImageView) findViewById(R.id.iv_favorite);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_date_time = (TextView) findViewById(R.id.tv_date_time);
		tv_man_num = (TextView) findViewById(R.id.tv_man_num);
		tv_woman_num = (TextView) findViewById(R.id.tv_woman_num);
		tv_place = (TextView) findViewById(R.id.tv_place);
		tv_nickname = (TextView) findViewById(R.id.tv_nickname);
		tv_audit = (TextView) findViewById(R.id.tv_audit);
		tv_detail = (TextView) findViewById(R.id.tv_detail);
		tv_count = (TextView) findViewById(R.id.tv_count);
	}

	@Override
	protected void initListener() {
		// All five views report to the activity's onClick, which tells them apart by id.
		findViewById(R.id.iv_back).setOnClickListener(activity);
		findViewById(R.id.iv_share).setOnClickListener(activity);
		// Uses the field set in bindViews, which initAll always runs first.
		iv_favorite.setOnClickListener(activity);
		findViewById(R.id.tv_no_fit).setOnClickListener(activity);
		findViewById(R.id.tv_communicate).setOnClickListener(activity);
	}
}
