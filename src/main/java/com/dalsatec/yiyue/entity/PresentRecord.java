/*
 * Carries one record as five String fields, with getters and setters and two constructors. The
 * five-argument constructor fills every field in parameter order, while the no-argument one leaves
 * all of them null for filling through setters.
 */
package com.dalsatec.yiyue.entity;

public class PresentRecord {
    private String id;
    private String presentId;
    private String presentamount;
    private String presentBacrCardId;
    private String presentTime;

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

    public String getPresentamount() {
        return presentamount;
    }

    public void setPresentamount(String presentamount) {
        this.presentamount = presentamount;
    }

    public String getPresentBacrCardId() {
        return presentBacrCardId;
    }

    public void setPresentBacrCardId(String presentBacrCardId) {
        this.presentBacrCardId = presentBacrCardId;
    }

    public String getPresentTime() {
        return presentTime;
    }

    public void setPresentTime(String presentTime) {
        this.presentTime = presentTime;
    }

    /**
     * Parameters are assigned strictly by position, so swapping two String arguments compiles
     * without error but stores each value in the wrong field.
     */
    public PresentRecord(String id, String presentId, String presentamount, String presentBacrCardId, String presentTime) {
        this.id = id;
        this.presentId = presentId;
        this.presentamount = presentamount;
        this.presentBacrCardId = presentBacrCardId;
        this.presentTime = presentTime;
    }
    /**
     * Leaves every field null; each must then be set through its setter.
     */
    public PresentRecord(){

    }

}
