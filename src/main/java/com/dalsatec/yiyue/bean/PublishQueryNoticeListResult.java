/*
 * Holds a list response whose PublishActivity entries carry much the same activity fields as
 * MainCompanyIndexResult.Activity, with three prices typed as int.
 */
package com.dalsatec.yiyue.bean;

import java.util.List;

/**
 * 我发布的活动
 * 
 *
 */
public class PublishQueryNoticeListResult extends BaseResult {

	public static final long serialVersionUID = -1398667109828567200L;
	public List<PublishActivity> data;

	/**
	 * Non-static inner class, so each entry carries a reference to an enclosing
	 * PublishQueryNoticeListResult.
	 */
	public class PublishActivity {

		/**
		 * Inside the entry, this String shadows the result's inherited msg.
		 */
		public String msg;
		public String workBgDate;
		public String isAudit;
		public String amount;
		public String no;
		public String price;
		public String startPos;
		/**
		 * smallPrice, intPrice and bigPrice are int and read 0 when unset, while other prices such
		 * as price and hospitalityPrice stay String and read null.
		 */
		public int smallPrice;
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
		public String announcementId;
		public String modifyUser;
		public String pageSize;
		public String hospitalityPrice;
		public String isCommend;
		public String pageNO;
		public String newData;
		public int intPrice;
		public String address;
		public String commentRate;
		public String userLabel;

		public String title;
		public String content;
		public String isWipe;
		public int bigPrice;
		public String noticeCount;
		public String workType;
		public String workBeginTime;
		public String threeSize;
		public String publishTime;
		public String isCertification;
		public String isDefaultPic;
		public String hairColor;
		public String workEndTime;

		public String activityNO;
		public String heightRequire;
		public String image;
		public String imageOne;
		public String imageTwo;
		public String insertUser;
		public String isDefaultPicTwo;
		public String isPublish;
		public String ladyAmount;
		public String maleAmount;
		public String noticeBeginTime;
		public String noticeEndTime;
		public String place;
		public String priceAmount;
		public String publishImage;
		public String sexRequire;
		public String trasactionAmount;
		public String unit;
		public String weightRequire;
	}

}
