/*
 * Finds only the back button of the ChongZhi screen and routes its clicks to ChongZhiActivity,
 * which owns the click handling.
 */
package com.dalsatec.yiyue.activity;

import android.widget.ImageView;

import com.dalsatec.yiyue.BaseActivityViewHolder;
import com.dalsatec.yiyue.R;

public class ChongZhiViewHolder extends BaseActivityViewHolder {

	public ImageView iv_back;
	
	ChongZhiActivity activity;

	public ChongZhiViewHolder(ChongZhiActivity context) {
		super(context);
		activity = context;
		initAll();
	}

	@Override
	protected void bindViews() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		
	}

	@Override
	protected void initListener() {
		iv_back.setOnClickListener(activity);
		
	}

}
