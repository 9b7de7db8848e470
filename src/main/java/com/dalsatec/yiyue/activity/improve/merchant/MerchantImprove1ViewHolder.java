/*
 * Holds the merchant profile screen's views. bindViews looks each one up by id, and initListener
 * routes clicks on six of them to the activity's onClick, which reads the text fields directly.
 */
package com.dalsatec.yiyue.activity.improve.merchant;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsatec.yiyue.BaseActivityViewHolder;
import com.dalsatec.yiyue.R;

/**
 * Description:  完善信息1
 */
public class MerchantImprove1ViewHolder extends BaseActivityViewHolder {

    public ImageView iv_back;
    public TextView tv_next;
    public TextView tv_address;
    public ImageView iv_head;
    public EditText et_nickname;
    public TextView tv_sex;
    public TextView tv_area;
    public TextView tv_phone;


    public EditText et_qq;
    public EditText et_weixin;

    /**
     * Passed as the click listener for the bound views.
     */
    MerchantImprove1Activity activity;

    public MerchantImprove1ViewHolder(MerchantImprove1Activity activity) {
        super(activity);
        // Assigned before initAll, since initListener passes this field as the listener.
        this.activity = activity;
        initAll();
    }

    @Override
    protected void bindViews() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_next = (TextView) findViewById(R.id.tv_next);
        iv_head = (ImageView) findViewById(R.id.iv_head);
        et_nickname = (EditText) findViewById(R.id.et_nickname);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_area = (TextView) findViewById(R.id.tv_area);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        et_qq = (EditText) findViewById(R.id.et_qq);
        et_weixin = (EditText) findViewById(R.id.et_weixin);
        tv_address = (TextView) findViewById(R.id.tv_address);
    }

    @Override
    protected void initListener() {
        // The edit fields and tv_phone get no listener; the activity reads or sets their content
        // directly.
        iv_back.setOnClickListener(activity);
        tv_next.setOnClickListener(activity);
        iv_head.setOnClickListener(activity);
        tv_sex.setOnClickListener(activity);
        tv_area.setOnClickListener(activity);
        tv_address.setOnClickListener(activity);
    }
}
