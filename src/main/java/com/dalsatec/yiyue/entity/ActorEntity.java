/*
 * Mutable profile bean for one actor: numbering, location, contact handles, price, labels and
 * skills, audit and certification flags, rates and amounts, invitation and register codes, and
 * both login and pay passwords. Every field is a String, including flags documented as Y or N, sex
 * documented as 0 or 1, and all amounts, so parsing and range checks fall to callers. Each getter
 * and setter reads or writes one field directly, with no validation, trimming or defaulting, so an
 * unset field reads as null. RegisterQueryDetailInfoResult carries a largely matching field set as
 * public fields.
 */
package com.dalsatec.yiyue.entity;

public class ActorEntity {
	/**
	 * 模特id
	 */
	private String actorId;
	/**
	 * 模特编号
	 */
	private String NO;
	/**
	 * 省
	 */
	private String province;
	/**
	 * 市
	 */
	private String city;
	/**
	 * 区县
	 */
	private String district;
	/**
	 * 详细地址
	 */
	private String detailAddress;
	/**
	 * 电话
	 */
	private String phone;
	/**
	 * 价格
	 */
	private String price;
	/**
	 * 归属
	 */
	private String belong;
	/**
	 * 认证
	 */
	private String isCertification;
	/**
	 * 比赛
	 */
	private String production;
	/**
	 * 标签
	 */
	private String label;
	/**
	 * 昵称
	 */
	private String nickName;
	/**
	 * 特长
	 */
	private String speciality;
	/**
	 * 授权标识
	 */
	private String indentify;
	/**
	 * 验证码
	 */
	private String verificationCode;
	/**
	 * 委托码
	 */
	private String loginNO;
	/**
	 * 微信
	 */
	private String webChat;
	
	/**
	 * Under the JavaBeans naming rule, getQQ and setQQ yield the property name QQ, because a name
	 * whose first two letters are capitals keeps its case; getNO and NO behave the same way.
	 */
	private String QQ;

	/** 对接人 */
	private String account;

	/** 经验 */
	private String experience;

	/**
	 * 身份证号码
	 */
	private String indetityCard;
	/**
	 * 年限
	 */
	private String yearLimit;
	/**
	 * 是否审核 Y:是 N:否
	 */
	private String isAudit;
	/**
	 * 审核意见
	 */
	private String auditAdvice;
	/**
	 * 插入用户
	 */
	private String insertUser;
	/**
	 * 插入时间
	 */
	private String insertTime;
	/**
	 * 修改用户
	 */
	private String modifyUser;
	/**
	 * 修改日期
	 */
	private String modifyTime;
	/**
	 * 时间线
	 */
	private String timeLine;
	
	/** 认证 Y:是 N:否*/
	private String certification;
	
	/**密码*/
	private String password;
	
	/** 是否推荐Y:是 N:否 */
	private String isCommend;
	
	/** 评论率*/
	private String commentRate;
	
/** 交易额*/
	private String trasactionAmount;
	
	/** 完美度*/
	private String perfectDegree;
	
	/** 是否在线Y:是 N:否*/
	private String isOnline;
	
	/**性别  0男   1女*/
	private String sex;
	
	/**工作风格*/
	private String workStyle;
	
	/**默认头像*/
	private String image;
	
	
	/** 其它手机号 */
	private String otherPhone;
	
	/** 异地认证 Y:是 N:否*/
	private String differCertification;
	
	/** 支付密码*/
	private String payPassWord;
	
	/** 是否收藏  Y收藏 N未收藏*/
	private String isCollect;
	
	/** 个人认证码*/
	private String invitationCode;
	
	/** 个人邀请总金额（一元*个人邀请人数）*/
	private String invitationAmount;
	
	/** 注册认证码*/
	private String registerCode;
	
	/** 注册认证总金额（几元*注册认证码人数）*/
	private String registerAmount;
	
	/** 自己邀请的人数*/
	private String personalInvitation;
	
	/** 系统普通认证的人数*/
	private String systemInvitation;


	/**
	 * The accessor pairs below follow no field order; each pair reads or writes exactly one field
	 * of the matching name and nothing else.
	 */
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

