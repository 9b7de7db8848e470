/*
 * Holds the views of a QianDaoOrderActivity screen. bindViews looks each one up by id, and
 * initListener sends clicks on three of them to the activity. The fields are public so the
 * activity can read and fill them directly.
 */
package com.dalsatec.yiyue.activity.order.mode;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsatec.yiyue.BaseActivityViewHolder;
import com.dalsatec.yiyue.R;

public class QianDaoOrderViewHolder extends BaseActivityViewHolder {
	public ImageView iv_back;
	public ImageView iv_chat;
	public TextView tv_dao_ji_shi;
	public TextView tv_qing_ji_shi;
	public TextView tv_qian_dao_shi_jian;
	public TextView tv_qian_dao_di_dian;
	public LinearLayout ll_button;
	public Button bt_qian_dao;
	
	/**
	 * Owning screen. It is also passed to setOnClickListener, so it must implement
	 * View.OnClickListener.
	 */
	QianDaoOrderActivity activity;
	
	public QianDaoOrderViewHolder(QianDaoOrderActivity context) {
		super(context);
		// Assigned before initAll, because initListener hands this field out as the listener.
		this.activity = context;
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
		bt_qian_dao = (Button) findViewById(R.id.bt_qian_dao);
	}

	@Override
	protected void initListener() {
		// One listener serves all three views, so the activity's onClick has to branch on the view
		// id. iv_chat and ll_button are bound but get no listener.
		iv_back.setOnClickListener(activity);
		bt_qian_dao.setOnClickListener(activity);
		tv_qian_dao_di_dian.setOnClickListener(activity);
	}


}
