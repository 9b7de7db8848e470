// Stand-in for Umeng share's ShareAction: no share platform (WeChat, QQ) can be had here, so open()
// shows a dialog of the platforms given to setDisplayList; choosing one reports the share as done
// (onStart, then onResult), and cancelling reports onCancel with the first platform of the list.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

public class ShareAction {

	private final Activity activity;
	private UMWeb web;
	private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];
	private UMShareListener listener;

	public ShareAction(Activity activity) {
		this.activity = activity;
	}

	public ShareAction withMedia(UMWeb web) {
		this.web = web;
		return this;
	}

	public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
		this.platforms = platforms;
		return this;
	}

	public ShareAction setCallback(UMShareListener listener) {
		this.listener = listener;
		return this;
	}

	public void open() {
		if (activity == null || platforms.length == 0) {
			return;
		}
		String[] labels = new String[platforms.length];
		for (int i = 0; i < platforms.length; i++) {
			labels[i] = platforms[i].getLabel();
		}
		String title = web == null || TextUtils.isEmpty(web.getTitle()) ? "分享到" : "分享“" + web.getTitle() + "”到";
		new AlertDialog.Builder(activity).setTitle(title)
				.setItems(labels, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						SHARE_MEDIA platform = platforms[which];
						if (web != null) {
							Log.d("ShareAction", platform + ": " + web.getUrl());
						}
						if (listener != null) {
							listener.onStart(platform);
							listener.onResult(platform);
						}
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						cancelled();
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						cancelled();
					}
				})
				.show();
	}

	private void cancelled() {
		if (listener != null) {
			listener.onCancel(platforms[0]);
		}
	}
}
