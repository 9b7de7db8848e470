/*
 * Holds a comment query response as two lists, commentData and commentedData, that share the
 * CommentData shape so both are read the same way; each entry keeps every value as a string.
 */
package com.dalsatec.yiyue.bean;

import java.io.Serializable;
import java.util.List;

public class QueryEvaluateResult extends BaseResult {

	private static final long serialVersionUID = 2639429256550702475L;

	public List<CommentData> commentData;
	public List<CommentData> commentedData;

	public class CommentData implements Serializable{
		
		public static final long serialVersionUID = 139276328810537939L;
		
		public String commentContent;//评论
		public String commentId;//评论ID
		public String commentNO;//评论用户编号
		public String commentTime;//评论时间
		public String commentUser;//评论者
		public String commentedNO;//被评论者编号
		public String descMatch;//描述相符
		public String endPos;
		public String image;//头像
		public String indentify;//辨别码
		public String mark;
		public String no;//no
		public String orderNO;//订单编号
		/**
		 * Paging values sit on each entry as strings, so numeric use needs parsing first.
		 */
		public String pageNO;
		public String pageSize;
		public String serverManner;//服务态度
		public String startPos;
		

	}
}
