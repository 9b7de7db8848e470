/*
 * Wraps one private SharedPreferences file for string values, converts between Date and String
 * with caller-given patterns, and reads display metrics for pixel sizes.
 */
package com.dalsatec.yiyue.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 通用工具：本地存储、日期、屏幕尺寸
 */
public class CommonUtil {

	/** SharedPreferences 文件名 */
	public static final String SP_NAME = "yiyue";

	private static SharedPreferences sp(Context context) {
		// The application context is used, so every caller reads and writes the same preferences
		// file, whatever context it passes in.
		return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 读取字符串，不存在时返回 ""
	 */
	public static String spGetString(Context context, String key) {
		if (context == null) {
			return "";
		}
		return sp(context).getString(key, "");
	}

	public static void spPutString(Context context, String key, String value) {
		if (context == null) {
			return;
		}
		// commit writes to disk on the calling thread before returning.
		sp(context).edit().putString(key, value).commit();
	}

	public static String date2Str(Date date, String pattern) {
		if (date == null) {
			return "";
		}
		// A new SimpleDateFormat is created on every call, so this may be called from any thread.
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * 解析日期，失败时返回 null
	 */
	public static Date str2Date(String str, String pattern) {
		if (str == null) {
			return null;
		}
		try {
			return new SimpleDateFormat(pattern).parse(str);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * 屏幕宽度（像素）
	 */
	public static int getWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds to the nearest pixel; 3 dp at a density of 1.5 gives
		// 4.5 + 0.5, which is 5 px.
		return (int) (dpValue * scale + 0.5f);
	}
}
