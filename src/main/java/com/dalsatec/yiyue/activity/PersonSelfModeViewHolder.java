/*
 * Binds the views of a personal profile screen and handles the clicks that stay within it, while
 * the owning activity receives the clicks for back, sex, area, head image and tag. Four panels are
 * switched so that a title click shows one and hides the other three, recolouring the titles to
 * match. Picker dialogs write their chosen values straight into text views. The modify button
 * reads those views back, checks them in a fixed order, and posts them along with values from the
 * activity's loaded result and from shared preferences. The two comment-direction tabs set the
 * activity's left field and call its notifyPinglun.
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
import com.dalsatec.yiyue.view.DialogCallBack;
import com.dalsatec.yiyue.view.MyProgressDialog;
import com.dalsatec.yiyue.view.SanWeiDialog;
import com.dalsatec.yiyue.view.ShenGaoDialog;
import com.dalsatec.yiyue.view.TiZhongDialog;
import com.dalsatec.yiyue.view.XieMaDialog;

import java.util.HashMap;

/**
 * Serves as the listener for every view registered with this rather than with the activity in
 * initListener.
 */
public class PersonSelfModeViewHolder extends BaseActivityViewHolder implements View.OnClickListener{

	public ScrollView sl_ji_ben_zi_liao;
	public ImageView iv_back;// 返回
	
	public TextView tv_jibenziliao;// 基本资料
	public TextView tv_wodemoka;// 我的模卡
	public TextView tv_wodepingjia;// 我的评价
	public TextView tv_wodeshipin;
	
	public TextView tv_wo_de_shi_pin;
	
	public ListView lv_ping_jia;
	public ListView lv_mu_ka;

	public TextView tv_sex;
	public TextView tv_area;
	public EditText et_phone;//联系方式
	
	public EditText et_qq;//qq
	public EditText et_wechat;//微信号
	
	public ImageView iv_head;// 头像
	
	public EditText et_nickname;// 昵称
	public TextView tv_userno;
	
	public TextView tv_dui_wo;// 对我
	public TextView tv_dui_ren;// 对人
	
	public LinearLayout ll_wo_de_ping_jia;
	public LinearLayout ll_wo_de_mu_ka;
	public LinearLayout ll_wo_de_shi_pin;
	
	public TextView tv_shengao;
	public TextView tv_tizhong;
	public TextView tv_sanwei;
	public TextView tv_xiema;
	public TextView tv_tag;
	public EditText et_jiage;//价格
	
	public EditText et_job_1;
	public EditText et_job_2;
	public EditText et_job_3;
	public Button bt_xiu_gai;
	public View v_dui_wo;
	public View v_dui_ren;
	
	/**
	 * Typed as PersonSelfModeActivity so onClick can reach left, notifyPinglun and getmResult,
	 * which a plain base type would not expose.
	 */
	PersonSelfModeActivity activity;
	public PersonSelfModeViewHolder(PersonSelfModeActivity activity) {
		super(activity);
		// Assigned before initAll runs, so anything initAll reaches already sees a non-null
		// activity; initListener hands it out as a click listener.
		this.activity=activity;
		initAll();
	}

