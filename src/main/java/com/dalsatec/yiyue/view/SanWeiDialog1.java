/*
 * Shows a bottom-anchored dialog with three wheel pickers and reports the three picks through a
 * DialogCallBack. Each wheel offers the string "不限" followed by a run of whole numbers. showDialog
 * builds a fresh instance with createDialog and keeps it in a static field, which closeDialog
 * dismisses and clears; both buttons finish by calling closeDialog. The value lists are static and
 * rebuilt on every createDialog call, and the confirm handler reads them by each wheel's current
 * index.
 */
package com.dalsatec.yiyue.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.view.wheel.ListWheelAdapter;
import com.dalsatec.yiyue.view.wheel.OnWheelChangedListener;
import com.dalsatec.yiyue.view.wheel.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 三围
 * 
 *
 */
public class SanWeiDialog1 extends Dialog {

	/**
	 * The instance currently shown, or null; showDialog replaces it and closeDialog clears it.
	 */
	private static SanWeiDialog1 dialog;

	private DialogCallBack dialogCallBack;

	private View contentView;

	private WheelView wheelView1, wheelView2, wheelView3;

	/**
	 * Value lists for the three wheels: list1 holds 12 entries, and list2 and list3 hold 32 each,
	 * all with "不限" at index 0.
	 */
	private static List<String> list1, list2, list3;

	private HashMap<String, String> dataMap;

	private SanWeiDialog1(Context context, int theme) {
		super(context, theme);
	}

	private static SanWeiDialog1 createDialog(final Context context, DialogCallBack dialogCallBack) {
		final SanWeiDialog1 dialog = new SanWeiDialog1(context, R.style.BottomDialog);

		// Index 0 is "不限", then 80 through 90, since the loop bound 91 is exclusive; so wheel
		// index 1 maps to "80" and index 11 to "90".
		list1 = new ArrayList<String>();
		list1.add("不限");
		for (int i = 80; i < 91; i++) {
			list1.add(i + "");
		}

		// 60 through 90 gives 31 numbers, plus "不限", for 32 entries.
		list2 = new ArrayList<String>();
		list2.add("不限");
		for (int i = 60; i < 91; i++) {
			list2.add(i + "");
		}

		// 70 through 100 inclusive, again behind "不限" at index 0.
		list3 = new ArrayList<String>();
		list3.add("不限");
		for (int i = 70; i < 101; i++) {
			list3.add(i + "");
		}

		dialog.dataMap = new HashMap<String, String>();
		dialog.dialogCallBack = dialogCallBack;
		dialog.contentView = View.inflate(context, R.layout.layout_wheel_view3, null);
		dialog.setContentView(dialog.contentView);

		dialog.wheelView1 = (WheelView) dialog.contentView.findViewById(R.id.wheelView1);
		dialog.wheelView2 = (WheelView) dialog.contentView.findViewById(R.id.wheelView2);
		dialog.wheelView3 = (WheelView) dialog.contentView.findViewById(R.id.wheelView3);

		// Each adapter gets the same list that the confirm handler later indexes, so the wheel
		// positions and list indexes line up.
		dialog.wheelView1.setViewAdapter(new ListWheelAdapter(context, list1));
		dialog.wheelView2.setViewAdapter(new ListWheelAdapter(context, list2));
		dialog.wheelView3.setViewAdapter(new ListWheelAdapter(context, list3));

		dialog.wheelView1.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView parent, int oldIndex, int newIndex) {
			}
		});

		dialog.wheelView2.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView parent, int oldIndex, int newIndex) {
			}
		});

		dialog.contentView.findViewById(R.id.bt_no).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeDialog();
			}
		});

		dialog.contentView.findViewById(R.id.bt_yes).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Stores each wheel's pick under keys "1", "2" and "3"; with wheelView1 on index
				// 3, key "1" gets "82". The callback receives this dialog's own map.
				dialog.dataMap.put("1", list1.get(dialog.wheelView1.getCurrentItem()));
				dialog.dataMap.put("2", list2.get(dialog.wheelView2.getCurrentItem()));
				dialog.dataMap.put("3", list3.get(dialog.wheelView3.getCurrentItem()));
				if (dialog.dialogCallBack != null) {
					dialog.dialogCallBack.callBack(dialog.dataMap);
				}
				// The dialog is dismissed only after the callback returns.
				closeDialog();
			}
		});

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Full screen width in pixels and content height, anchored at the bottom by the gravity
		// set above.
		lp.width = context.getResources().getDisplayMetrics().widthPixels;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);

		return dialog;
	}

	public static void showDialog(Context context, DialogCallBack dialogCallBack) {
		// Dismissing any dialog still held before building a new one keeps a single instance in
		// the static field.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		dialog = createDialog(context, dialogCallBack);
		dialog.show();
	}

	public static void closeDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

}
