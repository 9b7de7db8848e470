/*
 * Binds the back icon in YouHuiActivity's layout and sends its clicks to that activity's onClick.
 */
package com.dalsatec.yiyue.activity;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import com.dalsatec.yiyue.BaseActivityViewHolder;
import com.dalsatec.yiyue.R;

public class YouHuiViewHolder extends BaseActivityViewHolder {

    public ImageView iv_back;

    public YouHuiViewHolder(YouHuiActivity context) {
        super(context);
        // Assigned before initAll because initListener passes activity to setOnClickListener,
        // which needs the reference already set.
        this.activity = context;
        initAll();
    }

    YouHuiActivity activity;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void bindViews() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void initListener() {
        iv_back.setOnClickListener(activity);
    }
}
