/*
 * Shows a short toast; a null context or a null message shows nothing.
 */
package com.dalsatec.yiyue.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	/**
	 * 短时间提示；context 或内容为空时不显示
	 */
	public static void showToastShort(Context context, String msg) {
		if (context == null || msg == null) {
			return;
		}
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