	/**
	 * belong, production and yearLimit have no counterpart in RegisterQueryDetailInfoResult, so a
	 * copy from that response cannot fill them.
	 */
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

	/**
	 * actorId likewise has no counterpart there; that response carries modelId instead, and
	 * nothing in this bean links the two.
	 */
	public String getActorId() {
		return actorId;
	}

	public void setActorId(String actorId) {
		this.actorId = actorId;
	}

	/**
	 * Matches by meaning the lower-case no of RegisterQueryDetailInfoResult; the difference in
	 * case matters to any copy that pairs fields by name.
	 */
	public String getNO() {
		return NO;
	}

	/**
	 * No this. is needed: the parameter nO differs in case from the field NO, so it does not
	 * shadow it.
	 */
	public void setNO(String nO) {
		NO = nO;
	}

	/**
	 * Spelled detailAddress here but detailAdress in RegisterQueryDetailInfoResult, so a copy
	 * between them that matches names skips this value.
	 */
	public String getDetailAddress() {
		return detailAddress;
	}

	public void setDetailAddress(String detailAddress) {
		this.detailAddress = detailAddress;
	}

	public String getIndetityCard() {
		return indetityCard;
	}

	public void setIndetityCard(String indetityCard) {
		this.indetityCard = indetityCard;
	}

	public String getYearLimit() {
		return yearLimit;
	}

	public void setYearLimit(String yearLimit) {
		this.yearLimit = yearLimit;
	}

	/**
	 * Returns the raw flag; an audit state that was never set reads as null rather than N, so
	 * callers must handle null apart from both documented values.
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

	/**
	 * A single string, the same shape QueryTimeLineResult returns, so that value can be stored
	 * here without conversion.
	 */
	public String getTimeLine() {
		return timeLine;
	}

	public void setTimeLine(String timeLine) {
		this.timeLine = timeLine;
	}

	/**
	 * isCertification and certification are separate fields; setting one never updates the other.
	 */
	public String getIsCertification() {
		return isCertification;
	}

	public void setIsCertification(String isCertification) {
		this.isCertification = isCertification;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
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

	/**
	 * Stores any text as given and checks no numeric format, so a caller reading it as a number
	 * must parse it and handle a failed parse.
	 */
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

	public String getIsOnline() {
		return isOnline;
	}

	public void setIsOnline(String isOnline) {
		this.isOnline = isOnline;
	}

	/**
	 * Returns the raw code; 0 and 1 are the documented values, but setSex accepts any string or
	 * null, so other values can come back.
	 */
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
	 * Same case distinction as setNO: qQ does not shadow QQ.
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

	public String getIsCommend() {
		return isCommend;
	}

	public void setIsCommend(String isCommend) {
		this.isCommend = isCommend;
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

	/**
	 * payPassWord is independent of password; each setter writes only its own field.
	 */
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

	/**
	 * As with isAudit, an unset collect flag reads as null, not N.
	 */
	public String getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(String isCollect) {
		this.isCollect = isCollect;
	}

	/**
	 * invitationCode and registerCode are separate values, each paired with its own amount field
	 * below.
	 */
	public String getInvitationCode() {
		return invitationCode;
	}

	public void setInvitationCode(String invitationCode) {
		this.invitationCode = invitationCode;
	}

	public String getInvitationAmount() {
		return invitationAmount;
	}

	/**
	 * Not derived from personalInvitation: by the field note, 3 personal invitations would mean an
	 * amount of 3 yuan, and the caller must set both fields so they agree.
	 */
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

	/**
	 * Stored as given, like invitationAmount; no count field in this bean feeds it.
	 */
	public void setRegisterAmount(String registerAmount) {
		this.registerAmount = registerAmount;
	}

	public String getPersonalInvitation() {
		return personalInvitation;
	}

	/**
	 * Stored as a string count; nothing here recomputes invitationAmount when it changes.
	 */
	public void setPersonalInvitation(String personalInvitation) {
		this.personalInvitation = personalInvitation;
	}

	public String getSystemInvitation() {
		return systemInvitation;
	}

	public void setSystemInvitation(String systemInvitation) {
		this.systemInvitation = systemInvitation;
	}

}
