/*
 * Mutable bean for an activity's detail page: up to eight numbered content and image pairs, a
 * status, insert details, and typed chat and enroll lists. Every member is a private field with a
 * plain getter and setter that neither copy nor check values, so a list passed in stays shared
 * with the caller. It shares its simple name with QueryOneDetaiResult.ActivityTwo, which holds the
 * same page but keeps chatData and enrollData as strings, so code moving data between the two must
 * convert those lists.
 */
package com.dalsatec.yiyue.entity;

import java.util.List;

public class ActivityTwo {

	/**
	 * 活动编号
	 */
	private String activityNO;
	/**
	 * 内容一
	 */
	private String contentOne;
	/**
	 * 图一
	 */
	private String imageOne;
	/**
	 * 内容二
	 */
	private String contentTwo;
	/**
	 * 图二
	 */
	private String imageTwo;
	/**
	 * 内容三
	 */
	private String contentThree;
	/**
	 * Slots three to eight repeat the content and image pairing of slots one and two and are
	 * numbered by word rather than by index, so adding a slot means a new field pair and a new
	 * accessor pair.
	 */
	private String imageThree;
	private String contentFour;
	private String imageFour;
	private String contentFive;
	private String imageFive;
	private String contentSix;
	private String imageSix;
	/**
	 * 内容七
	 */
	private String contentSeven;
	private String imageSeven;
	private String contentEight;
	private String imageEight;
	/**
	 * Named insertDate, whereas ActiImage and the other beans use insertTime, so a copy that
	 * matches fields by name will not pair them.
	 */
	private String insertDate;
	private String insertUser;
	/**
	 * 报名截止 Y 结束
	 */
	private String activityStatus;

	/**
	 * Typed list of ChatEntity records; it is null until setChatData is called, and getChatData
	 * returns this same list object, so a caller's edits change this bean's data.
	 */
	private List<ChatEntity> chatData;

	/**
	 * The same sharing rule as for chatData applies to this list of EnrollEntity records.
	 */
	private List<EnrollEntity> enrollData;

	/**
	 * activityId is kept apart from activityNO, and the bean does not tie the two together.
	 */
	private String activityId;

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public String getActivityNO() {
		return activityNO;
	}

	public void setActivityNO(String activityNO) {
		this.activityNO = activityNO;
	}

	public String getContentOne() {
		return contentOne;
	}

	public void setContentOne(String contentOne) {
		this.contentOne = contentOne;
	}

	public String getImageOne() {
		return imageOne;
	}

	public void setImageOne(String imageOne) {
		this.imageOne = imageOne;
	}

	public String getContentTwo() {
		return contentTwo;
	}

	public void setContentTwo(String contentTwo) {
		this.contentTwo = contentTwo;
	}

	public String getImageTwo() {
		return imageTwo;
	}

	public void setImageTwo(String imageTwo) {
		this.imageTwo = imageTwo;
	}

	public String getContentThree() {
		return contentThree;
	}

	public void setContentThree(String contentThree) {
		this.contentThree = contentThree;
	}

	public String getImageThree() {
		return imageThree;
	}

	public void setImageThree(String imageThree) {
		this.imageThree = imageThree;
	}

	public String getContentFour() {
		return contentFour;
	}

	public void setContentFour(String contentFour) {
		this.contentFour = contentFour;
	}

	public String getImageFour() {
		return imageFour;
	}

	public void setImageFour(String imageFour) {
		this.imageFour = imageFour;
	}

	public String getContentFive() {
		return contentFive;
	}

	public void setContentFive(String contentFive) {
		this.contentFive = contentFive;
	}

	public String getImageFive() {
		return imageFive;
	}

	public void setImageFive(String imageFive) {
		this.imageFive = imageFive;
	}

	public String getContentSix() {
		return contentSix;
	}

	public void setContentSix(String contentSix) {
		this.contentSix = contentSix;
	}

	public String getImageSix() {
		return imageSix;
	}

	public void setImageSix(String imageSix) {
		this.imageSix = imageSix;
	}

	public String getContentSeven() {
		return contentSeven;
	}

	public void setContentSeven(String contentSeven) {
		this.contentSeven = contentSeven;
	}

	public String getImageSeven() {
		return imageSeven;
	}

	public void setImageSeven(String imageSeven) {
		this.imageSeven = imageSeven;
	}

	public String getContentEight() {
		return contentEight;
	}

	public void setContentEight(String contentEight) {
		this.contentEight = contentEight;
	}

	public String getImageEight() {
		return imageEight;
	}

	public void setImageEight(String imageEight) {
		this.imageEight = imageEight;
	}

	public String getInsertDate() {
		return insertDate;
	}

	public void setInsertDate(String insertDate) {
		this.insertDate = insertDate;
	}

	public String getInsertUser() {
		return insertUser;
	}

	public void setInsertUser(String insertUser) {
		this.insertUser = insertUser;
	}

	public String getActivityStatus() {
		return activityStatus;
	}

	public void setActivityStatus(String activityStatus) {
		this.activityStatus = activityStatus;
	}

	public List<ChatEntity> getChatData() {
		return chatData;
	}

	/**
	 * Stores the reference as given; passing null clears the list.
	 */
	public void setChatData(List<ChatEntity> chatData) {
		this.chatData = chatData;
	}

	public List<EnrollEntity> getEnrollData() {
		return enrollData;
	}

	public void setEnrollData(List<EnrollEntity> enrollData) {
		this.enrollData = enrollData;
	}

}
