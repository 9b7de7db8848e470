/*
 * Mutable record of one BackCard entry that holds id, backCardId, name, account, default flag and
 * NO as strings. It can be built empty and filled through setters, or built in one step with the
 * six-argument constructor.
 */
package com.dalsatec.yiyue.entity;

public class BackCard {
	
	/**id*/
	private String id;
	/**银行卡编号*/
	private String backCardId;
	/**银行卡名称*/
	private String backCardName;
	/**银行卡账号*/
	private String backCardAccount;
	/**是否默认 Y默认*/
	private String backCardDefault;
	/** 编号 */
	private String NO;
	
	
	
	
	public String getId() {
		return id;
	}




	public void setId(String id) {
		this.id = id;
	}




	public String getBackCardId() {
		return backCardId;
	}




	public void setBackCardId(String backCardId) {
		this.backCardId = backCardId;
	}




	public String getBackCardName() {
		return backCardName;
	}




	public void setBackCardName(String backCardName) {
		this.backCardName = backCardName;
	}




	public String getBackCardAccount() {
		return backCardAccount;
	}




	public void setBackCardAccount(String backCardAccount) {
		this.backCardAccount = backCardAccount;
	}




	public String getBackCardDefault() {
		return backCardDefault;
	}




	public void setBackCardDefault(String backCardDefault) {
		this.backCardDefault = backCardDefault;
	}




	public String getNO() {
		return NO;
	}




	public void setNO(String nO) {
		NO = nO;
	}




	/**
	 * All six parameters are strings, so swapped arguments such as name and account still compile;
	 * call sites must follow this order.
	 */
	public BackCard(String id, String backCardId, String backCardName, String backCardAccount, String backCardDefault,
			String nO) {
		super();
		this.id = id;
		this.backCardId = backCardId;
		this.backCardName = backCardName;
		this.backCardAccount = backCardAccount;
		this.backCardDefault = backCardDefault;
		NO = nO;
	}




	/**
	 * Declaring the six-argument constructor removes the implicit default one, so this explicit
	 * form keeps no-argument creation available; it leaves every field null.
	 */
	public BackCard() {
		super();
	}
	
	

}
