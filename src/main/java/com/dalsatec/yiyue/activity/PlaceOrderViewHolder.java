/*
 * Binds the order screen's widgets to public fields that PlaceOrderActivity fills and reads,
 * clears the price inputs at bind time, and routes the back and place-order clicks to the
 * activity's onClick.
 */
package com.dalsatec.yiyue.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsatec.yiyue.BaseActivityViewHolder;
import com.dalsatec.yiyue.R;

/**
 *  下单界面
 * 
 */
public class PlaceOrderViewHolder extends BaseActivityViewHolder {
	public ImageView iv_back;
	public ImageView iv_head;// 头像
	public TextView tv_nickname;// 昵称
	public TextView tv_label;// 标签
	/**
	 * Shows the resource's comment rate, set by the activity.
	 */
	public TextView tv_count;
	/**
	 * Bound but given no click listener here.
	 */
	public ImageView iv_chat;

	public TextView tv_content;// 通告名称
	public TextView tv_begin_time;// 开始时间
	public TextView tv_end_time;// 结束时间
	public TextView tv_address;// 地址
	public TextView tv_price_type_label;// 报价类型标签
	public TextView tv_price_type;// 报价类型
	public TextView tv_unit_price_label;// 预计单价标签
	public EditText et_unit_price;// 预计单价
	public TextView tv_amount_label;// 预计数量标签
	public EditText et_amount;// 预计数量
	/**
	 * Total text written by the activity's price watchers.
	 */
	public TextView tv_price_all;
	/**
	 * Starts at "0" from bindViews; the order click rejects it only when empty.
	 */
	public EditText et_hospitality_price;
	public TextView tv_descr;// 说明
	public Button bt_place_order;

	/**
	 * Set before initAll so it is available when initListener registers it as a click listener.
	 */
	PlaceOrderActivity activity;

	public PlaceOrderViewHolder(PlaceOrderActivity context) {
		super(context);
		this.activity = context;
		initAll();
	}

	@Override
	protected void bindViews() {
		iv_back = (ImageView) findViewById(R.id.iv_back);

		iv_head = (ImageView) findViewById(R.id.iv_head);
		tv_nickname = (TextView) findViewById(R.id.tv_nickname);
		tv_label = (TextView) findViewById(R.id.tv_label);
		tv_count = (TextView) findViewById(R.id.tv_count);
		iv_chat = (ImageView) findViewById(R.id.iv_chat); // 聊天

		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_begin_time = (TextView) findViewById(R.id.tv_begin_time);
		tv_end_time = (TextView) findViewById(R.id.tv_end_time);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_price_type_label = (TextView) findViewById(R.id.tv_price_type_label);
		tv_price_type = (TextView) findViewById(R.id.tv_price_type);
		tv_unit_price_label = (TextView) findViewById(R.id.tv_unit_price_label);
		et_unit_price = (EditText) findViewById(R.id.et_unit_price);
		tv_amount_label = (TextView) findViewById(R.id.tv_amount_label);
		et_amount = (EditText) findViewById(R.id.et_amount);
		tv_price_all = (TextView) findViewById(R.id.tv_price_all);
		et_hospitality_price = (EditText) findViewById(R.id.et_hospitality_price);
		tv_descr = (TextView) findViewById(R.id.tv_descr);
		bt_place_order = (Button) findViewById(R.id.bt_place_order);

		// Resets the inputs to known values at bind time; PlaceOrderActivity later overwrites them
		// with the notice detail, and hospitality defaults to "0" rather than empty.
		tv_price_all.setText("");
		et_hospitality_price.setText("0");
		et_amount.setText("");
		et_unit_price.setText("");
	}

	@Override
	protected void initListener() {
		iv_back.setOnClickListener(activity);
		// The button's click reaches PlaceOrderActivity.onClick, which validates the inputs before
		// sending the order.
		bt_place_order.setOnClickListener(activity);
	}

}
