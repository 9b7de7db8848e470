/*
 * Mutable bean for one image tied to an activity by activityNO, recording its address, its
 * position, and who inserted it and when; each field has a plain getter and setter with no checks.
 */
package com.dalsatec.yiyue.entity;

public class ActiImage {

	/**
	 * Has no default and stays null until setImageId is called; nothing here ties it to
	 * activityNO.
	 */
	private String imageId;
	/**活动编号*/
	private String activityNO;
	/**地址*/
	private String imageAddress;
	/**时间*/
	private String insertTime;
	/**用户*/
	private String insertUser;
	/**位置*/
	private String position;
	
	public String getImageId() {
		return imageId;
	}
	public void setImageId(String imageId) {
		this.imageId = imageId;
	}
	public String getActivityNO() {
		return activityNO;
	}
	public void setActivityNO(String activityNO) {
		this.activityNO = activityNO;
	}
	public String getImageAddress() {
		return imageAddress;
	}
	public void setImageAddress(String imageAddress) {
		this.imageAddress = imageAddress;
	}
	public String getInsertTime() {
		return insertTime;
	}
	public void setInsertTime(String insertTime) {
		this.insertTime = insertTime;
	}
	public String getInsertUser() {
		return insertUser;
	}
	public void setInsertUser(String insertUser) {
		this.insertUser = insertUser;
	}
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	
}
