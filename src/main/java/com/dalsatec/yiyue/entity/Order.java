/*
 * Holds one order's data as a mutable bean: each private field has a public getter that returns it
 * and a setter that replaces it, with no checks, parsing or derived values. Nearly every field is
 * a String, including prices, times, coordinates and flag-like values, so converting or validating
 * them is left to whoever reads the object. The only non-String fields are a BaseResult.Msg and
 * two List<Comment> fields, which are stored and handed back by reference. No constructor is
 * declared, so each instance starts with every field null and is filled through setters in any
 * order.
 */
package com.dalsatec.yiyue.entity;

import com.dalsatec.yiyue.bean.BaseResult;

import java.util.List;

/**
 * There is no equals, hashCode or toString override, so two orders holding the same values still
 * compare unequal with equals and print as an identity string.
 */
public class Order {
    /**
     * orderId, orderNO and NO are three separate fields; setting one never changes the others, so
     * a caller that needs them to agree must set each one.
     */
    private String orderId;
    private String content;
    private String address;
    /**
     * Money values are kept as text and no arithmetic happens here, so "12.5" and "12.50" are
     * different under String.equals, and new BigDecimal on an empty or non-numeric value throws
     * NumberFormatException.
     */
    private String price;
    private String priceType;
    private String serverPrice;
    private String lawInfo;
    private String advance;
    private String orderState;
    private String orderType;
    /**
     * Times are free text with no format enforced; sorting them as strings only works when every
     * value uses the same fixed-width layout, since "9:00" sorts after "10:00" by character
     * comparison.
     */
    private String signBeginTime;
    private String signEndTime;
    private String finishTime;
    private String finishPayType;
    private String insertUser;
    private String insertTime;
    private String modifyUser;
    private String modifyTime;
    /**
     * finalPrice is never computed from price, unitPrice, amount or any other field here; it stays
     * null until a caller sets it.
     */
    private String finalPrice;
    /**
     * The field name and its accessors share this spelling, so renaming the field alone leaves
     * getIndentify and setIndentify exposing the old property name.
     */
    private String indentify;
    private String requireNO;
    private String resourceNO;
    private String orderNO;
    /**
     * With the accessors getNO and setNO, JavaBeans introspection keeps the property name as "NO",
     * because a name whose first two letters are capitals is not lowercased.
     */
    private String NO;
    /**
     * Flag-like fields such as this one are Strings, so besides any text value they can be null; a
     * null check is needed before calling methods such as equals on them.
     */
    private String isWipe;
    private String noticeBeginTime;
    private String noticeEndTime;
    private String amount;
    private String receiverName;
    private String receiverPhone;
    private String receiverAccount;
    private String noticeTitle;
    /**
     * Coordinates are stored as text; Double.parseDouble throws NullPointerException on an unset
     * value and NumberFormatException on text that is not a number.
     */
    private String longitude;
    private String latitude;
    private String signPlace;
    /**
     * Held by reference; the getter returns the same Msg instance that was set, so changes made
     * through it are seen by every holder of this order.
     */
    private BaseResult.Msg msg;
    private String activityNO;
    private String title;
    private String workBeginTime;
    private String workEndTime;
    private String place;
    private String confirmOrder;
    private String isPrePay;
    private String isSign;
    private String confirmSign;
    private String isPay;
    private String confirmPay;
    private String rqIsComment;
    private String rsIsComment;
    /**
     * unitPrice and timeSpread are not combined here: a unitPrice of "50" and a timeSpread of "3"
     * yield no total unless a caller works one out.
     */
    private String unitPrice;
    private String timeSpread;
    private String isConfirmOrder;
    private String isConfirmPay;
    private String senderName;
    private String senderPhone;
    private String senderAccount;
    private String receiverRate;
    private String senderRate;
    private String receiverImage;
    private String senderImage;
    private String label;
    private String receiverLabel;
    private String senderLabel;
    private String shootPrice;
    /**
     * Both comment lists stay null until set, so code that iterates them must check for null
     * first.
     */
    private List<Comment> requireComment;
    private List<Comment> resourceComment;
    private String activityContent;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getServerPrice() {
        return serverPrice;
    }

    public void setServerPrice(String serverPrice) {
        this.serverPrice = serverPrice;
    }

    public String getLawInfo() {
        return lawInfo;
    }

    public void setLawInfo(String lawInfo) {
        this.lawInfo = lawInfo;
    }

    public String getAdvance() {
        return advance;
    }

