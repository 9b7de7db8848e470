/*
 * Finds the back button and the calendar in ScheduleActivity's layout and routes back-button
 * clicks to the activity's onClick.
 */
package com.dalsatec.yiyue.activity;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import com.dalsatec.yiyue.BaseActivityViewHolder;
import com.dalsatec.yiyue.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class ScheduleViewHolder extends BaseActivityViewHolder {

    public ImageView iv_back;
    public MaterialCalendarView calendarView;


    public ScheduleViewHolder(ScheduleActivity context) {
        super(context);
        // initListener reads activity, so it must be assigned before initAll runs.
        this.activity = context;
        initAll();
    }

    ScheduleActivity activity;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void bindViews() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        calendarView = (MaterialCalendarView) findViewById(R.id.calendarView);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void initListener() {
        iv_back.setOnClickListener(activity);
    }
}
