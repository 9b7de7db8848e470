/*
 * Shows the user's personal centre page and routes each menu row to its screen, with behaviour
 * split by the stored identity value. initParam reads that value from preferences into mIndentify
 * and mIsMerchant. initViews relabels two rows for "1007", and onClick uses the same value to pick
 * the activity or server lookup for each row. onResume reloads the nickname and avatar every time
 * the page comes back to the front. The qualification rows first fetch the user's detail record,
 * then open AuthActivity or AuthedActivity depending on whether one field is filled in. Sharing
 * goes through the Umeng ShareAction, and umShareListener reports the outcome by toast.
 */
package com.dalsatec.yiyue.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dalsatec.yiyue.BaseFragment;
import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.activity.AuthActivity;
import com.dalsatec.yiyue.activity.AuthedActivity;
import com.dalsatec.yiyue.activity.CollectionActivity;
import com.dalsatec.yiyue.activity.CustomerServiceActivity;
import com.dalsatec.yiyue.activity.HistoryOrderActivity;
import com.dalsatec.yiyue.activity.MoneyActivity;
import com.dalsatec.yiyue.activity.MyActivityActivity;
import com.dalsatec.yiyue.activity.PersonSelfActivity;
import com.dalsatec.yiyue.activity.PersonSelfModeActivity;
import com.dalsatec.yiyue.activity.ReportActivity;
import com.dalsatec.yiyue.activity.ScheduleActivity;
import com.dalsatec.yiyue.activity.SettingActivity;
import com.dalsatec.yiyue.activity.improve.mode.ModeImprove1Activity;
import com.dalsatec.yiyue.bean.RegisterQueryDetailInfoResult;
import com.dalsatec.yiyue.util.ApiUtil;
import com.dalsatec.yiyue.util.CommonUtil;
import com.dalsatec.yiyue.util.DisplayUtil;
import com.dalsatec.yiyue.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

import java.util.HashMap;

/**
 * 个人中心
 */
public class SelfFragment extends BaseFragment {

    private String mIndentify; // 1007:商家 1008：模秀

    /**
     * Created in initViews. Every method that touches a widget goes through it, so those methods
     * only work after initViews has run.
     */
    SelfViewHolder viewHolder;

    /**
     * Derived once in initParam. It is true only when the stored identity is exactly "1007", so
     * any other value, including a missing one, counts as non-merchant.
     */
    private boolean mIsMerchant = false;// 用来存储是否是商家

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.init(inflater, container, R.layout.fragment_self);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initParam() {
        mIndentify = CommonUtil.spGetString(getActivity(), "INDENTIFY");
        // TextUtils.equals accepts null, so a missing preference simply leaves mIsMerchant false.
        if (TextUtils.equals("1007", mIndentify)) {
            mIsMerchant = true;
        }
    }

    /**
     * 初始化视图
     *
     * @param view
     */
    @Override
    protected void initViews(View view) {
        viewHolder = new SelfViewHolder(view, this);

        // Reads mIndentify, so the merchant layout appears only if initParam has already stored
        // it. For merchants the separate auth row is hidden and the schedule and money rows are
        // reused as wallet and qualification entries. The ll_schedule and ll_money cases in
        // onClick follow the same relabelling.
        if (TextUtils.equals(mIndentify, "1007")) {
            viewHolder.ll_auth.setVisibility(View.GONE);
            viewHolder.view_line.setVisibility(View.VISIBLE);
            viewHolder.tv_schedule.setText("我的钱包");
            viewHolder.tv_money.setText("资质认证");
            viewHolder.iv_schedule.setImageResource(R.drawable.img_self_wallet);
            viewHolder.iv_money.setImageResource(R.drawable.img_self_auth);
        }
    }

