/*
 * Writes info-level log lines under one fixed tag; a null msg is logged as "null".
 */
package com.dalsatec.yiyue.util;

import android.util.Log;

public class LogUtil {

	private static final String TAG = "yiyue";

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}
}
