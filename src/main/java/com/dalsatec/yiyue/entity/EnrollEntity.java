/*
 * Holds one enrollment record as five private String fields with plain getters and setters and no
 * logic.
 */
package com.dalsatec.yiyue.entity;

public class EnrollEntity {
	private String enrollId;
	private String activityNO;
	private String nickName;
	private String NO;
	private String enrollDate;
	public String getEnrollId() {
		return enrollId;
	}
	public void setEnrollId(String enrollId) {
		this.enrollId = enrollId;
	}
	public String getActivityNO() {
		return activityNO;
	}
	public void setActivityNO(String activityNO) {
		this.activityNO = activityNO;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getNO() {
		return NO;
	}
	/**
	 * The parameter spelling nO lets the unqualified assignment reach the field NO without
	 * shadowing it.
	 */
	public void setNO(String nO) {
		NO = nO;
	}
	public String getEnrollDate() {
		return enrollDate;
	}
	public void setEnrollDate(String enrollDate) {
		this.enrollDate = enrollDate;
	}
}
