// Stand-in for the Hyphenate chat SDK's EMClient: the SDK is native code and no chat server can be
// had here, so login only records the user and the conversations stay on this device, in memory,
// one set per signed-in user; a sent message is delivered to the peer's set too, as the server would.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMClient {

	private static final EMClient instance = new EMClient();

	private String currentUser;
	/** user name ("" when nobody is signed in) -> (peer -> conversation) */
	private final Map<String, Map<String, EMConversation>> store = new HashMap<>();

	public static EMClient getInstance() {
		return instance;
	}

	public void login(String userName, String password, EMCallBack callback) {
		synchronized (this) {
			currentUser = userName;
		}
		if (callback != null) {
			callback.onSuccess();
		}
	}

	public void logout(boolean unbindToken, EMCallBack callback) {
		synchronized (this) {
			currentUser = null;
		}
		if (callback != null) {
			callback.onSuccess();
		}
	}

	public synchronized String getCurrentUser() {
		return currentUser;
	}

	/** The current user's conversations, the most recently active first. */
	public synchronized List<EMConversation> getAllConversations() {
		List<EMConversation> list = new ArrayList<>(conversations(me()).values());
		Collections.sort(list, new Comparator<EMConversation>() {
			@Override
			public int compare(EMConversation a, EMConversation b) {
				return Long.compare(lastTime(b), lastTime(a));
			}
		});
		return list;
	}

	/** The conversation with the peer; created when absent and create is true, else null. */
	public synchronized EMConversation getConversation(String peer, boolean create) {
		return create ? conversation(me(), peer) : conversations(me()).get(peer);
	}

	/** Stores a text message from the current user in the conversation with the peer, delivers it to the peer's conversation with the sender, and returns it. */
	public synchronized EMMessage sendTextMessage(String peer, String text) {
		EMMessage message = new EMMessage(currentUser, peer, text, System.currentTimeMillis());
		getConversation(peer, true).appendMessage(message);
		conversation(peer, me()).appendMessage(message);
		return message;
	}

	private String me() {
		return currentUser == null ? "" : currentUser;
	}

	private EMConversation conversation(String user, String peer) {
		EMConversation conversation = conversations(user).get(peer);
		if (conversation == null) {
			conversation = new EMConversation(peer);
			conversations(user).put(peer, conversation);
		}
		return conversation;
	}

	private Map<String, EMConversation> conversations(String key) {
		Map<String, EMConversation> map = store.get(key);
		if (map == null) {
			map = new LinkedHashMap<>();
			store.put(key, map);
		}
		return map;
	}

	private static long lastTime(EMConversation conversation) {
		EMMessage last = conversation.getLastMessage();
		return last == null ? 0 : last.getMsgTime();
	}
}
