/*
 * Settings screen offering a version check, an about dialog, image cache clearing and logout. The
 * version check asks the server for the latest version and offers a browser download when the
 * installed version name compares lower. Logout blanks the stored user values, starts a chat
 * logout and returns RESULT_EXIT to the caller.
 */
package com.dalsatec.yiyue.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.dalsatec.yiyue.BaseActivity;
import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.bean.UpdateVersionResult;
import com.dalsatec.yiyue.util.ApiUtil;
import com.dalsatec.yiyue.util.AppUtil;
import com.dalsatec.yiyue.util.CommonUtil;
import com.dalsatec.yiyue.util.ToastUtil;
import com.dalsatec.yiyue.view.MyProgressDialog;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

/**
 * 设置页面：版本信息、关于我们、清除缓存、退出登录
 */
public class SettingActivity extends BaseActivity {

	/** 退出登录，MainActivity 收到后跳转登录页 */
	public static final int RESULT_EXIT = 0x2000;

	SettingViewHolder viewHolder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		initAll();
	}

	@Override
	protected void initParam() {
		viewHolder = new SettingViewHolder(this);
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initData() {
	}

	private String getVersionName() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// An empty name is returned when the package lookup fails, and that empty name is then
			// used in the comparison and the about text.
			return "";
		}
	}

	private void requestVersion() {
		HashMap<String, Object> paramsMap = new HashMap<String, Object>();
		ApiUtil.request(new ApiUtil.MyHttpRequest<UpdateVersionResult>(this,
				"http://app.example/version/updateVersion.do", paramsMap) {

			@Override
			protected void onRequestStart() {
				MyProgressDialog.showDialog(SettingActivity.this, "正在检查");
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
			public void handleResult(UpdateVersionResult result) {
				// Three outcomes: a server error shows desc; a non-empty list whose first entry
				// compares newer than the installed name opens the update dialog; anything else,
				// including a null or empty list, reports up to date.
				if (!"0000".equals(result.msg.code)) {
					ToastUtil.showToastShort(SettingActivity.this, result.msg.desc);
				} else if (null != result.appVersion && result.appVersion.size() > 0
						&& AppUtil.compareVersion(getVersionName(), result.appVersion.get(0).versionCode) < 0) {
					showUpdateDialog(result.appVersion.get(0).downloadUrl);
				} else {
					ToastUtil.showToastShort(SettingActivity.this, "已是最新版本");
				}
			}
		});
	}

	private void showUpdateDialog(final String downloadUrl) {
		new AlertDialog.Builder(this).setTitle("提示").setMessage("您有新的版本需要升级")
				.setPositiveButton("升级", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						//浏览器方式升级APP
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
					}
				}).setNegativeButton("取消", null).create().show();
	}

	private void exit() {
		// The same six keys LoginActivity writes; they are set to empty strings rather than
		// removed.
		String[] keys = {"USER_NO", "INDENTIFY", "USER_PHONE", "USER_HEAD", "USER_NICKNAME", "PAY_PWD"};
		for (String key : keys) {
			CommonUtil.spPutString(getApplicationContext(), key, "");
		}
		// The callbacks are empty and the screen finishes right away, so the result is sent
		// without waiting for the chat logout.
		EMClient.getInstance().logout(false, new EMCallBack() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onProgress(int progress, String status) {
			}

			@Override
			public void onError(int code, String error) {
			}
		});
		// 0x2000 is 8192, distinct from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can
		// tell a logout from a plain back.
		setResult(RESULT_EXIT);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.ll_version_info:
			requestVersion();
			break;
		case R.id.ll_about_me:
			new AlertDialog.Builder(this).setTitle("关于我们")
					.setMessage(getString(R.string.app_name) + " " + getVersionName()
							+ "\n商家发布通告，模特在线接单的模特服务平台。")
					.setPositiveButton("确定", null).create().show();
			break;
		case R.id.ll_clear:
			// Both the in-memory and the on-disk image caches of the image loader are emptied.
			ImageLoader.getInstance().clearMemoryCache();
			ImageLoader.getInstance().clearDiskCache();
			ToastUtil.showToastShort(getApplicationContext(), "缓存已清除");
			break;
		case R.id.bt_exit:
			exit();
			break;
		default:
			break;
		}
	}
}
