/*
 * Looks up the views of the forgot-password layout and routes clicks on the back, code and submit
 * views to ForgetPwdActivity, which reads the input fields directly.
 */
package com.dalsatec.yiyue.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsatec.yiyue.BaseActivityViewHolder;
import com.dalsatec.yiyue.R;

public class ForgetPwdViewHolder extends BaseActivityViewHolder {
    public ImageView iv_back;

    /**
     * Kept so initListener can hand the activity to each click listener.
     */
    ForgetPwdActivity activity;

    public EditText et_phone;

    public EditText et_check_code;

    public TextView tv_check_code;

    public EditText et_pwd;

    public EditText et_pwd_1;

    public Button bt_register;

    /**
     * activity is assigned before initAll runs, since the listener setup reads it and would
     * otherwise register a null listener.
     */
    public ForgetPwdViewHolder(ForgetPwdActivity context) {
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
        bt_register = (Button) findViewById(R.id.bt_register);

    }

    @Override
    protected void initListener() {
        // All three views share one listener, so ForgetPwdActivity.onClick must tell them apart by
        // id.
        iv_back.setOnClickListener(activity);
        bt_register.setOnClickListener(activity);
        tv_check_code.setOnClickListener(activity);
    }


}
