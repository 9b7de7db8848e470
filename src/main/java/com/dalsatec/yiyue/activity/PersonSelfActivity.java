/*
 * Shows and edits the signed-in user's profile. Nickname, number and avatar cached in preferences
 * appear first, then a detail request fills the remaining fields and a comment request fills the
 * review list. A new avatar goes through a picker dialog, the gallery or camera, a square crop, a
 * local save and a multipart upload, after which the profile is fetched again to refresh the
 * avatar. Request codes tie each activity result back to its step, and the static tempUri carries
 * the image location between steps. The area dialog edits mResult, so it only takes effect once
 * the detail request has succeeded.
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
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsatec.yiyue.BaseActivity;
import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.activity.map.PoiKeywordSearchActivity;
import com.dalsatec.yiyue.bean.QueryEvaluateResult;
import com.dalsatec.yiyue.bean.QueryEvaluateResult.CommentData;
import com.dalsatec.yiyue.bean.RegisterQueryDetailInfoResult;
import com.dalsatec.yiyue.util.ApiUtil;
import com.dalsatec.yiyue.util.ApiUtil.MyHttpRequest;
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
import java.util.List;
import java.util.Map;

public class PersonSelfActivity extends BaseActivity {
    PersonSelfViewHolder viewHolder;
    /**
     * Last successful detail response; null until requestModelDetail's handleResult gets code
     * 0000. The area picker writes its choice into it.
     */
    public RegisterQueryDetailInfoResult mResult;
    /**
     * Request code for the crop step. It must differ from CHOOSE_PICTURE, TAKE_PICTURE and the
     * address picker's 111 so onActivityResult can tell the results apart.
     */
    private static final int CROP_SMALL_PICTURE = 2;
    /**
     * Holds the camera output file while the camera runs, then the source image URI once cropping
     * starts. It is static, so every instance of this activity shares it.
     */
    protected static Uri tempUri;
    /**
     * Serves both as the gallery request code and as the index of the first entry in the avatar
     * dialog's item array, so reordering those items changes which action runs.
     */
    protected static final int CHOOSE_PICTURE = 0;
    /**
     * Same dual role as CHOOSE_PICTURE, matching the second dialog item, the camera.
     */
    protected static final int TAKE_PICTURE = 1;
    // 0: list the comments this user wrote, otherwise the comments about this user
    public int left = 1;
    public PingLunAdapter mPingLunAdapter;
    /**
     * Both lists come from one evaluate response; the adapter shows one of them according to left,
     * and both stay null until that response succeeds.
     */
    private List<CommentData> commentedData, commentData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_self);
        initAll();
    }

    /**
     * Needed after left changes, since the adapter reads left on each getCount and getView call.
     */
    public void notifyPinglun() {
        mPingLunAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initParam() {
        viewHolder = new PersonSelfViewHolder(this);
        mPingLunAdapter = new PingLunAdapter();
    }

    @Override
    protected void initViews() {
        // Values cached in preferences fill the header before the detail request answers; the
        // stored image path is relative and gets the server prefix.
        viewHolder.tv_userno.setText("ID:" + CommonUtil.spGetString(this, "USER_NO"));
        viewHolder.et_nickname.setText(CommonUtil.spGetString(this, "USER_NICKNAME"));
        ImageLoader.getInstance().displayImage("http://app.example/"
                + CommonUtil.spGetString(this, "USER_HEAD"), viewHolder.iv_head,
                DisplayUtil.getHeadOptions());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Two independent requests, each updating only its own views in handleResult.
        requestModelDetail();
        requestPingjia();
        viewHolder.lv_ping_jia.setAdapter(mPingLunAdapter);
    }

    private void requestPingjia() {
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        // Asks for comments about the current user: the first page (pageNO 0) of up to 30 entries.
        paramsMap.put("commentedNO",
                CommonUtil.spGetString(getApplicationContext(), "USER_NO"));
        paramsMap.put("pageNO", "0");
        paramsMap.put("pageSize", "30");

        ApiUtil.request(new MyHttpRequest<QueryEvaluateResult>(this,
                "http://app.example/comment/queryEvaluate.do", paramsMap) {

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
            public void handleResult(QueryEvaluateResult result) {
                // 0000 is the success code checked by every request here; any other code shows the
                // server's description as a toast and leaves the old lists in place.
                if ("0000".equals(result.msg.code)) {
                    commentedData = result.commentedData;
                    commentData = result.commentData;
                    mPingLunAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToastShort(PersonSelfActivity.this,
                            result.msg.desc);
                }
            }
        });
    }

    /**
     * Loads the full profile behind a progress dialog, caches avatar path and nickname in
     * preferences so initViews shows them next time, and keeps the response for the area picker.
     */
    private void requestModelDetail() {
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("NO",
                CommonUtil.spGetString(getApplicationContext(), "USER_NO"));
        paramsMap.put("loginNO",
                CommonUtil.spGetString(getApplicationContext(), "USER_NO"));
        paramsMap.put("indentify",
                CommonUtil.spGetString(getApplicationContext(), "INDENTIFY"));
        ApiUtil.request(new MyHttpRequest<RegisterQueryDetailInfoResult>(this,
                "http://app.example/register/queryDetailInfo.do", paramsMap) {

            @Override
            protected void onRequestStart() {
                MyProgressDialog
                        .showDialog(PersonSelfActivity.this, "正在加载");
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
                if ("0000".equals(result.msg.code)) {
                    mResult = result;
                    CommonUtil.spPutString(getApplicationContext(),
                            "USER_HEAD", result.image);
                    CommonUtil.spPutString(getApplicationContext(),
                            "USER_NICKNAME", result.nickName);
                    ImageLoader.getInstance().displayImage(
                            "http://app.example/" + result.image,
                            viewHolder.iv_head, DisplayUtil.getHeadOptions());
                    viewHolder.et_nickname.setText(result.nickName);
                    viewHolder.tv_sex.setText(result.sex);
                    // The three parts are joined with no separator, e.g. province "A", city "B",
                    // district "C" show as "ABC".
                    viewHolder.tv_area.setText(result.province + result.city
                            + result.district);
                    viewHolder.et_phone.setText(result.otherPhone);
                    viewHolder.et_qq.setText(result.qq);
                    viewHolder.et_wechat.setText(result.webChat);
                    viewHolder.tv_address.setText(result.detailAdress);
                } else {
                    ToastUtil.showToastShort(PersonSelfActivity.this,
                            result.msg.desc);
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
            case R.id.iv_head:
                showChoosePicDialog();
                break;
            case R.id.tv_sex:
                SexDialog.showDialog(this, new DialogCallBack() {

                    @Override
                    public void callBack(HashMap<String, String> map) {
                        // The sex dialog returns its choice under key "1"; only the label changes,
                        // mResult is not touched.
                        viewHolder.tv_sex.setText(map.get("1"));
                    }
                });
                break;
            case R.id.tv_area:
                CityDialog.showDialog(this, new DialogCallBack() {

                    @Override
                    public void callBack(HashMap<String, String> map) {
                        // Skipped while the detail request has not succeeded, so a choice made
                        // before then is discarded.
                        if (mResult != null) {
                            mResult.province = map.get("1");
                            mResult.city = map.get("2");
                            mResult.district = map.get("3");
                            viewHolder.tv_area.setText(mResult.province
                                    + mResult.city + mResult.district);
                        }
                    }
                });
                break;
            case R.id.tv_address:
                Intent intent = new Intent(this, PoiKeywordSearchActivity.class);
                // 111 is matched in onActivityResult, where the picked place arrives in the
                // address extra.
                startActivityForResult(intent, 111);
                break;

            default:
                break;
        }
    }

    /**
     * The item order must match CHOOSE_PICTURE (0) and TAKE_PICTURE (1), because which is compared
     * against those constants.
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
                        Intent openAlbumIntent = new Intent(
                                Intent.ACTION_GET_CONTENT);
                        openAlbumIntent.setType("image/*");
                        startActivityForResult(openAlbumIntent, CHOOSE_PICTURE);
                        break;
                    case TAKE_PICTURE: // 拍照
                        Intent openCameraIntent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera writes the full photo to this file instead of returning it in
                        // the intent, which is why the TAKE_PICTURE result reads tempUri.
                        tempUri = Uri.fromFile(new File(Environment
                                .getExternalStorageDirectory(), "image.jpg"));
                        // 将拍照所得的相片保存到SD卡根目录
                        openCameraIntent
                                .putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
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
        // The address request is checked first and needs only RESULT_OK. Results that are not
        // RESULT_OK, such as a cancelled pick or crop, pass both branches and change nothing.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            String address = data.getStringExtra("address");
            if (!TextUtils.isEmpty(address)) {
                viewHolder.tv_address.setText(address);
            }
        } else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_PICTURE:
                    // The gallery returns the picked image's URI in the result intent.
                    startPhotoZoom(data.getData());
                    break;

                case TAKE_PICTURE:
                    // The file named before the camera launched is cropped, not anything in data.
                    startPhotoZoom(tempUri);
                    break;
                case CROP_SMALL_PICTURE:
                    // The crop result carries the bitmap itself in its extras because return-data
                    // was set.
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
     * Starts the system crop action on uri; a null uri only logs and no crop runs. The result
     * returns under CROP_SMALL_PICTURE as a 1:1 bitmap of 150 by 150.
     */
    protected void startPhotoZoom(Uri uri) {
        if (uri == null) {
            Log.i("tag", "The uri is not exist.");
            return;
        }
        // Remembered so setImageToView can pass the source to Utils.toRoundBitmap.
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
        // Asks for the cropped bitmap in the result extras under "data", the key setImageToView
        // reads.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CROP_SMALL_PICTURE);
    }

    /**
     * Missing extras leave the avatar unchanged and upload nothing.
     */
    protected void setImageToView(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");

            // The rounded bitmap is only for display; the square bitmap returned by the crop is
            // what gets uploaded.
            viewHolder.iv_head.setImageBitmap(Utils.toRoundBitmap(photo,
                    tempUri));
            uploadPic(photo);
        }
    }

    /**
     * Writes the bitmap under external storage, named after the current time in milliseconds so
     * each upload gets a new file; a null path skips the request.
     */
    private void uploadPic(Bitmap bitmap) {
        String imagePath = Utils.savePhoto(bitmap, Environment
                        .getExternalStorageDirectory().getAbsolutePath(),
                String.valueOf(System.currentTimeMillis()));
        Log.e("imagePath", imagePath + "");
        if (imagePath != null) {
            requestUploadHead(imagePath);
        }
    }

    /**
     * Uploads the saved file as the headpic part along with the user number and indentify. The
     * handler only checks the code and then fetches the profile again to learn the new image path.
     */
    private void requestUploadHead(String imagePath) {
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("NO",
                CommonUtil.spGetString(getApplicationContext(), "USER_NO"));
        paramsMap.put("indentify",
                CommonUtil.spGetString(getApplicationContext(), "INDENTIFY"));
        Map<String, File> fileParam = new HashMap<String, File>();
        fileParam.put("headpic", new File(imagePath));
        ApiUtil.request(new MyHttpRequest<RegisterQueryDetailInfoResult>(this,
                "http://app.example/register/uploadImg.do", paramsMap) {

            @Override
            protected void onRequestStart() {
                MyProgressDialog.showDialog(PersonSelfActivity.this,
                        "正在上传头像");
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
                    requestUserInfo();
                } else {
                    ToastUtil.showToastShort(PersonSelfActivity.this,
                            result.msg.desc);
                }
            }
        }, fileParam);
    }

    /**
     * Same query as requestModelDetail but without a progress dialog. It refreshes only avatar,
     * nickname and their cached copies, leaving mResult and the other fields as they are.
     */
    private void requestUserInfo() {
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("NO",
                CommonUtil.spGetString(getApplicationContext(), "USER_NO"));
        paramsMap.put("loginNO",
                CommonUtil.spGetString(getApplicationContext(), "USER_NO"));
        paramsMap.put("indentify",
                CommonUtil.spGetString(getApplicationContext(), "INDENTIFY"));
        ApiUtil.request(new MyHttpRequest<RegisterQueryDetailInfoResult>(this,
                "http://app.example/register/queryDetailInfo.do", paramsMap) {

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
                if ("0000".equals(result.msg.code)) {
                    CommonUtil.spPutString(getApplicationContext(),
                            "USER_HEAD", result.image);
                    CommonUtil.spPutString(getApplicationContext(),
                            "USER_NICKNAME", result.nickName);
                    ImageLoader.getInstance().displayImage(
                            "http://app.example/" + result.image,
                            viewHolder.iv_head, DisplayUtil.getHeadOptions());
                    viewHolder.et_nickname.setText(result.nickName);
                    ToastUtil.showToastShort(PersonSelfActivity.this,
                            "上传头像成功");
                } else {
                    ToastUtil.showToastShort(PersonSelfActivity.this,
                            result.msg.desc);
                }
            }
        });
    }

    /**
     * Reads the activity's lists and left directly, so the list must be redrawn through
     * notifyDataSetChanged whenever any of them changes.
     */
    private class PingLunAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero while the chosen list is still null, so the list stays empty until the evaluate
            // request succeeds.
            int i = 0;
            if (left == 0) {
                if (commentData != null) {
                    i = commentData.size();
                }
            } else {
                if (commentedData != null) {
                    i = commentedData.size();
                }
            }
            return i;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommentData commData = null;
            // Must pick the same list as getCount, or position could run past the end of the list
            // being read.
            if (left == 0) {
                commData = commentData.get(position);
            } else {
                commData = commentedData.get(position);
            }
            // A new row is inflated for every position; convertView is not reused.
            View rootView = View.inflate(PersonSelfActivity.this, R.layout.layout_ping_lun, null);
            ImageView iv_head = (ImageView) rootView.findViewById(R.id.iv_head);
            // The image path gets the server prefix; in the lines after it, a null content or time
            // shows as empty text.
            ImageLoader.getInstance().displayImage("http://app.example/" + commData.image, iv_head, DisplayUtil.getHeadOptions());
            ((TextView) rootView.findViewById(R.id.tv_name)).setText(commData.commentUser);
            ((TextView) rootView.findViewById(R.id.tv_content)).setText(commData.commentContent != null ? commData.commentContent : "");
            ((TextView) rootView.findViewById(R.id.tv_time)).setText(commData.commentTime != null ? commData.commentTime : "");
            return rootView;
        }

    }

}
