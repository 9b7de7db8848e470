/*
 * Shows and edits the signed-in user's profile page, using the user number and identify value
 * cached in shared preferences for every server request. The profile-detail request drives the
 * rest: on success it stores the result, builds the info text, fills the form, caches head and
 * nickname, and only then requests the mo cards, so each card view is built with that text already
 * set. Comments load on their own into PingLunAdapter, whose public left field picks which of two
 * lists it shows. Changing the head photo runs album or camera, then crop, then upload, then a
 * profile re-query, with the static tempUri carrying the image location between activity results.
 */
package com.dalsatec.yiyue.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import com.dalsatec.yiyue.activity.improve.mode.AddMoKa13Activity;
import com.dalsatec.yiyue.activity.improve.mode.AddMoKa3Activity;
import com.dalsatec.yiyue.activity.improve.mode.AddMoKa5Activity;
import com.dalsatec.yiyue.activity.improve.mode.AddMoKa9Activity;
import com.dalsatec.yiyue.activity.improve.mode.TagActivity;
import com.dalsatec.yiyue.bean.QueryEvaluateResult;
import com.dalsatec.yiyue.bean.QueryMoCardResult;
import com.dalsatec.yiyue.bean.RegisterQueryDetailInfoResult;
import com.dalsatec.yiyue.util.ApiUtil;
import com.dalsatec.yiyue.util.AppUtil;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Profile screen whose form fields live in PersonSelfModeViewHolder; all server replies are judged
 * by comparing msg.code with "0000", and any other code shows msg.desc as a short toast.
 */
public class PersonSelfModeActivity extends BaseActivity
{

    /**
     * Created in initParam and used by every later method, so initParam has to run before
     * initViews, initData or any click handling touches a view.
     */
    PersonSelfModeViewHolder viewHolder;

    /**
     * Public and created once; the comment list view keeps this same instance, so refreshing means
     * swapping the backing lists and calling notifyDataSetChanged, not setting a new adapter.
     */
    public PingLunAdapter mPingLunAdapter;

    private List<QueryEvaluateResult.CommentData> commentedData;// 评他的
    private List<QueryEvaluateResult.CommentData> commentData;// 他评的


    /**
     * Nickname, height, weight and three sizes joined by newlines, set only by a successful detail
     * request; it stays null until then, and the card views and the card edit screens read it.
     */
    String info;

    /**
     * Compared as a string against each card's tag of "5", "3", "9" or "13"; the starting 0
     * matches none of them.
     */
    int shouyezhanshi = 0;// 首页展示的模卡类型

    /**
     * Null until the detail request succeeds; the area picker checks for this and writes the
     * chosen province, city and district back into it.
     */
    RegisterQueryDetailInfoResult mResult;