    public void setAdvance(String advance) {
        this.advance = advance;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getSignBeginTime() {
        return signBeginTime;
    }

    public void setSignBeginTime(String signBeginTime) {
        this.signBeginTime = signBeginTime;
    }

    public String getSignEndTime() {
        return signEndTime;
    }

    public void setSignEndTime(String signEndTime) {
        this.signEndTime = signEndTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getFinishPayType() {
        return finishPayType;
    }

    public void setFinishPayType(String finishPayType) {
        this.finishPayType = finishPayType;
    }

    public String getInsertUser() {
        return insertUser;
    }

    public void setInsertUser(String insertUser) {
        this.insertUser = insertUser;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public String getModifyUser() {
        return modifyUser;
    }

    public void setModifyUser(String modifyUser) {
        this.modifyUser = modifyUser;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getIndentify() {
        return indentify;
    }

    public void setIndentify(String indentify) {
        this.indentify = indentify;
    }

    public String getRequireNO() {
        return requireNO;
    }

    public void setRequireNO(String requireNO) {
        this.requireNO = requireNO;
    }

    public String getResourceNO() {
        return resourceNO;
    }

    public void setResourceNO(String resourceNO) {
        this.resourceNO = resourceNO;
    }

    public String getOrderNO() {
        return orderNO;
    }

    public void setOrderNO(String orderNO) {
        this.orderNO = orderNO;
    }

    /**
     * The getter's capitalisation matches the field, which keeps the bean property name "NO"
     * rather than "nO" or "no".
     */
    public String getNO() {
        return NO;
    }

    public void setNO(String NO) {
        this.NO = NO;
    }

    public String getIsWipe() {
        return isWipe;
    }

    public void setIsWipe(String isWipe) {
        this.isWipe = isWipe;
    }

    public String getNoticeBeginTime() {
        return noticeBeginTime;
    }

    public void setNoticeBeginTime(String noticeBeginTime) {
        this.noticeBeginTime = noticeBeginTime;
    }

    public String getNoticeEndTime() {
        return noticeEndTime;
    }

    public void setNoticeEndTime(String noticeEndTime) {
        this.noticeEndTime = noticeEndTime;
    }

    /**
     * amount is independent of price, unitPrice and finalPrice; nothing here keeps them
     * consistent.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getReceiverAccount() {
        return receiverAccount;
    }

    public void setReceiverAccount(String receiverAccount) {
        this.receiverAccount = receiverAccount;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getSignPlace() {
        return signPlace;
    }

    public void setSignPlace(String signPlace) {
        this.signPlace = signPlace;
    }

    /**
     * Returns the stored reference itself, or null if setMsg was never called.
     */
    public BaseResult.Msg getMsg() {
        return msg;
    }

    public void setMsg(BaseResult.Msg msg) {
        this.msg = msg;
    }

    public String getActivityNO() {
        return activityNO;
    }

    public void setActivityNO(String activityNO) {
        this.activityNO = activityNO;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWorkBeginTime() {
        return workBeginTime;
    }

    public void setWorkBeginTime(String workBeginTime) {
        this.workBeginTime = workBeginTime;
    }

    public String getWorkEndTime() {
        return workEndTime;
    }

    public void setWorkEndTime(String workEndTime) {
        this.workEndTime = workEndTime;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getConfirmOrder() {
        return confirmOrder;
    }

    public void setConfirmOrder(String confirmOrder) {
        this.confirmOrder = confirmOrder;
    }

    public String getIsPrePay() {
        return isPrePay;
    }

    public void setIsPrePay(String isPrePay) {
        this.isPrePay = isPrePay;
    }

    public String getIsSign() {
        return isSign;
    }

    public void setIsSign(String isSign) {
        this.isSign = isSign;
    }

    public String getConfirmSign() {
        return confirmSign;
    }

    public void setConfirmSign(String confirmSign) {
        this.confirmSign = confirmSign;
    }

    public String getIsPay() {
        return isPay;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public String getConfirmPay() {
        return confirmPay;
    }

    public void setConfirmPay(String confirmPay) {
        this.confirmPay = confirmPay;
    }

    /**
     * rqIsComment and rsIsComment are two separate flags, set independently of whether
     * requireComment or resourceComment hold any entries.
     */
    public String getRqIsComment() {
        return rqIsComment;
    }

    public void setRqIsComment(String rqIsComment) {
        this.rqIsComment = rqIsComment;
    }

    public String getRsIsComment() {
        return rsIsComment;
    }

    public void setRsIsComment(String rsIsComment) {
        this.rsIsComment = rsIsComment;
    }

    public String getTimeSpread() {
        return timeSpread;
    }

    public void setTimeSpread(String timeSpread) {
        this.timeSpread = timeSpread;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * The sender fields and the receiver fields are parallel groups with no link between them;
     * setting a sender value leaves its receiver counterpart unchanged.
     */
    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getIsConfirmOrder() {
        return isConfirmOrder;
    }

    public void setIsConfirmOrder(String isConfirmOrder) {
        this.isConfirmOrder = isConfirmOrder;
    }

    public String getIsConfirmPay() {
        return isConfirmPay;
    }

    public void setIsConfirmPay(String isConfirmPay) {
        this.isConfirmPay = isConfirmPay;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    public String getSenderAccount() {
        return senderAccount;
    }

    public void setSenderAccount(String senderAccount) {
        this.senderAccount = senderAccount;
    }

    public String getReceiverRate() {
        return receiverRate;
    }

    public void setReceiverRate(String receiverRate) {
        this.receiverRate = receiverRate;
    }

    public String getSenderRate() {
        return senderRate;
    }

    public void setSenderRate(String senderRate) {
        this.senderRate = senderRate;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getReceiverImage() {
        return receiverImage;
    }

    public void setReceiverImage(String receiverImage) {
        this.receiverImage = receiverImage;
    }

    public String getSenderImage() {
        return senderImage;
    }

    public void setSenderImage(String senderImage) {
        this.senderImage = senderImage;
    }

    public String getShootPrice() {
        return shootPrice;
    }

    public void setShootPrice(String shootPrice) {
        this.shootPrice = shootPrice;
    }

    /**
     * receiverLabel and senderLabel are separate from the plain label field, and no method derives
     * one from the others.
     */
    public String getReceiverLabel() {
        return receiverLabel;
    }

    public void setReceiverLabel(String receiverLabel) {
        this.receiverLabel = receiverLabel;
    }

    public String getSenderLabel() {
        return senderLabel;
    }

    public void setSenderLabel(String senderLabel) {
        this.senderLabel = senderLabel;
    }

    /**
     * Declared after the accessors above but still an ordinary instance field; where a field is
     * declared in the class body does not change its initial null value.
     */
    private String allAdvance;

    public String getAllAdvance() {
        return allAdvance;
    }

    public void setAllAdvance(String allAdvance) {
        this.allAdvance = allAdvance;
    }

    /**
     * anvanceType is its own field with its own accessors, distinct from advance and
     * advancePayType; each must be set on its own.
     */
    private String anvanceType;

    public String getAnvanceType() {
        return anvanceType;
    }

    public void setAnvanceType(String anvanceType) {
        this.anvanceType = anvanceType;
    }

    private String advancePayType;

    public String getAdvancePayType() {
        return advancePayType;
    }

    public void setAdvancePayType(String advancePayType) {
        this.advancePayType = advancePayType;
    }

    /**
     * hospitalityPrice, outPrice and invoicePrice are further text amounts with no relation to
     * price or finalPrice enforced here.
     */
    private String hospitalityPrice;

    public String getHospitalityPrice() {
        return hospitalityPrice;
    }

    public void setHospitalityPrice(String hospitalityPrice) {
        this.hospitalityPrice = hospitalityPrice;
    }

    private String outPrice;

    public String getOutPrice() {
        return outPrice;
    }

    public void setOutPrice(String outPrice) {
        this.outPrice = outPrice;
    }

    private String outTime;

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    /**
     * isInvoice is not tied to invoicePrice; either one can be set while the other stays null.
     */
    private String isInvoice;

    public String getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(String isInvoice) {
        this.isInvoice = isInvoice;
    }

    private String invoicePrice;

    public String getInvoicePrice() {
        return invoicePrice;
    }

    public void setInvoicePrice(String invoicePrice) {
        this.invoicePrice = invoicePrice;
    }

    private String isWallet;

    public String getIsWallet() {
        return isWallet;
    }

    public void setIsWallet(String isWallet) {
        this.isWallet = isWallet;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes what
     * this order holds.
     */
    public List<Comment> getRequireComment() {
        return requireComment;
    }

    /**
     * Stores the caller's list without copying; later changes the caller makes to that list show
     * through this order, and passing null clears it.
     */
    public void setRequireComment(List<Comment> requireComment) {
        this.requireComment = requireComment;
    }

    public List<Comment> getResourceComment() {
        return resourceComment;
    }

    /**
     * Same sharing as setRequireComment: the list object is kept as given, so both sides see each
     * other's changes.
     */
    public void setResourceComment(List<Comment> resourceComment) {
        this.resourceComment = resourceComment;
    }

    public String getActivityContent() {
        return activityContent;
    }

    public void setActivityContent(String activityContent) {
        this.activityContent = activityContent;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Replaces only label; receiverLabel and senderLabel keep their values.
     */
    public void setLabel(String label) {
        this.label = label;
    }

}
