/*
 * Holds a brief user lookup response carrying just an image and a nickName, both strings.
 */
package com.dalsatec.yiyue.bean;

public class RegisterQueryHxResult extends BaseResult{

	private static final long serialVersionUID = -6093081063780465469L;
	
	public String image;
	public String nickName;
}
