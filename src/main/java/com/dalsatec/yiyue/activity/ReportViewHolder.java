/*
 * Binds the complaint screen's back button, four text inputs and submit button. Taps on back and
 * submit go to ReportActivity, which reads the inputs directly when submit is pressed.
 */
package com.dalsatec.yiyue.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalsatec.yiyue.BaseActivityViewHolder;
import com.dalsatec.yiyue.R;

/**
 * ReportActivity视图持有者
 * <p>
 */
public class ReportViewHolder extends BaseActivityViewHolder {
	public ImageView iv_back;// 返回
	public EditText et_person_no;// 投诉对象编号
	public EditText et_order_no;// 订单号
	public EditText et_email;// 邮箱
	public EditText et_desc;// 详细描述
	public Button bt_submit;// 提交

	ReportActivity activity;

	/**
	 * activity is assigned before initAll so the two listener registrations have a non-null
	 * target.
	 */
	public ReportViewHolder(final ReportActivity context) {
		super(context);
		activity = context;

		initAll();
	}

	@Override
	protected void bindViews() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		et_person_no = (EditText) findViewById(R.id.et_person_no);
		et_order_no = (EditText) findViewById(R.id.et_order_no);
		et_email = (EditText) findViewById(R.id.et_email);
		et_desc = (EditText) findViewById(R.id.et_desc);
		bt_submit = (Button) findViewById(R.id.bt_submit);
	}

	@Override
	protected void initListener() {

		iv_back.setOnClickListener(activity);
		bt_submit.setOnClickListener(activity);

	}

}
