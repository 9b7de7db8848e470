/*
 * Holds a timeline query response carrying a single string field, timeLine.
 */
package com.dalsatec.yiyue.bean;

public class QueryTimeLineResult extends BaseResult {

	private static final long serialVersionUID = 97025514686677614L;
	public String timeLine;

}
