// Part of the stand-in for EaseUI (no EaseUI class of its own), used by the stand-in fragments
// EaseConversationListFragment and EaseChatFragment: asks the
// app's user-profile provider for profiles (nickname, avatar) on a background thread, since the
// provider may do network I/O, and hands the answers back on the main thread.
package com.hyphenate.easeui.ui;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

final class NickLoader {

	interface Callback {
		/** On the main thread: the asked user names and the profiles (with a nickname) found for some of them. */
		void onLoaded(List<String> asked, Map<String, EaseUser> users);
	}

	private static final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "ease-nick-loader");
			t.setDaemon(true);
			return t;
		}
	});

	private NickLoader() {
	}

	/** Returns false, and never calls back, when no provider is registered. */
	static boolean load(List<String> userNames, final Callback callback) {
		final EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
		if (provider == null) {
			return false;
		}
		final List<String> asked = new ArrayList<>(userNames);
		final Handler main = new Handler(Looper.getMainLooper());
		worker.execute(new Runnable() {
			@Override
			public void run() {
				final Map<String, EaseUser> users = new HashMap<>();
				for (String name : asked) {
					try {
						EaseUser user = provider.getUser(name);
						if (user != null && !TextUtils.isEmpty(user.getNickname())) {
							users.put(name, user);
						}
					} catch (RuntimeException e) {
						Log.w("NickLoader", "profile of " + name, e);
					}
				}
				main.post(new Runnable() {
					@Override
					public void run() {
						callback.onLoaded(asked, users);
					}
				});
			}
		});
		return true;
	}
}