    /**
     * 初始化监听器
     */
    @Override
    protected void initListener() {
        // A long press on the avatar opens the profile-improvement flow only for identity "1008".
        // Returning true consumes the press for every identity, so no normal click follows it.
        viewHolder.iv_head.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (TextUtils.equals(mIndentify, "1008")) {
                    getActivity().startActivity(new Intent(getActivity(), ModeImprove1Activity.class));
                }
                return true;
            }
        });
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
    }

    /**
     * 刷新用户信息
     */
    public void refreshUserInfo() {
        // Both values come from preferences, not from a request, so this shows whatever was last
        // saved there. The stored avatar path is appended to the server base address.
        viewHolder.tv_nickname.setText(CommonUtil.spGetString(getActivity(), "USER_NICKNAME"));
        ImageLoader.getInstance().displayImage("http://app.showapp.example/" + CommonUtil.spGetString(getActivity(), "USER_HEAD"), viewHolder.iv_head,
                DisplayUtil.getHeadOptions());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so changes made in the profile or settings screens show up on
        // return.
        refreshUserInfo();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_self_home:
                // Uses mIsMerchant, so any identity other than "1007" opens the model profile
                // screen. Both screens are started from this fragment under REQUEST_PERSON_SELF.
                if (mIsMerchant) {
                    // 商家
                    intent = new Intent(getActivity(), PersonSelfActivity.class);
                    startActivityForResult(intent, REQUEST_PERSON_SELF);
                } else {
                    // 模秀
                    intent = new Intent(getActivity(), PersonSelfModeActivity.class);
                    startActivityForResult(intent, REQUEST_PERSON_SELF);
                }
                break;
            case R.id.ll_collection:
                intent = new Intent(getActivity(), CollectionActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_activity:
                intent = new Intent(getActivity(), MyActivityActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_schedule:
                // Matches the relabelling in initViews. For merchants this row opens the wallet,
                // otherwise it opens the schedule.
                if (TextUtils.equals(mIndentify, "1007")) {
                    // 商家模式
                    intent = new Intent(getActivity(), MoneyActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), ScheduleActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_money:
                // For merchants this row is qualification auth. It requests the detail record,
                // sending the stored user number as both NO and loginNO together with the
                // identity, and picks the screen in handleResult.
                if (TextUtils.equals(mIndentify, "1007")) {
                    // 商家模式
                    final HashMap<String, Object> paramsMap = new HashMap<String, Object>();
                    paramsMap.put("NO", CommonUtil.spGetString(getActivity(), "USER_NO"));
                    paramsMap.put("loginNO", CommonUtil.spGetString(getActivity(), "USER_NO"));
                    paramsMap.put("indentify", CommonUtil.spGetString(getActivity(), "INDENTIFY"));
                    ApiUtil.MyHttpRequest<RegisterQueryDetailInfoResult> myHttpRequest = new ApiUtil.MyHttpRequest<RegisterQueryDetailInfoResult>(getActivity(),
                            "http://app.showapp.example/register/queryDetailInfo.do", paramsMap) {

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
                        public void handleResult(RegisterQueryDetailInfoResult result) {
                            // Only a code of "0000" leads on to a screen. Any other code shows
                            // msg.desc as a short toast.
                            if ("0000".equals(result.msg.code)) {
                                // A null or empty businessLicense opens AuthActivity. Any other
                                // value opens AuthedActivity.
                                if (TextUtils.isEmpty(result.businessLicense)) {
                                    // 未认证
                                    Intent intent = new Intent(getActivity(), AuthActivity.class);
                                    startActivity(intent);
                                } else {
                                    // 已认证
                                    Intent intent = new Intent(getActivity(), AuthedActivity.class);
                                    startActivity(intent);
                                }

                            } else {
                                ToastUtil.showToastShort(getActivity(), result.msg.desc);
                            }
                        }
                    };
                    // The screen is chosen inside handleResult once the request returns, not here.
                    ApiUtil.request(myHttpRequest);
                } else {
                    intent = new Intent(getActivity(), MoneyActivity.class);
                    startActivity(intent);
                }
                break;
            // Non-merchant auth row. It sends the same request as the merchant branch of ll_money,
            // but the choice rests on certification instead of businessLicense.
            case R.id.ll_auth:
                final HashMap<String, Object> paramsMap = new HashMap<String, Object>();
                paramsMap.put("NO", CommonUtil.spGetString(getActivity(), "USER_NO"));
                paramsMap.put("loginNO", CommonUtil.spGetString(getActivity(), "USER_NO"));
                paramsMap.put("indentify", CommonUtil.spGetString(getActivity(), "INDENTIFY"));
                ApiUtil.MyHttpRequest<RegisterQueryDetailInfoResult> myHttpRequest = new ApiUtil.MyHttpRequest<RegisterQueryDetailInfoResult>(getActivity(),
                        "http://app.showapp.example/register/queryDetailInfo.do", paramsMap) {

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
                    public void handleResult(RegisterQueryDetailInfoResult result) {
                        if ("0000".equals(result.msg.code)) {
                            if (TextUtils.isEmpty(result.certification)) {
                                // 未认证
                                Intent intent = new Intent(getActivity(), AuthActivity.class);
                                startActivity(intent);
                            } else {
                                // 已认证
                                Intent intent = new Intent(getActivity(), AuthedActivity.class);
                                startActivity(intent);
                            }

                        } else {
                            ToastUtil.showToastShort(getActivity(), result.msg.desc);
                        }
                    }
                };
                ApiUtil.request(myHttpRequest);
                break;
            case R.id.ll_order:
                intent = new Intent(getActivity(), HistoryOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_customer_service:
                intent = new Intent(getActivity(), CustomerServiceActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_report:
                intent = new Intent(getActivity(), ReportActivity.class);
                startActivity(intent);
                break;
            // Shares a web link built from the stored user number. The panel offers WeChat, QQ and
            // QZone, and the outcome arrives through umShareListener.
            case R.id.ll_share:
                // 分享
                UMWeb web = new UMWeb(ApiUtil.toServer("http://app.showapp.example/share/company.do?NO=" + CommonUtil.spGetString(getActivity(), "USER_NO")));
                web.setTitle("模秀");// 标题
                web.setDescription("模秀");// 描述

                new ShareAction(getActivity()).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE).setCallback(umShareListener)
                        .open();
                break;
            case R.id.ll_setting:
                intent = new Intent(getActivity(), SettingActivity.class);
                // Started from the host activity rather than the fragment, so the REQUEST_SETTING
                // result goes to the activity's onActivityResult, not this fragment's.
                getActivity().startActivityForResult(intent, REQUEST_SETTING);
                break;
        }
    }

    /**
     * Assigned by a field initializer, which runs when the fragment is constructed. It is
     * therefore already set when onClick uses it, even though it is declared below.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            Log.d("plat", "platform" + platform);

            // Success, error and cancel each report by a short toast that starts with the platform
            // name, and onStart does nothing.
            Toast.makeText(getActivity(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            // The error callback may arrive without a Throwable, so the message is logged only
            // when one is present.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Distinct request codes, 8193 and 8194, so result handlers can tell the settings screen from
     * the profile screen.
     */
    public static final int REQUEST_SETTING = 0x2001;
    public static final int REQUEST_PERSON_SELF = 0x2002;
}
