/*
 * Shows a bottom-anchored wheel of weights from 40公斤 to 90公斤 and hands the chosen label to a
 * DialogCallBack under key "1". The constructor fills the static strings array. createDialog
 * passes that array to the wheel's adapter, and the change and confirm handlers read it by wheel
 * position. showDialog replaces any instance held in the static dialog field, and closeDialog,
 * used by both buttons, dismisses and clears it.
 */
package com.dalsatec.yiyue.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.util.LogUtil;
import com.dalsatec.yiyue.view.wheel.ArrayWheelAdapter;
import com.dalsatec.yiyue.view.wheel.OnWheelChangedListener;
import com.dalsatec.yiyue.view.wheel.WheelView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 体重
 * 
 *
 */
public class TiZhongDialog extends Dialog {

	private static TiZhongDialog dialog;

	/**
	 * Null until the first instance is constructed; each constructor call rebuilds it.
	 */
	private static String[] strings = null;

	private DialogCallBack dialogCallBack;

	private View contentView;

	private WheelView wheelView;

	private HashMap<String, String> dataMap;

	private TiZhongDialog(Context context, int theme) {
		super(context, theme);

		ArrayList<String> list = new ArrayList<String>();
		// 40 through 90 inclusive gives 51 labels: index 0 is "40公斤", index 10 is "50公斤" and index
		// 50 is "90公斤".
		for (int i = 40; i < 91; i++) {
			list.add(i + "公斤");
		}

		strings = list.toArray(new String[list.size()]);
	}

	private static TiZhongDialog createDialog(final Context context, DialogCallBack dialogCallBack) {
		final TiZhongDialog dialog = new TiZhongDialog(context, R.style.BottomDialog);
		dialog.dataMap = new HashMap<String, String>();
		dialog.dialogCallBack = dialogCallBack;
		dialog.contentView = View.inflate(context, R.layout.layout_wheel_view, null);
		dialog.setContentView(dialog.contentView);
		dialog.wheelView = (WheelView) dialog.contentView.findViewById(R.id.wheelView);
		// strings is already filled here because the constructor ran on the first line of this
		// method.
		dialog.wheelView.setViewAdapter(new ArrayWheelAdapter<String>(context, strings));
		dialog.wheelView.setVisibleItems(5);
		dialog.wheelView.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView parent, int oldIndex, int newIndex) {
				// Logs the label at the new index on each wheel change.
				LogUtil.i(strings[newIndex]);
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
				// With the wheel on index 20 this stores "60公斤"; the callback then receives this
				// dialog's own map.
				dialog.dataMap.put("1", strings[dialog.wheelView.getCurrentItem()]);
				if (dialog.dialogCallBack != null) {
					dialog.dialogCallBack.callBack(dialog.dataMap);
				}
				closeDialog();
			}
		});

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Full screen width and content height, anchored at the bottom by the gravity set above.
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
