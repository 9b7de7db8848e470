/*
 * A mutable holder of five strings from a payment order response, each with a getter and setter.
 * Nothing here checks or links them, and any of them may stay null until set.
 */
package com.dalsatec.yiyue.util.wxpay;

/**
 * 微信统一下单返回的结果
 */
public class WeChatPayBean {
	private String return_code;
	private String return_msg;
	private String result_code;
	private String err_code_des;
	private String prepay_id;

	public String getReturn_code() {
		return return_code;
	}

	public void setReturn_code(String return_code) {
		this.return_code = return_code;
	}

	public String getReturn_msg() {
		return return_msg;
	}

	public void setReturn_msg(String return_msg) {
		this.return_msg = return_msg;
	}

	public String getResult_code() {
		return result_code;
	}

	public void setResult_code(String result_code) {
		this.result_code = result_code;
	}

	public String getErr_code_des() {
		return err_code_des;
	}

	public void setErr_code_des(String err_code_des) {
		this.err_code_des = err_code_des;
	}

	public String getPrepay_id() {
		return prepay_id;
	}

	public void setPrepay_id(String prepay_id) {
		this.prepay_id = prepay_id;
	}
}
