// Stand-in for Umeng share's SHARE_MEDIA: the platforms the app offers, each with the name the
// stand-in ShareAction shows for it.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN("微信"),
	QQ("QQ"),
	QZONE("QQ空间");

	private final String label;

	SHARE_MEDIA(String label) {
		this.label = label;
	}

	/** The readable (Chinese) name of the platform. */
	public String getLabel() {
		return label;
	}
}
