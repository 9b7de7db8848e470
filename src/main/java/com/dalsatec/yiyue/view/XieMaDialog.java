/*
 * Bottom-anchored dialog with a single wheel of the strings "34" to "46". Confirming puts the
 * selected string under key "1" in a map, passes it to the callback if one is set, and closes.
 * Like the work type dialog, one instance is kept in a static field: showDialog dismisses the old
 * one before creating and showing a new one.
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

public class XieMaDialog extends Dialog {

	private static XieMaDialog dialog;
	
	/**
	 * Static, and rebuilt by every constructor call before createDialog builds the adapter from
	 * it.
	 */
	private static String[] strings = null;

	private WheelView wheelView;
	private View contentView;
	
	private DialogCallBack dialogCallBack;
	private HashMap<String,String> dataMap;
	
	private XieMaDialog(Context context, int theme) {
		super(context, theme);
		
		ArrayList<String> list = new ArrayList<String>();
		// i runs from 34 to 46 inclusive, which gives 13 entries.
		for(int i = 34 ; i < 47 ; i++){
			list.add(i+"");
		}
		strings = list.toArray(new String[list.size()]);
	}

	/**
	 * 创建dialog
	 * @param context
	 * @param dialogCallBack
	 * @return
	 */
	private static XieMaDialog createDialog(final Context context, DialogCallBack dialogCallBack) {
		
		final XieMaDialog dialog = new XieMaDialog(context, R.style.BottomDialog);
		dialog.dataMap = new HashMap<String,String>();
		
		//回调
		dialog.dialogCallBack = dialogCallBack;
		
		dialog.contentView = View.inflate(context, R.layout.layout_wheel_view, null);
		dialog.setContentView(dialog.contentView);
		
		dialog.wheelView = (WheelView)dialog.contentView.findViewById(R.id.wheelView);
		final ArrayWheelAdapter<String> arrayWheelAdapter = new ArrayWheelAdapter<String>(context, strings);
		dialog.wheelView.setViewAdapter(arrayWheelAdapter);
		// Five rows are visible at a time.
		dialog.wheelView.setVisibleItems(5);
		
		dialog.wheelView.addChangingListener(new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Only logs the newly selected value; confirm reads the wheel again.
				LogUtil.i(strings[newValue]);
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
				// The wheel index maps straight into strings: index 0 gives "34" and index 12
				// gives "46".
				dialog.dataMap.put("1", strings[dialog.wheelView.getCurrentItem()]);
				
				if(dialog.dialogCallBack!=null){
					dialog.dialogCallBack.callBack(dialog.dataMap);
				}
				closeDialog();
			}
		});
		
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation); // 添加动画
        dialogWindow.setGravity(Gravity.BOTTOM); // 显示方式
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = context.getResources().getDisplayMetrics().widthPixels; // 宽度占满屏	
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度自适应	
        dialogWindow.setAttributes(lp);
        
		return dialog;
	}
	
	/**
	 * 显示dialog
	 * @param context
	 * @param dialogCallBack
	 */
	public static void showDialog(Context context, DialogCallBack dialogCallBack) {
		// Dismisses the earlier dialog first, so only one is open.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		
		dialog = createDialog(context,dialogCallBack);
		dialog.show();
	}

	/**
	 * 关闭dialog
	 */
	public static void closeDialog() {
		// Once the field is null, further calls do nothing.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
