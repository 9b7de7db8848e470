/*
 * Binds the nine slot images, back button, info text and submit button of the nine-slot screen,
 * and routes all their clicks to AddMoKa9Activity.onClick, which tells them apart by view id.
 */
package com.dalsatec.yiyue.activity.improve.mode;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsatec.yiyue.BaseActivityViewHolder;
import com.dalsatec.yiyue.R;

public class AddMoKa9ViewHolder extends BaseActivityViewHolder {

    AddMoKa9Activity activity;
    public ImageView iv_back,iv_mk_1,iv_mk_2,iv_mk_3,iv_mk_4,iv_mk_5,iv_mk_6,iv_mk_7,iv_mk_8,iv_mk_9;
    public TextView tv_info;
    public Button bt_submit;

    /**
     * activity is assigned before initAll because the activity is what initListener registers as
     * the click handler.
     */
    public AddMoKa9ViewHolder(AddMoKa9Activity context) {
        super(context);
        this.activity = context;
        this.initAll();
    }

    @Override
    protected void bindViews() {
    	iv_back = (ImageView) findViewById(R.id.iv_back);
    	tv_info = (TextView) findViewById(R.id.tv_info);
    	iv_mk_1 = (ImageView) findViewById(R.id.iv_mk_1);
    	iv_mk_2 = (ImageView) findViewById(R.id.iv_mk_2);
    	iv_mk_3 = (ImageView) findViewById(R.id.iv_mk_3);
    	iv_mk_4 = (ImageView) findViewById(R.id.iv_mk_4);
    	iv_mk_5 = (ImageView) findViewById(R.id.iv_mk_5);
    	iv_mk_6 = (ImageView) findViewById(R.id.iv_mk_6);
    	iv_mk_7 = (ImageView) findViewById(R.id.iv_mk_7);
    	iv_mk_8 = (ImageView) findViewById(R.id.iv_mk_8);
    	iv_mk_9 = (ImageView) findViewById(R.id.iv_mk_9);
    	bt_submit = (Button) findViewById(R.id.bt_submit);
    }

    @Override
    protected void initListener() {
    	// Every clickable view shares the single listener; adding a view here also needs a
    	// matching case in AddMoKa9Activity.onClick, or its clicks fall to the default case and do
    	// nothing.
    	iv_back.setOnClickListener(activity);
    	iv_mk_1.setOnClickListener(activity);
    	iv_mk_2.setOnClickListener(activity);
    	iv_mk_3.setOnClickListener(activity);
    	iv_mk_4.setOnClickListener(activity);
    	iv_mk_5.setOnClickListener(activity);
    	iv_mk_6.setOnClickListener(activity);
    	iv_mk_7.setOnClickListener(activity);
    	iv_mk_8.setOnClickListener(activity);
    	iv_mk_9.setOnClickListener(activity);
    	bt_submit.setOnClickListener(activity);
    }

}
