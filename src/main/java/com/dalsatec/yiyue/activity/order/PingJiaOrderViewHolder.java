/*
 * Looks up the rating screen's widgets by id for PingJiaOrderActivity and points the back and
 * submit buttons at that activity's onClick.
 */
package com.dalsatec.yiyue.activity.order;

import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalsatec.yiyue.BaseActivityViewHolder;
import com.dalsatec.yiyue.R;

public class PingJiaOrderViewHolder extends BaseActivityViewHolder{
	public	PingJiaOrderViewHolder(PingJiaOrderActivity context) {
		super(context);
		// The field stays null until this line, including while the superclass constructor runs;
		// initListener passes it to setOnClickListener.
		this.activity = context;
		initAll();
	}
	PingJiaOrderActivity activity;
	
	@Override
	protected void bindViews() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_head = (ImageView) findViewById(R.id.iv_head);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_haopinglv = (TextView) findViewById(R.id.tv_haopinglv);
		ratingBar = (RatingBar) findViewById(R.id.ratingBar);
		tv_pingjia = (TextView) findViewById(R.id.tv_pingjia);
		gv_tag = (GridView) findViewById(R.id.gv_tag);
		et_content = (EditText) findViewById(R.id.et_content);
		bt_submit = (Button) findViewById(R.id.bt_submit);
	}
	
	public ImageView iv_back;
	public ImageView iv_head;//头像
	public TextView tv_name;//名字
	public TextView tv_haopinglv;//好评率：
	public RatingBar ratingBar;
	public	TextView tv_pingjia;//给出的评价：
	public	GridView gv_tag;//网格标签
	public	EditText et_content;//评价内容
	public	Button bt_submit;
	@Override
	protected void initListener() {
		// The activity's onClick tells the two buttons apart by view id: back finishes the screen
		// and submit posts the rating.
		iv_back.setOnClickListener(activity);
		bt_submit.setOnClickListener(activity);
	}
}
