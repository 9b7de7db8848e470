/*
 * Finds the back button, the three image slots, the info text and the submit button in the
 * three-image layout. It sends all their clicks to the owning AddMoKa3Activity, whose onClick
 * tells them apart by view id.
 */
package com.dalsatec.yiyue.activity.improve.mode;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsatec.yiyue.BaseActivityViewHolder;
import com.dalsatec.yiyue.R;

public class AddMoKa3ViewHolder extends BaseActivityViewHolder {

    public ImageView iv_back;
    public ImageView iv_mk_1;
    public ImageView iv_mk_2;
    public ImageView iv_mk_3;
    public TextView tv_info;
    public Button bt_submit;

    public AddMoKa3ViewHolder(AddMoKa3Activity context) {
        super(context);
        // initListener passes this field to every setOnClickListener call, so it is assigned
        // before initAll is called.
        activity=context;
        initAll();
    }

    @Override
    protected void bindViews() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_mk_1 = (ImageView) findViewById(R.id.iv_mk_1);
        iv_mk_2 = (ImageView) findViewById(R.id.iv_mk_2);
        tv_info = (TextView) findViewById(R.id.tv_info);
        iv_mk_3 = (ImageView) findViewById(R.id.iv_mk_3);
        bt_submit =(Button) findViewById(R.id.bt_submit);
    }

    AddMoKa3Activity activity;
    @Override
    protected void initListener() {
        iv_back.setOnClickListener(activity);
        iv_mk_1.setOnClickListener(activity);
        iv_mk_2.setOnClickListener(activity);
        iv_mk_3.setOnClickListener(activity);
        bt_submit.setOnClickListener(activity);
    }
}
