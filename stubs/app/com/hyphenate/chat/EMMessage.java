// Stand-in for the Hyphenate chat SDK's EMMessage: no chat server can be had here, so a message is
// a plain record (sender, receiver, text, time) kept on this device by the stand-in EMClient.
package com.hyphenate.chat;

public class EMMessage {

	private final String from;
	private final String to;
	private final String text;
	private final long msgTime;

	public EMMessage(String from, String to, String text, long msgTime) {
		this.from = from;
		this.to = to;
		this.text = text;
		this.msgTime = msgTime;
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	public String getText() {
		return text;
	}

	public long getMsgTime() {
		return msgTime;
	}
}
