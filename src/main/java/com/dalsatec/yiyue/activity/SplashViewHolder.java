/*
 * A holder for SplashActivity with empty bind and listener hooks. Its constructor only passes the
 * context on and leaves the activity field unassigned.
 */
package com.dalsatec.yiyue.activity;

import android.annotation.SuppressLint;

import com.dalsatec.yiyue.BaseActivityViewHolder;

public class SplashViewHolder extends BaseActivityViewHolder {

    public SplashViewHolder(SplashActivity context) {
        super(context);
    }

    SplashActivity activity;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void bindViews() {

    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void initListener() {

    }

}
