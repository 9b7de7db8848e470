/*
 * Carries a response with a few top-level activity fields and a Data object holding lists of
 * Resource and Activity entries. Every nested type here implements Serializable, so the whole
 * result can be Java-serialized. Values are kept as String, so prices and counts arrive as text
 * and callers must convert them.
 */
package com.dalsatec.yiyue.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页
 *
 */
public class MainCompanyIndexResult extends BaseResult {

	/**
	 * Changing any serialVersionUID here makes previously serialized instances of that class fail
	 * to deserialize with InvalidClassException.
	 */
	public static final long serialVersionUID = -8107691213506995026L;
	public String activityTitle;
	public String activityBeginTime;
	public String activityPlace;
	public String activityPrice;
	public String activityNO;
	public String isCompeteInfo;
	
	public Data data;
	
	/**
	 * Static nested class, so a Data instance stands alone, with no link to an enclosing result.
	 */
	public static class Data implements Serializable {
		public static final long serialVersionUID = 4963144192785016761L;
		public List<Resource> resource;
		public List<Activity> activity;
	}

	/**
	 * Non-static inner class, so each Activity keeps a hidden reference to an enclosing
	 * MainCompanyIndexResult. Serializing an Activity also writes that enclosing result along with
	 * its lists.
	 */
	public class Activity implements Serializable{
		public static final long serialVersionUID = 2824510480321568800L;
		public String title;
		/**
		 * Every price field here, including intPrice, smallPrice and bigPrice, is text.
		 * MainResourceDetailResult and PublishQueryNoticeListResult declare those three as int.
		 */
		public String workBgDate;
		public String isAudit;
		public String amount;
		public String no;
		public String price;
		public String trasactionAmount;
		public String startPos;
		public String smallPrice;
		public String content;
		public String priceAmount;
		public String weightRequire;
		public String noticeCount;
		public String endPos;
		public String ladyAmount;
		public String isWipe;
		public String bigPrice;
		public String modifyTime;
		public String isCollect;
		public String image;
		public String imageOne;
		public String imageTwo;
		public String insertUser;
		public String noticeEndTime;
		public String sexRequire;
		public String unit;
		public String activityNO;
		public String workType;
		public String loginNO;
		public String workBeginTime;
		public String label;
		public String publishImage;
		public String insertTime;
		public String threeSize;
		public String phone;
		public String nickName;
		public String recommendData;
		public String heightRequire;
		public String publishTime;
		public String isCertification;
		public String companyName;
		public String announcementId;
		public String modifyUser;
		public String isDefaultPic;
		public String place;
		public String pageSize;
		public String hairColor;
		public String isDefaultPicTwo;
		public String hospitalityPrice;
		public String isCommend;
		public String maleAmount;
		public String workEndTime;
		public String pageNO;
		public String newData;
		public String intPrice;
		public String address;
		public String commentRate;
		public String isPublish;
		public String userLabel;
		public String noticeBeginTime;
		/**
		 * Inside Activity, this String shadows the enclosing result's inherited msg, so code here
		 * that needs the status envelope must write MainCompanyIndexResult.this.msg.
		 */
		public String msg;
	}
	
	/**
	 * Also an inner class, with the same enclosing-instance link as Activity. CollectQueryResult
	 * reuses it, so its elements are bound to a MainCompanyIndexResult rather than to the collect
	 * result.
	 */
	public class Resource implements Serializable {
		private static final long serialVersionUID = -3011701580192394554L;
		public String msg;
		public String isAudit;
		public String no;
		public String price;
		public String startPos;
		public String smallPrice;
		public String endPos;
		public String modifyTime;
		public String isCollect;
		public String loginNO;
		public String label;
		public String insertTime;
		public String phone;
		public String nickName;
		public String recommendData;
		public String companyName;
		public String modifyUser;
		public String pageSize;
		public String isCommend;
		public String pageNO;
		public String newData;
		public String intPrice;
		public String commentRate;
		
		public String bigPrice;
		public String threeSize;
		public String isCertification;
		public String hairColor;

		public String account;
		public String auditAdvice;
		public String belong;
		public String businessLicense;
		public String certification;
		public String chest;
		public String city;
		public String comments;
		public String detailAddress;
		public String detailAdress;
		public String differCertification;
		public String district;
		public String endTime;
		public String experience;
		public String height;
		public String hip;
		public String image;
		public String indentify;
		public String indetityCard;
		public String insertUser;
		public String invitationAmount;
		public String invitationCode;
		public String isOnline;
		public String legLength;
		public String linkName;
		public String mainImage;
		public String mcImage;
		public String model;
		public String modelId;
		public String moditTime;
		public String moditUser;
		public String noticeAddress;
		public String otherPhone;
		public String password;
		public String payPassWord;
		public String perfectDegree;
		public String personalInvitation;
		public String production;
		public String province;
		public String qq;
		public String registerAmount;
		public String registerCode;
		public String sex;
		public String shoeSize;
		public String shoulderWidth;
		public String speciality;
		public String startTime;
		public String strList;
		public String style;
		public String systemInvitation;
		public String timeLine;
		public String trasactionAmount;
		public String type;
		public String waist;
		public String webChat;
		public String weight;
		public String workStyle;
		public String yearLimit;
	}
	
}
