/*
 * Looks up the form's views in the activity layout and routes their clicks to the activity, whose
 * onClick switches on the view id. The activity reference is set before initAll is called, and
 * initListener uses it as the click listener. Only the clickable views are registered; the text
 * inputs and the phone label are read or written by the activity directly.
 */
package com.dalsatec.yiyue.activity.improve.mode;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsatec.yiyue.BaseActivityViewHolder;
import com.dalsatec.yiyue.R;

public class ModeImprove1ViewHolder extends BaseActivityViewHolder {

	/**
	 * The owning screen, used as the OnClickListener for every registered view.
	 */
	ModeImprove1Activity activity;
	
	//返回按钮
	public ImageView iv_back;
	//下一步按钮
	public TextView tv_next;
	//上传头像
	public ImageView iv_head;
	//昵称
	public EditText et_nickname;
	//性别
	public TextView tv_sex;
	//区域
	public TextView tv_area;
	//手机号
	public TextView tv_phone;
	//qq
	public EditText et_qq;
	//微信
	public EditText et_weixin;
	//身高
	public TextView tv_shengao;
	//体重
	public TextView tv_tizhong;
	//三围
	public TextView tv_sanwei;
	//鞋码
	public TextView tv_xiema;
	//档期
	public TextView tv_schedule;
	//标签
	public TextView tv_tag;
	//参考价格
	public EditText et_price;
	//第一个经验
	public EditText et_job_1;
	//第二个经验
	public EditText et_job_2;
	//第三个经验
	public EditText et_job_3;
	
	
	public ModeImprove1ViewHolder(ModeImprove1Activity context) {
	    super(context);
	    this.activity = context;
	    initAll();
    }
	
	@Override
	protected void bindViews() {
		// IDs refer to the layout that onCreate sets before initAll, so that layout must already
		// be in place when this holder is built.
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_next = (TextView) findViewById(R.id.tv_next);
		iv_head = (ImageView) findViewById(R.id.iv_head);
		et_nickname = (EditText) findViewById(R.id.et_nickname);
		tv_sex = (TextView) findViewById(R.id.tv_sex);
		tv_area = (TextView) findViewById(R.id.tv_area);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		et_qq = (EditText) findViewById(R.id.et_qq);
		et_weixin = (EditText) findViewById(R.id.et_weixin);
		tv_shengao = (TextView) findViewById(R.id.tv_shengao);
		tv_tizhong = (TextView) findViewById(R.id.tv_tizhong);
		tv_sanwei = (TextView) findViewById(R.id.tv_sanwei);
		tv_xiema = (TextView) findViewById(R.id.tv_xiema);
		tv_schedule = (TextView) findViewById(R.id.tv_schedule);
		tv_tag = (TextView) findViewById(R.id.tv_tag);
		et_price = (EditText) findViewById(R.id.et_price);
		et_job_1 = (EditText) findViewById(R.id.et_job_1);
		et_job_2 = (EditText) findViewById(R.id.et_job_2);
		et_job_3 = (EditText) findViewById(R.id.et_job_3);
	}

	@Override
	protected void initListener() {
		// Each registered view has a matching case in the activity's onClick; the edit fields and
		// tv_phone are left unregistered.
		iv_back.setOnClickListener(activity);
		tv_next.setOnClickListener(activity);
		iv_head.setOnClickListener(activity);
		tv_sex.setOnClickListener(activity);
		tv_area.setOnClickListener(activity);
		tv_shengao.setOnClickListener(activity);
		tv_tizhong.setOnClickListener(activity);
		tv_sanwei.setOnClickListener(activity);
		tv_xiema.setOnClickListener(activity);
		tv_schedule.setOnClickListener(activity);
		tv_tag.setOnClickListener(activity);
	}

}