	@Override
	protected void bindViews() {
		sl_ji_ben_zi_liao=(ScrollView) findViewById(R.id.sl_ji_ben_zi_liao);
		// The basic profile panel starts visible, while the review and video panels are hidden
		// just below.
		sl_ji_ben_zi_liao.setVisibility(View.VISIBLE);
		
		v_dui_wo=findViewById(R.id.v_dui_wo);
		v_dui_ren=findViewById(R.id.v_dui_ren);
		ll_wo_de_mu_ka=(LinearLayout) findViewById(R.id.ll_wo_de_mu_ka);
		lv_mu_ka=(ListView) findViewById(R.id.lv_mu_ka);
		
		iv_back=(ImageView)findViewById(R.id.iv_back);
		
		tv_jibenziliao=(TextView) findViewById(R.id.tv_jibenziliao);
		tv_wodepingjia=(TextView) findViewById(R.id.tv_wodepingjia);
		
		ll_wo_de_ping_jia=(LinearLayout) findViewById(R.id.ll_wo_de_ping_jia);	
		ll_wo_de_ping_jia.setVisibility(View.GONE);
		
		ll_wo_de_shi_pin=(LinearLayout) findViewById(R.id.ll_wo_de_shi_pin);	
		ll_wo_de_shi_pin.setVisibility(View.GONE);
		tv_wo_de_shi_pin=(TextView) findViewById(R.id.tv_wo_de_shi_pin);
		
		lv_ping_jia=(ListView) findViewById(R.id.lv_ping_jia);
		
		tv_sex=(TextView) findViewById(R.id.tv_sex);
		tv_area=(TextView) findViewById(R.id.tv_area);
		
		et_phone=(EditText) findViewById(R.id.et_phone);
		// The phone field cannot be focused or typed into. The phone value sent on submit comes
		// from shared preferences, not from this field.
		et_phone.setFocusable(false);
		et_phone.setFocusableInTouchMode(false);
		
		et_qq=(EditText) findViewById(R.id.et_qq);
		et_wechat=(EditText) findViewById(R.id.et_wechat);
		
		iv_head=(ImageView)findViewById(R.id.iv_head);
		
		et_nickname=(EditText) findViewById(R.id.et_nickname);
		tv_userno=(TextView) findViewById(R.id.tv_userno);
		
		tv_dui_wo=(TextView) findViewById(R.id.tv_dui_wo);
		// Starts with dui wo selected and dui ren not; both tab handlers keep exactly one of the
		// pair selected.
		tv_dui_wo.setSelected(true);
		tv_dui_ren=(TextView) findViewById(R.id.tv_dui_ren);
		tv_dui_ren.setSelected(false);
		
		tv_wodemoka=(TextView) findViewById(R.id.tv_wodemoka);
		
		tv_wodeshipin=(TextView) findViewById(R.id.tv_wodeshipin);
		tv_shengao=(TextView) findViewById(R.id.tv_shengao);
		tv_tizhong=(TextView) findViewById(R.id.tv_tizhong);
		tv_sanwei=(TextView) findViewById(R.id.tv_sanwei);
		
		tv_xiema=(TextView) findViewById(R.id.tv_xiema);
		tv_tag=(TextView) findViewById(R.id.tv_tag);
		
		et_jiage=(EditText) findViewById(R.id.et_jiage);
		et_job_1=(EditText) findViewById(R.id.et_job_1);
		et_job_2=(EditText) findViewById(R.id.et_job_2);
		et_job_3=(EditText) findViewById(R.id.et_job_3);
		bt_xiu_gai=(Button) findViewById(R.id.bt_xiu_gai);
		
	}

