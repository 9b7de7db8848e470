/*
 * Holds one uploaded image record: where the full file and its thumbnail are stored, who uploaded
 * it and when, its position, audit state and advice, and insert and modify bookkeeping. All
 * seventeen fields are private Strings set and read through plain accessors, with no validation or
 * derived values.
 */
package com.dalsatec.yiyue.entity;

public class Image {
	private String imageId;
	private String type;
	private String uploadImageUser;
	/**
	 * Kept separate from thumbnailAdress; nothing here derives one address from the other, so
	 * updating one leaves the other stale unless both are set.
	 */
	private String uploadImageAdress;
	private String uploadTime;
	/**
	 * Position is text, so ordering by String.compareTo puts "10" before "9"; parse it to a number
	 * before sorting.
	 */
	private String position;
	/**
	 * Independent of auditAdvice; changing isAudit does not clear or update the advice text.
	 */
	private String isAudit;
	private String auditAdvice;
	private String insertUser;
	private String insertTime;
	private String modifyUser;
	private String modifyTime;
	private String thumbnailAdress;
	private String NO;
	private String pattern;
	private String indentify;
	private String sign;
	public String getImageId() {
		return imageId;
	}
	public void setImageId(String imageId) {
		this.imageId = imageId;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getUploadImageUser() {
		return uploadImageUser;
	}
	public void setUploadImageUser(String uploadImageUser) {
		this.uploadImageUser = uploadImageUser;
	}
	public String getUploadImageAdress() {
		return uploadImageAdress;
	}
	public void setUploadImageAdress(String uploadImageAdress) {
		this.uploadImageAdress = uploadImageAdress;
	}
	public String getUploadTime() {
		return uploadTime;
	}
	public void setUploadTime(String uploadTime) {
		this.uploadTime = uploadTime;
	}
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public String getIsAudit() {
		return isAudit;
	}
	public void setIsAudit(String isAudit) {
		this.isAudit = isAudit;
	}
	public String getAuditAdvice() {
		return auditAdvice;
	}
	public void setAuditAdvice(String auditAdvice) {
		this.auditAdvice = auditAdvice;
	}
	public String getInsertUser() {
		return insertUser;
	}
	public void setInsertUser(String insertUser) {
		this.insertUser = insertUser;
	}
	public String getInsertTime() {
		return insertTime;
	}
	public void setInsertTime(String insertTime) {
		this.insertTime = insertTime;
	}
	public String getModifyUser() {
		return modifyUser;
	}
	public void setModifyUser(String modifyUser) {
		this.modifyUser = modifyUser;
	}
	public String getModifyTime() {
		return modifyTime;
	}
	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}
	public String getThumbnailAdress() {
		return thumbnailAdress;
	}
	public void setThumbnailAdress(String thumbnailAdress) {
		this.thumbnailAdress = thumbnailAdress;
	}
	public String getNO() {
		return NO;
	}
	/**
	 * As in the other entities, the parameter nO keeps the bare assignment targeting the field NO.
	 */
	public void setNO(String nO) {
		NO = nO;
	}
	public String getPattern() {
		return pattern;
	}
	public void setPattern(String pattern) {
		this.pattern = pattern;
	}
	public String getIndentify() {
		return indentify;
	}
	public void setIndentify(String indentify) {
		this.indentify = indentify;
	}
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
}
