// Stand-in for EaseUI's EaseUser: the profile (user name, nickname, avatar URL) that the app's
// user-profile provider hands to the stand-in EaseUI fragments.
package com.hyphenate.easeui.domain;

public class EaseUser {

	private final String username;
	private String nickname;
	private String avatar;

	public EaseUser(String username) {
		this.username = username;
	}

	public String getUsername() {
		return username;
	}

	/** Same value as setNickname. */
	public void setNick(String nick) {
		nickname = nick;
	}

	public String getNick() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getNickname() {
		return nickname;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getAvatar() {
		return avatar;
	}
}
