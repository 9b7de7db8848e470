/*
 * Bottom-anchored dialog with two linked wheels: the first lists five work types and the second
 * lists the labels of the selected type. Only one dialog is kept, in a static field. showDialog
 * dismisses any previous dialog before building a new one, and closeDialog dismisses it and clears
 * the field. Building a dialog first runs initTables, which rebuilds the static workList and
 * labelListMap that both wheels and the button handlers read by index. On confirm, the dialog
 * passes the type code, the label code and "type,label" names to the callback in one map, then
 * closes.
 */
package com.dalsatec.yiyue.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.bean.common.Dict;
import com.dalsatec.yiyue.view.wheel.DictListWheelAdapter;
import com.dalsatec.yiyue.view.wheel.OnWheelChangedListener;
import com.dalsatec.yiyue.view.wheel.WheelView;

import java.util.ArrayList;
import java.util.HashMap;

public class WorkTypeDialog extends Dialog {

	/**
	 * Current dialog; replaced by showDialog and set to null by closeDialog.
	 */
	private static WorkTypeDialog dialog;
	
	/**
	 * Shared by every instance and reassigned on each initTables call, so handlers of an older
	 * dialog read the newest lists.
	 */
	private static ArrayList<Dict> workList = null;
	/**
	 * Keyed by a work type's value code; each entry holds that type's labels in wheel order.
	 */
	private static HashMap<String,ArrayList<Dict>> labelListMap = null;

	private WheelView wheelView1;
	private WheelView wheelView2;
	private View contentView;
	
	private DialogCallBack dialogCallBack;
	private HashMap<String,String> dataMap;
	
	private WorkTypeDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * 创建dialog
	 * @param context
	 * @param dialogCallBack
	 * @return
	 */
	private static WorkTypeDialog createDialog(final Context context, DialogCallBack dialogCallBack) {
		
		final WorkTypeDialog dialog = new WorkTypeDialog(context, R.style.BottomDialog);
		
		// Must run before setUpDialog, whose adapters and listeners read workList and
		// labelListMap; without it both are null on the first call.
		initTables();
		return setUpDialog(context, dialog, dialogCallBack);
	}

	/**
	 * Builds workList and labelListMap, and returns all work types and labels (for name-to-code
	 * lookups in AppUtil.getLabelCode).
	 */
	public static ArrayList<Dict> initTables() {
		//设置工种列表
		workList = new ArrayList<Dict>();
		// Insertion order is wheel order: item i of wheelView1 is workList.get(i).
		workList.add(new Dict("模特","1008"));
		workList.add(new Dict("摄影师","1009"));
		workList.add(new Dict("主持人","1010"));
		workList.add(new Dict("化妆师","1011"));
		workList.add(new Dict("演员","1012"));
		
		//设置工种标签列表
		labelListMap = new HashMap<String,ArrayList<Dict>>();
		
		ArrayList<Dict> labels = new ArrayList<Dict>();
		// Each label code is its work type code followed by four digits, e.g. "10081000" under
		// "1008".
		labels.add(new Dict("时装模特","10081000"));
		labels.add(new Dict("平面模特","10081001"));
		labels.add(new Dict("车模","10081002"));
		labels.add(new Dict("婚纱","10081003"));
		labels.add(new Dict("腿模","10081004"));
		labels.add(new Dict("T台模特","10081005"));
		labels.add(new Dict("礼仪","10081006"));
		labels.add(new Dict("模特相关","10081007"));
		labelListMap.put("1008", labels);
		
		labels = new ArrayList<Dict>();
		labels.add(new Dict("风光摄影","10091000"));
		labels.add(new Dict("人像摄影","10091001"));
		labels.add(new Dict("商业摄影","10091002"));
		labels.add(new Dict("时装摄影","10091003"));
		labels.add(new Dict("广告摄影","10091004"));
		labels.add(new Dict("后期制作","10091005"));
		labels.add(new Dict("静物摄影","10091006"));
		labels.add(new Dict("摄影相关","10091007"));
		labelListMap.put("1009", labels);
		
		labels = new ArrayList<Dict>();
		labels.add(new Dict("记者","10101000"));
		labels.add(new Dict("互动型主持","10101001"));
		labels.add(new Dict("主播","10101002"));
		labels.add(new Dict("播音员","10101003"));
		labels.add(new Dict("婚礼主持","10101004"));
		labels.add(new Dict("节目主持","10101005"));
		labels.add(new Dict("主持相关","10101006"));
		labelListMap.put("1010", labels);
		
		labels = new ArrayList<Dict>();
		labels.add(new Dict("造型师","10111000"));
		labels.add(new Dict("美甲师","10111001"));
		labels.add(new Dict("美容师","10111002"));
		labels.add(new Dict("美发师","10111003"));
		labels.add(new Dict("时尚彩妆","10111004"));
		labels.add(new Dict("化妆相关","10111005"));
		labelListMap.put("1011", labels);
		
		labels = new ArrayList<Dict>();
		labels.add(new Dict("技术人员","10121000"));
		labels.add(new Dict("临时演员","10121001"));
		labels.add(new Dict("专业演员","10121002"));
		labels.add(new Dict("演员相关","10121003"));
		labels.add(new Dict("客串演员","10121004"));
		labelListMap.put("1012", labels);
		
		// Work types come first, then all labels: 5 + (8+8+7+6+5) = 39 entries. The label groups
		// follow HashMap iteration order, not insertion order.
		ArrayList<Dict> all = new ArrayList<Dict>(workList);
		for (ArrayList<Dict> list : labelListMap.values()) {
			all.addAll(list);
		}
		return all;
	}

