/*
 * Lets a merchant complete a profile: it shows the stored phone and head image, collects nickname,
 * sex, region, QQ, WeChat and company address, and submits them to the server. The head image
 * comes from the gallery or the camera, goes through a 1:1 crop, is shown rounded, saved to
 * external storage and uploaded. A detail query then stores the server's image path in preferences
 * under USER_HEAD, which the submit check reads. Province, city and district are filled by the
 * region dialog and sent with the form. After a successful submit a second detail query stores
 * nickname and head, then opens AuthActivity and finishes this screen.
 */
package com.dalsatec.yiyue.activity.improve.merchant;

import android.app.Activity;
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
import com.dalsatec.yiyue.activity.AuthActivity;
import com.dalsatec.yiyue.activity.ScheduleActivity;
import com.dalsatec.yiyue.activity.improve.mode.TagActivity;
import com.dalsatec.yiyue.activity.map.PoiKeywordSearchActivity;
import com.dalsatec.yiyue.bean.RegisterQueryDetailInfoResult;
import com.dalsatec.yiyue.util.ApiUtil;
import com.dalsatec.yiyue.util.CommonUtil;
import com.dalsatec.yiyue.util.DisplayUtil;
import com.dalsatec.yiyue.util.ToastUtil;
import com.dalsatec.yiyue.util.Utils;
import com.dalsatec.yiyue.view.CityDialog;
import com.dalsatec.yiyue.view.DialogCallBack;
import com.dalsatec.yiyue.view.MyProgressDialog;
import com.dalsatec.yiyue.view.SexDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MerchantImprove1Activity extends BaseActivity {

    MerchantImprove1ViewHolder viewHolder;

    /**
     * Request codes for the three image steps. CHOOSE_PICTURE and TAKE_PICTURE also equal
     * positions 0 and 1 of the items in the avatar dialog, so the dialog's switch depends on that
     * item order.
     */
    private static final int CROP_SMALL_PICTURE = 2;
    protected static final int CHOOSE_PICTURE = 0;
    protected static final int TAKE_PICTURE = 1;
    /**
     * Image currently being worked on. It is set to the camera output file before the camera
     * opens, because the TAKE_PICTURE result reads it instead of the result intent. startPhotoZoom
     * then replaces it with the crop source. Being static, it is shared by every instance of this
     * activity.
     */
    protected static Uri tempUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_improve_1);
        // The layout is set first, so views looked up by id afterwards exist in this content.
        initAll();
    }

    @Override
    protected void initParam() {
        viewHolder = new MerchantImprove1ViewHolder(this);
    }

    @Override
    protected void initViews() {
        // Phone and head come from shared preferences; the head value is a relative path appended
        // to the server base URL.
        viewHolder.tv_phone.setText(CommonUtil.spGetString(this, "USER_PHONE"));
        String url = "http://app.host.example/" + CommonUtil.spGetString(this, "USER_HEAD");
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
        // Returning true consumes the back key, so this screen cannot be left that way and only
        // the toast appears; iv_back in onClick behaves the same.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ToastUtil.showToastShort(getApplicationContext(), "请先完善资料");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 所选省市区
     */
    String province, city, district;

    @Override
    public void onClick(View v) {
        // Every click registered by the view holder arrives here and is dispatched by view id.
        switch (v.getId()) {
            case R.id.iv_back:
                ToastUtil.showToastShort(getApplicationContext(), "请先完善资料");
                break;
            case R.id.iv_head:
                showChoosePicDialog();
                break;
            case R.id.tv_next:
                // Checks run in a fixed order and stop at the first failure with a toast: head,
                // nickname, sex, area, WeChat, address. QQ is the only field that may be empty.
                // The head check reads preferences, so it passes only once an upload and detail
                // query have stored a path, or a path was stored earlier.
                String head = CommonUtil.spGetString(this, "USER_HEAD");
                if (TextUtils.isEmpty(head)) {
                    ToastUtil.showToastShort(getApplicationContext(), "请上传头像");
                    break;
                }
                String nickname = viewHolder.et_nickname.getText().toString();
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtil.showToastShort(getApplicationContext(), "请输入昵称");
                    break;
                }
                String sex = viewHolder.tv_sex.getText().toString();
                if (TextUtils.isEmpty(sex)) {
                    ToastUtil.showToastShort(getApplicationContext(), "请选择性别");
                    break;
                }
                String area = viewHolder.tv_area.getText().toString();
                if (TextUtils.isEmpty(area)) {
                    ToastUtil.showToastShort(getApplicationContext(), "请选择所在区域");
                    break;
                }
                String qq = viewHolder.et_qq.getText().toString();
                String weixin = viewHolder.et_weixin.getText().toString();
                if (TextUtils.isEmpty(weixin)) {
                    ToastUtil.showToastShort(getApplicationContext(), "请输入微信号");
                    break;
                }
                if (TextUtils.isEmpty(viewHolder.tv_address.getText())) {
                    ToastUtil.showToastShort(getApplicationContext(), "请输入公司地址");
                    break;
                }

                // The request sends province, city and district as chosen in the region dialog,
                // not the joined area text. It also sends user number, identify value and phone
                // from preferences.
                HashMap<String, Object> paramsMap = new HashMap<String, Object>();
                paramsMap.put("NO", CommonUtil.spGetString(getApplicationContext(), "USER_NO"));
                paramsMap.put("QQ", qq);
                paramsMap.put("city", city);
                paramsMap.put("detailAdress", viewHolder.tv_address.getText());
                paramsMap.put("district", district);
                paramsMap.put("indentify", CommonUtil.spGetString(getApplicationContext(), "INDENTIFY"));
                paramsMap.put("nickName", nickname);
                paramsMap.put("phone", CommonUtil.spGetString(getApplicationContext(), "USER_PHONE"));
                paramsMap.put("province", province);
                paramsMap.put("sex", sex);
                paramsMap.put("webChat", weixin);

                ApiUtil.request(new ApiUtil.MyHttpRequest<RegisterQueryDetailInfoResult>(this, "http://app.host.example/register/improveInfo.do", paramsMap) {

                    @Override
                    protected void onRequestStart() {
                        MyProgressDialog.showDialog(MerchantImprove1Activity.this, "请求中");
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
                    public void handleResult(RegisterQueryDetailInfoResult t) {
                        // A msg.code of "0000" takes the success path, which queries details again
                        // before leaving. Any other code shows the server's desc.
                        if ("0000".equals(t.msg.code))
                            requestUserInfoAndContinue();
                        else
                            ToastUtil.showToastShort(MerchantImprove1Activity.this, t.msg.desc);
                    }
                });

                break;
            case R.id.tv_sex:
                // The sex dialog returns its choice under key "1".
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
                        // Keys "1", "2" and "3" hold province, city and district. The shown text
                        // is their plain join, e.g. values A, B and C display as ABC.
                        province = map.get("1");
                        city = map.get("2");
                        district = map.get("3");
                        viewHolder.tv_area.setText(province + city + district);
                    }
                });
                break;
            case R.id.tv_address:
                // The picked address comes back under request code 111 and is read from the
                // "address" extra in onActivityResult.
                Intent intent = new Intent(this, PoiKeywordSearchActivity.class);
                startActivityForResult(intent, 111);
                break;
            case R.id.tv_schedule:
                intent = new Intent(this, ScheduleActivity.class);
                startActivityForResult(intent, 123);
                break;
            case R.id.tv_tag:
                intent = new Intent(this, TagActivity.class);
                startActivityForResult(intent, 34546536);
                break;
        }
    }

    protected void showChoosePicDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("设置头像");
        String[] items = {"选择本地照片", "拍照"};
        builder.setNegativeButton("取消", null);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped item's index, matched against the request-code constants.
                switch (which) {
                    case CHOOSE_PICTURE: // 选择本地照片
                        Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        openAlbumIntent.setType("image/*");
                        startActivityForResult(openAlbumIntent, CHOOSE_PICTURE);
                        break;
                    case TAKE_PICTURE: // 拍照
                        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // tempUri keeps this file's location so the TAKE_PICTURE result can start
                        // the crop from it.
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

        // The address result is tested before the generic RESULT_OK check and returns early, so
        // code 111 never reaches the image switch below.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            String address = data.getStringExtra("address");
            if (!TextUtils.isEmpty(address))
                viewHolder.tv_address.setText(address);
            return;
        }

        // Cancelled or failed image steps are dropped here, so a cancelled crop leaves the current
        // head unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Camera and gallery results both lead to the crop, the camera case via tempUri and the
        // gallery case via the picked content URI. The crop result comes back as
        // CROP_SMALL_PICTURE and is shown and uploaded.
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

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    protected void startPhotoZoom(Uri uri) {
        // A null URI, such as a gallery result without data, is logged and no crop is started.
        if (uri == null) {
            Log.i("tag", "The uri is not exist.");
            return;
        }
        // Keeps the crop source so setImageToView can pass it to the rounding helper.
        tempUri = uri;
        Intent intent = new Intent("com.android.camera.action.CROP");
        // 照片URL地址
        intent.setDataAndType(uri, "image/*");
        // 开启裁剪
        intent.putExtra("crop", "true");
        // 裁剪框比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 输出图片大小
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        // return-data asks the crop activity to return the 150 by 150 bitmap in the result extras
        // under "data", which setImageToView reads instead of a file.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CROP_SMALL_PICTURE);
    }

    /**
     * 保存裁剪之后的图片数据
     *
     * @param data
     */
    protected void setImageToView(Intent data) {
        // Without extras nothing is shown or uploaded.
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            //  圆角
            viewHolder.iv_head.setImageBitmap(Utils.toRoundBitmap(photo, tempUri));
            // 上传服务器
            uploadPic(photo);
        }
    }

    // 上传用户头像
    private void uploadPic(Bitmap bitmap) {
        // 获取SD卡路径
        String imagePath = Utils.savePhoto(bitmap, Environment.getExternalStorageDirectory().getAbsolutePath(), String.valueOf(System.currentTimeMillis()));
        // If savePhoto returns null, no upload is made. The file is named by the current time in
        // milliseconds under the external storage root.
        Log.e("imagePath", imagePath + "");

        if (imagePath != null) {
            // 拿着imagePath上传了
            requestUploadHead(imagePath);
        }
    }

    private void requestUploadHead(String path) {
        // Sends user number and identify value as form fields, and the saved image as the file
        // part named headpic.
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("NO", CommonUtil.spGetString(getApplicationContext(), "USER_NO"));
        paramsMap.put("indentify", CommonUtil.spGetString(getApplicationContext(), "INDENTIFY"));
        Map<String, File> fileParam = new HashMap<String, File>();
        fileParam.put("headpic", new File(path));
        ApiUtil.request(new ApiUtil.MyHttpRequest<RegisterQueryDetailInfoResult>(this, "http://app.host.example/register/uploadImg.do", paramsMap) {

            @Override
            protected void onRequestStart() {
                MyProgressDialog.showDialog(MerchantImprove1Activity.this, "正在上传头像");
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
            public void handleResult(RegisterQueryDetailInfoResult t) {
                // A successful upload alone does not update USER_HEAD. requestUserInfo fetches the
                // stored image path, and only after that does the head check in onClick pass.
                if ("0000".equals(t.msg.code)) {
                    requestUserInfo();
                } else
                    ToastUtil.showToastShort(MerchantImprove1Activity.this, t.msg.desc);
            }
        }, fileParam);
    }

    // 查询用户详情
    private void requestUserInfo() {
        // NO and loginNO both carry the user's own number. Its callbacks show no progress dialog,
        // and a network failure gives no message.
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("NO", CommonUtil.spGetString(getApplicationContext(), "USER_NO"));
        paramsMap.put("loginNO", CommonUtil.spGetString(getApplicationContext(), "USER_NO"));
        paramsMap.put("indentify", CommonUtil.spGetString(getApplicationContext(), "INDENTIFY"));
        ApiUtil.request(new ApiUtil.MyHttpRequest<RegisterQueryDetailInfoResult>(this, "http://app.host.example/register/queryDetailInfo.do", paramsMap) {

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
            public void handleResult(RegisterQueryDetailInfoResult t) {
                if ("0000".equals(t.msg.code)) {
                    // The server's image path is stored and loaded again from the server,
                    // replacing the locally cropped bitmap shown earlier.
                    CommonUtil.spPutString(getApplicationContext(), "USER_HEAD", t.image);
                    String url = "http://app.host.example/" + t.image;
                    ImageLoader.getInstance().displayImage(url, viewHolder.iv_head, DisplayUtil.getHeadOptions());
                    ToastUtil.showToastShort(MerchantImprove1Activity.this, "上传头像成功");
                } else
                    ToastUtil.showToastShort(MerchantImprove1Activity.this, t.msg.desc);
            }
        });
    }

    // 查询用户详情
    private void requestUserInfoAndContinue() {
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("NO", CommonUtil.spGetString(getApplicationContext(), "USER_NO"));
        paramsMap.put("loginNO", CommonUtil.spGetString(getApplicationContext(), "USER_NO"));
        paramsMap.put("indentify", CommonUtil.spGetString(getApplicationContext(), "INDENTIFY"));
        ApiUtil.request(new ApiUtil.MyHttpRequest<RegisterQueryDetailInfoResult>(this, "http://app.host.example/register/queryDetailInfo.do", paramsMap) {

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
            public void handleResult(RegisterQueryDetailInfoResult t) {
                if ("0000".equals(t.msg.code)) {
                    // Stores nickname and head for later screens, then opens AuthActivity and
                    // finishes, so going back from it does not return here.
                    CommonUtil.spPutString(getApplicationContext(), "USER_NICKNAME", t.nickName);
                    CommonUtil.spPutString(getApplicationContext(), "USER_HEAD", t.image);
                    Intent intent = new Intent(MerchantImprove1Activity.this, AuthActivity.class);
                    startActivity(intent);
                    finish();
                } else
                    ToastUtil.showToastShort(MerchantImprove1Activity.this, t.msg.desc);
            }
        });
    }
}
