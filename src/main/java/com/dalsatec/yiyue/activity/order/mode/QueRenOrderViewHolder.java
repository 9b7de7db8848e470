/*
 * Holds the views of the QueRenOrderActivity screen. bindViews looks each one up by id and keeps
 * it in a public field, which the activity fills directly in initViews and initData. initListener
 * makes the activity the click handler for the back arrow and both answer buttons.
 */
package com.dalsatec.yiyue.activity.order.mode;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsatec.yiyue.BaseActivityViewHolder;
import com.dalsatec.yiyue.R;

public class QueRenOrderViewHolder extends BaseActivityViewHolder {
	public ImageView iv_back;
	public ImageView iv_head;
	public TextView tv_zhu_ban_fang;
	public TextView tv_gong_si;
	public TextView tv_hao_ping_lv;
	public ImageView iv_chat;
	public TextView tv_hong_dong_zhu_ti;
	public TextView huo_dong_jin_e;
	public TextView huo_dong_ri_qi;
	public TextView huo_dong_di_dian;
	public TextView zhi_fu_ren;
	public TextView dan_jia;
	public TextView shu_liang;
	public TextView yong_jin;
	public TextView cha_lv_fei;
	public TextView ding_dan_hao;
	public TextView ding_dan_zhuang_tai;
	public LinearLayout ll_button;
	public Button bt_ju_jue;
	public Button bt_que_ren;
	/**
	 * Owning screen and shared click listener, so it must implement View.OnClickListener. It is
	 * assigned before initAll because initListener hands it out.
	 */
	QueRenOrderActivity activity;
	public QueRenOrderViewHolder(QueRenOrderActivity context) {
		super(context);
		this.activity = context;
		initAll();
	}

	@Override
	protected void bindViews() {
		// Each cast must match the view class declared for that id in the layout, or it throws
		// ClassCastException.
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_head = (ImageView) findViewById(R.id.iv_head);
		tv_zhu_ban_fang = (TextView) findViewById(R.id.tv_zhu_ban_fang);
		tv_gong_si = (TextView) findViewById(R.id.tv_gong_si);
		tv_hao_ping_lv = (TextView) findViewById(R.id.tv_hao_ping_lv);
		iv_chat = (ImageView) findViewById(R.id.iv_chat);
		tv_hong_dong_zhu_ti = (TextView) findViewById(R.id.tv_hong_dong_zhu_ti);
		huo_dong_jin_e = (TextView) findViewById(R.id.huo_dong_jin_e);
		huo_dong_ri_qi = (TextView) findViewById(R.id.huo_dong_ri_qi);
		huo_dong_di_dian = (TextView) findViewById(R.id.huo_dong_di_dian);
		zhi_fu_ren = (TextView) findViewById(R.id.zhi_fu_ren);
		dan_jia = (TextView) findViewById(R.id.dan_jia);
		shu_liang = (TextView) findViewById(R.id.shu_liang);
		yong_jin = (TextView) findViewById(R.id.yong_jin);
		cha_lv_fei = (TextView) findViewById(R.id.cha_lv_fei);
		ding_dan_hao = (TextView) findViewById(R.id.ding_dan_hao);
		ding_dan_zhuang_tai = (TextView) findViewById(R.id.ding_dan_zhuang_tai);
		ll_button = (LinearLayout) findViewById(R.id.ll_button);
		bt_ju_jue = (Button) findViewById(R.id.bt_ju_jue);
		bt_que_ren = (Button) findViewById(R.id.bt_que_ren);
	}

	@Override
	protected void initListener() {
		// These three ids are exactly the cases that QueRenOrderActivity.onClick handles. iv_head
		// and iv_chat are bound but get no listener.
		iv_back.setOnClickListener(activity);
		bt_ju_jue.setOnClickListener(activity);
		bt_que_ren.setOnClickListener(activity);
	}


}
