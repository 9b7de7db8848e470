/*
 * Binds the six identity images from the layout and points every image's clicks at
 * ShenFenChooseActivity. That activity's onClick switches on the view id to decide what each tap
 * does.
 */
package com.dalsatec.yiyue.activity;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import com.dalsatec.yiyue.BaseActivityViewHolder;
import com.dalsatec.yiyue.R;

public class ShenFenChooseViewHolder extends BaseActivityViewHolder {

    public ImageView iv_shenfen_sj;

    public ImageView iv_shenfen_mt;

    public ImageView iv_shenfen_sys;

    public ImageView iv_shenfen_hzs;

    public ImageView iv_shenfen_yy;

    public ImageView iv_shenfen_zcr;

    public ShenFenChooseViewHolder(ShenFenChooseActivity context) {
        super(context);
        // Set before initAll because initListener gives activity to each image as its click
        // listener.
        this.activity = context;
        initAll();
    }

    ShenFenChooseActivity activity;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void bindViews() {
        iv_shenfen_sj = (ImageView) findViewById(R.id.iv_shenfen_sj);
        iv_shenfen_mt = (ImageView) findViewById(R.id.iv_shenfen_mt);
        iv_shenfen_sys = (ImageView) findViewById(R.id.iv_shenfen_sys);
        iv_shenfen_hzs = (ImageView) findViewById(R.id.iv_shenfen_hzs);
        iv_shenfen_yy = (ImageView) findViewById(R.id.iv_shenfen_yy);
        iv_shenfen_zcr = (ImageView) findViewById(R.id.iv_shenfen_zcr);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void initListener() {
        // Each image must be registered here. An image left out would ignore taps even though
        // onClick has a case for its id.
        iv_shenfen_sj.setOnClickListener(activity);
        iv_shenfen_mt.setOnClickListener(activity);
        iv_shenfen_sys.setOnClickListener(activity);

        iv_shenfen_hzs.setOnClickListener(activity);
        iv_shenfen_yy.setOnClickListener(activity);
        iv_shenfen_zcr.setOnClickListener(activity);
    }
}
