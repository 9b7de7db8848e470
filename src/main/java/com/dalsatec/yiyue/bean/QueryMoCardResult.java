/*
 * Holds a MoCard image query response: data spreads Iamge records over four lists, iamgeOne to
 * iamgeFour, each record a string-only set of image address, thumbnail, audit and insert or modify
 * details.
 */
package com.dalsatec.yiyue.bean;

import java.io.Serializable;
import java.util.List;

public class QueryMoCardResult extends BaseResult {

	private static final long serialVersionUID = 5972887227817463523L;
	public Data data;

	public class Data {
		public List<Iamge> iamgeFour;
		public List<Iamge> iamgeOne;
		public List<Iamge> iamgeThree;
		public List<Iamge> iamgeTwo;
	}

	/**
	 * Field set matches RegisterQueryDetailInfoResult.Mocards one for one, but this is a
	 * non-static inner class, so each instance is tied to an enclosing QueryMoCardResult.
	 */
	public class Iamge implements Serializable {

		private static final long serialVersionUID = 4163924875227722273L;
		public String auditAdvice;
		public String imageId;
		public String indentify;
		public String insertTime;
		public String insertUser;
		public String isAudit;
		public String modifyTime;
		public String modifyUser;
		public String no;
		public String pattern;
		public String position;
		public String sign;
		public String thumbnailAdress;
		public String type;
		public String uploadImageAdress;
		public String uploadImageUser;
		public String uploadTime;
	}
}
