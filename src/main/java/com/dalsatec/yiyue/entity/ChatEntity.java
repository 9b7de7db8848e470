/*
 * Holds one chat message record as six private String fields, each with a plain getter and setter
 * and no validation, so unset fields read as null.
 */
package com.dalsatec.yiyue.entity;

public class ChatEntity {
	
	private String chatId;
	private String activityNO;
	private String NO;
	private String nickName;
	private String content;
	private String wordsTime;
	
	
	public String getChatId() {
		return chatId;
	}
	public void setChatId(String chatId) {
		this.chatId = chatId;
	}
	public String getActivityNO() {
		return activityNO;
	}
	public void setActivityNO(String activityNO) {
		this.activityNO = activityNO;
	}
	public String getNO() {
		return NO;
	}
	/**
	 * The bare assignment works because parameter nO differs in case from field NO; a parameter
	 * named NO would shadow it.
	 */
	public void setNO(String nO) {
		NO = nO;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getWordsTime() {
		return wordsTime;
	}
	public void setWordsTime(String wordsTime) {
		this.wordsTime = wordsTime;
	}

}
