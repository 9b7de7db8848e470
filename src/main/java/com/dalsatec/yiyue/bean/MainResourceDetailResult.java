/*
 * Holds one activity's detail as a flat response. Because it extends BaseResult, msg sits beside
 * the detail fields rather than wrapping them. Most fields mirror MainCompanyIndexResult.Activity,
 * but intPrice, smallPrice and bigPrice are int.
 */
package com.dalsatec.yiyue.bean;

public class MainResourceDetailResult extends BaseResult {
	/**
	 * 活动资源详情
	 */
	public static final long serialVersionUID = -427486875739778914L;
	/**
	 * As int, these three fields read 0 when never set, where a String would read null, so a zero
	 * cannot tell an absent price from a real zero price.
	 */
	public int intPrice;
	public String workBgDate;
	public String isAudit;
    /**
     * amount, price and the other counts stay String, so arithmetic on them needs an explicit
     * parse.
     */
    public String  amount;
    public String  no;
    public String price;
    public String  startPos;
    public int smallPrice;
    public String  content;
    public String  priceAmount;
    public String  weightRequire;
    public String  noticeCount;
    public String  endPos;
    public String  ladyAmount;
    public String  isWipe;
    public int  bigPrice;
    public String  modifyTime;
    public String  isCollect;
    public String  imageOne;
    public String  imageTwo;
    public String  insertUser;
    public String  noticeEndTime;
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
    public String address;
    public String commentRate;
    public String isPublish;
    public String userLabel;
    public String noticeBeginTime;
    public String trasactionAmount;
	public String title;
	public String image;
	
}
