/*
 * Gives EaseUI user profiles from an in-memory cache keyed by username. On a miss, getUser returns
 * null at once and queues a background lookup by phone on the shared ThreadPool. A successful
 * lookup caches the user and, when a main activity exists, sends message 187 to its handler.
 */
package com.dalsatec.yiyue.util;

import android.text.TextUtils;

import com.dalsatec.yiyue.App;
import com.dalsatec.yiyue.bean.RegisterQueryHxResult;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MyEaseUserProvider implements EaseUI.EaseUserProfileProvider {
	// Read on the UI thread and written on the pool threads.
	public static final Map<String, EaseUser> users = Collections.synchronizedMap(new HashMap<String, EaseUser>());
	public static final Map<String, String> pendingLookups = Collections.synchronizedMap(new HashMap<String, String>());
	/**
	 * On a first miss the caller gets null, and the profile only appears on a later call after the
	 * lookup has cached it.
	 */
	@Override
	public EaseUser getUser(String username) {
		EaseUser easeUser = users.get(username);
		if(easeUser == null) {
			// pendingLookups marks phones whose lookup is in progress, so repeated misses do not queue
			// duplicate requests.
			if( !pendingLookups.containsKey(username)) {
				ThreadPool.getInstance().addTask(new MyRunnable(username));
			}
		}
		return easeUser;
	}
	
	private class MyRunnable implements Runnable {
		private String phone;
		
		public MyRunnable(String phone) {
			this.phone = phone;
		}
		
		@Override
		public void run() {
			try {
				String url = "http://api.example/register/queryhx.do?phone=" + phone;
				pendingLookups.put(phone, phone);
				LogUtil.i("===>" + url);
				HttpURLConnection connection = HttpUtil.CreateGetHttpConnection(url);
				String json = HttpUtil.returnResult(connection);
				LogUtil.i("===>" + json);
				if( !TextUtils.isEmpty(json)) {
					RegisterQueryHxResult re = JsonUtil.fromJson(json, RegisterQueryHxResult.class);
					// If parsing yields null, or the response has no msg, a NullPointerException
					// is thrown here. The catch below absorbs it, and the user stays uncached.
					if("0000".equals(re.msg.code)) {
						EaseUser easeUser = new EaseUser(phone);
						easeUser.setNick(re.nickName);
						easeUser.setNickname(re.nickName);
						// The avatar URL is the server base joined with the relative image path
						// from the response.
						easeUser.setAvatar("http://api.example/" + re.image);
						users.put(phone, easeUser);
						
						// When there is no main activity, no message is sent, but the cached user
						// is still returned by the next getUser call.
						if(App.mainActivity != null) {
							App.mainActivity.mHandler.sendEmptyMessage(187);
						}
					}
				}
			}catch (Exception e) {
				e.printStackTrace();
			} finally {
				// A failed lookup is tried again on a later call.
				pendingLookups.remove(phone);
			}
		}
	}
}
