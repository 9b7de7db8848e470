/*
 * Holds one makeup artist's profile as a mutable record. It covers location, contact details,
 * profile text, audit and certification flags, login and payment passwords, invitation and
 * registration codes with their amounts, and who inserted or last changed the record and when.
 * Every field is a private String reached only through a plain getter and setter, so numbers,
 * flags and times are stored as text with no parsing, range check or null check. No state is
 * shared between instances, and no method depends on another having run first: callers fill an
 * instance with setters and read it back with getters.
 */
package com.dalsatec.yiyue.entity;

/**
 * No constructor is declared, so only the implicit no-argument one exists and every field starts
 * as null until its setter is called. A getter on an unset field therefore returns null, not an
 * empty string.
 */
public class DresserEntity {
    /**
     * Held independently of dresserId and loginNO; nothing in this class keeps the three
     * identifiers consistent or checks that any of them is non-empty.
     */
    private String NO;
	private String province;
    private String city;
    private String district;
	private String account;
	// *	联系电话，phone
	private String phone;
	// *	详细地址，detailAddress
	private String detailAddress;
	// *	档期显示的时间点，timeLine
	private String timeLine;
	// *	化妆老师名称（艺名），nickName
	private String nickName;
	// *	美容师级别，certification
	private String certification;
	// *	美容师工作年限，yearLimit
	private String yearLimit;
	// *	美容师专长，speciality
	private String speciality;
	private String production;
	// *	美容师标签，label
	private String label;
	private String belong;
	// *	化妆师认证状态,isCertification
	private String isCertification;
	// *	身份证认证，indentify
	private String indentify;
	private String verificationCode;
	// *	头像，image
	private String image;
	private String auditAdvice;
	// *	个人作业，workStyle
	private String workStyle;
	// *	性别，sex
	private String sex;
	// *	交易额，trasactionAmount
	private String trasactionAmount;
	// *	其他电话，otherPhone
	private String otherPhone;
	// *	微信，webChat
	private String webChat;
	// *	QQ，QQ
	private String QQ;
	// *	工作经历,experience
	private String experience;
	private String isCommend;
	// *	化妆老师审核情况，isAudit
	private String isAudit;
	// *	化妆老师完成度，perfectDegree
	private String perfectDegree;
	private String differCertification;
	// *	化妆师评价星级，commentRate
	private String commentRate;
	// *	身份证号，indetityCard
	private String indetityCard;
	// *	录入人员，insertUser
	private String insertUser;
	// *	录入时间信息，insertTime
	private String insertTime;
	// *	修改人员，modifyUser
	private String modifyUser;
	// *	修改时间，modifyTime
	private String modifyTime;
	private String dresserId;
	private String loginNO;
	/**
	 * Returned by getPassword exactly as passed to setPassword; any hashing or masking has to
	 * happen before the setter or after the getter, since this class does neither.
	 */
	private String password;
	/*是否收藏*/
	private String isCollect;
	/**
	 * Each code sits beside its own amount field, but nothing here links a code to its amount or
	 * totals invitationAmount with registerAmount.
	 */
	private String invitationCode;
	/**
	 * Amounts are text, so a caller doing arithmetic must parse them first; for example "20"
	 * parses to 20, while null or an empty string makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	private String invitationAmount;
	private String registerCode;
	private String registerAmount;
	private String personalInvitation;
	private String systemInvitation;
	private String payPassWord;
	
	//金额
	private String price;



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

	/**
	 * Returns the text as stored, so "99.5" and "99.50" are unequal under String.equals even
	 * though they are the same amount; compare prices after parsing, for example with
	 * BigDecimal.compareTo.
	 */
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
	 * The parameter is spelled nO so that the bare assignment reaches the field NO; renaming the
	 * parameter to NO would shadow the field and turn this into a self-assignment that leaves the
	 * field null.
	 */
	public void setNO(String nO) {
		NO = nO;
	}

	/**
	 * No range is enforced on the rating text, so any string, including one outside the star
	 * scale, is returned unchanged.
	 */
	public String getCommentRate() {
		return commentRate;
	}

	public void setCommentRate(String commentRate) {
		this.commentRate = commentRate;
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

	public String getDetailAddress() {
		return detailAddress;
	}

	public void setDetailAddress(String detailAddress) {
		this.detailAddress = detailAddress;
	}
	
	public String getYearLimit() {
		return yearLimit;
	}

	public void setYearLimit(String yearLimit) {
		this.yearLimit = yearLimit;
	}
	
	/**
	 * Named getIsAudit rather than isAudit because the field is a String, not a boolean; the same
	 * holds for the other is-prefixed fields.
	 */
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
	
	public String getIndetityCard() {
		return indetityCard;
	}

	public void setIndetityCard(String indetityCard) {
		this.indetityCard = indetityCard;
	}
	
	public String getInsertUser() {
		return insertUser;
	}

	public void setInsertUser(String insertUser) {
		this.insertUser = insertUser;
	}

	/**
	 * Times are kept as text with no format enforced, so sorting records by this value with
	 * String.compareTo gives time order only if every writer uses the same fixed-width, year-first
	 * layout.
	 */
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
	
	public String getDresserId() {
		return dresserId;
	}

	public void setDresserId(String dresserId) {
		this.dresserId = dresserId;
	}
	
	public String getWorkStyle() {
		return workStyle;
	}

	public void setWorkStyle(String workStyle) {
		this.workStyle = workStyle;
	}
	
	public String getTrasactionAmount() {
		return trasactionAmount;
	}

	public void setTrasactionAmount(String trasactionAmount) {
		this.trasactionAmount = trasactionAmount;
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
	 * As with setNO, the parameter is spelled qQ so the unqualified assignment targets the field
	 * QQ.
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
	
	/**
	 * Reads isOnline, which is declared at the end of the class; Java lets methods use fields
	 * declared later, so its position has no effect.
	 */
	public String getIsOnline() {
		return isOnline;
	}

	public void setIsOnline(String isOnline) {
		this.isOnline = isOnline;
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

	public void setSystemInvitation(String systemInvitation) {
		this.systemInvitation = systemInvitation;
	}

	/**
	 * Declared after the accessors but, having no initializer, it starts as null exactly like the
	 * fields at the top.
	 */
	private String thumbnailAdress;
	// *	状态，isOnline
	private String isOnline;
	
}
