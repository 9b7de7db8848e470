/*
 * Holds one comment record as private String fields with plain getters and setters; nothing is
 * validated or derived, so values stay null until set. Fields such as descMatch, mark and
 * serverManner are text even when they hold numbers, so any averaging must parse them first, and a
 * non-numeric string is accepted here without error.
 */
package com.dalsatec.yiyue.entity;

public class Comment {
	
	private String commentId;
	private String commentContent;
	private String descMatch;
	private String mark;
	private String serverManner;
	private String commentTime;
	private String commentedNO;
	private String indentify;
	/**
	 * commentNO, commentedNO, NO and orderNO are separate Strings; nothing here ties one to
	 * another, so callers must set each one they need.
	 */
	private String commentNO;
	private String commentUser;
	private String NO;
	private String orderNO;
	private String image;
	
	
	public String getCommentId() {
		return commentId;
	}
	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}
	public String getCommentContent() {
		return commentContent;
	}
	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}
	public String getDescMatch() {
		return descMatch;
	}
	public void setDescMatch(String descMatch) {
		this.descMatch = descMatch;
	}
	public String getMark() {
		return mark;
	}
	public void setMark(String mark) {
		this.mark = mark;
	}
	public String getServerManner() {
		return serverManner;
	}
	public void setServerManner(String serverManner) {
		this.serverManner = serverManner;
	}
	public String getCommentTime() {
		return commentTime;
	}
	public void setCommentTime(String commentTime) {
		this.commentTime = commentTime;
	}
	public String getCommentedNO() {
		return commentedNO;
	}
	public void setCommentedNO(String commentedNO) {
		this.commentedNO = commentedNO;
	}
	public String getIndentify() {
		return indentify;
	}
	public void setIndentify(String indentify) {
		this.indentify = indentify;
	}
	public String getCommentNO() {
		return commentNO;
	}
	public void setCommentNO(String commentNO) {
		this.commentNO = commentNO;
	}
	public String getCommentUser() {
		return commentUser;
	}
	public void setCommentUser(String commentUser) {
		this.commentUser = commentUser;
	}
	public String getNO() {
		return NO;
	}
	/**
	 * The case difference between nO and NO is what lets this bare assignment reach the field
	 * instead of being shadowed.
	 */
	public void setNO(String nO) {
		NO = nO;
	}
	public String getOrderNO() {
		return orderNO;
	}
	public void setOrderNO(String orderNO) {
		this.orderNO = orderNO;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}

}
