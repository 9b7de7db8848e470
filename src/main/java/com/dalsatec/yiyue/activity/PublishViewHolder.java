/*
 * Finds the widgets of the publishing screen in the activity's layout, exposes them as public
 * fields for PublishActivity to read and fill, and sends taps on fourteen of them to that same
 * activity. bindViews and initListener are the overridden hooks. initListener uses both the bound
 * fields and the stored activity, so it can only work once both are set.
 */
package com.dalsatec.yiyue.activity;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsatec.yiyue.BaseActivityViewHolder;
import com.dalsatec.yiyue.R;

/**
 * PublishActivity视图持有者
 * <p>
 */
public class PublishViewHolder extends BaseActivityViewHolder {
	public ImageView iv_back;// 返回
	public EditText et_shuliang;// 数量
	public EditText et_jiage;// 价格
	/**
	 * This has no comment of its own. It is registered as a tap target in initListener rather than
	 * being read as typed input.
	 */
	public TextView tv_jisuanleixing;
	
	/**
	 * The ll_* row containers are bound but get no listener here. Only the TextView inside each
	 * row responds to taps.
	 */
	public LinearLayout ll_chailvfei;
	public EditText et_chailvfei;// 差旅费
	public EditText et_huodongzhuti;// 活动主题

	public TextView tv_gongzuoleixing;// 工作类型
	public EditText et_zhao_mu_ren_shu_nan;// 需要人数男
	public EditText et_zhao_mu_ren_shu_nv;// 需要人数女
	public LinearLayout ll_sanwei;
	public TextView tv_sanwei;// 三围
	public LinearLayout ll_shengao;
	public TextView tv_shengao;// 身高
	public LinearLayout ll_fase;
	public TextView tv_fase;// 发色
	public LinearLayout ll_kaishishijian;
	public TextView tv_kaishishijian;// 开始时间
	public LinearLayout ll_jieshushijian;
	public TextView tv_jieshushijian;// 结束时间
	public TextView tv_gongzuodidian;// 工作地点
	
	/**
	 * This holder gives the checkbox no listener, so its checked state is left for the activity to
	 * read or wire.
	 */
	public CheckBox cb_chailvfei;// 差旅费
	public EditText et_xiangxishuoming;// 详细说明
	public ImageView iv_yangzhang1;// 样张1
	public ImageView iv_yangzhang2;// 样张2
	public TextView tv_fa_lv;

	public Button bt_zancun;
	public Button bt_queding;

	/**
	 * This is the single click target for every listened view. setOnClickListener(activity) only
	 * compiles because PublishActivity is a View.OnClickListener.
	 */
	PublishActivity activity;

	/**
	 * super(context) runs before activity is assigned, and initAll runs after it, so anything
	 * initAll triggers sees a non-null activity.
	 */
	public PublishViewHolder(PublishActivity context) {
		super(context);
		activity = context;
		initAll();
	}

	@Override
	protected void bindViews() {
		// Each cast must match the widget type that the layout declares for that id, or a
		// ClassCastException is thrown here. An id missing from the layout leaves the field null,
		// which fails later when initListener dereferences it.
		iv_back = (ImageView) findViewById(R.id.iv_back);
		et_shuliang = (EditText) findViewById(R.id.et_shuliang);
		et_jiage = (EditText) findViewById(R.id.et_jiage);
		tv_jisuanleixing = (TextView) findViewById(R.id.tv_jisuanleixing);
		ll_chailvfei = (LinearLayout) findViewById(R.id.ll_chailvfei);
		et_chailvfei = (EditText) findViewById(R.id.et_chailvfei);
		et_huodongzhuti = (EditText) findViewById(R.id.et_huodongzhuti);
		
		

		tv_gongzuoleixing = (TextView) findViewById(R.id.tv_gongzuoleixing);
		et_zhao_mu_ren_shu_nan = (EditText) findViewById(R.id.et_zhao_mu_ren_shu_nan);
		et_zhao_mu_ren_shu_nv = (EditText) findViewById(R.id.et_zhao_mu_ren_shu_nv);
		ll_sanwei = (LinearLayout) findViewById(R.id.ll_sanwei);
		tv_sanwei = (TextView) findViewById(R.id.tv_sanwei);
		ll_shengao = (LinearLayout) findViewById(R.id.ll_shengao);
		tv_shengao = (TextView) findViewById(R.id.tv_shengao);
		ll_fase = (LinearLayout) findViewById(R.id.ll_fase);
		tv_fase = (TextView) findViewById(R.id.tv_fase);
		ll_kaishishijian = (LinearLayout) findViewById(R.id.ll_kaishishijian);
		tv_kaishishijian = (TextView) findViewById(R.id.tv_kaishishijian);
		ll_jieshushijian = (LinearLayout) findViewById(R.id.ll_jieshushijian);
		tv_jieshushijian = (TextView) findViewById(R.id.tv_jieshushijian);
		
		tv_gongzuodidian = (TextView) findViewById(R.id.tv_gongzuodidian);
		cb_chailvfei = (CheckBox) findViewById(R.id.cb_chailvfei);
		et_xiangxishuoming = (EditText) findViewById(R.id.et_xiangxishuoming);
		iv_yangzhang1 = (ImageView) findViewById(R.id.iv_yangzhang1);
		iv_yangzhang2 = (ImageView) findViewById(R.id.iv_yangzhang2);
		tv_fa_lv = (TextView) findViewById(R.id.tv_fa_lv);

		bt_zancun = (Button) findViewById(R.id.bt_zancun);
		bt_queding = (Button) findViewById(R.id.bt_queding);

	}

	@Override
	protected void initListener() {
		// All taps reach one onClick in the activity, which tells them apart by view id, so each
		// listened view needs a distinct id.
		iv_back.setOnClickListener(activity);
		tv_gongzuoleixing.setOnClickListener(activity);
		tv_sanwei.setOnClickListener(activity);
		tv_shengao.setOnClickListener(activity);
		tv_fase.setOnClickListener(activity);
		tv_kaishishijian.setOnClickListener(activity);
		tv_jieshushijian.setOnClickListener(activity);
		tv_gongzuodidian.setOnClickListener(activity);
		iv_yangzhang1.setOnClickListener(activity);
		iv_yangzhang2.setOnClickListener(activity);
		tv_fa_lv.setOnClickListener(activity);
		bt_zancun.setOnClickListener(activity);
		bt_queding.setOnClickListener(activity);
		tv_jisuanleixing.setOnClickListener(activity);
	}
}
