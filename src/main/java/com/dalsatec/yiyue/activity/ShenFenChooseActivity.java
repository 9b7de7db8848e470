/*
 * Lets the user pick one identity from six image buttons and returns it to the caller. Two choices
 * finish the activity with result code 111 and the extras INDENTIFY and NAME. The other four only
 * show a toast and leave the screen open. The view holder registers this activity as the click
 * listener, so all handling sits in onClick.
 */
package com.dalsatec.yiyue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalsatec.yiyue.BaseActivity;
import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.util.ToastUtil;

public class ShenFenChooseActivity extends BaseActivity {

    ShenFenChooseViewHolder viewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shen_fen_choose);
        initAll();
    }

    @Override
    protected void initParam() {
        // The holder binds the six images and sets their click listener, which leaves the
        // remaining init hooks with nothing to do.
        viewHolder = new ShenFenChooseViewHolder(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }


    @Override
    public void onClick(View v) {
        // Any id not listed here falls through with no action.
        switch (v.getId()) {
            case R.id.iv_shenfen_sj://商家
                Intent msjIntent = new Intent();
                // INDENTIFY carries the code and NAME the label for the choice. Both cases share
                // result code 111, so the caller tells them apart only by these extras.
                msjIntent.putExtra("INDENTIFY", "1007");
                msjIntent.putExtra("NAME", "商家");
                setResult(111, msjIntent);
                finish();
                break;
            case R.id.iv_shenfen_mt://模特
                Intent mmtIntent = new Intent();
                mmtIntent.putExtra("INDENTIFY", "1008");
                mmtIntent.putExtra("NAME", "模特");
                setResult(111, mmtIntent);
                finish();
                break;
            case R.id.iv_shenfen_sys:

                // These four choices finish nothing and set no result.
                ToastUtil.showToastShort(getApplicationContext(), "暂未开放");

                break;
            case R.id.iv_shenfen_hzs:

                ToastUtil.showToastShort(getApplicationContext(), "暂未开放");

                break;
            case R.id.iv_shenfen_yy:

                ToastUtil.showToastShort(getApplicationContext(), "暂未开放");

                break;
            case R.id.iv_shenfen_zcr:

                ToastUtil.showToastShort(getApplicationContext(), "暂未开放");

                break;
        }
    }
}
