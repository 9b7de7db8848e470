/*
 * Lets the user fill nine picture slots and upload them together. Tapping a slot records its
 * number in selectedPosition and opens a source dialog (album or camera). onActivityResult sends
 * either result to a square crop, and the cropped bitmap comes back to setImageToView, which
 * stores it in the field for the recorded slot and shows it. Submit works only once all nine
 * bitmaps are set: uploadPic writes each bitmap to external storage, and requestUpload posts the
 * files with the user fields. On success it finishes the chooser screen held in addMoKaActivity
 * and this screen, opening AuthActivity first unless launched with fromPerson.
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
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.dalsatec.yiyue.BaseActivity;
import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.activity.AuthActivity;
import com.dalsatec.yiyue.bean.RegisterQueryDetailInfoResult;
import com.dalsatec.yiyue.util.ApiUtil;
import com.dalsatec.yiyue.util.CommonUtil;
import com.dalsatec.yiyue.util.ToastUtil;
import com.dalsatec.yiyue.util.Utils;
import com.dalsatec.yiyue.view.MyProgressDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AddMoKa9Activity extends BaseActivity {

	/**
	 * Request codes for startActivityForResult; CHOOSE_PICTURE and TAKE_PICTURE are also the
	 * dialog item indices, so their values must stay 0 and 1 in the order of the items array.
	 */
	private static final int CROP_SMALL_PICTURE = 2;
	protected static final int CHOOSE_PICTURE = 0;
	protected static final int TAKE_PICTURE = 1;
	/**
	 * Holds the camera output location, then whatever URI is being cropped. It is static, so it
	 * outlives a recreated instance in the same process, while selectedPosition travels through
	 * the saved-state bundle instead.
	 */
	protected static Uri tempUri;

	/**
	 * Slot number 1 to 9 that the next crop result is written to; it must not change between the
	 * dialog and the crop result.
	 */
	int selectedPosition = 1; //默认选中了第一张
	AddMoKa9ViewHolder viewHolder;
	/**
	 * Set by AddMoKaActivity just before it launches this screen, and cleared in its onDestroy;
	 * used only to finish that screen after a successful upload.
	 */
	public static AddMoKaActivity addMoKaActivity;
	
	/**
	 * One cropped bitmap per slot, null until a crop result lands for that slot.
	 */
	Bitmap picBitmap_1, picBitmap_2, picBitmap_3,picBitmap_4,picBitmap_5,picBitmap_6,picBitmap_7,picBitmap_8,picBitmap_9;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_mo_ka_9);
		
		initAll();
		// Restored after initAll, so the value from the bundle overrides the default of 1 before
		// any pending crop result is delivered.
		if (savedInstanceState != null) {// 拍照或裁剪时本界面被重建，仍填所选的那张
			selectedPosition = savedInstanceState.getInt("selectedPosition");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("selectedPosition", selectedPosition);
	}

	@Override
	protected void initParam() {
		viewHolder = new AddMoKa9ViewHolder(this);
		
	}

	@Override
	protected void initViews() {
		viewHolder.tv_info.setText(getIntent().getStringExtra("info"));
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_mk_1: //1分别是选中按钮的位置
			selectedPosition = 1;
			showChoosePicDialog();
			break;
		case R.id.iv_mk_2:
			selectedPosition = 2;
			showChoosePicDialog();
			break;
		case R.id.iv_mk_3:
			selectedPosition = 3;
			showChoosePicDialog();
			break;
		case R.id.iv_mk_4:
			selectedPosition = 4;
			showChoosePicDialog();
			break;
		case R.id.iv_mk_5:
			selectedPosition = 5;
			showChoosePicDialog();
			break;
		case R.id.iv_mk_6:
			selectedPosition = 6;
			showChoosePicDialog();
			break;
		case R.id.iv_mk_7:
			selectedPosition = 7;
			showChoosePicDialog();
			break;
		case R.id.iv_mk_8:
			selectedPosition = 8;
			showChoosePicDialog();
			break;
		case R.id.iv_mk_9:
			selectedPosition = 9;
			showChoosePicDialog();
			break;
		case R.id.bt_submit:
			// Every slot must be filled; if even one bitmap is null, only a toast is shown and
			// nothing is saved or sent.
			if(picBitmap_1 != null && picBitmap_2 != null && picBitmap_3 != null 
					&& picBitmap_4 != null && picBitmap_5 != null && picBitmap_6 != null 
					&& picBitmap_7 != null && picBitmap_8 != null && picBitmap_9 != null){
				uploadPic();
			}else{
				ToastUtil.showToastShort(getApplicationContext(), "请添加图片！");
			}
			break;
		default:
			break;
		}
	}
	
    protected void showChoosePicDialog() {  
    	        AlertDialog.Builder builder = new AlertDialog.Builder(this);  
    	        builder.setTitle("设置头像");  
    	        String[] items = { "选择本地照片", "拍照" };  
    	        builder.setNegativeButton("取消", null);  
    	        builder.setItems(items, new DialogInterface.OnClickListener() {  
    	            @Override  
    	            public void onClick(DialogInterface dialog, int which) {  
    	                // which is the tapped item index: 0 opens any image picker, 1 opens the
    	                // camera with the output redirected to image.jpg in external storage.
    	                switch (which) {  
    	                case CHOOSE_PICTURE: // 选择本地照片  
				    	Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);  
					    openAlbumIntent.setType("image/*");  
					    startActivityForResult(openAlbumIntent, CHOOSE_PICTURE);  
					    break;  
				    case TAKE_PICTURE: // 拍照  
				    	Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  
				    	tempUri = Uri.fromFile(new File(Environment  
				                .getExternalStorageDirectory(), "image.jpg"));  
				    	// 指定照相机拍照保存地址  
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

	    // A cancelled pick, photo or crop returns here, leaving the slot's bitmap and image
	    // unchanged.
	    if (resultCode != RESULT_OK) { // 此处的 RESULT_OK 是系统自定义得一个常量
	    	return;
	    } 
	    switch (requestCode) {
		    case CHOOSE_PICTURE:  
		    	startPhotoZoom(data.getData());
		    	break;  
		    case TAKE_PICTURE:  
		    	// The camera returns no URI of its own; the photo is at the tempUri set when the
		    	// camera was opened.
		    	startPhotoZoom(tempUri);  
		    	break;  
		    case CROP_SMALL_PICTURE: 
		    	if (data != null) { 
		    		setImageToView(data);  
		    	}  
	    	break;  
	    default:  
	    	break;  
	    }  
	}
	 
	protected void startPhotoZoom(Uri uri) {  
	    if (uri == null) {  
	        Log.i("tag", "The uri is not exist.");  
	        return;
	    }  
	    // Overwritten here so that tempUri always names the image currently being cropped, even
	    // when it came from the album.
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
	    // With return-data true the crop activity returns the 150x150 result as a Bitmap in the
	    // data extra, which setImageToView reads, instead of writing a file.
	    intent.putExtra("return-data", true);  
	    startActivityForResult(intent, CROP_SMALL_PICTURE);  
	}

	protected void setImageToView(Intent data) {  
	    Bundle extras = data.getExtras();  
	    if (extras != null) {  
	        // selectedPosition picks the slot: for example, after tapping iv_mk_4 the bitmap goes
	        // to picBitmap_4 and iv_mk_4. A value outside 1 to 9 stores nothing.
	        Bitmap photo = extras.getParcelable("data");  
	        if(selectedPosition == 1){
	        	picBitmap_1 = photo;
	        	viewHolder.iv_mk_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
	        	viewHolder.iv_mk_1.setImageBitmap(photo);
	        }else if(selectedPosition == 2){
	        	picBitmap_2 = photo;
	        	viewHolder.iv_mk_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
	        	viewHolder.iv_mk_2.setImageBitmap(photo);
	        }else if(selectedPosition == 3){
	        	picBitmap_3 = photo;
	        	viewHolder.iv_mk_3.setScaleType(ImageView.ScaleType.CENTER_CROP);
	        	viewHolder.iv_mk_3.setImageBitmap(photo);
	        }else if(selectedPosition == 4){
	        	picBitmap_4 = photo;
	        	viewHolder.iv_mk_4.setScaleType(ImageView.ScaleType.CENTER_CROP);
	        	viewHolder.iv_mk_4.setImageBitmap(photo);
	        }else if(selectedPosition == 5){
	        	picBitmap_5 = photo;
	        	viewHolder.iv_mk_5.setScaleType(ImageView.ScaleType.CENTER_CROP);
	        	viewHolder.iv_mk_5.setImageBitmap(photo);
	        }else if(selectedPosition == 6){
	        	picBitmap_6 = photo;
	        	viewHolder.iv_mk_6.setScaleType(ImageView.ScaleType.CENTER_CROP);
	        	viewHolder.iv_mk_6.setImageBitmap(photo);
	        }else if(selectedPosition == 7){
	        	picBitmap_7 = photo;
	        	viewHolder.iv_mk_7.setScaleType(ImageView.ScaleType.CENTER_CROP);
	        	viewHolder.iv_mk_7.setImageBitmap(photo);
	        }else if(selectedPosition == 8){
	        	picBitmap_8 = photo;
	        	viewHolder.iv_mk_8.setScaleType(ImageView.ScaleType.CENTER_CROP);
	        	viewHolder.iv_mk_8.setImageBitmap(photo);
	        }else if(selectedPosition == 9){
	        	picBitmap_9 = photo;
	        	viewHolder.iv_mk_9.setScaleType(ImageView.ScaleType.CENTER_CROP);
	        	viewHolder.iv_mk_9.setImageBitmap(photo);
	        }
	    }
	}
	
	
	private void uploadPic() {
		// File names are the current time in milliseconds plus a per-slot suffix, so that nine
		// saves made in the same millisecond still get distinct names. For example, 1700000000000
		// gives 17000000000001111 for slot 1 and 17000000000002222 for slot 2.
		String imagePath_1 = Utils.savePhoto(picBitmap_1, Environment.getExternalStorageDirectory().getAbsolutePath(), System.currentTimeMillis()+"1111");
		String imagePath_2 = Utils.savePhoto(picBitmap_2, Environment.getExternalStorageDirectory().getAbsolutePath(), System.currentTimeMillis()+"2222");
		String imagePath_3 = Utils.savePhoto(picBitmap_3, Environment.getExternalStorageDirectory().getAbsolutePath(), System.currentTimeMillis()+"3333");
		String imagePath_4 = Utils.savePhoto(picBitmap_4, Environment.getExternalStorageDirectory().getAbsolutePath(), System.currentTimeMillis()+"4444");
		String imagePath_5 = Utils.savePhoto(picBitmap_5, Environment.getExternalStorageDirectory().getAbsolutePath(), System.currentTimeMillis()+"5555");
		String imagePath_6 = Utils.savePhoto(picBitmap_6, Environment.getExternalStorageDirectory().getAbsolutePath(), System.currentTimeMillis()+"6666");
		String imagePath_7 = Utils.savePhoto(picBitmap_7, Environment.getExternalStorageDirectory().getAbsolutePath(), System.currentTimeMillis()+"7777");
		String imagePath_8 = Utils.savePhoto(picBitmap_8, Environment.getExternalStorageDirectory().getAbsolutePath(), System.currentTimeMillis()+"8888");
		String imagePath_9 = Utils.savePhoto(picBitmap_9, Environment.getExternalStorageDirectory().getAbsolutePath(), System.currentTimeMillis()+"9999");
		
		// If savePhoto returns null for any slot, nothing is uploaded.
		if (imagePath_1 != null && imagePath_2 != null && imagePath_3 != null  
			&& imagePath_4 != null && imagePath_5 != null && imagePath_6 != null 
			&& imagePath_7 != null && imagePath_8 != null && imagePath_9 != null) {
			
			this.requestUpload(imagePath_1, imagePath_2,imagePath_3,imagePath_4,imagePath_5,imagePath_6,
					imagePath_7,imagePath_8,imagePath_9);
		}
	}
	
	/**
	 * 提交模卡图片到服务器
	 */
	private void requestUpload(String imagePath1, String imagePath2, String imagePath3, 
			String imagePath4,String imagePath5,String imagePath6,
			String imagePath7,String imagePath8,String imagePath9) {
		
		// Form fields sent with the files; the user number and identity are read through
		// CommonUtil.spGetString under the keys USER_NO and INDENTIFY.
		HashMap<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("NO",
				CommonUtil.spGetString(getApplicationContext(), "USER_NO"));
		paramsMap.put("indentify", CommonUtil.spGetString(
				getApplicationContext(), "INDENTIFY"));
		paramsMap.put("pattern", "3");
		paramsMap.put("sign", "10151001");

		// Each file is keyed by its slot number, so slot order on the server follows the keys "1"
		// to "9", not map order.
		Map<String, File> fileParam = new HashMap<String, File>();
		fileParam.put("1", new File(imagePath1));
		fileParam.put("2", new File(imagePath2));
		fileParam.put("3", new File(imagePath3));
		fileParam.put("4", new File(imagePath4));
		fileParam.put("5", new File(imagePath5));
		fileParam.put("6", new File(imagePath6));
		fileParam.put("7", new File(imagePath7));
		fileParam.put("8", new File(imagePath8));
		fileParam.put("9", new File(imagePath9));
		
		// The progress dialog opens when the request starts and closes on both the success and the
		// failure callback; handleResult then decides on the body's msg.code.
		ApiUtil.MyHttpRequest<RegisterQueryDetailInfoResult> request = new ApiUtil.MyHttpRequest<RegisterQueryDetailInfoResult>(
				AddMoKa9Activity.this, "https://app.modelcard.example/mocard/saveMocard.do", paramsMap) {

			@Override
			protected void onRequestStart() {
				MyProgressDialog.showDialog(AddMoKa9Activity.this, "正在提交");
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
				// Only the code "0000" counts as success; any other code shows the server's
				// msg.desc and keeps this screen open, so the user can resubmit.
				if ("0000".equals(result.msg.code)) {
					ToastUtil.showToastShort(AddMoKa9Activity.this, "成功");
					if(addMoKaActivity != null){
						addMoKaActivity.finish();
					}
					// A missing fromPerson extra counts as false, so AuthActivity opens by
					// default.
					if(! AddMoKa9Activity.this.getIntent().getBooleanExtra("fromPerson", false)){ //不是从个人中心跳转的
						Intent intent = new Intent(AddMoKa9Activity.this, AuthActivity.class);
						AddMoKa9Activity.this.startActivity(intent);
						
					}
					AddMoKa9Activity.this.finish();
				} else {
					ToastUtil.showToastShort(AddMoKa9Activity.this,
							result.msg.desc);
				}
			}
		};
		
		ApiUtil.request(request, fileParam);
	}
}