	@Override
	protected void initListener() {
		
		// These five clicks go to the activity's own handler, not to onClick below.
		iv_back.setOnClickListener(activity);
		tv_sex.setOnClickListener(activity);
		tv_area.setOnClickListener(activity);
		iv_head.setOnClickListener(activity);
		tv_tag.setOnClickListener(activity);
		
		// All remaining clickable views route to onClick in this holder.
		bt_xiu_gai.setOnClickListener(this);
		tv_dui_wo.setOnClickListener(this);
		tv_dui_ren.setOnClickListener(this);
		
		tv_jibenziliao.setOnClickListener(this);
		tv_wodepingjia.setOnClickListener(this);
		tv_wodemoka.setOnClickListener(this);
		tv_wodeshipin.setOnClickListener(this);
		
		tv_shengao.setOnClickListener(this);
		tv_tizhong.setOnClickListener(this);
		tv_sanwei.setOnClickListener(this);
		tv_xiema.setOnClickListener(this);
		
		tv_wo_de_shi_pin.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		// Ids without a case fall through the switch and do nothing.
		switch(v.getId()){
		case R.id.tv_shengao:
			// Each picker reports its choice in a map keyed by strings. Single-value pickers use
			// key "1", and the result replaces the view's text, which the modify step later reads
			// back as the value to send.
			ShenGaoDialog.showDialog(activity, new DialogCallBack() {
				
				@Override
				public void callBack(HashMap<String, String> map) {
					tv_shengao.setText(map.get("1"));
				}
			});
			break;
		case R.id.tv_tizhong:
			TiZhongDialog.showDialog(activity, new DialogCallBack() {
				
				@Override
				public void callBack(HashMap<String, String> map) {
					tv_tizhong.setText(map.get("1"));
				}
			});
			break;
		case R.id.tv_sanwei:
			SanWeiDialog.showDialog(activity, new DialogCallBack() {
				
				@Override
				public void callBack(HashMap<String, String> map) {
					// Joins the three parts with hyphens: 86, 60 and 88 give "86-60-88", and that
					// string is later sent as threeSize.
					tv_sanwei.setText(map.get("1")+"-"+map.get("2")+"-"+map.get("3"));
				}
			});
			break;
		case R.id.tv_xiema:
			XieMaDialog.showDialog(activity, new DialogCallBack() {
				
				@Override
				public void callBack(HashMap<String, String> map) {
					tv_xiema.setText(map.get("1"));
				}
			});
			break;
		case R.id.tv_jibenziliao:
			// On a title click, the chosen panel is shown and the other three are set GONE so they
			// take no space. The chosen title gets 0xff333333 and the other three get 0xff999999.
			sl_ji_ben_zi_liao.setVisibility(View.VISIBLE);
			ll_wo_de_ping_jia.setVisibility(View.GONE);
			ll_wo_de_mu_ka.setVisibility(View.GONE);
			ll_wo_de_shi_pin.setVisibility(View.GONE);
			
			tv_wodeshipin.setTextColor(0xff999999);
			tv_wodemoka.setTextColor(0xff999999);//我的模卡
			tv_wodepingjia.setTextColor(0xff999999);
			tv_jibenziliao.setTextColor(0xff333333);
			break;
		case R.id.tv_wodepingjia:
			ll_wo_de_ping_jia.setVisibility(View.VISIBLE);
			sl_ji_ben_zi_liao.setVisibility(View.GONE);
			ll_wo_de_mu_ka.setVisibility(View.GONE);
			ll_wo_de_shi_pin.setVisibility(View.GONE);
			
			tv_wodeshipin.setTextColor(0xff999999);
			tv_wodemoka.setTextColor(0xff999999);//我的模卡
			tv_wodepingjia.setTextColor(0xff333333);
			tv_jibenziliao.setTextColor(0xff999999);
			break;
		case R.id.tv_dui_wo:
			tv_dui_wo.setSelected(true);
			tv_dui_ren.setSelected(false);
			
			// The marker under the selected tab is shown, and the other is made INVISIBLE so it
			// keeps its space and the row does not shift.
			v_dui_wo.setVisibility(View.VISIBLE);
			v_dui_ren.setVisibility(View.INVISIBLE);
			// left is 1 for dui wo and 0 for dui ren. notifyPinglun is called after the field is
			// set, so it sees the new value.
			activity.left=1;
			activity.notifyPinglun();
			break;
			
		case R.id.tv_dui_ren:
			tv_dui_wo.setSelected(false);
			tv_dui_ren.setSelected(true);
			
			v_dui_ren.setVisibility(View.VISIBLE);
			v_dui_wo.setVisibility(View.INVISIBLE);
			activity.left=0;
			activity.notifyPinglun();
			break;
		case R.id.bt_xiu_gai:
			// Without the loaded result there is no province, city or district to send, so the
			// click is ignored.
			if(activity.getmResult()==null)return;
			// Checks run in a fixed order and stop at the first empty field, with a toast naming
			// it; the three job fields are optional and never checked.
			if(TextUtils.isEmpty(et_nickname.getText())){
				ToastUtil.showToastShort(activity, "请输入昵称");
				return;
			}
			String sex=tv_sex.getText().toString();
			if(TextUtils.isEmpty(sex)){
				ToastUtil.showToastShort(activity, "请选择性别");
				return;
			}
			// The area text is only checked for being non-empty; the region values actually sent
			// come from getmResult.
			String area=tv_area.getText().toString();
			if(TextUtils.isEmpty(area)){
				ToastUtil.showToastShort(activity, "请选择所在区域");
				return;
			}
			
			String qq=et_qq.getText().toString();
			if(TextUtils.isEmpty(qq)){
				ToastUtil.showToastShort(activity, "请输入QQ号");
				return;
			}
			String weixin=et_wechat.getText().toString();
			if(TextUtils.isEmpty(weixin)){
				ToastUtil.showToastShort(activity, "请输入微信号");
				return;
			}
			String shengao=tv_shengao.getText().toString();
			if(TextUtils.isEmpty(shengao)){
				ToastUtil.showToastShort(activity, "请选择身高");
				return;
			}
			String tizhong=tv_tizhong.getText().toString();
			if(TextUtils.isEmpty(tizhong)){
				ToastUtil.showToastShort(activity, "请选择体重");
				return;
			}
			String sanwei=tv_sanwei.getText().toString();
			if(TextUtils.isEmpty(sanwei)){
				ToastUtil.showToastShort(activity, "请选择三围");
				return;
			}
			String xiema=tv_xiema.getText().toString();
			if(TextUtils.isEmpty(xiema)){
				ToastUtil.showToastShort(activity, "请选择鞋码");
				return;
			}
			String tag=tv_tag.getText().toString();
			if(TextUtils.isEmpty(tag)){
				ToastUtil.showToastShort(activity, "请选择标签");
				return;
			}
			String price=et_jiage.getText().toString();
			if(TextUtils.isEmpty(price)){
				ToastUtil.showToastShort(activity, "请输入价格");
				return;
			}
			String job_1=et_job_1.getText().toString();
			String job_2=et_job_2.getText().toString();
			String job_3=et_job_3.getText().toString();
			// Each non-empty job is appended with a trailing slash, so jobs "A", "" and "B" give
			// "A/B/", and three empty jobs give an empty string.
			String experience="";//从业经历
			if (!TextUtils.isEmpty(job_1)) {
				experience += job_1;
				experience += "/";
			}
			if (!TextUtils.isEmpty(job_2)) {
				experience += job_2;
				experience += "/";
			}
			if (!TextUtils.isEmpty(job_3)) {
				experience += job_3;
				experience += "/";
			}
			
			HashMap<String, Object> paramsMap = new HashMap<String, Object>();
			// User number, indentify and phone are read from shared preferences rather than from
			// the form.
			paramsMap.put("NO", CommonUtil.spGetString(activity, "USER_NO"));
			paramsMap.put("indentify", CommonUtil.spGetString(activity, "INDENTIFY"));
			paramsMap.put("phone", CommonUtil.spGetString(activity, "USER_PHONE"));
			paramsMap.put("QQ", qq);
			
			
			paramsMap.put("province", activity.getmResult().province);
			paramsMap.put("city",  activity.getmResult().city);
			paramsMap.put("district",  activity.getmResult().district);

			paramsMap.put("experience",  experience);
			paramsMap.put("height",  shengao);
			// label sends the object stored as tv_tag's tag, not its displayed text, which was
			// only checked for emptiness above.
			paramsMap.put("label",  tv_tag.getTag().toString());
			paramsMap.put("nickName",  et_nickname.getText().toString());
			paramsMap.put("price",  price);
			paramsMap.put("sex",  sex);
			paramsMap.put("shoeSize",  xiema);
			paramsMap.put("threeSize",  sanwei);
			paramsMap.put("webChat",  weixin);
			paramsMap.put("weight",  tizhong);
			
			 // The progress dialog opens when the request starts and is closed on both success and
			 // failure, so no outcome leaves it showing.
			 ApiUtil.request(new ApiUtil.MyHttpRequest<RegisterQueryDetailInfoResult>(activity, "http://app.service.example/register/improveInfo.do", paramsMap) {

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
 				public void handleResult(RegisterQueryDetailInfoResult result) {
 					// A msg.code of "0000" shows a success toast, and any other code shows the
 					// server's desc instead.
 					if("0000".equals(result.msg.code)){
						ToastUtil.showToastShort(activity, "成功");
					}else{
						ToastUtil.showToastShort(activity, result.msg.desc);
					}
 				}

 			});
			
				
			
			break;
		// Shows the model card panel and hides the other three, with the same title recolouring as
		// the other tabs.
		case R.id.tv_wodemoka:
			ll_wo_de_ping_jia.setVisibility(View.GONE);
			sl_ji_ben_zi_liao.setVisibility(View.GONE);
			ll_wo_de_mu_ka.setVisibility(View.VISIBLE);
			ll_wo_de_shi_pin.setVisibility(View.GONE);
			
			tv_wodeshipin.setTextColor(0xff999999);
			tv_wodemoka.setTextColor(0xff333333);
			tv_wodepingjia.setTextColor(0xff999999);
			tv_jibenziliao.setTextColor(0xff999999);
			break;
			
		// Shows the video panel; its entry below only reports that it is unavailable.
		case R.id.tv_wodeshipin:
			ll_wo_de_ping_jia.setVisibility(View.GONE);
			sl_ji_ben_zi_liao.setVisibility(View.GONE);
			ll_wo_de_mu_ka.setVisibility(View.GONE);
			ll_wo_de_shi_pin.setVisibility(View.VISIBLE);
			
			tv_wodeshipin.setTextColor(0xff333333);
			tv_wodemoka.setTextColor(0xff999999);
			tv_wodepingjia.setTextColor(0xff999999);
			tv_jibenziliao.setTextColor(0xff999999);
			
			break;
		case R.id.tv_wo_de_shi_pin:
			// Tapping this entry only shows a toast saying it is not yet open; nothing else
			// happens.
			ToastUtil.showToastShort(activity, "暂不开放");
			break;
		}
		
	}


}
