/*
 * Binds the collection screen's views and drives its two-tab switch. bindViews starts with the 通告
 * tab highlighted and its underline visible, which matches the default left value of 1. Each tab
 * tap updates the highlight and the underline, writes left on the activity and calls notifyChanged
 * so the list swaps adapters. The back button is routed to the activity's own onClick.
 */
package com.dalsatec.yiyue.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsatec.yiyue.BaseActivityViewHolder;
import com.dalsatec.yiyue.R;

public class CollectionViewHolder extends BaseActivityViewHolder implements View.OnClickListener {

	public ImageView iv_back;
	public TextView tv_tong_gao,tv_zi_yuan;
	CollectionActivity activity;
	public View v_tong_gao,v_zi_yuan;
	public ListView lv_collection;
	
	public CollectionViewHolder(CollectionActivity context) {
		super(context);
		// Assigned before initAll() so it is set before any of the holder's set-up code runs;
		// initListener hands it to iv_back as the click listener.
		activity = context;
		initAll();
	}

	@Override
	protected void bindViews() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_tong_gao = (TextView) findViewById(R.id.tv_tong_gao);
		tv_tong_gao.setSelected(true);
		tv_zi_yuan = (TextView) findViewById(R.id.tv_zi_yuan);
		tv_zi_yuan.setSelected(false);
		v_tong_gao = findViewById(R.id.v_tong_gao);
		v_tong_gao.setVisibility(View.VISIBLE);
		v_zi_yuan = findViewById(R.id.v_zi_yuan);
		v_zi_yuan.setVisibility(View.INVISIBLE);
		lv_collection = (ListView) findViewById(R.id.lv_collection);
	}

	@Override
	protected void initListener() {
		iv_back.setOnClickListener(activity);
		tv_tong_gao.setOnClickListener(this);
		tv_zi_yuan.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_tong_gao:
			tv_tong_gao.setSelected(true);
			tv_zi_yuan.setSelected(false);
			v_tong_gao.setVisibility(View.VISIBLE);
			v_zi_yuan.setVisibility(View.INVISIBLE);
			// left must be written before notifyChanged, because notifyChanged reads it to pick
			// the adapter.
			activity.left = 1;
			activity.notifyChanged();
			break;
		case R.id.tv_zi_yuan:
			tv_tong_gao.setSelected(false);
			tv_zi_yuan.setSelected(true);
			v_tong_gao.setVisibility(View.INVISIBLE);
			v_zi_yuan.setVisibility(View.VISIBLE);
			activity.left = 0;
			activity.notifyChanged();
			break;
		}
		
	}

}
