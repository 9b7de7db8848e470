/*
 * Shows one activity (需求/通告) that arrives as the serialized "activity" extra. initViews fills in
 * the fields that object already carries, and requestDetail then loads the publisher's avatar,
 * favorite state, content and trade figures from the server. The detail response is kept in
 * mResult, because the chat button needs the publisher's phone from it. onClick handles back and
 * close, sharing through the Umeng share panel, and adding the activity to the user's collection.
 * initViews, requestDetail and onClick all read the activity extra, so callers must supply it, as
 * CollectionActivity does.
 */
package com.dalsatec.yiyue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dalsatec.yiyue.BaseActivity;
import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.bean.BaseResult;
import com.dalsatec.yiyue.bean.MainCompanyIndexResult;
import com.dalsatec.yiyue.bean.MainResourceDetailResult;
import com.dalsatec.yiyue.util.ApiUtil;
import com.dalsatec.yiyue.util.CommonUtil;
import com.dalsatec.yiyue.util.DisplayUtil;
import com.dalsatec.yiyue.util.ToastUtil;
import com.dalsatec.yiyue.view.MyProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

import java.util.HashMap;

/**
 * 需求详情
 *
 */
public class DemandDetailActivity extends BaseActivity {
	
	DemandDetailViewHolder viewHolder;
	MainCompanyIndexResult.Activity activity;
	/**
	 * Stays null until requestDetail succeeds; the tv_communicate branch checks for that.
	 */
	MainResourceDetailResult mResult;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_demand_detail);
		initAll();
	}
	
	@Override
	protected void initParam() {
		viewHolder = new DemandDetailViewHolder(this);
		Intent intent = getIntent();
		// Read back as the Serializable the caller put under "activity".
		activity = (MainCompanyIndexResult.Activity) intent.getSerializableExtra("activity");
		
	}

	@Override
	protected void initViews() {
		ImageLoader.getInstance().displayImage("http://app.modelshow.example/"+activity.imageOne, viewHolder.iv_image_one);
		ImageLoader.getInstance().displayImage("http://app.modelshow.example/"+activity.imageTwo, viewHolder.iv_image_two);
		viewHolder.tv_title.setText(activity.title);
		viewHolder.tv_price.setText(activity.price+"元/天/人");
		// Takes the last 11 characters of each time and replaces the first dash. For a value laid
		// out as yyyy-MM-dd HH:mm this gives MM/dd HH:mm, so the label reads MM/dd HH:mm-MM/dd
		// HH:mm.
		String workBeginDate = activity.workBeginTime.substring(activity.workBeginTime.length()-11, activity.workBeginTime.length());
		String workEndDate = activity.workEndTime.substring(activity.workEndTime.length()-11, activity.workEndTime.length());
		workBeginDate = workBeginDate.replaceFirst("-", "/");
		workEndDate = workEndDate.replaceFirst("-", "/");
		viewHolder.tv_date_time.setText(workBeginDate+"-"+workEndDate);
		viewHolder.tv_man_num.setText(activity.maleAmount+"人");
		viewHolder.tv_woman_num.setText(activity.ladyAmount+"人");
		viewHolder.tv_place.setText(activity.place);
		viewHolder.tv_nickname.setText(activity.nickName);
		viewHolder.tv_audit.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initListener() {
	}
	
	@Override
	protected void initData() {
		requestDetail();
	}


	/**
	 * 获取详细信息
	 */
	private void requestDetail() {
		String url = "http://app.modelshow.example/main/resourceDetail.do";
		HashMap<String, Object> paramsMap = new HashMap<String, Object>();
		// The request carries this activity's number and the user's stored USER_NO.
		paramsMap.put("activityNo", activity.activityNO);
		paramsMap.put("loginNO", CommonUtil.spGetString(this, "USER_NO"));
		ApiUtil.request(new ApiUtil.MyHttpRequest<MainResourceDetailResult>(this, url, paramsMap) {
			@Override
			public void handleResult(MainResourceDetailResult result) {
				if ("0000".equals(result.msg.code)) {
					mResult = result;
					//加载头像
					ImageLoader.getInstance().displayImage("http://app.modelshow.example/"+result.publishImage, viewHolder.iv_head, DisplayUtil.getHeadOptions());
					// The favorite icon is filled only when isCollect equals the same code the
					// favorite request sends as isNotice. Any other value, including null, shows
					// the empty icon.
					if (TextUtils.equals("10151001", result.isCollect)) {
						viewHolder.iv_favorite.setImageResource(R.drawable.img_favorite_yes);
					}else {
						viewHolder.iv_favorite.setImageResource(R.drawable.img_favorite);
					}
					viewHolder.tv_detail.setText(result.content);
					viewHolder.tv_count.setText("交易量："+result.trasactionAmount+"    "
							+ "好评率："+result.commentRate);
				}else {
					ToastUtil.showToastShort(DemandDetailActivity.this, result.msg.desc);
				}
			}

			@Override
			protected void onRequestStart() {
				MyProgressDialog.showDialog(DemandDetailActivity.this,"正在加载");
			}

			@Override
			protected void onNetAndServerSuccess() {
				MyProgressDialog.closeDialog();
			}

			@Override
			protected void onNetOrServerFailure() {
				MyProgressDialog.closeDialog();
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_no_fit:
			finish();
			break;
		case R.id.iv_share:
			//分享通告
			UMWeb web = new UMWeb(ApiUtil.toServer("http://app.modelshow.example/share/notice.do"+"?activityNO="+activity.activityNO));
			web.setTitle("模秀活动");//标题
			web.setDescription(activity .title);//描述
			new ShareAction(DemandDetailActivity.this).withMedia(web)
					.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ,  SHARE_MEDIA.QZONE)
					.setCallback(umShareListener).open();

			break;
		case R.id.iv_favorite:
			//收藏
			String url = "http://app.modelshow.example/collect/insert.do";
			HashMap<String, Object> paramsMap = new HashMap<String, Object>();
			paramsMap.put("collectNO", CommonUtil.spGetString(this, "USER_NO"));
			paramsMap.put("collectedNO", activity.activityNO);
			// A successful insert only switches the icon to the filled drawable; other codes show
			// msg.desc and leave the icon unchanged.
			paramsMap.put("isNotice", "10151001");
			ApiUtil.request(new ApiUtil.MyHttpRequest<BaseResult>(this, url, paramsMap) {
				@Override
				public void handleResult(BaseResult result) {
					if ("0000".equals(result.msg.code)) {
						viewHolder.iv_favorite.setImageResource(R.drawable.img_favorite_yes);
					}else {
						ToastUtil.showToastShort(DemandDetailActivity.this, result.msg.desc);
					}
				}

				@Override
				protected void onRequestStart() {
					MyProgressDialog.showDialog(DemandDetailActivity.this,"正在加载");
				}

				@Override
				protected void onNetAndServerSuccess() {
					MyProgressDialog.closeDialog();
				}

				@Override
				protected void onNetOrServerFailure() {
					MyProgressDialog.closeDialog();
				}
			});
			break;
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_communicate:
			// Chat opens only after the detail request has succeeded and returned a non-empty
			// phone, which ChatActivity receives as its userId extra; otherwise the tap does
			// nothing.
			if ((mResult != null)&&(!TextUtils.isEmpty(mResult.phone))) {
				Intent intent = new Intent(this,ChatActivity.class).putExtra("userId",mResult.phone);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Only a successful share (a toast naming the platform) and an error with a non-null throwable
	 * (a debug log) produce output; start and cancel are ignored.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA platform) {
		}
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Log.d("plat","platform"+platform);
			Toast.makeText(getApplicationContext(),platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
		}
		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			if(t!=null){
				Log.d("throw","throw:"+t.getMessage());
			}
		}
		@Override
		public void onCancel(SHARE_MEDIA platform) {
		}
	};
}
