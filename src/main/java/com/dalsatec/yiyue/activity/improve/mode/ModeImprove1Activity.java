/*
 * Collects a model's profile on one form, uploads an avatar and submits the profile before moving
 * to the next screen. Picker dialogs and two child activities fill the read-only fields, and the
 * area dialog also sets the province, city and district fields. The back key and back button only
 * show a reminder, so neither can close the screen. Choosing a head image runs the gallery or
 * camera, then the crop screen, then saves, uploads and re-queries the user detail to store the
 * server image path. The next button validates the fields in order, posts them, re-queries the
 * detail, stores the nickname and head path, then opens AddMoKaActivity.
 */
package com.dalsatec.yiyue.activity.improve.mode;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.dalsatec.yiyue.BaseActivity;
import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.activity.ScheduleActivity;
import com.dalsatec.yiyue.bean.RegisterQueryDetailInfoResult;
import com.dalsatec.yiyue.util.ApiUtil;
import com.dalsatec.yiyue.util.CommonUtil;
import com.dalsatec.yiyue.util.DisplayUtil;
import com.dalsatec.yiyue.util.ToastUtil;
import com.dalsatec.yiyue.util.Utils;
import com.dalsatec.yiyue.view.CityDialog;
import com.dalsatec.yiyue.view.DialogCallBack;
import com.dalsatec.yiyue.view.MyProgressDialog;
import com.dalsatec.yiyue.view.SanWeiDialog;
import com.dalsatec.yiyue.view.SexDialog;
import com.dalsatec.yiyue.view.ShenGaoDialog;
import com.dalsatec.yiyue.view.TiZhongDialog;
import com.dalsatec.yiyue.view.XieMaDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ModeImprove1Activity extends BaseActivity {

	/**
	 * Holds the bound views; it is created in initParam, and initViews and onClick dereference it.
	 */
	ModeImprove1ViewHolder viewHolder;

	/* 用来标识请求照相功能的activity */
	protected static final int TAKE_PICTURE = 1;

	/* 用来标识请求gallery的activity */
	protected static final int CHOOSE_PICTURE = 0;

	/* 用来标识请求裁剪图片后的activity */
	private static final int CROP_SMALL_PICTURE = 2;

	/* 拍照的照片存储位置 */
	protected static Uri tempUri;

	/**
	 * Set only by the area dialog callback and sent as separate request fields, while tv_area
	 * shows them joined; they stay null until an area is picked.
	 */
	String province;
	String city;
	String district;
	/**
	 * Text summary for AddMoKaActivity, built during a submit that passes validation and passed on
	 * only after the detail query succeeds.
	 */
	String info;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mode_improve_1);
		initAll();
	}
	
	@Override
	protected void initParam() {
		viewHolder = new ModeImprove1ViewHolder(this);
	}

	@Override
	protected void initViews() {
		viewHolder.tv_phone.setText(CommonUtil.spGetString(this, "USER_PHONE"));
		// The stored head value is a path relative to the server root, so it is appended to the
		// base address; requestUserInfo displays the new head the same way.
		String url = "http://app.sample-host.example/"+CommonUtil.spGetString(this, "USER_HEAD");
		ImageLoader.getInstance().displayImage(url, viewHolder.iv_head, DisplayUtil.getHeadOptions());
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initData() {

	}
	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key so the screen cannot be closed until the profile is
		// submitted; other keys keep their default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			ToastUtil.showToastShort(getApplicationContext(), "请先完善资料");
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			ToastUtil.showToastShort(getApplicationContext(), "请先完善资料");
			break;
		case R.id.tv_next:
			// Checks run top to bottom and the first empty field stops the submit with its own
			// toast; the avatar is checked through the stored head path rather than the image
			// view, so only an upload confirmed by requestUserInfo counts.
			if(TextUtils.isEmpty(CommonUtil.spGetString(this, "USER_HEAD"))){
				ToastUtil.showToastShort(getApplicationContext(), "请上传头像");
				break;
			}
			String nickname = viewHolder.et_nickname.getText().toString();
			if(TextUtils.isEmpty(nickname)){
				ToastUtil.showToastShort(getApplicationContext(), "请输入昵称");
				break;
			}
			String sex = viewHolder.tv_sex.getText().toString();
			if(TextUtils.isEmpty(sex)){
				ToastUtil.showToastShort(getApplicationContext(), "请选择性别");
				break;
			}
			String cityName = viewHolder.tv_area.getText().toString();
			if(TextUtils.isEmpty(cityName)){
				ToastUtil.showToastShort(getApplicationContext(), "请选择所在区域");
				break;
			}
			String qq = viewHolder.et_qq.getText().toString();
			if(TextUtils.isEmpty(qq)){
				ToastUtil.showToastShort(getApplicationContext(), "请输入QQ号");
				break;
			}
			String weixin = viewHolder.et_weixin.getText().toString();
			if(TextUtils.isEmpty(weixin)){
				ToastUtil.showToastShort(getApplicationContext(), "请输入微信号");
				break;
			}
			String shengao = viewHolder.tv_shengao.getText().toString();
			if(TextUtils.isEmpty(shengao)){
				ToastUtil.showToastShort(getApplicationContext(), "请选择身高");
				break;
			}
			String tizhong = viewHolder.tv_tizhong.getText().toString();
			if(TextUtils.isEmpty(tizhong)){
				ToastUtil.showToastShort(getApplicationContext(), "请选择体重");
				break;
			}
			String sanwei = viewHolder.tv_sanwei.getText().toString();
			if(TextUtils.isEmpty(sanwei)){
				ToastUtil.showToastShort(getApplicationContext(), "请选择三围");
				break;
			}
			String xiema = viewHolder.tv_xiema.getText().toString();
			if(TextUtils.isEmpty(xiema)){
				ToastUtil.showToastShort(getApplicationContext(), "请选择鞋码");
				break;
			}
			String schedule = viewHolder.tv_schedule.getText().toString();
			if(TextUtils.isEmpty(schedule)){
				ToastUtil.showToastShort(getApplicationContext(), "请选择档期");
				break;
			}
			String tag = viewHolder.tv_tag.getText().toString();
			if(TextUtils.isEmpty(tag)){
				ToastUtil.showToastShort(getApplicationContext(), "请选择标签");
				break;
			}
			String price = viewHolder.et_price.getText().toString();
			if(TextUtils.isEmpty(price)){
				ToastUtil.showToastShort(getApplicationContext(), "请输入价格");
				break;
			}
			// Optional job entries each get a trailing slash and empty ones are skipped; for
			// example "A", "", "C" gives "A/C/", and three empty entries give an empty string.
			String experience ="";
			String job1 = viewHolder.et_job_1.getText().toString();
			if(!TextUtils.isEmpty(job1)){
				experience += job1;
				experience += "/";
			}
			String job2 = viewHolder.et_job_2.getText().toString();
			if(!TextUtils.isEmpty(job2)){
				experience += job2;
				experience += "/";
			}
			String job3 = viewHolder.et_job_3.getText().toString();
			if(!TextUtils.isEmpty(job3)){
				experience += job3;
				experience += "/";
			}
			// Built before the request is sent and read later by requestUserInfoAndContinue; for
			// example "Ann", "170", "50", "85-60-88" become those four values separated by
			// newlines.
			info = nickname + "\n" + shengao + "\n" + tizhong + "\n" + sanwei;

			HashMap<String, Object> paramsMap = new HashMap<String, Object>();
			// User number, identity and phone come from shared preferences, not from the form; the
			// phone on screen only displays the stored value.
			paramsMap.put("NO", CommonUtil.spGetString(getApplicationContext(), "USER_NO"));
			paramsMap.put("indentify", CommonUtil.spGetString(getApplicationContext(), "INDENTIFY"));
			paramsMap.put("phone", CommonUtil.spGetString(getApplicationContext(), "USER_PHONE"));
			paramsMap.put("QQ", qq);
			// Uses the fields set by the area dialog, not the displayed cityName.
			paramsMap.put("city", city);
			paramsMap.put("district", district);
			paramsMap.put("experience", experience);
			paramsMap.put("height", shengao);
			// Sends the tag codes kept as the view's tag by onActivityResult; the displayed text
			// holds the tag names instead.
			paramsMap.put("label", (String) viewHolder.tv_tag.getTag());
			paramsMap.put("nickName", nickname);
			paramsMap.put("price", price);
			paramsMap.put("province", province);
			paramsMap.put("sex", sex);
			paramsMap.put("shoeSize", xiema);
			paramsMap.put("threeSize", sanwei);
			paramsMap.put("webChat", weixin);
			paramsMap.put("weight", tizhong);
			// The progress dialog opens on start and closes on either outcome, and handleResult
			// decides the next step from the response message code.
			ApiUtil.request(new ApiUtil.MyHttpRequest<RegisterQueryDetailInfoResult>(this,
				"http://app.sample-host.example/register/improveInfo.do", paramsMap) {
				@Override
				protected void onRequestStart() {
					MyProgressDialog.showDialog(ModeImprove1Activity.this, "请求中");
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
					// Only code "0000" moves on, through a detail query that refreshes the stored
					// profile values before leaving the screen; any other code shows the server's
					// description.
					if ("0000".equals(result.msg.code)) {
						requestUserInfoAndContinue();
					} else {
						ToastUtil.showToastShort(ModeImprove1Activity.this, result.msg.desc);
					}
				}
			});
			break;
		case R.id.iv_head:
			showChoosePicDialog();
			break;
		case R.id.tv_sex:
			SexDialog.showDialog(this, new DialogCallBack() {
				@Override
				public void callBack(HashMap<String, String> map) {
					viewHolder.tv_sex.setText(map.get("1"));
				}
			});
			break;
		case R.id.tv_area:
			
			CityDialog.showDialog(this, new DialogCallBack() {
				
				@Override
				public void callBack(HashMap<String, String> map) {
					// The city dialog returns its three levels under keys "1", "2" and "3"; for
					// example province P, city C and district D display as "PCD" with no
					// separators.
					province = map.get("1");
					city = map.get("2");
					district = map.get("3");
					viewHolder.tv_area.setText(province+city+district);
				}
			});
			break;
		case R.id.tv_shengao:
			ShenGaoDialog.showDialog(this, new DialogCallBack() {
				@Override
				public void callBack(HashMap<String, String> map) {
					viewHolder.tv_shengao.setText(map.get("1"));
				}
			});
			break;
		case R.id.tv_tizhong:
			TiZhongDialog.showDialog(this, new DialogCallBack() {
				@Override
				public void callBack(HashMap<String, String> map) {
					viewHolder.tv_tizhong.setText(map.get("1"));
				}
			});
			break;
		case R.id.tv_sanwei:
			SanWeiDialog.showDialog(this, new DialogCallBack() {
				@Override
				public void callBack(HashMap<String, String> map) {
					// Joins the three measurements with dashes; for example 85, 60 and 88 give
					// "85-60-88", the text later sent as threeSize.
					viewHolder.tv_sanwei.setText(map.get("1")+"-"+map.get("2")+"-"+map.get("3"));
				}
			});
			break;
		case R.id.tv_xiema:
			XieMaDialog.showDialog(this, new DialogCallBack() {
				@Override
				public void callBack(HashMap<String, String> map) {
					viewHolder.tv_xiema.setText(map.get("1"));
				}
			});
			break;
		case R.id.tv_schedule:
			Intent intent = new Intent(this, ScheduleActivity.class);
			// Request code 123 is matched in onActivityResult, which expects the schedule screen
			// to answer with result code 123 rather than RESULT_OK.
			startActivityForResult(intent, 123);
			break;
		case R.id.tv_tag:
			Intent intent2 = new Intent(this, TagActivity.class);
			// Same pattern as the schedule screen: 34546536 is used as both the request code and
			// the expected result code.
			startActivityForResult(intent2, 34546536);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 显示修改头像的对话框
	 */
	protected void showChoosePicDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("设置头像");
		String[] items = { "选择本地照片", "拍照" };
		builder.setNegativeButton("取消", null);
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Item positions line up with the request constants: index 0 is the gallery
				// (CHOOSE_PICTURE) and index 1 is the camera (TAKE_PICTURE), so reordering the
				// items changes which request fires.
				switch (which) {
				case CHOOSE_PICTURE: // 选择本地照片
					Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
					openAlbumIntent.setType("image/*");
					startActivityForResult(openAlbumIntent, CHOOSE_PICTURE);
					break;
				case TAKE_PICTURE: // 拍照
					Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// tempUri records where the camera writes, so the TAKE_PICTURE branch of
					// onActivityResult can pass that file to the crop step.
					tempUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
					// 指定照片保存路径（SD卡），image.jpg为一个临时文件，每次拍照后这个图片都会被替换
					openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
					startActivityForResult(openCameraIntent, TAKE_PICTURE);
					break;
				default:
					break;
				}
			}
		});
		builder.create().show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_OK results drive the image flow (gallery or camera, then crop, then display and
		// upload); the schedule and tag screens are recognised by their custom result codes
		// instead.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case CHOOSE_PICTURE:
				// A null Uri is handled in startPhotoZoom, which only logs and returns.
				startPhotoZoom(data.getData());// 选择本地照片，直接剪切
				break;
			case TAKE_PICTURE:
				startPhotoZoom(tempUri);
				break;
			case CROP_SMALL_PICTURE:
				if (data != null) {
					setImageToView(data);// 剪切完毕，获取图片
				}
				break;
			default:
				break;
			}
		}else if(resultCode == 123){
			if(requestCode == 123){
				String schedule = data.getStringExtra("data");
				viewHolder.tv_schedule.setText(schedule);
			}
		}else if(resultCode == 34546536){
			if(requestCode == 34546536){
				// data2 holds the display names and data1 holds the codes; the codes are kept as
				// the view tag and sent as label on submit.
				String tagNames = data.getStringExtra("data2");
				viewHolder.tv_tag.setText(tagNames);
				String tagCodes = data.getStringExtra("data1");
				viewHolder.tv_tag.setTag(tagCodes);
			}
		}
	}

	/**
	 * Launches the crop screen for a square 150 by 150 image returned inline as a bitmap in the
	 * result extras, answering with CROP_SMALL_PICTURE. It also records the source in tempUri,
	 * which setImageToView passes to the round-bitmap helper.
	 */
	protected void startPhotoZoom(Uri uri) {
		if (uri == null) {
			Log.i("tag", "The uri is not exist.");
			return;
		}
		tempUri = uri;
		Intent intent = new Intent("com.android.camera.action.CROP");
		// 照片的URI地址
		intent.setDataAndType(uri, "image/*");
		// 开启剪切
		intent.putExtra("crop", "true");
		// 剪切的宽高比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// 剪切头像大小
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, CROP_SMALL_PICTURE);
	}

	protected void setImageToView(Intent data) {
		Bundle extras = data.getExtras();
		if (extras != null) {
			// Because return-data was requested, the cropped bitmap arrives under the "data"
			// extra; it is shown rounded at once, before the upload finishes.
			Bitmap photo = extras.getParcelable("data");
			viewHolder.iv_head.setImageBitmap(Utils.toRoundBitmap(photo, tempUri));// 这个时候的photo时候就是一个被原型剪切的图片了
			uploadPic(photo); // 上传
		}
	}
	
	private void uploadPic(Bitmap bitmap) {
		// The file is named by the current time in milliseconds, so each upload writes a new file;
		// when the helper returns null, nothing is uploaded.
		String imagePath = Utils.savePhoto(bitmap,Environment.getExternalStorageDirectory().getAbsolutePath(), String.valueOf(System.currentTimeMillis()));
		Log.e("imagePath", imagePath + "");
		if(imagePath != null){
			requestUploadHead(imagePath);
		}
	}

	/**
	 * 提交头像
	 * @param imagePath
	 */
	private void requestUploadHead(String imagePath) {
		HashMap<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("NO", CommonUtil.spGetString(getApplicationContext(), "USER_NO"));
		paramsMap.put("indentify", CommonUtil.spGetString(getApplicationContext(), "INDENTIFY"));
		Map<String, File> fileParam = new HashMap<String, File>();
		// The image goes as a file part named headpic, passed to request as the extra argument
		// beside the user number and identity fields.
		fileParam.put("headpic", new File(imagePath));
		ApiUtil.request(new ApiUtil.MyHttpRequest<RegisterQueryDetailInfoResult>(this, "http://app.sample-host.example/register/uploadImg.do", paramsMap) {
			@Override
			protected void onRequestStart() {
				MyProgressDialog.showDialog(ModeImprove1Activity.this, "正在上传头像");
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
				// 上传头像
				if ("0000".equals(result.msg.code)) {
					// The upload response is not read for the image path; a follow-up detail query
					// fetches it.
					requestUserInfo();
				} else {
					ToastUtil.showToastShort(ModeImprove1Activity.this, result.msg.desc);
				}
			}
		}, fileParam);
	}

	/**
	 * Fetches the current user's detail after an avatar upload; on code "0000" it stores the
	 * returned image path as USER_HEAD, which satisfies the avatar check in onClick, and
	 * redisplays the head from the server. No progress dialog is shown for this call.
	 */
	private void requestUserInfo() {
		HashMap<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("NO", CommonUtil.spGetString(getApplicationContext(), "USER_NO"));
		paramsMap.put("loginNO", CommonUtil.spGetString(getApplicationContext(), "USER_NO"));
		paramsMap.put("indentify", CommonUtil.spGetString(getApplicationContext(), "INDENTIFY"));
		ApiUtil.request(new ApiUtil.MyHttpRequest<RegisterQueryDetailInfoResult>(this,
				"http://app.sample-host.example/register/queryDetailInfo.do", paramsMap) {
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
					CommonUtil.spPutString(getApplicationContext(), "USER_HEAD", result.image);
					ImageLoader.getInstance().displayImage("http://app.sample-host.example/"+result.image, viewHolder.iv_head, DisplayUtil.getHeadOptions());
					ToastUtil.showToastShort(ModeImprove1Activity.this, "上传头像成功");
				} else {
					ToastUtil.showToastShort(ModeImprove1Activity.this, result.msg.desc);
				}
			}
		});
	}

	/**
	 * Same detail query as requestUserInfo but run after the profile is submitted: it stores the
	 * nickname and head path, opens AddMoKaActivity with the info summary and finishes this screen
	 * so it leaves the back stack.
	 */
	private void requestUserInfoAndContinue() {
		HashMap<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("NO", CommonUtil.spGetString(getApplicationContext(), "USER_NO"));
		paramsMap.put("loginNO", CommonUtil.spGetString(getApplicationContext(), "USER_NO"));
		paramsMap.put("indentify", CommonUtil.spGetString(getApplicationContext(), "INDENTIFY"));
		ApiUtil.request(new ApiUtil.MyHttpRequest<RegisterQueryDetailInfoResult>(this,
				"http://app.sample-host.example/register/queryDetailInfo.do", paramsMap) {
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
					CommonUtil.spPutString(getApplicationContext(), "USER_NICKNAME", result.nickName);
					CommonUtil.spPutString(getApplicationContext(), "USER_HEAD", result.image);
					Intent intent = new Intent(ModeImprove1Activity.this, AddMoKaActivity.class);
					intent.putExtra("info", info);
					startActivity(intent);
					finish();
				} else {
					ToastUtil.showToastShort(ModeImprove1Activity.this, result.msg.desc);
				}
			}
		});
	}
}
