/*
 * Carries one record as eight String fields, each with a getter and a setter and no checks or
 * conversions. No constructor is declared, so a new instance starts with every field null. Its
 * field names differ in spelling from the similar fields of PresentRecord (presentAmount,
 * presentBackcardId), so values are not carried between the two classes automatically by name.
 */
package com.dalsatec.yiyue.entity;

public class PresenterCord {
    private String id;
    private String presentId;
    private String presentAmount;
    private String presentBackcardId;
    private String presentTime;
    private String presentUser;
    private String transactionType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    /**
     * Declared after the other accessors but still an ordinary instance field, starting at null
     * like the rest.
     */
    private String orderNO;

    public String getOrderNO() {
        return orderNO;
    }

    public void setOrderNO(String orderNO) {
        this.orderNO = orderNO;
    }
}
