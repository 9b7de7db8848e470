/*
 * Holds one activity's detail response: activityOne, chatData and enrollData arrive as raw strings
 * beside an ActivityTwo record of eight numbered content and image slots, plus status, view count
 * and insert details.
 */
package com.dalsatec.yiyue.bean;

import java.io.Serializable;

public class QueryOneDetaiResult extends BaseResult{

	private static final long serialVersionUID = 2544040518508724148L;

	public String activityOne;
	public ActivityTwo activityTwo;
	/**
	 * chatData and enrollData exist both here and inside ActivityTwo as separate fields; nothing
	 * in this class keeps the two copies in step.
	 */
	public String chatData;
	public String enrollData;
	/**
	 * Shares its simple name with com.dalsatec.yiyue.entity.ActivityTwo, but here chatData and
	 * enrollData are strings, not typed lists.
	 */
	public class ActivityTwo implements Serializable{
		
		public static final long serialVersionUID = -6000867639793059356L;
		public String activityId;
		public String activityNO;
		public String activityStatus;
		public String chatData;
		public String content;
		public String contentEight;
		public String contentFive;
		public String contentFour;
		public String contentOne;
		public String contentSeven;
		public String contentSix;
		public String contentThree;
		public String contentTwo;
		public String enrollData;
		public String imageEight;
		public String imageFive;
		public String imageFour;
		public String imageOne;
		public String imageSeven;
		public String imageSix;
		public String imageThree;
		public String imageTwo;
		public String insertDate;
		public String insertUser;
		/**
		 * pageView is a string, so a count must be parsed before any arithmetic.
		 */
		public String pageView;
		public String position;
		public String title;
	}
}
