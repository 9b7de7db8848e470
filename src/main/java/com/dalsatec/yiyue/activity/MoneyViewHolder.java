/*
 * Looks up the views of MoneyActivity's screen by id and makes that activity the click listener
 * for the back icon and six text views, so their taps all go to its handler. tv_yue is bound but
 * gets no listener, so it only displays text. The activity is stored before initAll because
 * initListener passes it to every setOnClickListener call.
 */
package com.dalsatec.yiyue.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.dalsatec.yiyue.BaseActivityViewHolder;
import com.dalsatec.yiyue.R;

public class MoneyViewHolder extends BaseActivityViewHolder {

    public ImageView iv_back;
    public TextView tv_yue, tv_chong_zhi, tv_ti_xian, tv_pay_record, tv_bank_card, tv_pay_pwd, tv_you_hui;

    MoneyActivity activity;

    public MoneyViewHolder(MoneyActivity activity) {
        super(activity);
        this.activity = activity;
        initAll();
    }

    @Override
    protected void bindViews() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_yue = (TextView) findViewById(R.id.tv_yue);
        tv_chong_zhi = (TextView) findViewById(R.id.tv_chong_zhi);
        tv_ti_xian = (TextView) findViewById(R.id.tv_ti_xian);
        tv_pay_record = (TextView) findViewById(R.id.tv_pay_record);
        tv_bank_card = (TextView) findViewById(R.id.tv_bank_card);
        tv_pay_pwd = (TextView) findViewById(R.id.tv_pay_pwd);
        tv_you_hui = (TextView) findViewById(R.id.tv_you_hui);
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(activity);
        tv_chong_zhi.setOnClickListener(activity);
        tv_ti_xian.setOnClickListener(activity);
        tv_pay_record.setOnClickListener(activity);
        tv_bank_card.setOnClickListener(activity);
        tv_pay_pwd.setOnClickListener(activity);
        tv_you_hui.setOnClickListener(activity);
    }

}
