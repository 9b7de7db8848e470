/*
 * Holds an order list response: four counters kept as text, an orderNO and the orders list. Order
 * repeats most of the OrderDetailResult fields. QueRenOrderActivity receives one Order as the
 * "order1" extra and reads senderImage and amount from it.
 */
package com.dalsatec.yiyue.bean;

import java.io.Serializable;
import java.util.List;

public class OrderShowResult extends BaseResult {

	public static final long serialVersionUID = -23468442107162049L;
	/**
	 * The counters are String, so callers must parse them before comparing or adding. A missing
	 * counter stays null, not zero.
	 */
	public String noSignNum;
	public String noPrePayNum;
	public String noCommentNum;
	public String orderNO;
	public String noPayNum;
	public List<Order> orders;
	
	/**
	 * Non-static inner class, so each Order holds a hidden reference to its enclosing
	 * OrderShowResult. Passing one as a Serializable intent extra therefore also serializes that
	 * enclosing result and its whole orders list.
	 */
	public class Order implements Serializable {
		public static final long serialVersionUID = -8339812454995511110L;
		/**
		 * Inside Order, this String shadows the inherited BaseResult.msg; reach the envelope with
		 * OrderShowResult.this.msg.
		 */
		public String msg;
	    public String receiverAccount;
	    public String workEndTime;
	    public String resourceNO;
	    public String hospitalityPrice;
	    public String content;
	    public String indentify;
	    public String anvanceType;
	    public String signEndTime;
	    public String modifyTime;
	    /**
	     * The confirm screen shows this value as the quantity.
	     */
	    public String amount;
	    public String no;
	    public String advancePayType;
	    public String price;
	    public String receiverRate;
	    public String senderRate;
	    public String senderName;
	    public String isWipe;
	    public String resourceComment;
	    public String signPlace;
	    public String isSign;
	    public String isPay;
	    public String timeSpread;
	    public String advance;
	    public String address;
	    public String longitude;
	    public String latitude;
	    public String outPrice;
	    public String serverPrice;
	    public String shootPrice;
	    public String isInvoice;
	    public String workBeginTime;
	    public String orderType;
	    public String receiverPhone;
	    public String outTime;
	    public String activityNO;
	    public String modifyUser;
	    public String senderPhone;
	    public String senderImage;
	    public String isConfirmPay;
	    public String title;
	    public String confirmSign;
	    public String invoicePrice;
	    public String receiverImage;
	    public String isPrePay;
	    public String noticeTitle;
	    public String label;
	    public String activityContent;
	    public String senderLabel;
	    public String orderState;
	    public String requireComment;
	    public String lawInfo;
	    public String allAdvance;
	    public String isConfirmOrder;
	    public String orderId;
	    public String orderNO;
	    public String insertUser;
	    public String unitPrice;
	    public String priceType;
	    public String place;
	    public String finalPrice;
	    public String rsIsComment;
	    public String insertTime;
	    public String requireNO;
	    public String confirmPay;
	    public String finishPayType;
	    public String noticeEndTime;
	    public String finishTime;
	    public String receiverName;
	    public String isWallet;
	    public String receiverLabel;
	    public String signBeginTime;
	    public String rqIsComment;
	    public String senderAccount;
	    public String confirmOrder;
	    public String noticeBeginTime;
	}
	
}
