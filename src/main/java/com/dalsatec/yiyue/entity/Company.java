/*
 * Holds one company record as a mutable JavaBean: mostly private String fields with plain getters
 * and setters, plus a List of Comment objects and a BaseResult.Msg value. No method reads or
 * changes any field but its own, and nothing is validated or converted, so fields read as null
 * until set. The class implements Serializable with a fixed serialVersionUID. Default
 * serialization writes every non-static field, so the list, its elements and msg must hold
 * serializable objects whenever a Company is serialized.
 */
package com.dalsatec.yiyue.entity;

import com.dalsatec.yiyue.bean.BaseResult;

import java.io.Serializable;
import java.util.List;

public class Company implements Serializable {
	/**
	 * Fixed explicitly so the stream identifier does not change when the compiler would otherwise
	 * compute a different one. Change it only when old serialized Company data should be rejected
	 * as incompatible.
	 */
	private static final long serialVersionUID = 4988449438781295817L;
	private String companyId;
	private String nickName;
	private String phone;
	private String password;
	private String companyName;
	private String linkName;
	private String province;
	private String city;
	private String district;
	private String label;
	/**
	 * Spelled detailAdress here, while CameramanEntity uses datailAddress, so code copying between
	 * the two must map the names by hand.
	 */
	private String detailAdress;
	private String webChat;
	private String QQ;
	private String businessLicense;
	private String indentify;
	private String verificationCode;
	private String isAudit;
	private String auditAdvice;
	/**
	 * grade, creditIntegral, commentRate and countNum are text even when numeric. Compared as
	 * Strings, "9" orders after "10", so parse them before doing arithmetic or sorting.
	 */
	private String grade;
	/**
	 * Starts null, not empty, since no constructor or initializer creates a list; code iterating
	 * it must check for null first.
	 */
	private List<Comment> comments;
	private String insertTime;
	private String insertUser;
	private String modifyTime;
	private String modifyUser;
	private String commentRate;
	private String image;
	private String otherPhone;
	private String account;
	private String perfectDegree;
	private String creditIntegral;
	private String NO;
	private String loginNO;
	private String sex;
	private String payPassWord;
	private String isCollect;
	private String countNum;
	
	/**
	 * These invitation and register fields match those in CameramanEntity by name and type, but no
	 * shared type links them, so each class is filled separately.
	 */
	private String invitationCode;
	private String invitationAmount;
	private String registerCode;
	private String registerAmount;
	private String personalInvitation;
	private String systemInvitation;
	
	/**
	 * Typed as BaseResult.Msg, the only field that is neither a String nor the list; it is stored
	 * and returned without inspection.
	 */
	private BaseResult.Msg msg;

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getLinkName() {
		return linkName;
	}

	public void setLinkName(String linkName) {
		this.linkName = linkName;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getDetailAdress() {
		return detailAdress;
	}

	public void setDetailAdress(String detailAdress) {
		this.detailAdress = detailAdress;
	}

	public String getWebChat() {
		return webChat;
	}

	public void setWebChat(String webChat) {
		this.webChat = webChat;
	}

	public String getBusinessLicense() {
		return businessLicense;
	}

	public void setBusinessLicense(String businessLicense) {
		this.businessLicense = businessLicense;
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

	public String getIndentify() {
		return indentify;
	}

	public void setIndentify(String indentify) {
		this.indentify = indentify;
	}

	public String getVerificationCode() {
		return verificationCode;
	}

	public void setVerificationCode(String verificationCode) {
		this.verificationCode = verificationCode;
	}

	public BaseResult.Msg getMsg() {
		return msg;
	}

	public void setMsg(BaseResult.Msg msg) {
		this.msg = msg;
	}

	public String getNO() {
		return NO;
	}

	/**
	 * The bare assignment reaches NO because parameter nO differs in case; setQQ below relies on
	 * the same difference.
	 */
	public void setNO(String nO) {
		NO = nO;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPerfectDegree() {
		return perfectDegree;
	}

	public void setPerfectDegree(String perfectDegree) {
		this.perfectDegree = perfectDegree;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing through the returned list
	 * changes this Company's comments.
	 */
	public List<Comment> getComments() {
		return comments;
	}

	/**
	 * Keeps the caller's list reference, so later changes the caller makes to that list show up
	 * here; passing null clears the field.
	 */
	public void setComments(List<Comment> comments) {
		this.comments = comments;
	}

	public String getCommentRate() {
		return commentRate;
	}

	public void setCommentRate(String commentRate) {
		this.commentRate = commentRate;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public String getModifyUser() {
		return modifyUser;
	}

	public void setModifyUser(String modifyUser) {
		this.modifyUser = modifyUser;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getOtherPhone() {
		return otherPhone;
	}

	public void setOtherPhone(String otherPhone) {
		this.otherPhone = otherPhone;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getQQ() {
		return QQ;
	}

	public void setQQ(String qQ) {
		QQ = qQ;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getCreditIntegral() {
		return creditIntegral;
	}

	public void setCreditIntegral(String creditIntegral) {
		this.creditIntegral = creditIntegral;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getPayPassWord() {
		return payPassWord;
	}

	public void setPayPassWord(String payPassWord) {
		this.payPassWord = payPassWord;
	}

	public String getLoginNO() {
		return loginNO;
	}

	public void setLoginNO(String loginNO) {
		this.loginNO = loginNO;
	}

	public String getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(String isCollect) {
		this.isCollect = isCollect;
	}

	/**
	 * Returns text, so a count read here must be parsed before use as a number; it is null when
	 * never set.
	 */
	public String getCountNum() {
		return countNum;
	}

	public void setCountNum(String countNum) {
		this.countNum = countNum;
	}

	public String getInvitationCode() {
		return invitationCode;
	}

	public void setInvitationCode(String invitationCode) {
		this.invitationCode = invitationCode;
	}

	public String getInvitationAmount() {
		return invitationAmount;
	}

	public void setInvitationAmount(String invitationAmount) {
		this.invitationAmount = invitationAmount;
	}

	public String getRegisterCode() {
		return registerCode;
	}

	public void setRegisterCode(String registerCode) {
		this.registerCode = registerCode;
	}

	public String getRegisterAmount() {
		return registerAmount;
	}

	public void setRegisterAmount(String registerAmount) {
		this.registerAmount = registerAmount;
	}

	public String getPersonalInvitation() {
		return personalInvitation;
	}

	public void setPersonalInvitation(String personalInvitation) {
		this.personalInvitation = personalInvitation;
	}

	public String getSystemInvitation() {
		return systemInvitation;
	}

	/**
	 * Like every setter here it accepts null or any text, overwriting the previous value with no
	 * check.
	 */
	public void setSystemInvitation(String systemInvitation) {
		this.systemInvitation = systemInvitation;
	}

}
