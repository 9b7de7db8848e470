/*
 * Collects a job posting from a form and sends it with two sample images as a multipart request.
 * Pickers fill text views and some fields: dialogs, time selectors and a map search activity. Each
 * image slot goes through the gallery or camera, then a crop activity, and the returned bitmap is
 * stored in picBitmap_1 or picBitmap_2 according to pictureIndex. On submit, onClick checks the
 * fields in a fixed order and builds the parameter map; uploadPic then writes both bitmaps to the
 * cache directory and requestUpload sends the form with the files. The static tempUri and
 * pictureIndex carry state across the activity-result round trips.
 */
package com.dalsatec.yiyue.activity;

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
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.dalsatec.yiyue.BaseActivity;
import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.activity.map.PoiKeywordSearchActivity;
import com.dalsatec.yiyue.bean.RegisterQueryDetailInfoResult;
import com.dalsatec.yiyue.util.ApiUtil;
import com.dalsatec.yiyue.util.CommonUtil;
import com.dalsatec.yiyue.util.ToastUtil;
import com.dalsatec.yiyue.util.Utils;
import com.dalsatec.yiyue.view.DialogCallBack;
import com.dalsatec.yiyue.view.FaSeDialog1;
import com.dalsatec.yiyue.view.JiSuanLeiXingDialog;
import com.dalsatec.yiyue.view.MyProgressDialog;
import com.dalsatec.yiyue.view.SanWeiDialog1;
import com.dalsatec.yiyue.view.ShenGaoDialog1;
import com.dalsatec.yiyue.view.WorkTypeDialog;
import com.dalsatec.yiyue.view.datedialog.DateListener;
import com.dalsatec.yiyue.view.datedialog.TimeConfig;
import com.dalsatec.yiyue.view.datedialog.TimeSelectorDialog;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PublishActivity extends BaseActivity {

	/**
	 * Built in initParam; the other hooks and every callback reach views through it, so it must
	 * exist before they run.
	 */
	PublishViewHolder viewHolder;
	/* 用来标识请求图库的activity */
	protected static final int CHOOSE_PICTURE = 0;
	/* 用来标识请求照相功能的activity */
	protected static final int TAKE_PICTURE = 1;
	/* 用来标识请求裁剪图片后的activity */
	private static final int CROP_SMALL_PICTURE = 2;
	/* 拍照的照片存储位置 */
	protected static Uri tempUri;
	/**
	 * Codes from the work-type dialog that are sent as workType and label; only the dialog's
	 * display text is shown and checked on submit.
	 */
	private String mWorkType;
	private String mLabel;
	/**
	 * Location parts returned by the map search; they start empty and are overwritten on each
	 * successful map result.
	 */
	private String mProvince = "";
	private String mCity = "";
	private String mArea = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish);

		initAll();
	}

	@Override
	protected void initParam() {
		viewHolder = new PublishViewHolder(this);
	}

	@Override
	protected void initViews() {
		// The travel fee row starts hidden and only the checkbox listener below reveals it; submit
		// reads the fee only while the box is checked.
		viewHolder.ll_chailvfei.setVisibility(View.GONE);
	}

	@Override
	protected void initListener() {
		viewHolder.cb_chailvfei.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					viewHolder.ll_chailvfei.setVisibility(View.VISIBLE);
				} else {
					viewHolder.ll_chailvfei.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		// Every picker case only updates the screen or fields; nothing is sent until bt_queding.
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_shengao:
			ShenGaoDialog1.showDialog(PublishActivity.this, new DialogCallBack() {
				
				@Override
				public void callBack(HashMap<String, String> map) {
					viewHolder.tv_shengao.setText(map.get("1"));
				}
			});
			break;
		case R.id.tv_sanwei:
			SanWeiDialog1.showDialog(PublishActivity.this, new DialogCallBack() {
				
				@Override
				public void callBack(HashMap<String, String> map) {
					// Joins the three picked measurements with dashes: 85, 60 and 88 become
					// "85-60-88", which is later sent unchanged as threeSize.
					viewHolder.tv_sanwei.setText(map.get("1") + "-"
							+ map.get("2") + "-" + map.get("3"));
				}
			});
			break;
		case R.id.tv_gongzuoleixing:
			WorkTypeDialog.showDialog(PublishActivity.this, new DialogCallBack() {
				
				@Override
				public void callBack(HashMap<String, String> map) {
					// Keys 1 and 2 carry codes kept for the request, and key 3 is the shown label,
					// which is what submit validation looks at.
					mWorkType = map.get("1");
					mLabel = map.get("2");
					viewHolder.tv_gongzuoleixing.setText(map.get("3"));
				}
			});
			break;
		case R.id.tv_fase:
			FaSeDialog1.showDialog(PublishActivity.this, new DialogCallBack() {
				
				@Override
				public void callBack(HashMap<String, String> map) {
					viewHolder.tv_fase.setText(map.get("1"));
				}
			});
			break;
		case R.id.tv_kaishishijian:
			// Preset to the current time in yyyy-MM-dd HH:mm with years from 2017; only the
			// detailed callback writes the chosen text, and the single-argument one does nothing.
			TimeSelectorDialog dialog = new TimeSelectorDialog(PublishActivity.this);
			dialog.setTimeTitle("选择时间:");
			dialog.setIsShowtype(TimeConfig.YEAR_MONTH_DAY_HOUR_MINUTE);
			dialog.setCurrentDate(CommonUtil.date2Str(
					new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm"));
			dialog.setEmptyIsShow(false);
			dialog.setStartYear(2017);
			dialog.setDateListener(new DateListener() {
				
				@Override
				public void onReturnDate(String dates, int y, int m, int d, int h,
						int min, int isShowType) {
					viewHolder.tv_kaishishijian.setText(dates);
				}
				
				@Override
				public void onReturnDate(String dates) {
				}
			});
			dialog.show();
			break;
		case R.id.tv_jieshushijian:
			// Same setup as the start time picker; the start and end times are not compared with
			// each other anywhere in this class.
			TimeSelectorDialog dialog2 = new TimeSelectorDialog(PublishActivity.this);
			dialog2.setTimeTitle("选择时间:");
			dialog2.setIsShowtype(TimeConfig.YEAR_MONTH_DAY_HOUR_MINUTE);
			dialog2.setCurrentDate(CommonUtil.date2Str(
					new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm"));
			dialog2.setEmptyIsShow(false);
			dialog2.setStartYear(2017);
			dialog2.setDateListener(new DateListener() {
				
				@Override
				public void onReturnDate(String dates, int y, int m, int d, int h,
						int min, int isShowType) {
					viewHolder.tv_jieshushijian.setText(dates);
				}
				
				@Override
				public void onReturnDate(String dates) {
				}
			});
			dialog2.show();
			break;
		case R.id.tv_jisuanleixing:
			JiSuanLeiXingDialog.showDialog(PublishActivity.this,new DialogCallBack() {
				
				@Override
				public void callBack(HashMap<String, String> map) {
					viewHolder.tv_jisuanleixing.setText(map.get("1"));
				}
			});
			break;
		case R.id.tv_gongzuodidian:
			Intent intent = new Intent(PublishActivity.this,
					PoiKeywordSearchActivity.class);
			// Request code 111 marks the map search, whose result onActivityResult handles before
			// the image cases.
			startActivityForResult(intent, 111);
			break;
		case R.id.iv_yangzhang1:
			// Records which slot the next crop result fills; the value has to survive the picker,
			// camera and crop round trips.
			pictureIndex = 1;
			showChoosePicDialog();
			break;
		case R.id.iv_yangzhang2:
			pictureIndex = 2;
			showChoosePicDialog();
			break;
		case R.id.bt_queding:
			// Checks run field by field and return at the first failure after its toast, so no
			// request starts with a partly filled map.
			HashMap<String, Object> paramsMap = new HashMap<>();
			
			paramsMap.put("NO", CommonUtil.spGetString(getApplicationContext(), "USER_NO"));
			

			String huodongzhuti = viewHolder.et_huodongzhuti.getText()
					.toString();
			if (TextUtils.isEmpty(huodongzhuti)) {
				ToastUtil.showToastShort(getApplicationContext(), "请输入活动主题");
				return;
			}
			paramsMap.put("title", huodongzhuti);

			String gongzuoleixing = viewHolder.tv_gongzuoleixing.getText()
					.toString();
			if (TextUtils.isEmpty(gongzuoleixing)|| "请点击选择".equals(gongzuoleixing)) {
				ToastUtil.showToastShort(getApplicationContext(), "请选择工作类型");
				return;
			}
			paramsMap.put("workType", mWorkType);
			paramsMap.put("label", mLabel);

			String renshunan = viewHolder.et_zhao_mu_ren_shu_nan.getText()
					.toString();
			String renshunv = viewHolder.et_zhao_mu_ren_shu_nv.getText()
					.toString();
			// Blank counts become 0 and non-numeric text aborts. Male "3" with female blank sends
			// maleAmount "3" and ladyAmount "0", while both blank or both "0" aborts.
			int renshunanint = 0;
			if (!TextUtils.isEmpty(renshunan)) {
				try {
					renshunanint = Integer.valueOf(renshunan);
				} catch (NumberFormatException e) {
					ToastUtil.showToastShort(getApplicationContext(), "招募人数格式不正确");
					return;
				}
			}
			int renshunvint = 0;
			if (!TextUtils.isEmpty(renshunv)) {
				try {
					renshunvint = Integer.valueOf(renshunv);
				} catch (NumberFormatException e) {
					ToastUtil.showToastShort(getApplicationContext(), "招募人数格式不正确");
					return;
				}
			}
			if (renshunanint == 0 && renshunvint == 0) {
				ToastUtil.showToastShort(getApplicationContext(), "请输入招募人数");
				return;
			}
			paramsMap.put("ladyAmount", renshunvint + "");
			paramsMap.put("maleAmount", renshunanint + "");

			String sanwei = viewHolder.tv_sanwei.getText().toString();
			// The placeholder texts shown before a pick count as unset, so each check compares
			// against the exact text the view starts with.
			if (TextUtils.isEmpty(sanwei) || "请选择".equals(sanwei)) {
				ToastUtil.showToastShort(getApplicationContext(), "请选择三围");
				return;
			}
			paramsMap.put("threeSize", sanwei + "");

			String shengao = viewHolder.tv_shengao.getText().toString();
			if (TextUtils.isEmpty(shengao) || "请选择".equals(shengao)) {
				ToastUtil.showToastShort(getApplicationContext(), "请选择身高");
				return;
			}
			paramsMap.put("heightRequire", shengao + "");

			String fase = viewHolder.tv_fase.getText().toString();
			if (TextUtils.isEmpty(fase) || "请选择".equals(fase)) {
				ToastUtil.showToastShort(getApplicationContext(), "请选择发色");
				return;
			}
			paramsMap.put("hairColor", fase + "");

			String kaishishijian = viewHolder.tv_kaishishijian.getText()
					.toString();
			if (TextUtils.isEmpty(kaishishijian)
					|| "请选择开始时间".equals(kaishishijian)) {
				ToastUtil.showToastShort(getApplicationContext(), "请选择开始时间");
				return;
			}
			paramsMap.put("workBeginTime", kaishishijian + "");

			String jieshushijian = viewHolder.tv_jieshushijian.getText()
					.toString();
			if (TextUtils.isEmpty(jieshushijian)
					|| "请选择结束时间".equals(jieshushijian)) {
				ToastUtil.showToastShort(getApplicationContext(), "请选择结束时间");
				return;
			}
			paramsMap.put("workEndTime", jieshushijian + "");

			String price = viewHolder.et_jiage.getText().toString();
			if (TextUtils.isEmpty(price)) {
				ToastUtil.showToastShort(getApplicationContext(), "请输入价格");
				return;
			}
			paramsMap.put("price", price + "");

			String priceAmount = viewHolder.et_shuliang.getText().toString();
			if (TextUtils.isEmpty(priceAmount)) {
				ToastUtil.showToastShort(getApplicationContext(), "请输入数量");
				return;
			}
			paramsMap.put("priceAmount", priceAmount + "");

			String gongzuodidian = viewHolder.tv_gongzuodidian.getText()
					.toString();
			if (TextUtils.isEmpty(gongzuodidian)
					|| "点击进入地图".equals(gongzuodidian)) {
				ToastUtil.showToastShort(getApplicationContext(), "请输入工作地点");
				return;
			}
			paramsMap.put("place", gongzuodidian + "");
			
			// When province and city match, the area takes the city's place: province 上海市, city
			// 上海市 and area 浦东新区 give 上海市浦东新区, while 广东省 and 广州市 give 广东省广州市.
			if (TextUtils.equals(mProvince, mCity)) {// 直辖市 如北京 上海等
				paramsMap.put("address", mProvince + mArea + "");
			} else {// 除直辖市外的地址 如广州 广东 等
				paramsMap.put("address", mProvince + mCity + "");
			}

			// The fee is required only while the checkbox is on; otherwise 0 is sent.
			if (viewHolder.cb_chailvfei.isChecked()) {
				if (TextUtils.isEmpty(viewHolder.et_chailvfei.getText())) {
					ToastUtil.showToastShort(getApplicationContext(), "请输入差旅费");
					return;
				}
				paramsMap.put("hospitalityPrice", viewHolder.et_chailvfei
						.getText().toString());// 差旅费
			} else {
				paramsMap.put("hospitalityPrice", 0 + "");// 差旅费
			}

			String xiangxishuoming = viewHolder.et_xiangxishuoming.getText()
					.toString();
			if (TextUtils.isEmpty(xiangxishuoming)) {
				ToastUtil.showToastShort(getApplicationContext(), "请输入活动详细说明");
				return;
			}
			paramsMap.put("content", xiangxishuoming + "");

			// Both image slots must hold crop results before anything is saved or uploaded.
			if (picBitmap_1 == null || picBitmap_2 == null) {
				ToastUtil.showToastShort(getApplicationContext(), "请添加图片样张");
				return;
			}

			// Fixed flag codes sent with every posting whatever the form holds.
			paramsMap.put("isDefaultPic", "10151002");
			paramsMap.put("isDefaultPicTwo", "10151002");
			paramsMap.put("isPublish", "10151001");
			paramsMap.put("isWipe", "");
			paramsMap.put("yearLimit", "");

			// Turns the chosen billing text into a unit code; if the text matches none of the
			// three, no unit key is added at all.
			if ("按天".equals(viewHolder.tv_jisuanleixing.getText().toString())) {
				paramsMap.put("unit", "10221001");
			} else if ("小时".equals(viewHolder.tv_jisuanleixing.getText()
					.toString())) {
				paramsMap.put("unit", "10221002");
			} else if ("按件".equals(viewHolder.tv_jisuanleixing.getText()
					.toString())) {
				paramsMap.put("unit", "10221003");
			}

			uploadPic(paramsMap);
			break;

		default:
			break;
		}
	}

	protected void showChoosePicDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("选择图片");
		String[] items = { "选择本地照片", "拍照" };
		builder.setNegativeButton("取消", null);
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The item index doubles as the request code. Index 0 is the gallery and index 1
				// the camera, so the items must stay in this order to match CHOOSE_PICTURE and
				// TAKE_PICTURE.
				switch (which) {
				case CHOOSE_PICTURE: // 选择本地照片
					Intent openAlbumIntent = new Intent(
							Intent.ACTION_GET_CONTENT);
					openAlbumIntent.setType("image/*");
					startActivityForResult(openAlbumIntent, CHOOSE_PICTURE);
					break;
				case TAKE_PICTURE: // 拍照
					Intent openCameraIntent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// The camera writes its image to this fixed file, and for the camera case
					// onActivityResult reads tempUri instead of the result intent.
					tempUri = Uri.fromFile(new File(Environment
							.getExternalStorageDirectory(), "image.jpg"));
					// 将拍照所得的相片保存到SD卡根目录
					openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
					startActivityForResult(openCameraIntent, TAKE_PICTURE);
					break;
				}
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Province, city and area are taken from the result even when no address text came back,
		// which keeps the previous place text on screen.
		if (requestCode == 111 && resultCode == RESULT_OK) {
			String address = data.getStringExtra("address");
			if (!TextUtils.isEmpty(address)) {
				viewHolder.tv_gongzuodidian.setText(address);
			}
			mProvince = data.getStringExtra("province");
			mCity = data.getStringExtra("city");
			mArea = data.getStringExtra("area");
		} else if (resultCode == RESULT_OK) { // 如果返回码是可以用的
			switch (requestCode) {
			case TAKE_PICTURE:
				startPhotoZoom(tempUri); // 开始对图片进行裁剪处理
				break;
			case CHOOSE_PICTURE:
				startPhotoZoom(data.getData()); // 开始对图片进行裁剪处理
				break;
			case CROP_SMALL_PICTURE:
				if (data != null) {
					setImageToView(data); // 让刚才选择裁剪得到的图片显示在界面上
				}
				break;
			}
		}
	}

	/**
	 * 裁剪图片方法实现
	 */
	protected void startPhotoZoom(Uri uri) {
		// A null URI is logged and no crop is started.
		if (uri == null) {
			Log.i("tag", "The uri is not exist.");
			return;
		}
		// tempUri is replaced by the source being cropped, so after a gallery pick it no longer
		// points at the camera file.
		tempUri = uri;
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		// With return-data the cropped 150 by 150 bitmap comes back in the result extras under
		// "data", which is where setImageToView reads it.
		intent.putExtra("return-data", true);
		startActivityForResult(intent, CROP_SMALL_PICTURE);
	}

	/**
	 * Defaults to the first slot; each sample image click sets it before the picker opens.
	 */
	int pictureIndex = 1;

	/**
	 * 保存裁剪之后的图片数据
	 */
	protected void setImageToView(Intent data) {
		// A result without extras leaves both slots as they were, and so does a pictureIndex other
		// than 1 or 2.
		Bundle extras = data.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			if (pictureIndex == 1) {
				picBitmap_1 = photo;

				viewHolder.iv_yangzhang1.setScaleType(ImageView.ScaleType.CENTER_CROP);
				viewHolder.iv_yangzhang1.setImageBitmap(photo);
			} else if (pictureIndex == 2) {
				picBitmap_2 = photo;

				viewHolder.iv_yangzhang2.setScaleType(ImageView.ScaleType.CENTER_CROP);
				viewHolder.iv_yangzhang2.setImageBitmap(photo);
			}
		}
	}

	/**
	 * Null until a crop result arrives for that slot; a later crop for the same slot replaces the
	 * bitmap.
	 */
	Bitmap picBitmap_1;
	Bitmap picBitmap_2;

	private void uploadPic(HashMap<String, Object> paramsMap) {
		// Each bitmap is saved under the current time plus its own suffix, so the two file names
		// differ even within the same millisecond.
		String imagePath_1 = Utils.savePhoto(picBitmap_1, getCacheDir()
				.getAbsolutePath(), System
				.currentTimeMillis() + "1111");
		String imagePath_2 = Utils.savePhoto(picBitmap_2, getCacheDir()
				.getAbsolutePath(), System
				.currentTimeMillis() + "2222");

		// If either save returns null, submit stops here with no request and no message.
		if (imagePath_1 == null || imagePath_2 == null)
			return;
		requestUpload(paramsMap, imagePath_1, imagePath_2);
	}

	private void requestUpload(HashMap<String, Object> paramsMap,
			String imagePath1, String imagePath2) {

		Map<String, File> fileParam = new HashMap<>();
		// The first slot's file is sent as certification and the second as differCertification.
		fileParam.put("certification", new File(imagePath1));
		fileParam.put("differCertification", new File(imagePath2));

		// The progress dialog opens when the request starts and is closed in both the success and
		// failure callbacks.
		ApiUtil.request(new ApiUtil.MyHttpRequest<RegisterQueryDetailInfoResult>(
				PublishActivity.this, "https://app.publish.example/publish/notice.do", paramsMap) {

			@Override
			protected void onRequestStart() {
				MyProgressDialog.showDialog(PublishActivity.this, "正在提交");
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
				// Code 0000 counts as success: a toast, then the activity closes. Any other code
				// shows the server's description and leaves the form open for another try.
				if ("0000".equals(result.msg.code)) {
					ToastUtil.showToastShort(PublishActivity.this, "发布成功");
					PublishActivity.this.finish();
				} else {
					ToastUtil.showToastShort(PublishActivity.this,
							result.msg.desc);
				}
			}
		}, fileParam);
	}
}
