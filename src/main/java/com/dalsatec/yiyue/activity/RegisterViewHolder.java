/*
 * Looks up the registration screen's ten widgets and sends taps on four of them (back, identity,
 * register and the send-code link) to RegisterActivity's onClick. The activity is stored before
 * initAll runs, so the registrations in initListener have a target. The text fields and checkbox
 * get no listener and are read directly by the activity.
 */
package com.dalsatec.yiyue.activity;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsatec.yiyue.BaseActivityViewHolder;
import com.dalsatec.yiyue.R;

/**
 * RegisterActivity视图持有者
 * <p>
 */
public class RegisterViewHolder extends BaseActivityViewHolder {
	public ImageView iv_back;//返回
	public EditText et_phone;//手机号
	public EditText et_check_code;//验证码
	public TextView tv_check_code;//获取验证码
	public EditText et_pwd;//密码
	public EditText et_pwd_1;//确认密码
	public EditText et_tui_jian_ma;//推荐码
	public Button bt_register;//注册
	public CheckBox cb_fa_lv;//法律条款
	public TextView tv_shen_fen;//身份

	RegisterActivity activity;

	public RegisterViewHolder( RegisterActivity context) {
		super(context);
		activity = context;
		initAll();
	}

	@Override
	protected void bindViews() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_check_code = (EditText) findViewById(R.id.et_check_code);
		tv_check_code = (TextView) findViewById(R.id.tv_check_code);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		et_pwd_1 = (EditText) findViewById(R.id.et_pwd_1);
		et_tui_jian_ma = (EditText) findViewById(R.id.et_tui_jian_ma);
		bt_register = (Button) findViewById(R.id.bt_register);
		cb_fa_lv = (CheckBox) findViewById(R.id.cb_fa_lv);
		tv_shen_fen = (TextView) findViewById(R.id.tv_shen_fen);
	}

	@Override
	protected void initListener() {
		iv_back.setOnClickListener(activity);
		tv_shen_fen.setOnClickListener(activity);
		bt_register.setOnClickListener(activity);
		// This listener stays attached during the countdown. RegisterActivity blocks repeat taps
		// by toggling setClickable on tv_check_code instead.
		tv_check_code.setOnClickListener(activity);
	}

}
