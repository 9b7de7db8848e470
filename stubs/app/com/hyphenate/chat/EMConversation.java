// Stand-in for the Hyphenate chat SDK's EMConversation: no chat server can be had here, so a
// conversation is the list of messages with one peer kept in memory on this device.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

	private final String conversationId;
	private final List<EMMessage> messages = new ArrayList<>();

	EMConversation(String conversationId) {
		this.conversationId = conversationId;
	}

	/** The peer's user name. */
	public String conversationId() {
		return conversationId;
	}

	public synchronized void appendMessage(EMMessage message) {
		messages.add(message);
	}

	/** A copy of the messages, oldest first. */
	public synchronized List<EMMessage> getAllMessages() {
		return new ArrayList<>(messages);
	}

	/** The newest message, or null when there is none. */
	public synchronized EMMessage getLastMessage() {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}
}
