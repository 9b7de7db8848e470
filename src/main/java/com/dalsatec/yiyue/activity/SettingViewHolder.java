/*
 * Binds the settings screen's back icon, its version-info, about and clear rows, and its exit
 * button. It registers SettingActivity as the click listener for all five, so that activity's
 * onClick must tell them apart by view id.
 */
package com.dalsatec.yiyue.activity;

import android.annotation.SuppressLint;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalsatec.yiyue.BaseActivityViewHolder;
import com.dalsatec.yiyue.R;

public class SettingViewHolder extends BaseActivityViewHolder {

    public ImageView iv_back;

    public LinearLayout ll_version_info;

    public LinearLayout ll_about_me;

    public LinearLayout ll_clear;

    public Button bt_exit;

    public SettingViewHolder(SettingActivity context) {
        super(context);
        // Assigned before initAll because initListener passes activity to every setOnClickListener
        // call.
        this.activity = context;
        initAll();
    }

    SettingActivity activity;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void bindViews() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        ll_version_info = (LinearLayout) findViewById(R.id.ll_version_info);
        ll_about_me = (LinearLayout) findViewById(R.id.ll_about_me);
        ll_clear = (LinearLayout) findViewById(R.id.ll_clear);
        // Each findViewById result is cast directly, so each id must name a view of the cast type
        // in the layout, or the cast throws.
        bt_exit = (Button) findViewById(R.id.bt_exit);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void initListener() {
        iv_back.setOnClickListener(activity);
        ll_version_info.setOnClickListener(activity);
        ll_about_me.setOnClickListener(activity);
        ll_clear.setOnClickListener(activity);
        bt_exit.setOnClickListener(activity);
    }
}
