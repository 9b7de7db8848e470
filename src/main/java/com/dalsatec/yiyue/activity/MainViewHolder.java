/*
 * Finds the main layout's content container and bottom menu views, and sends clicks on the four
 * menu items to MainActivity.onClick. chooceMenu marks one item's icon and label as selected; its
 * positions 0 to 3 match MainActivity's fragments array.
 */
package com.dalsatec.yiyue.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsatec.yiyue.BaseActivityViewHolder;
import com.dalsatec.yiyue.R;

public class MainViewHolder extends BaseActivityViewHolder {

	public FrameLayout content;
	public LinearLayout ll_menu_match;
	public ImageView iv_menu_match;
	public TextView tv_menu_match;
	public LinearLayout ll_menu_msg;
	public ImageView iv_menu_msg;
	public TextView tv_menu_msg;

	public LinearLayout ll_menu_order;
	public ImageView iv_menu_order;
	public TextView tv_menu_order;
	public LinearLayout ll_menu_self;
	public ImageView iv_menu_self;
	public TextView tv_menu_self;

	/**
	 * The activity that receives menu clicks; it is kept so initListener can register it.
	 */
	MainActivity activity;

	public MainViewHolder(MainActivity context) {
		super(context);
		this.activity = context;
		// The activity and its fields must be set before initAll, because initListener reads them.
		initAll();
	}

	@Override
	protected void bindViews() {
		content = (FrameLayout) findViewById(R.id.content);
		ll_menu_match = (LinearLayout) findViewById(R.id.ll_menu_match);
		iv_menu_match = (ImageView) findViewById(R.id.iv_menu_match);
		tv_menu_match = (TextView) findViewById(R.id.tv_menu_match);
		ll_menu_msg = (LinearLayout) findViewById(R.id.ll_menu_msg);
		iv_menu_msg = (ImageView) findViewById(R.id.iv_menu_msg);
		tv_menu_msg = (TextView) findViewById(R.id.tv_menu_msg);
		ll_menu_order = (LinearLayout) findViewById(R.id.ll_menu_order);
		iv_menu_order = (ImageView) findViewById(R.id.iv_menu_order);
		tv_menu_order = (TextView) findViewById(R.id.tv_menu_order);
		ll_menu_self = (LinearLayout) findViewById(R.id.ll_menu_self);
		iv_menu_self = (ImageView) findViewById(R.id.iv_menu_self);
		tv_menu_self = (TextView) findViewById(R.id.tv_menu_self);
	}

	@Override
	protected void initListener() {
		// MainActivity.onClick tells the items apart by view id.
		ll_menu_match.setOnClickListener(activity);
		ll_menu_msg.setOnClickListener(activity);
		ll_menu_order.setOnClickListener(activity);
		ll_menu_self.setOnClickListener(activity);
	}

	/**
	 * Clears all eight views first, so exactly one item stays selected. A position outside 0 to 3
	 * leaves every item unselected.
	 */
	public void chooceMenu(int position) {
		iv_menu_match.setSelected(false);
		tv_menu_match.setSelected(false);
		iv_menu_msg.setSelected(false);
		tv_menu_msg.setSelected(false);
		iv_menu_order.setSelected(false);
		tv_menu_order.setSelected(false);
		iv_menu_self.setSelected(false);
		tv_menu_self.setSelected(false);
		switch (position) {
			case 0:
				iv_menu_match.setSelected(true);
				tv_menu_match.setSelected(true);
				break;
			case 1:
				iv_menu_msg.setSelected(true);
				tv_menu_msg.setSelected(true);
				break;
			case 2:
				iv_menu_order.setSelected(true);
				tv_menu_order.setSelected(true);
				break;
			case 3:
				iv_menu_self.setSelected(true);
				tv_menu_self.setSelected(true);
				break;
			default:
				break;
		}
	}
}
