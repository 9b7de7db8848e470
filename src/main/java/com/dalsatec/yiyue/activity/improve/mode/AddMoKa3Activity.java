/*
 * Lets the user fill three image slots and uploads all three in one request. For each slot the
 * user picks a gallery image or takes a photo, then crops it. Tapping a slot stores its index in
 * picIndex and opens a choice dialog. The gallery or camera result goes to startPhotoZoom, which
 * launches a square crop, and the crop result reaches setImageToView, which stores and shows the
 * bitmap for that index. Submit goes on only when all three bitmaps are set: uploadPic writes each
 * one to a file and requestUpload sends the files with the account fields.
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

/**
 * 添加莫卡 3张图片
 */
public class AddMoKa3Activity extends BaseActivity {

    /**
     * Created in initParam; initViews reads it, so it has to exist before initViews runs.
     */
    AddMoKa3ViewHolder viewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_mo_ka_3);

        // Restoring after initAll lets the saved index replace the default of 0, so a crop result
        // that arrives after recreation still fills the slot that was tapped.
        initAll();
        if (savedInstanceState != null) {// 拍照或裁剪时本界面被重建，仍填所选的那张
            picIndex = savedInstanceState.getInt("p");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("p", picIndex);
    }

    @Override
    protected void initParam() {
        viewHolder = new AddMoKa3ViewHolder(this);
    }

    @Override
    protected void initViews() {
        // Shows the text passed in the "info" extra; with no such extra, getStringExtra returns
        // null.
        viewHolder.tv_info.setText(getIntent().getStringExtra("info"));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * picIndex holds the slot tapped last, 0 to 2 on this screen. The crop result arrives later
     * and setImageToView reads picIndex, so picIndex must be set before the dialog opens.
     */
    int picIndex = 0;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_mk_1:
                picIndex = 0;
                showChoosePicDialog();
                break;
            case R.id.iv_mk_2:
                picIndex = 1;
                showChoosePicDialog();
                break;
            case R.id.iv_mk_3:
                picIndex = 2;
                showChoosePicDialog();
                break;
            case R.id.bt_submit:
                // If any slot is still empty, the user gets a toast and nothing is saved or sent.
                if(picBitmap_1!=null&&picBitmap_2!=null&&picBitmap_3!=null){
                    uploadPic();
                    return;
                }
                ToastUtil.showToastShort(getApplicationContext(),"请添加图片！");
                break;
        }
    }

    /**
     * 请求码
     */
    protected static final int CHOOSE_PICTURE = 0;
    /**
     * These codes also act as dialog item indices, because which is compared with CHOOSE_PICTURE
     * and TAKE_PICTURE, so the items array must keep the gallery entry first and the camera entry
     * second.
     */
    protected static final int TAKE_PICTURE = 1;
    private static final int CROP_SMALL_PICTURE = 2;
    /**
     * Static, so it is shared by every instance. It holds the camera output file until
     * TAKE_PICTURE returns; after startPhotoZoom it holds the uri being cropped.
     */
    protected static Uri tempUri;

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
        // A cancelled or failed pick, photo or crop returns here, so the slot keeps whatever
        // bitmap it had.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CHOOSE_PICTURE:
                // The gallery returns the chosen uri in data. The camera wrote to the EXTRA_OUTPUT
                // file, so that case uses tempUri instead.
                startPhotoZoom(data.getData());
                break;
            case TAKE_PICTURE:
                startPhotoZoom(tempUri);
                break;
            case CROP_SMALL_PICTURE:
                if (data != null) {
                    setImageToView(data);
                }
                break;
        }
    }
    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    protected void startPhotoZoom(Uri uri) {
        // A null uri ends the flow with a log line; no crop starts and no slot changes.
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
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CROP_SMALL_PICTURE);
    }
     /**
      * Each field stays null until its slot receives a cropped image, and submit tests all three.
      */
     Bitmap picBitmap_1,picBitmap_2,picBitmap_3;
    /**
     * 保存裁剪之后的图片数据
     *
     * @param data
     */
    protected void setImageToView(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            // Tapping iv_mk_2 sets picIndex to 1, so the next crop lands in picBitmap_2; values
            // outside 0 to 2 store nothing.
            if(picIndex==0){
                picBitmap_1 =photo;
                viewHolder.iv_mk_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolder.iv_mk_1.setImageBitmap(photo);
            }else if(picIndex==1){
                picBitmap_2 =photo;
                viewHolder.iv_mk_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolder.iv_mk_2.setImageBitmap(photo);
            }else if(picIndex==2){
                picBitmap_3 =photo;
                viewHolder.iv_mk_3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolder.iv_mk_3.setImageBitmap(photo);
            }
        }
    }

    private void uploadPic() {

        // Files are named from the current time plus a per-slot suffix, so saves within the same
        // millisecond still differ: at time t the names are t+"1111", t+"2222" and t+"3333".
        String imagePath_1 = Utils.savePhoto(picBitmap_1,
                Environment.getExternalStorageDirectory().getAbsolutePath(),
                System.currentTimeMillis()+"1111");

        String imagePath_2 = Utils.savePhoto(picBitmap_2,
                Environment.getExternalStorageDirectory().getAbsolutePath(),
                System.currentTimeMillis()+"2222");

        String imagePath_3 = Utils.savePhoto(picBitmap_3,
                Environment.getExternalStorageDirectory().getAbsolutePath(),
                System.currentTimeMillis()+"3333");

        // If savePhoto returns null for any image, no request is sent and no message is shown.
        if(imagePath_1==null||imagePath_2==null||imagePath_3==null)return;

        requestUpload(imagePath_1,imagePath_2,imagePath_3);
    }

    /**
     * Static; when it is set, a successful upload finishes that screen as well.
     */
    public static AddMoKaActivity addMoKaActivity;
    private void requestUpload(String imagePath1, String imagePath2, String imagePath3) {

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("NO", CommonUtil.spGetString(getApplicationContext(), "USER_NO"));
        paramsMap.put("indentify", CommonUtil.spGetString(getApplicationContext(), "INDENTIFY"));
        // The five-image screen sends "1" here instead of "2".
        paramsMap.put("pattern", "2");
        paramsMap.put("sign", "10151001");

        Map<String, File> fileParam = new HashMap<String, File>();

        // File keys "1" to "3" follow slot order.
        fileParam.put("1", new File(imagePath1));
        fileParam.put("2", new File(imagePath2));
        fileParam.put("3", new File(imagePath3));
        ApiUtil.request(new ApiUtil.MyHttpRequest<RegisterQueryDetailInfoResult>(this,
                "https://app.api.example/mocard/saveMocard.do",
                paramsMap) {

            // The dialog shown here is closed in both the success callback and the failure
            // callback.
            @Override
            protected void onRequestStart() {
                MyProgressDialog.showDialog(AddMoKa3Activity.this, "正在提交");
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
                // Code "0000" takes the success path. Any other code shows the server's desc text
                // and leaves this screen open for another try.
                if ("0000".equals(result.msg.code)) {
                    ToastUtil.showToastShort(AddMoKa3Activity.this, "成功");
                    if(addMoKaActivity!=null){
                        addMoKaActivity.finish();
                    }
                    // Unless the screen was started with fromPerson true, success opens
                    // AuthActivity before this screen finishes.
                    if(!getIntent().getBooleanExtra("fromPerson",false)){
                        Intent intent = new Intent(AddMoKa3Activity.this, AuthActivity.class);
                        AddMoKa3Activity.this.startActivity(intent);
                    }

                    finish();
                }else{
                    ToastUtil.showToastShort(AddMoKa3Activity.this,result.msg.desc);
                }
            }
        },fileParam);

    }
}
