// Stand-in for EaseUI's EaseConstant: the argument key under which EaseChatFragment takes its peer.
package com.hyphenate.easeui;

public class EaseConstant {

	/** Argument key of EaseChatFragment: the peer's user name (the conversation id). */
	public static final String EXTRA_USER_ID = "userId";
}
