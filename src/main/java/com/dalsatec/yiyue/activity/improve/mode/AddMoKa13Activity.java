/*
 * Lets the user fill thirteen photo slots, each from a gallery pick or a camera shot cropped to a
 * 150x150 square, and then uploads all thirteen in one multipart request. Tapping a tile stores
 * its number in picIndex and opens a source dialog. onActivityResult passes the pick or capture on
 * to the crop step, and the crop result goes into the matching picBitmap field and tile. Submit
 * proceeds only when every slot holds a bitmap; uploadPic writes each one to a file and
 * requestUpload posts the files with the user's stored identifiers.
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

public class AddMoKa13Activity extends BaseActivity {

    /**
     * Created in initParam; holds this screen's views.
     */
    AddMoKa13ViewHolder viewHolder;

    // 0-选取本地图片 1-拍照
    protected static final int CHOOSE_PICTURE = 0;
    /**
     * These values are both the dialog item positions and the request codes that onActivityResult
     * switches on.
     */
    protected static final int TAKE_PICTURE = 1;
    /**
     * Request code for the crop step, which every gallery pick and camera capture goes through.
     */
    private static final int CROP_SMALL_PICTURE = 2;
    /**
     * Static and shared between steps: it is set to the camera output file before a capture, then
     * reused to hold the image being cropped.
     */
    protected static Uri tempUri;
    /**
     * The tile (1 to 13) that the next crop result fills; it is set on each tile tap and saved
     * across recreation.
     */
    int picIndex = 1;
    /**
     * One slot per tile, null until a crop result arrives; submit needs all thirteen to be
     * non-null.
     */
    Bitmap picBitmap_1, picBitmap_2, picBitmap_3, picBitmap_4, picBitmap_5, picBitmap_6, picBitmap_7, picBitmap_8, picBitmap_9, picBitmap_10, picBitmap_11, picBitmap_12, picBitmap_13;

    /**
     * Static link to another screen; when set, it is finished after a successful upload.
     */
    public static AddMoKaActivity addMoKaActivity= null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_mo_ka_13);

        initAll();
        if (savedInstanceState != null) {// 拍照或裁剪时本界面被重建，仍填所选的那张
            picIndex = savedInstanceState.getInt("picIndex");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreate can restore which tile is being filled if the activity is
        // recreated while the camera or crop screen is in front.
        outState.putInt("picIndex", picIndex);
    }

    @Override
    protected void initParam() {
        viewHolder = new AddMoKa13ViewHolder(this);
    }

    @Override
    protected void initViews() {
        // The text comes from the launching intent's "info" extra.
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
            // Each tile records its number first, so the image that arrives later through
            // onActivityResult lands in that slot.
            case R.id.iv_mk_1:
                picIndex = 1;
                showChoosePicDialog();
                break;
            case R.id.iv_mk_2:
                picIndex = 2;
                showChoosePicDialog();
                break;
            case R.id.iv_mk_3:
                picIndex = 3;
                showChoosePicDialog();
                break;
            case R.id.iv_mk_4:
                picIndex = 4;
                showChoosePicDialog();
                break;
            case R.id.iv_mk_5:
                picIndex = 5;
                showChoosePicDialog();
                break;
            case R.id.iv_mk_6:
                picIndex = 6;
                showChoosePicDialog();
                break;
            case R.id.iv_mk_7:
                picIndex = 7;
                showChoosePicDialog();
                break;
            case R.id.iv_mk_8:
                picIndex = 8;
                showChoosePicDialog();
                break;
            case R.id.iv_mk_9:
                picIndex = 9;
                showChoosePicDialog();
                break;
            case R.id.iv_mk_10:
                picIndex = 10;
                showChoosePicDialog();
                break;
            case R.id.iv_mk_11:
                picIndex = 11;
                showChoosePicDialog();
                break;
            case R.id.iv_mk_12:
                picIndex = 12;
                showChoosePicDialog();
                break;
            case R.id.iv_mk_13:
                picIndex = 13;
                showChoosePicDialog();
                break;
            // Upload starts only when all thirteen bitmaps are present; otherwise a toast asks for
            // pictures.
            case R.id.bt_submit:
                if (picBitmap_1 != null
                        && picBitmap_2 != null
                        && picBitmap_3 != null
                        && picBitmap_4 != null
                        && picBitmap_5 != null
                        && picBitmap_6 != null
                        && picBitmap_7 != null
                        && picBitmap_8 != null
                        && picBitmap_9 != null
                        && picBitmap_10 != null
                        && picBitmap_11 != null
                        && picBitmap_12 != null
                        && picBitmap_13 != null) {
                    uploadPic();
                } else {
                    ToastUtil.showToastShort(getApplicationContext(), "请添加图片！");
                }
                break;
        }
    }

    protected void showChoosePicDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("设置头像");
        // Item order matters: positions 0 and 1 arrive as which and are compared with
        // CHOOSE_PICTURE and TAKE_PICTURE.
        String[] items = {"选择本地照片", "拍照"};
        builder.setNegativeButton("取消", null);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case CHOOSE_PICTURE:
                        Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        openAlbumIntent.setType("image/*");
                        startActivityForResult(openAlbumIntent, CHOOSE_PICTURE);
                        break;
                    case TAKE_PICTURE:
                        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera writes its image to image.jpg in the external storage root,
                        // so onActivityResult reads tempUri rather than the result intent. Each
                        // capture overwrites the same file.
                        tempUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
                        startActivityForResult(openCameraIntent, TAKE_PICTURE);
                        break;
                }
            }
        });
        builder.create().show();
    }

    //startActivityForResult方法的后续语句，如果没有相应的方法将不能执行
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results fall through and leave picIndex and every slot unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_PICTURE:
                    // A gallery pick returns its content URI in the result intent, while a capture
                    // relies on tempUri; both go through the crop step.
                    startPhotoZoom(data.getData());
                    break;
                case TAKE_PICTURE:
                    startPhotoZoom(tempUri);
                    break;
                // The crop screen returns the bitmap in the result extras because startPhotoZoom
                // requests return-data.
                case CROP_SMALL_PICTURE:
                    if (data != null) {
                        setImageToView(data);
                    }
                    break;
            }
        }
    }

    /**
     * Opens the crop screen for uri with a square 1:1 frame and a 150x150 output; the bitmap comes
     * back under the extra "data" with request code CROP_SMALL_PICTURE. A null uri is only logged,
     * so the current slot stays unchanged.
     */
    protected void startPhotoZoom(Uri uri) {
        if (uri == null) {
            Log.i("tag", "The uri is not exist.");
            return;
        }
        // For a gallery pick, tempUri now points at the picked image instead of the camera file.
        tempUri = uri;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        // return-data true makes the crop screen send the bitmap inline, where setImageToView
        // reads it under "data".
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CROP_SMALL_PICTURE);
    }

    /**
     * Puts the cropped bitmap into the field and tile chosen by picIndex; for example, picIndex 4
     * fills picBitmap_4 and iv_mk_4. Result data without extras, or a picIndex outside 1 to 13,
     * changes nothing.
     */
    protected void setImageToView(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            if (picIndex == 1) {
                picBitmap_1 = photo;
                // CENTER_CROP makes the picture fill the whole tile.
                viewHolder.iv_mk_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolder.iv_mk_1.setImageBitmap(photo);
            } else if (picIndex == 2) {
                picBitmap_2 = photo;
                viewHolder.iv_mk_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolder.iv_mk_2.setImageBitmap(photo);
            } else if (picIndex == 3) {
                picBitmap_3 = photo;
                viewHolder.iv_mk_3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolder.iv_mk_3.setImageBitmap(photo);
            } else if (picIndex == 4) {
                picBitmap_4 = photo;
                viewHolder.iv_mk_4.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolder.iv_mk_4.setImageBitmap(photo);
            } else if (picIndex == 5) {
                picBitmap_5 = photo;
                viewHolder.iv_mk_5.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolder.iv_mk_5.setImageBitmap(photo);
            } else if (picIndex == 6) {
                picBitmap_6 = photo;
                viewHolder.iv_mk_6.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolder.iv_mk_6.setImageBitmap(photo);
            } else if (picIndex == 7) {
                picBitmap_7 = photo;
                viewHolder.iv_mk_7.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolder.iv_mk_7.setImageBitmap(photo);
            } else if (picIndex == 8) {
                picBitmap_8 = photo;
                viewHolder.iv_mk_8.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolder.iv_mk_8.setImageBitmap(photo);
            } else if (picIndex == 9) {
                picBitmap_9 = photo;
                viewHolder.iv_mk_9.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolder.iv_mk_9.setImageBitmap(photo);
            } else if (picIndex == 10) {
                picBitmap_10 = photo;
                viewHolder.iv_mk_10.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolder.iv_mk_10.setImageBitmap(photo);
            } else if (picIndex == 11) {
                picBitmap_11 = photo;
                viewHolder.iv_mk_11.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolder.iv_mk_11.setImageBitmap(photo);
            } else if (picIndex == 12) {
                picBitmap_12 = photo;
                viewHolder.iv_mk_12.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolder.iv_mk_12.setImageBitmap(photo);
            } else if (picIndex == 13) {
                picBitmap_13 = photo;
                viewHolder.iv_mk_13.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolder.iv_mk_13.setImageBitmap(photo);
            }
        }
    }

    /**
     * Writes each bitmap to a file in the external storage root, then uploads the thirteen paths.
     * Each file name is the current millisecond time followed by a suffix for its slot. With a
     * time of 12345, slot 1 gives "123451111" and slot 10 gives "1234510101010", so names stay
     * distinct even when saves share a timestamp.
     */
    private void uploadPic() {
        String imagePath_1 = Utils.savePhoto(picBitmap_1, Environment.getExternalStorageDirectory().getAbsolutePath(),
                System.currentTimeMillis() + "" + "1111");
        String imagePath_2 = Utils.savePhoto(picBitmap_2, Environment.getExternalStorageDirectory().getAbsolutePath(),
                System.currentTimeMillis() + "" + "2222");
        String imagePath_3 = Utils.savePhoto(picBitmap_3, Environment.getExternalStorageDirectory().getAbsolutePath(),
                System.currentTimeMillis() + "" + "3333");
        String imagePath_4 = Utils.savePhoto(picBitmap_4, Environment.getExternalStorageDirectory().getAbsolutePath(),
                System.currentTimeMillis() + "" + "4444");
        String imagePath_5 = Utils.savePhoto(picBitmap_5, Environment.getExternalStorageDirectory().getAbsolutePath(),
                System.currentTimeMillis() + "" + "5555");
        String imagePath_6 = Utils.savePhoto(picBitmap_6, Environment.getExternalStorageDirectory().getAbsolutePath(),
                System.currentTimeMillis() + "" + "6666");
        String imagePath_7 = Utils.savePhoto(picBitmap_7, Environment.getExternalStorageDirectory().getAbsolutePath(),
                System.currentTimeMillis() + "" + "7777");
        String imagePath_8 = Utils.savePhoto(picBitmap_8, Environment.getExternalStorageDirectory().getAbsolutePath(),
                System.currentTimeMillis() + "" + "8888");
        String imagePath_9 = Utils.savePhoto(picBitmap_9, Environment.getExternalStorageDirectory().getAbsolutePath(),
                System.currentTimeMillis() + "" + "9999");
        String imagePath_10 = Utils.savePhoto(picBitmap_10, Environment.getExternalStorageDirectory().getAbsolutePath(),
                System.currentTimeMillis() + "" + "10101010");
        String imagePath_11 = Utils.savePhoto(picBitmap_11, Environment.getExternalStorageDirectory().getAbsolutePath(),
                System.currentTimeMillis() + "" + "11111111");
        String imagePath_12 = Utils.savePhoto(picBitmap_12, Environment.getExternalStorageDirectory().getAbsolutePath(),
                System.currentTimeMillis() + "" + "12121212");
        String imagePath_13 = Utils.savePhoto(picBitmap_13, Environment.getExternalStorageDirectory().getAbsolutePath(),
                System.currentTimeMillis() + "" + "13131313");
        // If any save returns null, nothing is sent and no message is shown.
        if (imagePath_1 != null
                && imagePath_2 != null
                && imagePath_3 != null
                && imagePath_4 != null
                && imagePath_5 != null
                && imagePath_6 != null
                && imagePath_7 != null
                && imagePath_8 != null
                && imagePath_9 != null
                && imagePath_10 != null
                && imagePath_11 != null
                && imagePath_12 != null
                && imagePath_13 != null) {
            requestUpload(imagePath_1, imagePath_2, imagePath_3, imagePath_4, imagePath_5, imagePath_6, imagePath_7, imagePath_8
            , imagePath_9, imagePath_10, imagePath_11, imagePath_12, imagePath_13);
        }
    }

    /**
     * Builds the upload from text parameters and files. The user number and identity are read from
     * stored preferences under USER_NO and INDENTIFY, and fixed pattern and sign values are added.
     * The thirteen files are keyed by slot.
     */
    private void requestUpload(String imagePath1, String imagePath2, String imagePath3, String imagePath4, String imagePath5
    , String imagePath6, String imagePath7, String imagePath8, String imagePath9, String imagePath10, String imagePath11
    , String imagePath12, String imagePath13) {
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("NO", CommonUtil.spGetString(getApplicationContext(), "USER_NO"));
        paramsMap.put("indentify", CommonUtil.spGetString(getApplicationContext(), "INDENTIFY"));
        paramsMap.put("pattern", "4");
        paramsMap.put("sign", "10151001");

        // 文件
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
        fileParam.put("10", new File(imagePath10));
        fileParam.put("11", new File(imagePath11));
        fileParam.put("12", new File(imagePath12));
        fileParam.put("13", new File(imagePath13));

        ApiUtil.request(new ApiUtil.MyHttpRequest<RegisterQueryDetailInfoResult>(this,
                "https://server.example/mocard/saveMocard.do", paramsMap) {

            @Override
            protected void onRequestStart() {
                // The progress dialog opened here is closed in both the success callback and the
                // failure callback.
                MyProgressDialog.showDialog(AddMoKa13Activity.this, "正在提交");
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
                // A result.msg.code of "0000" is the only success case; any other code shows
                // result.msg.desc as a toast.
                if ("0000".equals(result.msg.code)) {
                    ToastUtil.showToastShort(AddMoKa13Activity.this, "成功");

                    // On success the linked screen is closed too, so the user does not return to
                    // it.
                    if (addMoKaActivity != null){
                        addMoKaActivity.finish();
                    }

                    // Callers that pass fromPerson=true go back to their own screen; all others
                    // are sent on to AuthActivity.
                    if (!AddMoKa13Activity.this.getIntent().getBooleanExtra("fromPerson", false)){
                        Intent intent = new Intent(AddMoKa13Activity.this, AuthActivity.class);
                        AddMoKa13Activity.this.startActivity(intent);
                    }

                    AddMoKa13Activity.this.finish();
                } else {
                    ToastUtil.showToastShort(AddMoKa13Activity.this, result.msg.desc);
                }
            }
        }, fileParam);
    }

}
