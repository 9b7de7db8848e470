/*
 * Converts money amounts to whole-number strings, and formats vote counts and remaining times as
 * text with Chinese unit suffixes.
 */
package com.dalsatec.yiyue.util;

import java.math.BigDecimal;

public class FormatUtil {

	/**
	 * 将yuan转化为fen
	 * @param big 元
	 * @return 分
	 */
	public static String changeY2F(BigDecimal big) {
		// intValue drops any fraction left after scaling. For example, 1.234 yuan becomes 123.4
		// and then "123".
		big = big.multiply(new BigDecimal(100));
		return String.valueOf(big.intValue());
	}
	
	/**
	 * 将角转化为分
	 * @param big 角
	 * @return 分
	 */
    public static String changeJ2F(BigDecimal big) {
    	big = big.multiply(new BigDecimal(10));
		return String.valueOf(big.intValue());
    }
	
	/**
	 * 格式化票数，达到10万时以万为单位显示
	 */
	public static String formatPiao(int num, Integer decimalPlaces) {
		String temp ;
		// Counts below 100000 are shown as they are. For example, 123456 becomes 12.3456
		// ten-thousands, giving "12.3万" with one decimal place or "12.3456万" when decimalPlaces is
		// null.
		if(num < 100000) {
			temp = num + "";
		}else {
			String danwei = "万";
			double newNum = num/10000.0;
			if(decimalPlaces != null) {
				temp = String.format("%." + decimalPlaces + "f", newNum) + danwei;
			}else {
				temp = newNum + danwei;
			}
		}
		return temp;
	}
	
	/**
	 * 格式化剩余时间
	 */
	public static String formatLeftTime(long totalTime, boolean showSecond) {
		String temp ;
		// Each unit subtracts the larger units already taken. For example, 90061000 ms gives 1
		// day, 1 hour, 1 minute and 1 second.
		long days = totalTime/(1000 * 60 * 60 * 24);
		long hours = totalTime/(1000 * 60 * 60) - days * 24;
		long minutes = totalTime/(1000 * 60) - days * 24 * 60 - hours * 60;
		long seconds = totalTime/(1000) - days * 24 * 60 * 60 - hours* 60 * 60 - minutes * 60;
		if(showSecond) {
			if(days == 0 && hours == 0 && minutes == 0) {
				temp = seconds + "秒";
			}else if(days == 0 && hours == 0) {
				temp = minutes + "分" + seconds + "秒";
			}else if(days == 0) {
				temp = hours + "小时" + minutes + "分" + seconds + "秒";
			}else {
				temp = days + "天" + hours+ "小时" + minutes + "分" + seconds + "秒";
			}
		}else {
			if(days == 0 && hours == 0 && minutes == 0) {
				temp = seconds + "秒";
			}else if(days == 0 && hours == 0) {
				temp = minutes + "分" + seconds + "秒";
			}else if(days == 0) {
				temp = hours + "小时" + minutes + "分";
			}else {
				temp = days + "天" + hours+ "小时";
			}
		}
		
		return temp;
	}
}
