/*
 * Holds one wallet's data as a mutable bean: each private field has a getter returning it and a
 * setter replacing it, with no validation or arithmetic. Amounts such as balance, bond,
 * cashAmount, presentAmount and money are all text, so comparing or adding them means parsing
 * first, and "5" plus "5" joined as strings gives "55", not 10. It also carries the same present,
 * transaction and order fields as PresenterCord, under the same names, plus a BaseResult.Msg held
 * by reference. No constructor is declared, so every field starts as null.
 */
package com.dalsatec.yiyue.entity;

import com.dalsatec.yiyue.bean.BaseResult;

public class Wallet {
    private String NO;
    /**
     * balance, bond, cashAmount and money are independent fields; changing one never updates
     * another.
     */
    private String balance;
    private String bond;
    /**
     * Stored and returned exactly as given, with no transformation applied in this class.
     */
    private String payPassWord;
    private String walletId;
    private String cashAmount;
    /**
     * These fields share names with those of PresenterCord, but no method here copies values
     * between a Wallet and a PresenterCord.
     */
    private String presentId;
    private String presentAmount;
    private String presentBackcardId;
    private String presentTime;
    private String presentUser;
    private String transactionType;
    private String orderNO;
    private String money;
    /**
     * A flag kept as a String, so it can be null besides any text value; compare it with a
     * constant on the left, such as "1".equals(value), to avoid a NullPointerException.
     */
    private String isFirstPay;
    private String verificationCode;
    private String phone;

    public String getNO() {
        return NO;
    }

    public void setNO(String NO) {
        this.NO = NO;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBond() {
        return bond;
    }

    public void setBond(String bond) {
        this.bond = bond;
    }

    public String getPayPassWord() {
        return payPassWord;
    }

    /**
     * Declared between getPayPassWord and setPayPassWord but still an ordinary instance field; the
     * getter returns the stored Msg itself, or null if never set.
     */
    private BaseResult.Msg msg;

    public BaseResult.Msg getMsg() {
        return msg;
    }

    public void setMsg(BaseResult.Msg msg) {
        this.msg = msg;
    }

    public void setPayPassWord(String payPassWord) {
        this.payPassWord = payPassWord;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public void setCashAmount(String cashAmount) {
        this.cashAmount = cashAmount;
    }

    public String getPresentId() {
        return presentId;
    }

    public void setPresentId(String presentId) {
        this.presentId = presentId;
    }

    public String getPresentAmount() {
        return presentAmount;
    }

    public void setPresentAmount(String presentAmount) {
        this.presentAmount = presentAmount;
    }

    public String getPresentBackcardId() {
        return presentBackcardId;
    }

    public void setPresentBackcardId(String presentBackcardId) {
        this.presentBackcardId = presentBackcardId;
    }

    public String getPresentTime() {
        return presentTime;
    }

    public void setPresentTime(String presentTime) {
        this.presentTime = presentTime;
    }

    public String getPresentUser() {
        return presentUser;
    }

    public void setPresentUser(String presentUser) {
        this.presentUser = presentUser;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getOrderNO() {
        return orderNO;
    }

    public void setOrderNO(String orderNO) {
        this.orderNO = orderNO;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getIsFirstPay() {
        return isFirstPay;
    }

    public void setIsFirstPay(String isFirstPay) {
        this.isFirstPay = isFirstPay;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * phone and verificationCode are separate fields with no check tying one to the other.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }
}