	private static WorkTypeDialog setUpDialog(final Context context, final WorkTypeDialog dialog, DialogCallBack dialogCallBack) {
		// A fresh map for each dialog, filled only on confirm.
		dialog.dataMap = new HashMap<String,String>();
		
		//回调
		dialog.dialogCallBack = dialogCallBack;
		
		dialog.contentView = View.inflate(context, R.layout.layout_wheel_view2, null);
		dialog.setContentView(dialog.contentView);
		
		dialog.wheelView1 = (WheelView)dialog.contentView.findViewById(R.id.wheelView1);
		dialog.wheelView2 = (WheelView)dialog.contentView.findViewById(R.id.wheelView2);
		
		dialog.wheelView1.setViewAdapter(new DictListWheelAdapter(context, workList));
		// The first wheel starts on "1008", so the second wheel starts with that type's labels.
		dialog.wheelView2.setViewAdapter(new DictListWheelAdapter(context, labelListMap.get("1008")));
		
		dialog.wheelView1.addChangingListener(new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Reads the wheel's current item and not newValue, then swaps in the label list of
				// the newly selected type.
				String workValue = workList.get(wheel.getCurrentItem()).getValue();
				dialog.wheelView2.setViewAdapter(new DictListWheelAdapter(context, labelListMap.get(workValue)));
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
				// Both wheels are read at click time. Example: wheel 1 at index 1 and wheel 2 at
				// index 2 give "1"="1009", "2"="10091002", "3"="摄影师,商业摄影".
				String workValue = workList.get(dialog.wheelView1.getCurrentItem()).getValue();
				String workName = workList.get(dialog.wheelView1.getCurrentItem()).getName();
				dialog.dataMap.put("1", workValue);
				
				String labelValue = labelListMap.get(workValue).get(dialog.wheelView2.getCurrentItem()).getValue();
				String labelName = labelListMap.get(workValue).get(dialog.wheelView2.getCurrentItem()).getName();
				dialog.dataMap.put("2", labelValue);
				
				dialog.dataMap.put("3", workName+","+labelName);
				
				// The callback is optional; the dialog closes either way.
				if(dialog.dialogCallBack!=null){
					dialog.dialogCallBack.callBack(dialog.dataMap);
				}
				closeDialog();
			}
		});
		
		// Full screen width at the bottom, with height wrapping the content.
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
		// Dismisses the previous dialog, so at most one stays open.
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
