/*
 * Holds one order's full detail as a flat response alongside the inherited msg.
 * QueRenOrderActivity receives it as the "order" intent extra, so it must stay Serializable and
 * keep its serialVersionUID to be read back. Every field is a String, including prices,
 * coordinates and flags.
 */
package com.dalsatec.yiyue.bean;

public class OrderDetailResult extends BaseResult {

	/**
	 * 订单详情
	 */
	public static final long serialVersionUID = 5138840033566068969L;
    public String  resourceNO;
    public String  signBeginTime;
    public String  isConfirmPay;
    public String  confirmPay;
    public String  shootPrice;
    public String  isPay;
    public String  confirmSign;
    public String  signEndTime;
    public String  indentify;
    public String  allAdvance;
    public String  insertTime;
    /**
     * isConfirmOrder and confirmOrder are distinct fields. The confirm screen chooses its button
     * bar from confirmOrder, while the update request it sends uses isConfirmOrder only as a
     * parameter name.
     */
    public String  isConfirmOrder;
    public String  noticeBeginTime;
    public String  label;
    public String  longitude;
    public String  latitude;
    public String  anvanceType;
    public String  lawInfo;
    public String  place;
    public String  finishPayType;
    public String  outTime;
    public String  outPrice;
    public String  senderAccount;
    public String  amount;
    public String  no;
    public String  price;
    public String  relationId;
    public String  isInvoice;
    public String  resourceComment;
    public String  timeSpread;
    public String  advance;
    public String  serverPrice;
    public String  content;
    public String  noticeEndTime;
    public String  isWipe;
    public String  signPlace;
    public String  invoicePrice;
    public String  advancePayType;
    public String  finishTime;
    public String  activityContent;
    public String  isPrePay;
    public String  activityNO;
    public String  unitPrice;
    public String  senderImage;
    public String  modifyUser;
    /**
     * Read by QueRenOrderActivity.initViews: an empty value shows the answer buttons, and either
     * of its two codes hides them.
     */
    public String  confirmOrder;
    public String  rsIsComment;
    public String  orderType;
    public String  insertUser;
    public String  hospitalityPrice;
    public String  address;
    public String  senderName;
    public String  finalPrice;
    public String  senderRate;
    public String  requireComment;
    /**
     * Sent as the orderNO parameter of the update request and shown as the order number.
     */
    public String  orderNO;
    public String  receiverRate;
    public String  rqIsComment;
    public String  isSign;
    public String  orderState;
    public String  modifyTime;
    public String  noticeTitle;
    public String  receiverLabel;
    public String  receiverImage;
    public String  isWallet;
    public String  workBeginTime;
    public String  title;
    public String  priceType;
    public String  workEndTime;
	public String orderId;
	public String senderLabel;
	public String senderPhone;
	public String receiverAccount;
	public String receiverName;
	public String receiverPhone;
	public String requireNO;
	
	
	
	
	
}
