/*
 * Carries one cameraman record as a mutable JavaBean with no behaviour of its own: every field is
 * a private String reached only through a plain getter and setter pair. Data goes in through
 * setter calls and comes out through getter calls. No method reads or changes any field but its
 * own, so the order of calls never matters. Values are not validated, trimmed or converted. No
 * equals, hashCode or toString is declared, so two instances holding the same values still compare
 * by identity. The class does not implement Serializable.
 */
package com.dalsatec.yiyue.entity;

public class CameramanEntity{
	/**
	 * Declared first, though its accessors sit further down. Like every other field it starts
	 * null, because the class has only the implicit no-argument constructor, so readers must
	 * handle null for any property that was never set.
	 */
	private String cameramanId;
	/**
	 * The upper-case name is kept as is; its accessors are getNO and setNO, and JavaBeans naming
	 * keeps both capitals, so bean tools see the property as NO.
	 */
	private String NO;
	/**
	 * Held exactly as given: the setter does no hashing or length check, so whatever form the
	 * caller passes in is what getPassword returns.
	 */
	private String password;
	/**
	 * province, city and district are set independently; nothing here checks that they agree with
	 * each other or with datailAddress.
	 */
	private String province;
	private String city;
	private String district;
	private String phone;
	/**
	 * Numeric-looking values such as price are stored as text, so no arithmetic or range check
	 * happens here. A value like "abc" is accepted by setPrice and only fails where some caller
	 * parses it.
	 */
	private String price;
	private String belong;
	private String production;
	private String style;
	private String label;
	private String speciality;
	private String indentify;
	private String verificationCode;
	private String nickName;
	private String datailAddress;
	private String yearLimit;
	private String indetityCard;
	/**
	 * This flag, like isCertification, isCommend, isOnline and isCollect, is a String rather than
	 * a boolean. It can hold null when unset or any text a caller stores, so tests must compare
	 * text.
	 */
	private String isAudit;
	private String auditAdvice;
	private String insertUser;
	/**
	 * Times are plain text with no enforced format. If callers sort them as Strings the order is
	 * lexical, so "9" sorts after "10" unless values share a fixed-width format.
	 */
	private String insertTime;
	private String modifyUser;
	private String modifyTime;
	private String timeLine;
	private String isCertification;
	private String commentRate;
	private String trasactionAmount;
	private String account;
	private String perfectDegree;
	private String isCommend;
	private String QQ;
	private String sex;
	private String webChat;
	private String isOnline;
	private String workStyle;
	private String experience;
	private String certification;
	private String thumbnailAdress;
	private String image;
	private String otherPhone;
	private String differCertification;
	private String payPassWord;
	private String loginNO;
	private String isCollect;
	private String invitationCode;
	private String invitationAmount;
	private String registerCode;
	private String registerAmount;
	private String personalInvitation;
	private String systemInvitation;
	
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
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
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getBelong() {
		return belong;
	}
	public void setBelong(String belong) {
		this.belong = belong;
	}
	public String getProduction() {
		return production;
	}
	public void setProduction(String production) {
		this.production = production;
	}
	public String getStyle() {
		return style;
	}
	public void setStyle(String style) {
		this.style = style;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public String getSpeciality() {
		return speciality;
	}
	public void setSpeciality(String speciality) {
		this.speciality = speciality;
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
	public String getCameramanId() {
		return cameramanId;
	}
	public void setCameramanId(String cameramanId) {
		this.cameramanId = cameramanId;
	}
	public String getNO() {
		return NO;
	}
	/**
	 * Assigns without "this." because the parameter nO differs in case from the field. Renaming
	 * the parameter to NO would shadow the field and turn this into a self-assignment that leaves
	 * NO unchanged.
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
	public String getDatailAddress() {
		return datailAddress;
	}
	public void setDatailAddress(String datailAddress) {
		this.datailAddress = datailAddress;
	}
	public String getYearLimit() {
		return yearLimit;
	}
	public void setYearLimit(String yearLimit) {
		this.yearLimit = yearLimit;
	}
	public String getIndetityCard() {
		return indetityCard;
	}
	public void setIndetityCard(String indetityCard) {
		this.indetityCard = indetityCard;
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
	public String getTimeLine() {
		return timeLine;
	}
	public void setTimeLine(String timeLine) {
		this.timeLine = timeLine;
	}
	public String getIsCertification() {
		return isCertification;
	}
	public void setIsCertification(String isCertification) {
		this.isCertification = isCertification;
	}
	public String getCommentRate() {
		return commentRate;
	}
	public void setCommentRate(String commentRate) {
		this.commentRate = commentRate;
	}
	public String getTrasactionAmount() {
		return trasactionAmount;
	}
	public void setTrasactionAmount(String trasactionAmount) {
		this.trasactionAmount = trasactionAmount;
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
	public String getIsCommend() {
		return isCommend;
	}
	public void setIsCommend(String isCommend) {
		this.isCommend = isCommend;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getQQ() {
		return QQ;
	}
	/**
	 * Same pattern as setNO: the differing case of qQ is what lets the bare assignment reach the
	 * field.
	 */
	public void setQQ(String qQ) {
		QQ = qQ;
	}
	public String getWebChat() {
		return webChat;
	}
	public void setWebChat(String webChat) {
		this.webChat = webChat;
	}
	public String getIsOnline() {
		return isOnline;
	}
	public void setIsOnline(String isOnline) {
		this.isOnline = isOnline;
	}
	public String getWorkStyle() {
		return workStyle;
	}
	public void setWorkStyle(String workStyle) {
		this.workStyle = workStyle;
	}
	public String getExperience() {
		return experience;
	}
	public void setExperience(String experience) {
		this.experience = experience;
	}
	public String getCertification() {
		return certification;
	}
	public void setCertification(String certification) {
		this.certification = certification;
	}
	public String getThumbnailAdress() {
		return thumbnailAdress;
	}
	public void setThumbnailAdress(String thumbnailAdress) {
		this.thumbnailAdress = thumbnailAdress;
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
	public String getDifferCertification() {
		return differCertification;
	}
	public void setDifferCertification(String differCertification) {
		this.differCertification = differCertification;
	}
	public String getPayPassWord() {
		return payPassWord;
	}
	/**
	 * Like setPassword, stores the value exactly as passed, null included.
	 */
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
	 * The invitation and register code and amount fields are independent Strings; setting one
	 * never updates another, so any amount tied to a code must be kept in step by the caller.
	 */
	public void setSystemInvitation(String systemInvitation) {
		this.systemInvitation = systemInvitation;
	}
	
}
