/*
 * Shows a multi-select calendar of scheduled dates for a user and keeps it in step with the
 * server. initParam decides whose schedule to use. requestQueryTimeLine fills dateList and the
 * calendar. On the user's own page each tap goes through requestEditTimeLine, which edits
 * dateList, sends the whole list and then queries again. dateList is the shared state: it is null
 * until the first query result is handled, and getTimeLine joins it with commas both for the edit
 * request and for the result returned on leaving. viewHolder must exist before initViews and
 * initListener touch the calendar.
 */
package com.dalsatec.yiyue.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.dalsatec.yiyue.BaseActivity;
import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.bean.QueryTimeLineResult;
import com.dalsatec.yiyue.util.ApiUtil;
import com.dalsatec.yiyue.util.CommonUtil;
import com.dalsatec.yiyue.util.ToastUtil;
import com.dalsatec.yiyue.view.MyProgressDialog;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScheduleActivity extends BaseActivity {

    /**
     * Created in initParam. initViews, initListener and both request handlers reach the calendar
     * through it.
     */
    public ScheduleViewHolder viewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
        initAll();
    }

    /**
     * Holds yyyy-MM-dd strings. It stays null until a query result is handled, and
     * requestEditTimeLine sends nothing while it is null, so no edit goes out with a list that was
     * never loaded.
     */
    private List<String> dateList;

    private String userNo;// 个人中心别人访问传过来的userNo
    private String indentify;// 个人中心别人访问传过来的indentify
    private String mUserNo;// 真正用于网络请求的userNo
    private String mIndentify;// 真正用于网络请求的indentify

    @SuppressLint("MissingSuperCall")
    @Override
    protected void initParam() {
        viewHolder = new ScheduleViewHolder(this);
        userNo = getIntent().getStringExtra("userNo");
        indentify = getIntent().getStringExtra("indentify");
        // 判断是否有网络请求数据的UserNo(标识是否是访问自己的id)
        if (userNo == null) {
            mUserNo = CommonUtil.spGetString(this, "USER_NO");
            mIndentify = CommonUtil.spGetString(this, "INDENTIFY");
        } else {
            mUserNo = userNo;
            mIndentify = indentify;
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void initViews() {
        viewHolder.calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_MULTIPLE);// 多选
        viewHolder.calendarView.setSelectionColor(0xffffd179);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void initListener() {
        // 只有自己的个人主页，才可以响应日历默认监听事件
        if (userNo == null) {
            viewHolder.calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
                @Override
                public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                    // The selected flag says whether the tap added or removed the date, and it is
                    // passed on unchanged.
                    requestEditTimeLine(date, selected);
                }
            });
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void initData() {
        requestQueryTimeLine();
    }

    /**
     * Joins dateList in order with commas and no trailing comma: A, B, C gives "A,B,C", and a null
     * or empty list gives "". firstSB is false only until the first date has been appended.
     */
    private String getTimeLine() {
        String timeLine = "";
        if (dateList != null && dateList.size() != 0) {
            boolean firstSB = false;// 拼接标识
            for (String date : dateList) {
                if (firstSB) {// 已经append过了
                    timeLine += ",";
                    timeLine += date;
                } else {
                    timeLine += date;
                    firstSB = true;
                }
            }
        }
        return timeLine;
    }

    /**
     * Appends a date only if it is not already present, so dateList holds no duplicates. Does
     * nothing while the list is null.
     */
    private void addTimeLine(String timeLine) {
        if (dateList != null) {
            for (String date : dateList) {
                if (TextUtils.equals(timeLine, date)) {// 已经订过了
                    return;
                }
            }
            dateList.add(timeLine);
        }
    }

    /**
     * Removes only the first matching entry and returns at once, so removing inside the indexed
     * loop never skips or misreads later items. An absent date or a null list leaves everything
     * unchanged.
     */
    private void delTimeLine(String timeLine) {
        if (dateList != null)
            for (int i = 0; i < dateList.size(); i++) {
                String date = dateList.get(i);
                if (TextUtils.equals(timeLine, date)) {// 找到指定取消订单的
                    dateList.remove(i);
                    return;
                }
            }
    }

    /**
     * 编辑日程
     */
    private void requestEditTimeLine(CalendarDay date, boolean selected) {
        if (dateList == null) {// 日程还没拉取到，不能覆盖
            return;
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("NO", mUserNo);
        paramsMap.put("indentify", mIndentify);
        // Uses the same pattern as the parse in requestQueryTimeLine, so tapped dates compare
        // equal to loaded ones in addTimeLine and delTimeLine.
        String sTimeLine = CommonUtil.date2Str(date.getDate(), "yyyy-MM-dd");
        // dateList is changed before the request so that getTimeLine sends the full new set, not a
        // single date.
        if (selected) {// 选中
            addTimeLine(sTimeLine);
        } else {
            delTimeLine(sTimeLine);
        }
        paramsMap.put("timeLine", getTimeLine());
        // The lifecycle callbacks are empty, so an edit shows no progress dialog.
        ApiUtil.request(new ApiUtil.MyHttpRequest<QueryTimeLineResult>(this, "http://app.example/mine/editTimeLine.do", paramsMap) {

            @Override
            protected void onRequestStart() {

            }

            @Override
            protected void onNetAndServerSuccess() {

            }

            @Override
            protected void onNetOrServerFailure() {

            }

            @Override
            public void handleResult(QueryTimeLineResult result) {
                // On code "0000" the schedule is fetched again so that dateList and the calendar
                // follow the server. Any other code only shows msg.desc.
                if ("0000".equals(result.msg.code)) {
                    requestQueryTimeLine();// 重新拉取列表
                } else {
                    ToastUtil.showToastShort(ScheduleActivity.this, result.msg.desc);
                }
            }
        });
    }

    /**
     * 拉取日程列表
     */
    private void requestQueryTimeLine() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("NO", mUserNo);
        paramsMap.put("indentify", mIndentify);
        // The dialog opens in onRequestStart and is closed by either the success or the failure
        // callback.
        ApiUtil.request(new ApiUtil.MyHttpRequest<QueryTimeLineResult>(this, "http://app.example/mine/queryTimeLine.do", paramsMap) {

            @Override
            protected void onRequestStart() {
                MyProgressDialog.showDialog(ScheduleActivity.this, "正在请求");
            }

            @Override
            protected void onNetAndServerSuccess() {
                MyProgressDialog.closeDialog();

            }

            @Override
            protected void onNetOrServerFailure() {
                MyProgressDialog.closeDialog();
            }

            @Override
            public void handleResult(QueryTimeLineResult result) {
                // Every handled result, including one with a code other than "0000", starts from a
                // fresh list and a cleared calendar, so earlier selections never survive a reload.
                dateList = new ArrayList<>();
                viewHolder.calendarView.clearSelection();
                if ("0000".equals(result.msg.code)) {
                    if (!TextUtils.isEmpty(result.timeLine)) {
                        // "A,B" yields two entries. Each is stored and marked selected, parsed
                        // with the same yyyy-MM-dd pattern that is used when sending.
                        String[] split = result.timeLine.split(",");
                        for (String date : split) {
                            dateList.add(date);
                            viewHolder.calendarView.setDateSelected(CalendarDay.from(CommonUtil.str2Date(date, "yyyy-MM-dd")), true);
                        }
                    }
                } else {
                    ToastUtil.showToastShort(ScheduleActivity.this, result.msg.desc);
                }
            }
        });
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:// 返回
                // Hands the current comma-joined schedule back to the caller under "data" with
                // result code 123. onKeyDown does the same for the hardware back key.
                setResult(123, new Intent().putExtra("data", getTimeLine()));// 返回行事历结果
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true keeps the back key from reaching the default handling, so this setResult
        // and finish are the only effect.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(123, new Intent().putExtra("data", getTimeLine()));// 返回行事历结果
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
