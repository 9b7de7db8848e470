/*
 * Shared response envelope. Callers test msg.code, for example against "0000", and show msg.desc
 * on failure.
 */
package com.dalsatec.yiyue.bean;

import java.io.Serializable;

public class BaseResult implements Serializable{
	public static class Msg implements Serializable{
		private static final long serialVersionUID = -5367680550375640195L;
		public String code;
		public String desc;
	}
	private static final long serialVersionUID = 1L;
	public Msg msg;

}
