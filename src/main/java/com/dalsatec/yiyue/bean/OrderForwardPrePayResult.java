/*
 * Response carrying only orderNO beside the inherited msg.
 */
package com.dalsatec.yiyue.bean;

public class OrderForwardPrePayResult extends BaseResult {

	/**
	 * 订单状态流转-提交预付订单
	 */
	public static final long serialVersionUID = -5237607550100121549L;
	public String orderNO;
}
