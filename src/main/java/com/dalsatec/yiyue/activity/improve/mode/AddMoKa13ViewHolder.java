/*
 * Binds the back arrow, the info text, the thirteen photo tiles and the submit button. Clicks on
 * all of them except the info text go to AddMoKa13Activity.onClick, which tells them apart by view
 * id.
 */
package com.dalsatec.yiyue.activity.improve.mode;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsatec.yiyue.BaseActivityViewHolder;
import com.dalsatec.yiyue.R;

public class AddMoKa13ViewHolder extends BaseActivityViewHolder {

    public ImageView iv_back;
    public TextView tv_info;
    public ImageView iv_mk_1,iv_mk_2,iv_mk_3,iv_mk_4,iv_mk_5,iv_mk_6,iv_mk_7,iv_mk_8,iv_mk_9,iv_mk_10,iv_mk_11,iv_mk_12,iv_mk_13;
    public Button bt_submit;

    /**
     * The screen that receives the clicks; kept so initListener can register it.
     */
    AddMoKa13Activity activity;
    
    public AddMoKa13ViewHolder(AddMoKa13Activity context) {
        super(context);

        // Assigned before initAll so that the listener wiring has an activity to pass.
        this.activity = context;

        initAll();
    }

    @Override
    protected void bindViews() {
        // Each id must exist in the layout that AddMoKa13Activity sets; a missing one leaves its
        // field null, and registering a listener on it then throws.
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
        iv_mk_10 = (ImageView) findViewById(R.id.iv_mk_10);
        iv_mk_11 = (ImageView) findViewById(R.id.iv_mk_11);
        iv_mk_12 = (ImageView) findViewById(R.id.iv_mk_12);
        iv_mk_13 = (ImageView) findViewById(R.id.iv_mk_13);
        bt_submit = (Button) findViewById(R.id.bt_submit);
    }

    @Override
    protected void initListener() {
        // Passing the activity makes its onClick switch the one handler for all fifteen clickable
        // views.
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
        iv_mk_10.setOnClickListener(activity);
        iv_mk_11.setOnClickListener(activity);
        iv_mk_12.setOnClickListener(activity);
        iv_mk_13.setOnClickListener(activity);
        bt_submit.setOnClickListener(activity);
    }

}
