/*
 * Integer display-mode codes, plus ten 365-day years in milliseconds (3650 × 86,400,000).
 */
package com.dalsatec.yiyue.view.datedialog;

public class TimeConfig {
	
	public static final int YEAR_MONTH_DAY_HOUR_MINUTE = 0;
	
	public static final int YEAR_MONTH_DAY_HOUR = 1;
	
	public static final int YEAR_MONTH_DAY = 2;
	
	public static final int HOUR_MINUTE = 3;

	public static long tenYears = 315360000000L;
}
