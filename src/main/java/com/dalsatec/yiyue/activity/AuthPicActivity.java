/*
 * Lets the user attach cropped photos of a certification document and upload them to the server.
 * The "position" extra chooses one of two modes: position 0 or 2 needs one picture, and position 1
 * needs two. Tapping a picture view records the target slot in picSlot and opens a
 * gallery-or-camera chooser. That result goes through the system crop screen, and setImageToView
 * stores the 150x150 bitmap for that slot. On submit, the bitmaps are saved to files and
 * requestUpload posts them together with the stored user fields.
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
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.dalsatec.yiyue.BaseActivity;
import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.bean.RegisterQueryDetailInfoResult;
import com.dalsatec.yiyue.util.ApiUtil;
import com.dalsatec.yiyue.util.CommonUtil;
import com.dalsatec.yiyue.util.DisplayUtil;
import com.dalsatec.yiyue.util.ToastUtil;
import com.dalsatec.yiyue.util.Utils;
import com.dalsatec.yiyue.view.MyProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AuthPicActivity extends BaseActivity {

	/**
	 * Created in initParam and used by every later step to reach the screen's views.
	 */
	AuthPicViewHolder viewHolder;
	/**
	 * These request codes also equal the chooser item indices (0 gallery, 1 camera), so the
	 * dialog's "which" value is used directly as the request code.
	 */
	protected static final int CHOOSE_PICTURE = 0;
	protected static final int TAKE_PICTURE = 1;
	/**
	 * Static, so it is shared by all instances. It holds the camera output file until the crop
	 * step, then is overwritten with whatever uri was sent to crop.
	 */
	protected static Uri tempUri;
	private static final int CROP_SMALL_PICTURE = 2;
	/**
	 * Bitmap for single-picture mode (slot 0). It stays null until a crop result arrives, and
	 * submit refuses to upload while it is null.
	 */
	Bitmap picBitmap;
	/**
	 * Bitmaps for the two pictures in position 1 mode (slots 1 and 2); submit needs both of them
	 * to be non-null.
	 */
	Bitmap picBitmap_1;
	Bitmap picBitmap_2;
	/**
	 * Static reference that other code may set. When it is not null, a successful upload finishes
	 * it, so both screens close together.
	 */
	public static AuthActivity authActivity;
	int position;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auth_pic);
		initAll();
	}

	@Override
	protected void initParam() {
		viewHolder = new AuthPicViewHolder(this);
		// A missing extra gives 0, which means single-picture mode.
		position = getIntent().getIntExtra("position", 0);
	}

	@Override
	protected void initViews() {
		if (position==0){
			viewHolder.tv_content.setText("您的认证材料：名片");
			viewHolder.tv_top.setText("请确保您的个人资料与您的名片");
		} else if (position == 1){
			viewHolder.tv_content.setText("您的认证材料：身份证");
			viewHolder.tv_top.setText("请确保您的姓名、性别、籍贯与您的身份证");
		} else if (position==2){
			viewHolder.tv_content.setText("您的认证材料：营业执照");
			viewHolder.tv_top.setText("请确保您的公司全称与您的营业执照");
		}
		
		viewHolder.tv_nickname.setText(CommonUtil.spGetString(this, "USER_NICKNAME"));
		ImageLoader.getInstance().displayImage("http://app.server.example/"+CommonUtil.spGetString(this,
				"USER_HEAD"), viewHolder.iv_head, DisplayUtil.getHeadOptions());
		
		// Only position 1 shows the two-picture layout. Any other value, including values other
		// than 0, 1 and 2, shows the single iv_pic.
		if(position==1){
			viewHolder.iv_pic.setVisibility(View.GONE);
			viewHolder.ll_pic.setVisibility(View.VISIBLE);
			viewHolder.ll_pic_title.setVisibility(View.VISIBLE);
		} else {
			viewHolder.ll_pic.setVisibility(View.GONE);
			viewHolder.ll_pic_title.setVisibility(View.GONE);
			viewHolder.iv_pic.setVisibility(View.VISIBLE);
		}
		
	}

	/**
	 * Left empty because AuthPicViewHolder registers this activity as the click listener of its
	 * views.
	 */
	@Override
	protected void initListener() {

	}

	@Override
	protected void initData() {
		final HashMap<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("NO", CommonUtil.spGetString(getApplicationContext(), "USER_NO"));
		// The same stored user number is sent as both "NO" and "loginNO".
		paramsMap.put("loginNO", CommonUtil.spGetString(getApplicationContext(), "USER_NO"));
		paramsMap.put("indentify", CommonUtil.spGetString(getApplicationContext(), "INDENTIFY"));
		// The start, success and failure callbacks do nothing, so this query runs without a
		// progress dialog.
		ApiUtil.request(
				new ApiUtil.MyHttpRequest<RegisterQueryDetailInfoResult>(
						AuthPicActivity.this,
						"http://app.server.example/register/queryDetailInfo.do", paramsMap) {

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
					public void handleResult(
							RegisterQueryDetailInfoResult result) {
						// Only the code "0000" counts as success. The info line is province and
						// city joined, then four spaces, then sex. Any other code shows the
						// server's description in a toast.
						if ("0000".equals(result.msg.code)) {
							viewHolder.tv_info.setText(result.province+result.city + "    "+result.sex);
						} else {
							ToastUtil.showToastShort(AuthPicActivity.this, result.msg.desc);
						}

					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_submit:
			// Submit needs every picture for the current mode; otherwise it shows a toast asking
			// the user to add a picture. For a position other than 0, 1 or 2, neither branch runs
			// and the tap does nothing.
			if (position==0||position==2){
				if(picBitmap!=null)uploadPic();
				else {ToastUtil.showToastShort(getApplicationContext(), "请添加图片");
				
				}
			} else if (position==1){
				if(picBitmap_1!=null&&picBitmap_2!=null)uploadPic2();
				else {ToastUtil.showToastShort(getApplicationContext(), "请添加图片");
				
				}
			}
			break;
		case R.id.iv_pic:
			// Records which view was tapped so that setImageToView stores the cropped bitmap in
			// the matching field.
			picSlot = 0; 
			showChoosePicDialog();
			break;

		case R.id.iv_pic_1:
			picSlot = 1;
			showChoosePicDialog();
			break;
		case R.id.iv_pic_2:
			picSlot = 2;
			showChoosePicDialog();
			break;

		default:
			break;
		}
	}
	/**
	 * Starts at 0 and keeps the last tapped slot until the next tap.
	 */
	int picSlot;
	/**
	 * 显示选择对话框
	 */
	protected void showChoosePicDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("设置头像");
		String[] items = { "选择本地照片", "拍照" };
		builder.setNegativeButton("取消", null);
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case CHOOSE_PICTURE: // 选择本地照片
					Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
					openAlbumIntent.setType("image/*");
					startActivityForResult(openAlbumIntent, CHOOSE_PICTURE);
					break;
				case TAKE_PICTURE: // 拍照
					Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// The camera writes its photo to a fixed file, image.jpg, at the external
					// storage root, so each capture overwrites the last one. The uri is kept in
					// tempUri so the TAKE_PICTURE result can pass that file on to crop.
					tempUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
					// 将拍照所得的相片保存到SD卡根目录
					openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
					startActivityForResult(openCameraIntent, TAKE_PICTURE);
					break;
				}
			}
		});
		builder.create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored, so any picture already chosen stays as it was.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case CHOOSE_PICTURE:
				// A gallery pick returns its uri in the result intent. Both gallery and camera
				// images then go through crop, so each stored bitmap is the cropped square.
				startPhotoZoom(data.getData());
				break;
			case TAKE_PICTURE:
				startPhotoZoom(tempUri);
				break;
			case CROP_SMALL_PICTURE:
				// The cropped bitmap arrives in the intent extras because startPhotoZoom sets
				// return-data.
				if (data != null) {
					setImageToView(data);
				}
				break;
			default:
				break;

			}
		}
	}

	/**
	 * 启动系统裁剪，将图片裁剪为150x150的正方形并返回
	 * 
	 * @param uri
	 */
	protected void startPhotoZoom(Uri uri) {
		// A null source uri is only logged; crop is not started and no picture is stored.
		if (uri == null) {
			Log.i("tag", "The uri is not exist.");
			return;
		}
		tempUri = uri;
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪  
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例    
		intent.putExtra("aspectX", 1);
		// A 1:1 aspect ratio together with a 150x150 output gives the small square bitmap that is
		// later saved and uploaded.
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高  
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		// Makes the crop screen return the bitmap inside the result extras under "data", which is
		// the key setImageToView reads.
		intent.putExtra("return-data", true);
		startActivityForResult(intent, CROP_SMALL_PICTURE);
	}

	/**
	 * 将进行剪裁后的图片显示到UI界面上
	 * 
	 * @param data
	 */
	protected void setImageToView(Intent data) {
		Bundle extras = data.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			// picSlot decides which field and view receive the bitmap. CENTER_CROP fills the view
			// without distortion.
			if (picSlot==0){
				picBitmap = photo;
				viewHolder.iv_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
				viewHolder.iv_pic.setImageBitmap(photo);	
			} else if (picSlot==1){
				picBitmap_1 = photo;
				viewHolder.iv_pic_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
				viewHolder.iv_pic_1.setImageBitmap(photo);	
			} else if (picSlot==2){
				picBitmap_2 = photo;
				viewHolder.iv_pic_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
				viewHolder.iv_pic_2.setImageBitmap(photo);	
			}
		}
	}
	
	private void uploadPic(){
		// Saves the bitmap under the external storage root, named with the current millisecond
		// time. A null path skips the upload without any message.
		String filePath = Utils.savePhoto(picBitmap, Environment.getExternalStorageDirectory().getAbsolutePath(),
				String.valueOf(System.currentTimeMillis()));
		if (filePath != null) {
			requestUpload(filePath, null);
		}
	}
	
	private void uploadPic2(){
		String filePath_1 = Utils.savePhoto(picBitmap_1, Environment.getExternalStorageDirectory().getAbsolutePath(),
				String.valueOf(System.currentTimeMillis()));
		String filePath_2 = Utils.savePhoto(picBitmap_2, Environment.getExternalStorageDirectory().getAbsolutePath(),
				String.valueOf(System.currentTimeMillis()) + "2222");
		if (filePath_1 != null&&filePath_2 !=null) {
			requestUpload(filePath_1, filePath_2);
		}
		
	}

	private void requestUpload(String filePath, String filePath2) {

		final HashMap<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("NO", CommonUtil.spGetString(getApplicationContext(), "USER_NO"));
		paramsMap.put("indentify", CommonUtil.spGetString(getApplicationContext(),
				"INDENTIFY"));
		// A fixed value sent with every upload, in both one- and two-picture modes.
		paramsMap.put("isAptitude", "10151001");
		
		Map<String, File> files = new HashMap<String, File>();   
		// A null second path means single-picture mode, so only the "certification" part is sent.
		// Two-picture mode adds the second file as "differCertification".
		if (filePath2==null){
			files.put("certification", new File(filePath));   
		} else {
			files.put("certification", new File(filePath)); 
			files.put("differCertification", new File(filePath2)); 
		}
		
		// A progress dialog opens when the request starts and closes on either the success or the
		// failure callback. The files map is passed to ApiUtil.request together with the form
		// parameters.
		ApiUtil.request(
				new ApiUtil.MyHttpRequest<RegisterQueryDetailInfoResult>(
						AuthPicActivity.this,
						"http://app.server.example/mine/insertActiviti.do", paramsMap) {

					@Override
					protected void onRequestStart() {
						MyProgressDialog.showDialog(AuthPicActivity.this,
								"正在提交");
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
						if ("0000".equals(result.msg.code)) {
							ToastUtil.showToastShort(AuthPicActivity.this, "成功");
							// On success the linked AuthActivity is finished first, if it is set,
							// and then this screen.
							if(authActivity!=null)authActivity.finish();
							AuthPicActivity.this.finish();
						} else {
							ToastUtil.showToastShort(AuthPicActivity.this, result.msg.desc);
						}

					}
				}, files);
	}

}
