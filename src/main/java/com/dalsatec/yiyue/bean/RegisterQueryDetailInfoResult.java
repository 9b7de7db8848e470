/*
 * Holds a registered user's detail response as flat public string fields for location, body
 * measurements, contact handles, audit and certification flags, invitation and register codes with
 * amounts, and credentials, plus a mocards list. Numbers and flags alike are strings, so callers
 * parse measurements, amounts and rates themselves. Its fields largely mirror ActorEntity, but use
 * spellings such as detailAdress, no and qq where ActorEntity uses detailAddress, NO and QQ.
 */
package com.dalsatec.yiyue.bean;

import java.io.Serializable;
import java.util.List;

public class RegisterQueryDetailInfoResult extends BaseResult {

	private static final long serialVersionUID = 5972767227817463523L;

	public String account;
	public String auditAdvice;
	public String businessLicense;
	public String certification;
	public String chest;
	public String city;
	public String commentRate;
	public String defaultMocard;
	public String detailAdress;
	public String differCertification;
	public String district;
	public String experience;
	public String hairColor;
	public String height;
	public String hip;
	public String image;
	public String indentify;
	public String indetityCard;
	public String insertTime;
	public String insertUser;
	public String invitationAmount;
	public String invitationCode;
	public String isAudit;
	public String isCertification;
	public String isCollect;
	public String isCommend;
	public String isOnline;
	public String label;
	public String legLength;
	public String loginNO;
	public String mcImage;
	/**
	 * Null until assigned; each entry is one Mocards image record.
	 */
	public List<Mocards> mocards;
	public String model;
	public String modelId;
	public String modifyTime;
	public String modifyUser;
	public String nickName;
	public String no;
	public String otherPhone;
	public String password;
	public String payPassWord;
	public String perfectDegree;
	public String personalInvitation;
	public String phone;
	public String price;
	public String province;
	public String qq;
	public String registerAmount;
	public String registerCode;
	public String sex;
	public String shoeSize;
	public String shoulderWidth;
	public String speciality;
	public String systemInvitation;
	/**
	 * threeSize sits beside separate chest, waist and hip fields, and nothing here derives one
	 * from the others.
	 */
	public String threeSize;
	public String timeLine;
	public String trasactionAmount;
	public String verificationCode;
	public String waist;
	public String webChat;
	public String weight;
	public String workStyle;

	/**
	 * Static nested, so entries can be created without an enclosing result instance; its fields
	 * match QueryMoCardResult.Iamge one for one.
	 */
	public static class Mocards implements Serializable {

		public static final long serialVersionUID = 6351112099391637195L;
		public String auditAdvice;
		public java.lang.String imageId;
		public java.lang.String indentify;
		public java.lang.String insertTime;
		public java.lang.String insertUser;
		public java.lang.String isAudit;
		public java.lang.String modifyTime;
		public java.lang.String modifyUser;
		public java.lang.String no;
		public java.lang.String pattern;
		public java.lang.String position;
		public java.lang.String sign;
		public java.lang.String thumbnailAdress;
		public java.lang.String type;
		public java.lang.String uploadImageAdress;
		public java.lang.String uploadImageUser;
		public java.lang.String uploadTime;
	}
}
