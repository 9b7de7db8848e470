/*
 * Keeps at most one loading dialog for the whole process, in a static field. showDialog closes the
 * previous dialog first and then builds a title-less dialog with the message that does not cancel
 * on outside touches; closeDialog dismisses it and forgets it.
 */
package com.dalsatec.yiyue.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dalsatec.yiyue.R;

/**
 * 加载中对话框，同一时间只有一个
 */
public class MyProgressDialog {

	/**
	 * Set only after show() succeeds, so closeDialog never tries to dismiss a dialog that failed
	 * to show.
	 */
	private static Dialog dialog;

	/**
	 * 显示对话框（先关闭已有的）。context 为空、不是 Activity 或 Activity 已结束时不显示。
	 */
	public static void showDialog(Context context, String message) {
		closeDialog();
		if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
			return;
		}
		Dialog newDialog = new Dialog(context);
		newDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = View.inflate(context, R.layout.layout_dialog_loading, null);
		((TextView) view.findViewById(R.id.tv_loading_dialog)).setText(message);
		newDialog.setContentView(view);
		newDialog.setCanceledOnTouchOutside(false);
		try {
			newDialog.show();
			dialog = newDialog;
		} catch (RuntimeException e) {
			// 窗口已失效（Activity 已销毁）
			e.printStackTrace();
		}
	}

	/**
	 * 关闭对话框，没有时什么也不做
	 */
	public static void closeDialog() {
		if (dialog != null) {
			try {
				dialog.dismiss();
			} catch (RuntimeException e) {
				// 所属 Activity 已销毁
				e.printStackTrace();
			}
			// Cleared even when dismiss throws, so a dialog belonging to a destroyed Activity is
			// not kept.
			dialog = null;
		}
	}
}
