/*
 * Finds the back button and order list in the history layout and sends back clicks to
 * HistoryOrderActivity, which owns the list's adapter.
 */
package com.dalsatec.yiyue.activity;

import android.widget.ImageView;
import android.widget.ListView;

import com.dalsatec.yiyue.BaseActivityViewHolder;
import com.dalsatec.yiyue.R;

public class HistoryOrderViewHolder extends BaseActivityViewHolder {
    public ImageView iv_back;

    public ListView lv_hostory_order;

    HistoryOrderActivity activity;

    /**
     * The activity reference is stored before initAll so the listener setup can use it.
     */
    public HistoryOrderViewHolder(HistoryOrderActivity context) {
        super(context);
        activity = context;
        initAll();
    }

    @Override
    protected void bindViews() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        lv_hostory_order = (ListView) findViewById(R.id.lv_hostory_order);
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(activity);
    }


}
