/*
 * Holds the QueRenWanGongActivity screen's widgets, looked up by resource id in bindViews, and
 * makes that activity the click listener for the back icon and the bt_wan_gong button.
 */
package com.dalsatec.yiyue.activity.order.merchant;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsatec.yiyue.BaseActivityViewHolder;
import com.dalsatec.yiyue.R;

public class QueRenWanGongViewHolder extends BaseActivityViewHolder {

	QueRenWanGongActivity	activity;
	public ImageView		iv_back;
	public ImageView		iv_chat;

	public TextView			tv_dao_ji_shi;
	public TextView			tv_qing_ji_shi;
	public TextView			tv_qian_dao_shi_jian;
	public TextView			tv_qian_dao_di_dian;
	public LinearLayout		ll_button;
	public Button			bt_wan_gong;

	public QueRenWanGongViewHolder(QueRenWanGongActivity context) {
		super(context);
		// The activity is stored before initAll() so that initListener has a non-null listener to
		// register if initAll runs it.
		activity = context;
		initAll();
	}

	@Override
	protected void bindViews() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_chat = (ImageView) findViewById(R.id.iv_chat);
		tv_dao_ji_shi = (TextView) findViewById(R.id.tv_dao_ji_shi);
		tv_qing_ji_shi = (TextView) findViewById(R.id.tv_qing_ji_shi);
		tv_qian_dao_shi_jian = (TextView) findViewById(R.id.tv_qian_dao_shi_jian);
		tv_qian_dao_di_dian = (TextView) findViewById(R.id.tv_qian_dao_di_dian);
		ll_button = (LinearLayout) findViewById(R.id.ll_button);
		bt_wan_gong = (Button) findViewById(R.id.bt_wan_gong);
	}

	@Override
	protected void initListener() {
		// Only iv_back and bt_wan_gong get listeners. Taps on them are delivered to the activity's
		// onClick, and the other bound views send nothing there.
		iv_back.setOnClickListener(activity);
		bt_wan_gong.setOnClickListener(activity);
	}

}