    /**
     * Exposes the last loaded profile to other code; it returns null before the detail request has
     * succeeded.
     */
    public RegisterQueryDetailInfoResult getmResult()
    {
        return mResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_self_mode);
        initAll();
    }

    /**
     * left is public and both getCount and getView read it on every call, so after left changes
     * this call makes the list redraw from the other comment list.
     */
    public void notifyPinglun()
    {
        mPingLunAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initParam()
    {
        viewHolder = new PersonSelfModeViewHolder(this);

        mPingLunAdapter = new PingLunAdapter();
    }

    @Override
    protected void initViews()
    {
        // First fill from the shared-preference cache, so the ID, nickname and head show at once;
        // the detail request later overwrites the nickname and head with server values.
        viewHolder.tv_userno.setText("ID:" + CommonUtil.spGetString(this, "USER_NO"));
        viewHolder.et_nickname.setText(CommonUtil.spGetString(this, "USER_NICKNAME"));
        // The stored head value is a path relative to the server base, so the base URL is prefixed
        // here as in every other image load in this class.
        ImageLoader.getInstance().displayImage("http://server.example/" + CommonUtil.spGetString(this, "USER_HEAD"),
                viewHolder.iv_head, DisplayUtil.getHeadOptions());
    }

    @Override
    protected void initListener()
    {

    }

    @Override
    protected void initData()
    {
        // Starts the profile request, which in turn starts the mo card request, so both card and
        // profile data arrive through one chain.
        requestModelDetail();

        // The adapter is attached before requestPingjia replies; until then both lists are null
        // and getCount returns 0, so the list is shown empty rather than failing.
        viewHolder.lv_ping_jia.setAdapter(mPingLunAdapter);
        requestPingjia();
    }

    /**
     * Loads the comments about and by the current user in one call and replaces both lists on
     * success.
     */
    private void requestPingjia()
    {
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("commentedNO", CommonUtil.spGetString(getApplicationContext(), "USER_NO"));
        // Asks for page 0 with 30 items; no further pages are requested anywhere here, so at most
        // what the server returns for this first page is shown.
        paramsMap.put("pageNO", "0");
        paramsMap.put("pageSize", "30");

        ApiUtil.request(new ApiUtil.MyHttpRequest<QueryEvaluateResult>(this,
                "http://server.example/comment/queryEvaluate.do", paramsMap) {

            @Override
            protected void onRequestStart()
            {
            }

            @Override
            protected void onNetAndServerSuccess()
            {
            }

            @Override
            protected void onNetOrServerFailure()
            {
            }

            @Override
            public void handleResult(QueryEvaluateResult result)
            {

                if ("0000".equals(result.msg.code)) {

                    // Both lists are replaced together, so whichever one left selects is current
                    // after the refresh below.
                    commentedData = result.commentedData;
                    commentData = result.commentData;

                    mPingLunAdapter.notifyDataSetChanged();

                } else {

                    ToastUtil.showToastShort(PersonSelfModeActivity.this, result.msg.desc);
                }

            }
        });
    }

    /**
     * Fetches the user's mo card groups; it is only called from the detail success branch, after
     * info has been set.
     */
    private void requestMuKa()
    {
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("NO", CommonUtil.spGetString(getApplicationContext(), "USER_NO"));

        ApiUtil.request(new ApiUtil.MyHttpRequest<QueryMoCardResult>(this, "http://server.example/mocard/queryMoCard.do",
                paramsMap) {

            @Override
            protected void onRequestStart()
            {
            }

            @Override
            protected void onNetAndServerSuccess()
            {
            }

            @Override
            protected void onNetOrServerFailure()
            {
            }

            @Override
            public void handleResult(QueryMoCardResult result)
            {

                if ("0000".equals(result.msg.code)) {

                    // A new MuKaAdapter is built per reply because that adapter inflates all its
                    // card views once in its constructor.
                    viewHolder.lv_mu_ka.setAdapter(new MuKaAdapter(result.data));

                } else {

                    ToastUtil.showToastShort(PersonSelfModeActivity.this, result.msg.desc);
                }

            }
        });
    }

    /**
     * Fetches the full profile; the same user number is sent both as the profile to read and as
     * the logged-in user.
     */
    private void requestModelDetail()
    {
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("NO", CommonUtil.spGetString(getApplicationContext(), "USER_NO"));
        paramsMap.put("loginNO", CommonUtil.spGetString(getApplicationContext(), "USER_NO"));
        paramsMap.put("indentify", CommonUtil.spGetString(getApplicationContext(), "INDENTIFY"));

        ApiUtil.request(new ApiUtil.MyHttpRequest<RegisterQueryDetailInfoResult>(this,
                "http://server.example/register/queryDetailInfo.do", paramsMap) {

            @Override
            protected void onRequestStart()
            {
                // The progress dialog is shown here and closed in both the success and the failure
                // callback, so it never stays up after the request ends either way.
                MyProgressDialog.showDialog(PersonSelfModeActivity.this, "正在加载");
            }

            @Override
            protected void onNetAndServerSuccess()
            {
                MyProgressDialog.closeDialog();
            }

            @Override
            protected void onNetOrServerFailure()
            {
                MyProgressDialog.closeDialog();
            }

            @Override
            public void handleResult(RegisterQueryDetailInfoResult result)
            {

                if ("0000".equals(result.msg.code)) {

                    // Kept so the area picker can edit it and getmResult can hand it out.
                    mResult = result;

                    // 昵称 身高 体重 三维
                    info = result.nickName + "\n" + result.height + "\n" + result.weight + "\n" + result.threeSize;
                    // Started only after info is assigned, since the card views copy info into
                    // their text fields when they are created.
                    requestMuKa();

                    // Refreshes the shared-preference cache that initViews reads, so the next
                    // visit starts with these values.
                    CommonUtil.spPutString(getApplicationContext(), "USER_HEAD", result.image);
                    CommonUtil.spPutString(getApplicationContext(), "USER_NICKNAME", result.nickName);
                    ImageLoader.getInstance().displayImage("http://server.example/" + result.image, viewHolder.iv_head,
                            DisplayUtil.getHeadOptions());
                    viewHolder.et_nickname.setText(result.nickName);
                    viewHolder.tv_sex.setText(result.sex);
                    // The three parts are joined with no separator, e.g. province "A", city "B",
                    // district "C" show as "ABC".
                    viewHolder.tv_area.setText(result.province + result.city + result.district);
                    viewHolder.et_phone.setText(result.otherPhone);
                    viewHolder.et_qq.setText(result.qq);
                    viewHolder.et_wechat.setText(result.webChat);

                    viewHolder.tv_shengao.setText(result.height);
                    viewHolder.tv_tizhong.setText(result.weight);
                    viewHolder.tv_sanwei.setText(result.threeSize);
                    viewHolder.tv_xiema.setText(result.shoeSize);
                    viewHolder.tv_tag.setText(result.label);
                    // The view's text holds the label as shown and its tag holds the code from
                    // AppUtil.getLabelCode; the tag picker result sets both the same way.
                    viewHolder.tv_tag.setTag(AppUtil.getLabelCode(result.label));
                    viewHolder.et_jiage.setText(result.price);
                    // Experience is stored as up to three jobs joined by "/", e.g. "a/b/c" fills
                    // job 1 with "a", job 2 with "b" and job 3 with "c".
                    if (!TextUtils.isEmpty(result.experience)) {
                        String[] split = result.experience.split("/");
                        // Position counter, starting at 1 to match the job field numbers; it is
                        // not the array index.
                        int i = 1;
                        for (String s : split) {
                            if (!TextUtils.isEmpty(s)) {
                                // Segments past the third have no case and are dropped, e.g.
                                // "a/b/c/d" leaves "d" unshown.
                                switch (i) {
                                    case 1:
                                        viewHolder.et_job_1.setText(s);
                                        break;
                                    case 2:
                                        viewHolder.et_job_2.setText(s);
                                        break;
                                    case 3:
                                        viewHolder.et_job_3.setText(s);
                                        break;
                                }
                            }
                            // Counts empty segments too, so "a//c" sets job 1 to "a" and job 3 to
                            // "c" and leaves job 2 as it was; a leading "/" puts the first job
                            // into field 2.
                            i++;
                        }
                    }
                } else {

                    ToastUtil.showToastShort(PersonSelfModeActivity.this, result.msg.desc);
                }
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        // Only these four view ids do something; all other ids fall through to the empty default.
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
                    public void callBack(HashMap<String, String> map)
                    {
                        // The sex dialog returns its choice under key "1"; only the view text is
                        // updated, mResult is left unchanged.
                        viewHolder.tv_sex.setText(map.get("1"));
                    }
                });
                break;
            case R.id.tv_area:
                CityDialog.showDialog(this, new DialogCallBack() {

                    @Override
                    public void callBack(HashMap<String, String> map)
                    {
                        // Without loaded profile data there is no object to store the area in, so
                        // the choice is dropped and the view keeps its text.
                        if (mResult == null) {// 资料还没加载到
                            return;
                        }
                        mResult.province = map.get("1");
                        mResult.city = map.get("2");
                        mResult.district = map.get("3");
                        viewHolder.tv_area.setText(mResult.province + mResult.city + mResult.district);
                    }
                });
                break;
            case R.id.tv_tag:
                Intent intent = new Intent(this, TagActivity.class);
                // This request code is matched in onActivityResult only when the result code is
                // the same value, not RESULT_OK.
                startActivityForResult(intent, 34546536);
                break;
            default:
                break;
        }
    }

    /**
     * The values 0 and 1 match the positions of the album and camera entries in the dialog's item
     * list, so the clicked index can be used directly as the request code.
     */
    protected static final int TAKE_PICTURE = 1;
    protected static final int CHOOSE_PICTURE = 0;
    private static final int CROP_SMALL_PICTURE = 2;
    /**
     * Static, so shared by every instance of this activity; it holds the camera output file, then
     * the image handed to the crop step, and it is passed to Utils.toRoundBitmap with the cropped
     * bitmap.
     */
    protected static Uri tempUri;

    /**
     * Offers album or camera as the source of a new head photo; cancelling does nothing.
     */
    protected void showChoosePicDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("设置头像");
        // Order matters: index 0 must stay the album entry and index 1 the camera entry to line up
        // with CHOOSE_PICTURE and TAKE_PICTURE.
        String[] items = { "选择本地照片", "拍照" };
        builder.setNegativeButton("取消", null);
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                switch (which) {
                    case CHOOSE_PICTURE:
                        Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        openAlbumIntent.setType("image/*");
                        startActivityForResult(openAlbumIntent, CHOOSE_PICTURE);
                        break;
                    case TAKE_PICTURE:
                        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera writes the photo to a fixed file in external storage, so each
                        // new capture overwrites the one before; onActivityResult reads it back
                        // through tempUri because the camera result carries no data URI.
                        tempUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
                        startActivityForResult(openCameraIntent, TAKE_PICTURE);
                        break;
                }
            }
        });
        builder.create().show();
    }

    /**
     * Routes each returning screen by request code: the photo chain goes album or camera, then
     * crop, then display and upload, and the tag picker sets the tag view.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 111 is checked first; when it returns OK only its address extra is read, and none
        // of the branches below run.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            String address = data.getStringExtra("address");
            TextUtils.isEmpty(address);
        } else {
            // Every step of the photo chain needs RESULT_OK, so a cancelled pick, capture or crop
            // ends the chain at that step.
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case CHOOSE_PICTURE:
                        startPhotoZoom(data.getData());
                        break;

                    case TAKE_PICTURE:
                        startPhotoZoom(tempUri);
                        break;

                    case CROP_SMALL_PICTURE:
                        // The crop result carries the bitmap in its extras because the crop intent
                        // asked for return-data; without an intent there is nothing to show.
                        if (data != null) {
                            setImageToView(data);
                        }
                        break;
                }
            } else if (resultCode == 34546536 && requestCode == 34546536) {
                viewHolder.tv_tag.setText(data.getStringExtra("data2"));
                viewHolder.tv_tag.setTag(data.getStringExtra("data1"));
            }
        }
    }

    /**
     * Sends the image to the system crop screen; a null uri, e.g. an album result without data, is
     * logged and the chain stops.
     */
    protected void startPhotoZoom(Uri uri)
    {
        if (uri == null) {
            Log.i("tag", "The uri is not exist.");
            return;
        }
        // Kept so setImageToView can pass the same image location to Utils.toRoundBitmap with the
        // cropped bitmap.
        tempUri = uri;

        // Requests a square crop, aspect 1:1, scaled to 150 by 150 pixels, whose result returns
        // under CROP_SMALL_PICTURE.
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
        // Asks for the cropped bitmap inside the result intent's extras rather than written to a
        // file; setImageToView reads it from the "data" key.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CROP_SMALL_PICTURE);
    }

    /**
     * Shows the cropped photo at once and starts the upload; if the result has no extras neither
     * happens.
     */
    protected void setImageToView(Intent data)
    {
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            // Only the displayed copy is rounded; the bitmap passed to uploadPic below is the
            // square crop.
            viewHolder.iv_head.setImageBitmap(Utils.toRoundBitmap(photo, tempUri));// 这个时候的图片已经被处理成圆形的了
            uploadPic(photo);
        }
    }

    /**
     * Saves the cropped bitmap to external storage under the current time in milliseconds, so each
     * upload gets a new file name.
     */
    private void uploadPic(Bitmap bitmap)
    {
        // 上传至服务器
        // bitmap是没有做个圆形处理的，但已经被裁剪了

        String imagePath = Utils.savePhoto(bitmap, Environment.getExternalStorageDirectory().getAbsolutePath(), String
                .valueOf(System.currentTimeMillis()));
        Log.e("imagePath", imagePath + "");
        // A null path means the save did not produce a file, and no upload is attempted.
        if (imagePath != null) {
            // 拿着imagePath上传了
            requestUploadHead(imagePath);
        }
    }

    /**
     * Uploads the saved file as the multipart field "headpic" together with the user number and
     * identify value; success does not use the reply's profile data but fetches the profile again.
     */
    private void requestUploadHead(String imagePath)
    {
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("NO", CommonUtil.spGetString(getApplicationContext(), "USER_NO"));
        paramsMap.put("indentify", CommonUtil.spGetString(getApplicationContext(), "INDENTIFY"));

        Map<String, File> fileParam = new HashMap<String, File>();
        fileParam.put("headpic", new File(imagePath));

        ApiUtil.request(new ApiUtil.MyHttpRequest<RegisterQueryDetailInfoResult>(this,
                "http://server.example/register/uploadImg.do", paramsMap) {

            @Override
            protected void onRequestStart()
            {
                MyProgressDialog.showDialog(PersonSelfModeActivity.this, "正在上传头像");
            }

            @Override
            protected void onNetAndServerSuccess()
            {
                MyProgressDialog.closeDialog();
            }

            @Override
            protected void onNetOrServerFailure()
            {
                MyProgressDialog.closeDialog();
            }

            @Override
            public void handleResult(RegisterQueryDetailInfoResult result)
            {

                if ("0000".equals(result.msg.code)) {

                    // The profile is re-queried so the server-side head path is cached and shown
                    // instead of the local bitmap.
                    requestUserInfo();

                } else {
                    ToastUtil.showToastShort(PersonSelfModeActivity.this, result.msg.desc);
                }

            }
        }, fileParam);

    }

    /**
     * Same query as requestModelDetail but without a progress dialog, and it refreshes only the
     * head image and nickname before confirming the upload.
     */
    private void requestUserInfo()
    {
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("NO", CommonUtil.spGetString(getApplicationContext(), "USER_NO"));
        paramsMap.put("loginNO", CommonUtil.spGetString(getApplicationContext(), "USER_NO"));
        paramsMap.put("indentify", CommonUtil.spGetString(getApplicationContext(), "INDENTIFY"));

        ApiUtil.request(new ApiUtil.MyHttpRequest<RegisterQueryDetailInfoResult>(this,
                "http://server.example/register/queryDetailInfo.do", paramsMap) {

            @Override
            protected void onRequestStart()
            {
            }

            @Override
            protected void onNetAndServerSuccess()
            {
            }

            @Override
            protected void onNetOrServerFailure()
            {
            }

            @Override
            public void handleResult(RegisterQueryDetailInfoResult result)
            {

                if ("0000".equals(result.msg.code)) {

                    // Keeps the cache in step with the new head so initViews shows it on the next
                    // visit.
                    CommonUtil.spPutString(getApplicationContext(), "USER_HEAD", result.image);
                    CommonUtil.spPutString(getApplicationContext(), "USER_NICKNAME", result.nickName);
                    ImageLoader.getInstance().displayImage("http://server.example/" + result.image, viewHolder.iv_head,
                            DisplayUtil.getHeadOptions());
                    viewHolder.et_nickname.setText(result.nickName);
                    ToastUtil.showToastShort(PersonSelfModeActivity.this, "上传头像成功");

                } else {
                    ToastUtil.showToastShort(PersonSelfModeActivity.this, result.msg.desc);
                }
            }
        });

    }

    /**
     * Shows one of the two comment lists chosen by left, with one row per comment holding head
     * image, name, content and time.
     */
    private class PingLunAdapter extends BaseAdapter
    {

        @Override
        public int getCount()
        {
            // Returns 0 while the selected list is still null, so getView is only asked for rows
            // after the comment request has filled it.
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
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // left is read again here, so the row comes from the same list getCount counted as
            // long as left is not changed between the two calls.
            QueryEvaluateResult.CommentData data = null;
            if (left == 0) {
                data = commentData.get(position);
            } else {
                data = commentedData.get(position);
            }
            // A new row is inflated for every position; convertView is not used.
            View inflate = View.inflate(PersonSelfModeActivity.this, R.layout.layout_ping_lun, null);
            ImageLoader.getInstance().displayImage("http://server.example/" + data.image,
                    (ImageView) inflate.findViewById(R.id.iv_head), DisplayUtil.getHeadOptions());
            ((TextView) inflate.findViewById(R.id.tv_name)).setText(data.commentUser);
            ((TextView) inflate.findViewById(R.id.tv_content)).setText(data.commentContent != null ? data.commentContent
                    : "");
            ((TextView) inflate.findViewById(R.id.tv_time)).setText(data.commentTime != null ? data.commentTime : "");
            return inflate;
        }

    }

    /**
     * Public and starting at 1, so the list first shows commentedData; other code may change it
     * and then call notifyPinglun.
     */
    public int left = 1;// 为0时显示他评的，否则显示评他的

    /**
     * Holds one prebuilt view per non-empty image group, in the fixed order 5, 3, 9, 13 layouts,
     * and marks the card chosen for the home display.
     */
    private class MuKaAdapter extends BaseAdapter
    {

        /**
         * Card views in display order; getView returns these directly, so positions index into
         * this list.
         */
        ArrayList<View> list;

        /**
         * The home-display label of each card, with tag "5", "3", "9" or "13", which refreshSyzs
         * walks to set the marks.
         */
        ArrayList<TextView> syzsList;

        /**
         * Gives the card whose tag equals shouyezhanshi the filled icon and every other card the
         * empty one, e.g. after the 9 card is tapped only its label, tag "9", gets the filled
         * icon.
         */
        private void refreshSyzs()
        {
            Drawable drawable = getResources().getDrawable(R.drawable.img_mk_syzs_false);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            Drawable drawable1 = getResources().getDrawable(R.drawable.img_mk_syzs_true);
            // 这一步必须要做,否则不会显示.
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());

            // Not called by the constructor, so until a card is tapped each label keeps the icon
            // its layout defines.
            for (TextView tv : syzsList) {
                if (TextUtils.equals((String) tv.getTag(), shouyezhanshi + "")) {
                    tv.setCompoundDrawables(drawable1, null, null, null);
                } else {
                    tv.setCompoundDrawables(drawable, null, null, null);
                }
            }
        }

        /**
         * Card data from the mo card reply, kept for the adapter's lifetime.
         */
        QueryMoCardResult.Data data;

        /**
         * Inflates all card views up front; the same LayoutParams object is given to every card
         * view.
         */
        public MuKaAdapter(QueryMoCardResult.Data data)
        {
            this.data = data;
            list = new ArrayList<>();
            syzsList = new ArrayList<>();

            // The height is 250 dp converted to pixels for the device.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    CommonUtil.dip2px(getApplicationContext(), 250.0F));
            // A group takes part only when its list is present and non-empty; this one fills the
            // five image slots of the mo_ka_5 layout from items 0 to 4.
            if (data.iamgeOne != null && data.iamgeOne.size() > 0) {
                View inflate = View.inflate(PersonSelfModeActivity.this, R.layout.mo_ka_5, null);
                inflate.setLayoutParams(params);
                ((TextView) inflate.findViewById(R.id.tv_info)).setText(info);
                ImageLoader.getInstance().displayImage("http://server.example/" + data.iamgeOne.get(0).uploadImageAdress,
                        (ImageView) inflate.findViewById(R.id.iv_mk_1));
                ImageLoader.getInstance().displayImage("http://server.example/" + data.iamgeOne.get(1).uploadImageAdress,
                        (ImageView) inflate.findViewById(R.id.iv_mk_2));
                ImageLoader.getInstance().displayImage("http://server.example/" + data.iamgeOne.get(2).uploadImageAdress,
                        (ImageView) inflate.findViewById(R.id.iv_mk_3));
                ImageLoader.getInstance().displayImage("http://server.example/" + data.iamgeOne.get(3).uploadImageAdress,
                        (ImageView) inflate.findViewById(R.id.iv_mk_4));
                ImageLoader.getInstance().displayImage("http://server.example/" + data.iamgeOne.get(4).uploadImageAdress,
                        (ImageView) inflate.findViewById(R.id.iv_mk_5));
                inflate.findViewById(R.id.tv_bianji).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v)
                    {
                        Intent intent = new Intent(PersonSelfModeActivity.this, AddMoKa5Activity.class);
                        intent.putExtra("info", info);
                        intent.putExtra("fromPerson", true);
                        startActivity(intent);
                    }
                });
                // The tag is the string its click handler stores as a number, so refreshSyzs can
                // match it with shouyezhanshi.
                inflate.findViewById(R.id.tv_syzs).setTag("5");
                inflate.findViewById(R.id.tv_syzs).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v)
                    {
                        // Only the field and the icons change here; nothing is sent to the server.
                        shouyezhanshi = 5;
                        refreshSyzs();

                    }
                });
                // Added in the same order as the card views, one per card built.
                syzsList.add((TextView) inflate.findViewById(R.id.tv_syzs));
                list.add(inflate);
            }
            // The second group uses the three-slot layout and the AddMoKa3Activity edit screen,
            // with tag "3".
            if (data.iamgeTwo != null && data.iamgeTwo.size() > 0) {
                View inflate = View.inflate(PersonSelfModeActivity.this, R.layout.mo_ka_3, null);
                inflate.setLayoutParams(params);
                ((TextView) inflate.findViewById(R.id.tv_info)).setText(info);
                ImageLoader.getInstance().displayImage("http://server.example/" + data.iamgeTwo.get(0).uploadImageAdress,
                        (ImageView) inflate.findViewById(R.id.iv_mk_1));
                ImageLoader.getInstance().displayImage("http://server.example/" + data.iamgeTwo.get(1).uploadImageAdress,
                        (ImageView) inflate.findViewById(R.id.iv_mk_2));
                ImageLoader.getInstance().displayImage("http://server.example/" + data.iamgeTwo.get(2).uploadImageAdress,
                        (ImageView) inflate.findViewById(R.id.iv_mk_3));
                inflate.findViewById(R.id.tv_bianji).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v)
                    {
                        Intent intent = new Intent(PersonSelfModeActivity.this, AddMoKa3Activity.class);
                        intent.putExtra("info", info);
                        intent.putExtra("fromPerson", true);
                        startActivity(intent);
                    }
                });
                inflate.findViewById(R.id.tv_syzs).setTag("3");
                inflate.findViewById(R.id.tv_syzs).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v)
                    {
                        shouyezhanshi = 3;
                        refreshSyzs();
                    }
                });
                syzsList.add((TextView) inflate.findViewById(R.id.tv_syzs));
                list.add(inflate);
            }
            // The third group fills nine slots from items 0 to 8 of the mo_ka_9 layout, with tag
            // "9".
            if (data.iamgeThree != null && data.iamgeThree.size() > 0) {
                View inflate = View.inflate(PersonSelfModeActivity.this, R.layout.mo_ka_9, null);
                inflate.setLayoutParams(params);
                ((TextView) inflate.findViewById(R.id.tv_info)).setText(info);
                ImageLoader.getInstance().displayImage(
                        "http://server.example/" + data.iamgeThree.get(0).uploadImageAdress,
                        (ImageView) inflate.findViewById(R.id.iv_mk_1));
                ImageLoader.getInstance().displayImage(
                        "http://server.example/" + data.iamgeThree.get(1).uploadImageAdress,
                        (ImageView) inflate.findViewById(R.id.iv_mk_2));
                ImageLoader.getInstance().displayImage(
                        "http://server.example/" + data.iamgeThree.get(2).uploadImageAdress,
                        (ImageView) inflate.findViewById(R.id.iv_mk_3));
                ImageLoader.getInstance().displayImage(
                        "http://server.example/" + data.iamgeThree.get(3).uploadImageAdress,
                        (ImageView) inflate.findViewById(R.id.iv_mk_4));
                ImageLoader.getInstance().displayImage(
                        "http://server.example/" + data.iamgeThree.get(4).uploadImageAdress,
                        (ImageView) inflate.findViewById(R.id.iv_mk_5));
                ImageLoader.getInstance().displayImage(
                        "http://server.example/" + data.iamgeThree.get(5).uploadImageAdress,
                        (ImageView) inflate.findViewById(R.id.iv_mk_6));
                ImageLoader.getInstance().displayImage(
                        "http://server.example/" + data.iamgeThree.get(6).uploadImageAdress,
                        (ImageView) inflate.findViewById(R.id.iv_mk_7));
                ImageLoader.getInstance().displayImage(
                        "http://server.example/" + data.iamgeThree.get(7).uploadImageAdress,
                        (ImageView) inflate.findViewById(R.id.iv_mk_8));
                ImageLoader.getInstance().displayImage(
                        "http://server.example/" + data.iamgeThree.get(8).uploadImageAdress,
                        (ImageView) inflate.findViewById(R.id.iv_mk_9));
                inflate.findViewById(R.id.tv_bianji).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v)
                    {
                        Intent intent = new Intent(PersonSelfModeActivity.this, AddMoKa9Activity.class);
                        intent.putExtra("info", info);
                        intent.putExtra("fromPerson", true);
                        startActivity(intent);
                    }
                });
                inflate.findViewById(R.id.tv_syzs).setTag("9");
                inflate.findViewById(R.id.tv_syzs).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v)
                    {
                        shouyezhanshi = 9;
                        refreshSyzs();
                    }
                });
                syzsList.add((TextView) inflate.findViewById(R.id.tv_syzs));
                list.add(inflate);
            }
            // The fourth group fills thirteen slots from items 0 to 12 of the mo_ka_13 layout,
            // with tag "13".
            if (data.iamgeFour != null && data.iamgeFour.size() > 0) {
                View inflate = View.inflate(PersonSelfModeActivity.this, R.layout.mo_ka_13, null);
                inflate.setLayoutParams(params);
                ((TextView) inflate.findViewById(R.id.tv_info)).setText(info);
                ImageLoader.getInstance().displayImage("http://server.example/" + data.iamgeFour.get(0).uploadImageAdress,
                        (ImageView) inflate.findViewById(R.id.iv_mk_1));
                ImageLoader.getInstance().displayImage("http://server.example/" + data.iamgeFour.get(1).uploadImageAdress,
                        (ImageView) inflate.findViewById(R.id.iv_mk_2));
                ImageLoader.getInstance().displayImage("http://server.example/" + data.iamgeFour.get(2).uploadImageAdress,
                        (ImageView) inflate.findViewById(R.id.iv_mk_3));
                ImageLoader.getInstance().displayImage("http://server.example/" + data.iamgeFour.get(3).uploadImageAdress,
                        (ImageView) inflate.findViewById(R.id.iv_mk_4));
                ImageLoader.getInstance().displayImage("http://server.example/" + data.iamgeFour.get(4).uploadImageAdress,
                        (ImageView) inflate.findViewById(R.id.iv_mk_5));
                ImageLoader.getInstance().displayImage("http://server.example/" + data.iamgeFour.get(5).uploadImageAdress,
                        (ImageView) inflate.findViewById(R.id.iv_mk_6));
                ImageLoader.getInstance().displayImage("http://server.example/" + data.iamgeFour.get(6).uploadImageAdress,
                        (ImageView) inflate.findViewById(R.id.iv_mk_7));
                ImageLoader.getInstance().displayImage("http://server.example/" + data.iamgeFour.get(7).uploadImageAdress,
                        (ImageView) inflate.findViewById(R.id.iv_mk_8));
                ImageLoader.getInstance().displayImage("http://server.example/" + data.iamgeFour.get(8).uploadImageAdress,
                        (ImageView) inflate.findViewById(R.id.iv_mk_9));
                ImageLoader.getInstance().displayImage("http://server.example/" + data.iamgeFour.get(9).uploadImageAdress,
                        (ImageView) inflate.findViewById(R.id.iv_mk_10));
                ImageLoader.getInstance().displayImage(
                        "http://server.example/" + data.iamgeFour.get(10).uploadImageAdress,
                        (ImageView) inflate.findViewById(R.id.iv_mk_11));
                ImageLoader.getInstance().displayImage(
                        "http://server.example/" + data.iamgeFour.get(11).uploadImageAdress,
                        (ImageView) inflate.findViewById(R.id.iv_mk_12));
                ImageLoader.getInstance().displayImage(
                        "http://server.example/" + data.iamgeFour.get(12).uploadImageAdress,
                        (ImageView) inflate.findViewById(R.id.iv_mk_13));
                inflate.findViewById(R.id.tv_bianji).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v)
                    {
                        Intent intent = new Intent(PersonSelfModeActivity.this, AddMoKa13Activity.class);
                        intent.putExtra("info", info);
                        intent.putExtra("fromPerson", true);
                        startActivity(intent);
                    }
                });
                inflate.findViewById(R.id.tv_syzs).setTag("13");
                inflate.findViewById(R.id.tv_syzs).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v)
                    {
                        shouyezhanshi = 13;
                        refreshSyzs();
                    }
                });
                syzsList.add((TextView) inflate.findViewById(R.id.tv_syzs));
                list.add(inflate);
            }

        }

        /**
         * Between 0 and 4, one per non-empty image group.
         */
        @Override
        public int getCount()
        {

            return list.size();
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        /**
         * Returns the prebuilt view for the position; convertView is ignored because each card has
         * its own layout.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            return list.get(position);
        }

    }

}
