/*
 * Shows and edits the current user's profile and switches between a basic-info panel and a reviews
 * panel on the person-centre screen. Views are looked up in bindViews; back, sex, area, address
 * and avatar clicks go to PersonSelfActivity, while tab switching and the save button are handled
 * in this class's onClick. Switching review direction writes activity.left and then calls
 * activity.notifyPinglun. Saving reads the edited fields, takes province, city and district from
 * activity.mResult and the user number, identity and phone from stored preferences, and posts them
 * to the improveInfo endpoint.
 */
package com.dalsatec.yiyue.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalsatec.yiyue.BaseActivityViewHolder;
import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.bean.RegisterQueryDetailInfoResult;
import com.dalsatec.yiyue.util.ApiUtil;
import com.dalsatec.yiyue.util.CommonUtil;
import com.dalsatec.yiyue.util.ToastUtil;
import com.dalsatec.yiyue.view.MyProgressDialog;

import java.util.HashMap;

/**
 * 个人中心
 * 
 */
public class PersonSelfViewHolder extends BaseActivityViewHolder implements
		View.OnClickListener {
	public ImageView iv_back;
	public TextView tv_jibenziliao;
	public TextView tv_wodepingjia;

	/**
	 * Basic-info panel; it and ll_wo_de_ping_jia are toggled so that exactly one is visible.
	 */
	public ScrollView sl_ji_ben_zi_liao;
	public EditText et_phone;
	public EditText et_qq;
	public EditText et_wechat;
	public TextView tv_address;

	public ImageView iv_head;
	public EditText et_nickname;

	public LinearLayout ll_wo_de_ping_jia;
	public ListView lv_ping_jia;

	public TextView tv_userno;
	public TextView tv_sex;
	public TextView tv_area;

	public TextView tv_dui_wo;
	public TextView tv_dui_ren;
	public Button bt_xiu_gai;

	/**
	 * Indicator views under the two review-direction tabs; the active tab's view is VISIBLE and
	 * the other INVISIBLE, so the layout keeps its space.
	 */
	public View v_dui_wo;
	public View v_dui_ren;

	/**
	 * Assigned before initAll so that it is already set if initAll reaches initListener, which
	 * passes it as a click listener.
	 */
	PersonSelfActivity activity;

	public PersonSelfViewHolder(PersonSelfActivity context) {
		super(context);
		this.activity = context;
		initAll();
	}

	@Override
	protected void bindViews() {

		sl_ji_ben_zi_liao = (ScrollView) findViewById(R.id.sl_ji_ben_zi_liao);
		sl_ji_ben_zi_liao.setVisibility(View.VISIBLE); // 基本资料默认选中
		v_dui_wo = findViewById(R.id.v_dui_wo);
		v_dui_ren = findViewById(R.id.v_dui_ren);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_jibenziliao = (TextView) findViewById(R.id.tv_jibenziliao);
		tv_wodepingjia = (TextView) findViewById(R.id.tv_wodepingjia);

		ll_wo_de_ping_jia = (LinearLayout) findViewById(R.id.ll_wo_de_ping_jia);
		// Reviews panel starts hidden to match the basic-info panel being shown.
		ll_wo_de_ping_jia.setVisibility(View.GONE);
		lv_ping_jia = (ListView) findViewById(R.id.lv_ping_jia);
		tv_sex = (TextView) findViewById(R.id.tv_sex);
		tv_area = (TextView) findViewById(R.id.tv_area);
		et_phone = (EditText) findViewById(R.id.et_phone);
		// Disabling both focus modes keeps the phone field read-only; the save request sends the
		// stored phone, not this field.
		et_phone.setFocusable(false); // 电话号不允许修改
		et_phone.setFocusableInTouchMode(false);
		et_qq = (EditText) findViewById(R.id.et_qq);
		et_wechat = (EditText) findViewById(R.id.et_wechat);
		tv_address = (TextView) findViewById(R.id.tv_address);

		iv_head = (ImageView) findViewById(R.id.iv_head);
		et_nickname = (EditText) findViewById(R.id.et_nickname);
		tv_userno = (TextView) findViewById(R.id.tv_userno);
		tv_dui_wo = (TextView) findViewById(R.id.tv_dui_wo);
		tv_dui_wo.setSelected(true); // 默认选中
		tv_dui_ren = (TextView) findViewById(R.id.tv_dui_ren);
		tv_dui_ren.setSelected(false);
		bt_xiu_gai = (Button) findViewById(R.id.bt_xiu_gai);

	}

	@Override
	protected void initListener() {
		// These clicks are handled by the activity itself, not by this holder's onClick.
		iv_back.setOnClickListener(activity);
		tv_sex.setOnClickListener(activity);
		tv_area.setOnClickListener(activity);
		tv_address.setOnClickListener(activity);

		iv_head.setOnClickListener(activity);
		tv_dui_wo.setOnClickListener(this);
		tv_dui_ren.setOnClickListener(this);

		tv_jibenziliao.setOnClickListener(this);
		tv_wodepingjia.setOnClickListener(this);
		bt_xiu_gai.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_jibenziliao:
			sl_ji_ben_zi_liao.setVisibility(View.VISIBLE);
			ll_wo_de_ping_jia.setVisibility(View.GONE);
			// The active tab gets the darker grey (0xff333333) and the inactive one the lighter
			// grey (0xff999999), both fully opaque.
			tv_wodepingjia.setTextColor(0xff999999);
			tv_jibenziliao.setTextColor(0xff333333);
			break;
		case R.id.tv_wodepingjia:
			ll_wo_de_ping_jia.setVisibility(View.VISIBLE);
			sl_ji_ben_zi_liao.setVisibility(View.GONE);
			tv_wodepingjia.setTextColor(0xff333333);
			tv_jibenziliao.setTextColor(0xff999999);
			break;
		case R.id.tv_dui_wo: // 对我评价
			tv_dui_wo.setSelected(true);
			tv_dui_ren.setSelected(false);
			v_dui_wo.setVisibility(View.VISIBLE);
			v_dui_ren.setVisibility(View.INVISIBLE);
			activity.left = 1;
			activity.notifyPinglun();
			break;
		case R.id.tv_dui_ren: // 我对人评价
			tv_dui_wo.setSelected(false);
			tv_dui_ren.setSelected(true);
			v_dui_ren.setVisibility(View.VISIBLE);
			v_dui_wo.setVisibility(View.INVISIBLE);
			activity.left = 0;
			activity.notifyPinglun();

			break;
		case R.id.bt_xiu_gai: // 修改基本资料
			// Without loaded profile data there is no province, city or district to send, so the
			// click does nothing, with no toast.
			if (activity.mResult == null) {
				break;
			}
			String nickname = et_nickname.getText().toString();
			if (TextUtils.isEmpty(nickname)) {
				ToastUtil.showToastShort(activity, "请输入昵称");
				return;
			}
			String sex = tv_sex.getText().toString();
			if (TextUtils.isEmpty(sex)) {
				ToastUtil.showToastShort(activity, "请选择性别");
				return;
			}
			String area = tv_area.getText().toString();
			if (TextUtils.isEmpty(area)) {
				ToastUtil.showToastShort(activity, "请选择所在区域");
				return;
			}
			// QQ is the only field not required; an empty string is sent as is.
			String qq = et_qq.getText().toString();
			String weixin = et_wechat.getText().toString();
			if (TextUtils.isEmpty(weixin)) {
				ToastUtil.showToastShort(activity, "请输入微信号");
				return;
			}
			// Checks the CharSequence directly; the same CharSequence, not a String, goes into the
			// map as detailAdress.
			if (TextUtils.isEmpty(tv_address.getText())) {
				ToastUtil.showToastShort(activity, "请输入公司地址");
				return;
			}
			HashMap<String, Object> paramsMap = new HashMap<String, Object>();
			paramsMap.put("NO", CommonUtil.spGetString(activity, "USER_NO"));
			paramsMap.put("QQ", qq);
			// The region sent comes from mResult, not from tv_area, whose text is only checked for
			// being non-empty.
			paramsMap.put("province", activity.mResult.province);
			paramsMap.put("city", activity.mResult.city);
			paramsMap.put("district", activity.mResult.district);
			paramsMap.put("detailAdress", tv_address.getText());
			paramsMap.put("indentify",
					CommonUtil.spGetString(activity, "INDENTIFY"));
			paramsMap.put("nickName", nickname);
			paramsMap.put("phone",
					CommonUtil.spGetString(activity, "USER_PHONE"));
			paramsMap.put("sex", sex);
			paramsMap.put("webChat", weixin);

			ApiUtil.request(
					new ApiUtil.MyHttpRequest<RegisterQueryDetailInfoResult>(activity,
							"http://server.example/register/improveInfo.do", paramsMap) {

						@Override
						protected void onRequestStart() {
							MyProgressDialog.showDialog(activity, "请求中");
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
						public void handleResult(
								RegisterQueryDetailInfoResult result) {
							// "0000" is the success code; any other code shows the server's desc
							// text, and the dialog is closed in both network callbacks.
							if ("0000".equals(result.msg.code)) {
								ToastUtil.showToastShort(activity, "修改成功");
							} else {
								ToastUtil.showToastShort(activity,
										result.msg.desc);
							}
						}
					});

			break;
		}
	}
}
