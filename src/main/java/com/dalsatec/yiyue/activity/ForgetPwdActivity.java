/*
 * Lets a user reset their password with a phone number, a texted verification code and a new
 * password entered twice. Taps reach onClick through the listeners the view holder registers. The
 * code button validates the phone and calls requestVerificationCode. On success it disables that
 * button and starts a countdown that mHandler drives by re-posting message 123 to itself once a
 * second. The submit button runs the full validation chain and then calls requestModifyPwd, which
 * closes the screen when the server reports success.
 */
package com.dalsatec.yiyue.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.dalsatec.yiyue.BaseActivity;
import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.bean.BaseResult;
import com.dalsatec.yiyue.util.ApiUtil;
import com.dalsatec.yiyue.util.ToastUtil;
import com.dalsatec.yiyue.view.MyProgressDialog;

import java.util.HashMap;

public class ForgetPwdActivity extends BaseActivity {
    /**
     * Built in initParam, so it must exist before any click or server callback touches the input
     * views.
     */
    ForgetPwdViewHolder viewHolder;

    /**
     * Seconds left before the code button is re-enabled; requestVerificationCode writes it and
     * mHandler counts it down, both on the handler's thread.
     */
    private int times = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        initAll();
    }

    @Override
    protected void initParam() {
        viewHolder = new ForgetPwdViewHolder(this);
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

    /**
     * Posts the phone, new password and code to the modify-password endpoint, showing a progress
     * dialog that either network callback closes.
     */
    private void requestModifyPwd(String phone, String pwd, String code) {
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("phone", phone);
        paramsMap.put("password", pwd);
        paramsMap.put("verificationCode", code);

        ApiUtil.request(new ApiUtil.MyHttpRequest<BaseResult>(this, "http://app.example/register/modifyPassword.do",
                paramsMap) {

            @Override
            protected void onRequestStart() {
                MyProgressDialog.showDialog(ForgetPwdActivity.this, "正在请求");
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
            public void handleResult(BaseResult result) {
                // Only the "0000" code counts as success; any other code shows the server's desc
                // text and keeps the screen open so the user can correct input.
                if ("0000".equals(result.msg.code)) {
                    ToastUtil.showToastShort(ForgetPwdActivity.this, "成功");

                    ForgetPwdActivity.this.finish();
                } else {
                    ToastUtil.showToastShort(ForgetPwdActivity.this, result.msg.desc);
                }

            }
        });
    }

    /**
     * Asks the server to text a code to the phone, sending isRegister as "false" so the request is
     * made for an existing account rather than a new one.
     */
    private void requestVerificationCode(String phone) {
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("phone", phone);
        paramsMap.put("isRegister", "false");

        ApiUtil.request(new ApiUtil.MyHttpRequest<BaseResult>(this, "http://app.example/register/verificationCode.do",
                paramsMap) {

            @Override
            protected void onRequestStart() {
                MyProgressDialog.showDialog(ForgetPwdActivity.this, "正在请求");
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
            public void handleResult(BaseResult result) {
                if ("0000".equals(result.msg.code)) {
                    ToastUtil.showToastShort(ForgetPwdActivity.this, "成功");
                    // Disabling the button before starting the countdown stops a second request
                    // while one code is pending; the first message is sent with no delay so the
                    // count shows at once.
                    viewHolder.tv_check_code.setClickable(false);
                    times = 60;
                    mHandler.sendEmptyMessage(123);
                } else {
                    ToastUtil.showToastShort(ForgetPwdActivity.this, result.msg.desc);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id for the three views the holder wires to this activity; any other
        // id falls through and does nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_check_code:
                // The pattern accepts exactly 11 digits that start with 1 followed by 3 to 9, e.g.
                // "13912345678" passes while "12912345678" and "1391234567" fail.
                String phone = viewHolder.et_phone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToastShort(getApplicationContext(), "请输入手机号");
                } else if (!phone.matches("^1(3|4|5|6|7|8|9)\\d{9}$")) {
                    ToastUtil.showToastShort(getApplicationContext(), "手机号格式不正确");
                } else {
                    requestVerificationCode(phone);
                }
                break;
            case R.id.bt_register:
                // Checks run in order (phone empty, phone format, code empty, password empty,
                // confirmation empty, mismatch), and only the first failing check shows a toast,
                // so the request is sent only when all pass.
                String phoneRegisiter = viewHolder.et_phone.getText().toString();
                if (TextUtils.isEmpty(phoneRegisiter)) {
                    ToastUtil.showToastShort(getApplicationContext(), "请输入手机号");
                } else if (!phoneRegisiter.matches("^1(3|4|5|6|7|8|9)\\d{9}$")) {
                    ToastUtil.showToastShort(getApplicationContext(), "手机号格式不正确");
                } else {
                    String checkCode = viewHolder.et_check_code.getText().toString();
                    if (TextUtils.isEmpty(checkCode)) {
                        ToastUtil.showToastShort(getApplicationContext(), "请输入验证码");
                    } else {
                        String pwd = viewHolder.et_pwd.getText().toString();
                        String pwd_1 = viewHolder.et_pwd_1.getText().toString();
                        if (TextUtils.isEmpty(pwd)) {
                            ToastUtil.showToastShort(getApplicationContext(), "请输入密码");
                        } else if (TextUtils.isEmpty(pwd_1)) {
                            ToastUtil.showToastShort(getApplicationContext(), "请输入确认密码");
                        } else if (!TextUtils.equals(pwd, pwd_1)) {
                            ToastUtil.showToastShort(getApplicationContext(), "密码和确认密码不一致");
                        } else {
                            requestModifyPwd(phoneRegisiter, pwd, checkCode);
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any pending tick so the handler does not update or re-post after the activity is
        // gone.
        mHandler.removeMessages(123);
        super.onDestroy();
    }

    /**
     * Created with the activity, so it is bound to the thread that constructs the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            try {
                if (msg.what == 123) {
                    // With times at 60 the label shows 60, then 59 a second later, down to 1 at
                    // about 59 s; the tick that sees 0 shows 0, then immediately restores the
                    // button text and re-enables it.
                    viewHolder.tv_check_code.setText("已发送" + times);
                    if (times > 0) {
                        times--;
                        mHandler.sendEmptyMessageDelayed(123, 1000);

                    } else {
                        viewHolder.tv_check_code.setText("获取验证码");
                        viewHolder.tv_check_code.setClickable(true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };
}
