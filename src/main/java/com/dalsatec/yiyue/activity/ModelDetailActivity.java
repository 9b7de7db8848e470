/*
 * Shows one model's profile from a Resource handed in by the caller, then fills in the rest from a
 * detail request whose result is kept in registerQueryDetailInfoResult. That stored result is
 * shared state: the favorite toggle, the chat and schedule buttons and the order button all read
 * it and do nothing (or, for ordering, show a retry toast) while it is still null. Taps arrive
 * through onClick, which the view holder registers on the buttons. Ordering first fetches the
 * activity detail, then forwards it with the profile and the Resource to PlaceOrderActivity.
 * Sharing opens a share panel for a page built from the model's number.
 */
package com.dalsatec.yiyue.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalsatec.yiyue.BaseActivity;
import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.bean.BaseResult;
import com.dalsatec.yiyue.bean.MainCompanyIndexResult;
import com.dalsatec.yiyue.bean.MainResourceDetailResult;
import com.dalsatec.yiyue.bean.RegisterQueryDetailInfoResult;
import com.dalsatec.yiyue.util.ApiUtil;
import com.dalsatec.yiyue.util.CommonUtil;
import com.dalsatec.yiyue.util.DisplayUtil;
import com.dalsatec.yiyue.util.ToastUtil;
import com.dalsatec.yiyue.view.MyProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

import java.util.HashMap;

public class ModelDetailActivity extends BaseActivity {

	/**
	 * Bound to the views of activity_model_detail; created in initParam with this activity as its
	 * click listener.
	 */
	ModelDetailViewHolder viewHolder;

