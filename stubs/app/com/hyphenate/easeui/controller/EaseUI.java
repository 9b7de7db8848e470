// Stand-in for EaseUI's EaseUI controller: no chat server can be had here, so it only keeps the
// app's user-profile provider, which the stand-in fragments ask for nicknames.
package com.hyphenate.easeui.controller;

import android.content.Context;

import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseUser;

public class EaseUI {

	/** Gives the profile of a user name, or null when it is not known (yet). May do network I/O. */
	public interface EaseUserProfileProvider {
		EaseUser getUser(String username);
	}

	private static final EaseUI instance = new EaseUI();

	private volatile EaseUserProfileProvider userProvider;

	public static EaseUI getInstance() {
		return instance;
	}

	/** Nothing to connect to here (no chat server), so there is nothing to set up. */
	public boolean init(Context context, EMOptions options) {
		return true;
	}

	public void setUserProfileProvider(EaseUserProfileProvider provider) {
		userProvider = provider;
	}

	public EaseUserProfileProvider getUserProfileProvider() {
		return userProvider;
	}
}