	/**
	 * Summary passed in under the "resource" extra; its no, indentify, image, price and nickName
	 * feed the header, every request and the share link.
	 */
	MainCompanyIndexResult.Resource resource;
	/**
	 * Null until requestModelDetail gets code "0000"; the favorite handlers then rewrite its
	 * isCollect so that the next tap calls the opposite endpoint.
	 */
	RegisterQueryDetailInfoResult registerQueryDetailInfoResult;
	/**
	 * Read from the "activityNO" extra; when it is null or empty the order button does nothing.
	 */
	String activityNO;
	/**
	 * Share panel callback: success shows a toast naming the platform, an error logs the
	 * throwable's message when there is one, and start and cancel are ignored.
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
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_model_detail);
		initAll();
	}

	@Override
	protected void initParam() {
		viewHolder = new ModelDetailViewHolder(this);

		// The caller must supply this extra, since initViews and requestModelDetail read its
		// fields with no null check.
		resource = (MainCompanyIndexResult.Resource) getIntent()
				.getSerializableExtra("resource");
		activityNO = getIntent().getStringExtra("activityNO");

	}

	@Override
	protected void initViews() {
		// Only summary fields are drawn here; the image field is a path appended to the server
		// base.
		ImageLoader.getInstance().displayImage("http://app.example/" + resource.image,
				viewHolder.iv_head, DisplayUtil.getHeadOptions());
		// For example a price of 200 is shown as "200元/小时".
		viewHolder.tv_price.setText(resource.price + "元/小时");
		viewHolder.tv_no.setText("模秀号：" + resource.no);
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initData() {
		requestModelDetail();
	}

	/**
	 * 请求模秀详情
	 */
	private void requestModelDetail() {
		// NO is the model's number, loginNO the logged-in user's number kept in shared preferences
		// under "USER_NO"; the loading dialog opened on start is closed on both success and
		// failure.
		HashMap<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("NO", resource.no);
		paramsMap.put("loginNO", CommonUtil.spGetString(getApplicationContext(), "USER_NO"));
		paramsMap.put("indentify", resource.indentify);
		ApiUtil.request(
				new ApiUtil.MyHttpRequest<RegisterQueryDetailInfoResult>(this,
						"http://app.example/register/queryDetailInfo.do", paramsMap) {

					@Override
					protected void onRequestStart() {
						MyProgressDialog.showDialog(ModelDetailActivity.this, "正在加载");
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
						// Only code "0000" fills the page; any other code toasts the server's desc
						// and leaves registerQueryDetailInfoResult as it was.
						if ("0000".equals(result.msg.code)) {
							// Stored before drawing so the button handlers in onClick can use it
							// from now on.
							registerQueryDetailInfoResult = result;
							//判断是否是收藏
							if(TextUtils.equals("10151001", result.isCollect)){
								viewHolder.iv_favorite.setImageResource(R.drawable.img_favorite_yes);
							}else {
								viewHolder.iv_favorite.setImageResource(R.drawable.img_favorite);

							}

							viewHolder.tv_count.setText("交易："
									+ registerQueryDetailInfoResult.trasactionAmount
									+ "   好评率："
									+ registerQueryDetailInfoResult.commentRate);
							viewHolder.tv_addr_sex
									.setText(registerQueryDetailInfoResult.city
											+ "    "
											+ registerQueryDetailInfoResult.sex);
							//身高体重胸臀围腰围鞋码眼睛头发
							String konge = "               ";
							// The padding string separates two columns, so height 170 and weight
							// 50 give "身高:170", fifteen spaces, then "体重:50"; the extra spaces
							// added on the next two lines shift their middle columns.
							String line1 = "身高:"
									+ registerQueryDetailInfoResult.height;
							line1 += konge;
							line1 += "体重:"
									+ registerQueryDetailInfoResult.weight;
							String line2 = "";
							// threeSize is expected as three hyphen-separated values. For example,
							// "86-60-88" gives 胸围:86cm, 腰围:60cm, 臀围:88cm. When it is null, empty
							// or has fewer than three values, the second line stays blank.
							String[] threeNums = registerQueryDetailInfoResult.threeSize == null ? new String[0]
									: registerQueryDetailInfoResult.threeSize.split("-");
							if (threeNums.length >= 3) {
								line2 = "胸围:" + threeNums[0] + "cm";
								line2 += konge;
								line2 += "   ";
								line2 += "腰围:" + threeNums[1] + "cm";
								line2 += konge;
								line2 += "臀围:" + threeNums[2] + "cm";
							}
							// Eye and hair colour are fixed text and do not come from the result.
							String line3 = "鞋码:"
									+ registerQueryDetailInfoResult.shoeSize
									+ "码";
							line3 += konge;
							line3 += "     ";
							line3 += "眼睛:黑色";
							line3 += konge;
							line3 += "  ";
							line3 += "头发:黑色";
							viewHolder.tv_info.setText(line1 + "\n" + line2
									+ "\n" + line3);

							//标签
							String[] labels = TextUtils.isEmpty(registerQueryDetailInfoResult.label)
									? new String[0]
									: registerQueryDetailInfoResult.label.split(",");
							// Labels are comma-separated and only positions 0 to 2 fill tv_label_1
							// to tv_label_3. The index counts blank pieces too, so "a,,b" puts a
							// in the first view, skips the second and puts b in the third; pieces
							// after the third are ignored and unfilled views keep their current
							// visibility.
							int index = 0;
							for (String label : labels) {
								if (!TextUtils.isEmpty(label)) {
									switch (index) {
									case 0:
										viewHolder.tv_label_1.setText(label);
										viewHolder.tv_label_1
												.setVisibility(View.VISIBLE);
										break;
									case 1:
										viewHolder.tv_label_2.setText(label);
										viewHolder.tv_label_2
												.setVisibility(View.VISIBLE);
										break;
									case 2:
										viewHolder.tv_label_3.setText(label);
										viewHolder.tv_label_3
												.setVisibility(View.VISIBLE);
										break;
									}
								}
								index++;
							}
							//经历
							if(!TextUtils.isEmpty(registerQueryDetailInfoResult.experience)){
								// Experience uses "/" as the separator with the same three-slot
								// rule; a null or empty value leaves the job views untouched.
								labels = registerQueryDetailInfoResult.experience.split("/");
								index = 0;
								for (String label : labels) {
									if (!TextUtils.isEmpty(label)) {
										switch (index) {
										case 0:
											viewHolder.tv_job_1.setText(label);
											viewHolder.tv_job_1
													.setVisibility(View.VISIBLE);
											break;
										case 1:
											viewHolder.tv_job_2.setText(label);
											viewHolder.tv_job_2
													.setVisibility(View.VISIBLE);
											break;
										case 2:
											viewHolder.tv_job_3.setText(label);
											viewHolder.tv_job_3
													.setVisibility(View.VISIBLE);
											break;
										}
									}
									index++;
								}
							}

							//模卡
							if(registerQueryDetailInfoResult.mocards != null && registerQueryDetailInfoResult.mocards.size() == 5){
								// One listener serves all five loads and switches each view to
								// CENTER_CROP only once its bitmap has arrived, so the placeholder
								// keeps the layout's scale type.
								ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {
									@Override
									public void onLoadingStarted(String imageUri, View view) {

									}

									@Override
									public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

									}

									@Override
									public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
										ImageView imageView = (ImageView)view;
										imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
									}

									@Override
									public void onLoadingCancelled(String imageUri, View view) {

									}
								};
								// Each uploadImageAdress is a path appended to the server base.
								ImageLoader.getInstance().displayImage("http://app.example/" + registerQueryDetailInfoResult.mocards.get(0).uploadImageAdress	, viewHolder.iv_mk_1,imageLoadingListener);
								ImageLoader.getInstance().displayImage("http://app.example/" + registerQueryDetailInfoResult.mocards.get(1).uploadImageAdress	, viewHolder.iv_mk_2,imageLoadingListener);
								ImageLoader.getInstance().displayImage("http://app.example/" + registerQueryDetailInfoResult.mocards.get(2).uploadImageAdress	, viewHolder.iv_mk_3,imageLoadingListener);
								ImageLoader.getInstance().displayImage("http://app.example/" + registerQueryDetailInfoResult.mocards.get(3).uploadImageAdress	, viewHolder.iv_mk_4,imageLoadingListener);
								ImageLoader.getInstance().displayImage("http://app.example/" + registerQueryDetailInfoResult.mocards.get(4).uploadImageAdress	, viewHolder.iv_mk_5,imageLoadingListener);
							}
						} else {
							ToastUtil.showToastShort(
									ModelDetailActivity.this,
									result.msg.desc);
						}
					}
				});
	}

	/**
	 * 请求活动详情
	 */
	private void requestActivityDetail() {
		HashMap<String, Object> paramsMap = new HashMap<String, Object>();
		// Only activityNo is sent; onClick calls this after the profile has loaded.
		paramsMap.put("activityNo", activityNO);
		ApiUtil.request(
				new ApiUtil.MyHttpRequest<MainResourceDetailResult>(this,
						"http://app.example/main/resourceDetail.do", paramsMap) {

					@Override
					protected void onRequestStart() {
						MyProgressDialog.showDialog(ModelDetailActivity.this, "正在加载");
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
							MainResourceDetailResult result) {
						// On "0000" the activity detail, the loaded profile and the original
						// Resource all travel as extras to PlaceOrderActivity; otherwise the
						// server's desc is toasted.
						if ("0000".equals(result.msg.code)) {
							Intent intent = new Intent(
									ModelDetailActivity.this,
									PlaceOrderActivity.class);
							intent.putExtra("mainResourceDetailResult", result);
							intent.putExtra("registerQueryDetailInfoResult",
									registerQueryDetailInfoResult);
							intent.putExtra("resource",
									resource);
							startActivity(intent);
						} else {
							ToastUtil.showToastShort(
									ModelDetailActivity.this,
									result.msg.desc);
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		// Ids without a case fall to default and are ignored.
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;



		case R.id.iv_share:{
			// The link carries the model's number as NO and goes through ApiUtil.toServer; the
			// title is fixed, the description is the nickname, and the panel lists WeChat, QQ and
			// Qzone.
			UMWeb web = new UMWeb(ApiUtil.toServer("http://app.example/share/model.do?NO=" + resource.no));
			web.setTitle("模秀资源");//标题
			web.setDescription(resource.nickName);//描述
			new ShareAction(this).withMedia(web)
					.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
					.setCallback(umShareListener)
					.open();
			break;
		}

		case R.id.iv_favorite:{//收藏
			// Nothing happens before the profile has loaded. After that the current isCollect
			// picks delete or insert, and only a "0000" reply flips the icon and the stored flag,
			// so a failed request leaves both unchanged.
			if(registerQueryDetailInfoResult!=null){
				if(TextUtils.equals("10151001", registerQueryDetailInfoResult.isCollect)){
					//取消收藏
					HashMap<String, Object> paramsMap = new HashMap<String, Object>();
					// collectNO is the logged-in user and collectedNO the model on screen.
					paramsMap.put("collectNO", CommonUtil.spGetString(this, "USER_NO"));
					paramsMap.put("collectedNO", resource.no);
					paramsMap.put("isNotice","10151002");

					ApiUtil.request(
							new ApiUtil.MyHttpRequest<BaseResult>(this,
									"http://app.example/collect/delete.do", paramsMap) {

								@Override
								protected void onRequestStart() {
									MyProgressDialog.showDialog(ModelDetailActivity.this, "正在加载");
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
									if ("0000".equals(result.msg.code)){
										viewHolder.iv_favorite.setImageResource(R.drawable.img_favorite);
										registerQueryDetailInfoResult.isCollect="10151002";
									} else {
										ToastUtil.showToastShort(
												ModelDetailActivity.this,
												result.msg.desc);
									}
								}
							});
				}else {
					HashMap<String, Object> paramsMap = new HashMap<String, Object>();
					paramsMap.put("collectNO", CommonUtil.spGetString(this, "USER_NO"));
					paramsMap.put("collectedNO", resource.no);
					paramsMap.put("isNotice","10151002");

					ApiUtil.request(
							new ApiUtil.MyHttpRequest<BaseResult>(this,
									"http://app.example/collect/insert.do", paramsMap) {

								@Override
								protected void onRequestStart() {
									MyProgressDialog.showDialog(ModelDetailActivity.this, "正在加载");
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
									if ("0000".equals(result.msg.code)){
										viewHolder.iv_favorite.setImageResource(R.drawable.img_favorite_yes);
										registerQueryDetailInfoResult.isCollect="10151001";
									} else {
										ToastUtil.showToastShort(
												ModelDetailActivity.this,
												result.msg.desc);
									}
								}
							});

				}

			}

				break;
			}

		// Leaves the screen exactly as the back icon does.
		case R.id.tv_no_fit:
			finish();
			break;

		case R.id.tv_communicate:
			// Chat opens only when the loaded profile has a non-empty phone, which is passed as
			// the userId extra.
			if (registerQueryDetailInfoResult != null) {
				//获取手机号码
				if(!TextUtils.isEmpty(registerQueryDetailInfoResult.phone)){
					startActivity(new Intent(this,ChatActivity.class).putExtra("userId",registerQueryDetailInfoResult.phone));
				}
			}
			break;

		case R.id.tv_schedule:
			if (registerQueryDetailInfoResult != null) {
				// Number and indentify come from the loaded profile, not from the Resource.
				startActivity(new Intent(this, ScheduleActivity.class).putExtra(
						"userNo", registerQueryDetailInfoResult.no).putExtra(
						"indentify", registerQueryDetailInfoResult.indentify));
			}
			break;

		case R.id.tv_place_order:
			// Without an activity number nothing happens; with one but before the profile has
			// loaded, a try-later toast replaces the request.
			if(!TextUtils.isEmpty(activityNO)){
				if (registerQueryDetailInfoResult != null) {
					requestActivityDetail();
				}else {
					ToastUtil.showToastShort(getApplicationContext(),"请稍后再试");
				}

			}
			break;

		default:
			break;
		}
	}
}
