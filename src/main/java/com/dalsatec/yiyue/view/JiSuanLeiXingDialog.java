/*
 * Shows a bottom-anchored dialog with one wheel over three fixed labels and passes the chosen
 * label to a DialogCallBack. showDialog creates the dialog through createDialog and keeps it in a
 * static field, and closeDialog dismisses it and clears that field. The static label array is
 * filled in the constructor, so createDialog constructs the dialog before it builds the adapter.
 * Confirm stores the label at the current wheel position under key "1", calls the callback and
 * closes.
 */
package com.dalsatec.yiyue.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.util.LogUtil;
import com.dalsatec.yiyue.view.wheel.ArrayWheelAdapter;
import com.dalsatec.yiyue.view.wheel.OnWheelChangedListener;
import com.dalsatec.yiyue.view.wheel.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JiSuanLeiXingDialog extends Dialog {

    private static JiSuanLeiXingDialog dialog;

    /**
     * Null until the first instance is constructed; after that it holds three labels in the order
     * added.
     */
    private static String[] strings = null;

    private JiSuanLeiXingDialog(Context context, int theme) {
        super(context, theme);
        // Every construction rebuilds the same three labels and replaces the shared array.
        List<String> list = new ArrayList<>();
        list.add("小时");
        list.add("按天");
        list.add("按件");
        strings = list.toArray(new String[list.size()]);
    }

    private View contentView;

    private WheelView wheelView;

    private HashMap<String, String> dataMap;

    private DialogCallBack dialogCallBack;

    private static JiSuanLeiXingDialog createDialog(final Context context, final DialogCallBack dialogCallBack) {

        // Construction fills strings, so this must run before the adapter below reads it.
        final JiSuanLeiXingDialog dialog = new JiSuanLeiXingDialog(context, R.style.BottomDialog);

        dialog.dataMap = new HashMap<>();
        dialog.dialogCallBack = dialogCallBack;

        dialog.contentView = View.inflate(context, R.layout.layout_wheel_view, null);
        dialog.setContentView(dialog.contentView);

        dialog.wheelView = (WheelView) dialog.contentView.findViewById(R.id.wheelView);
        dialog.wheelView.setViewAdapter(new ArrayWheelAdapter<String>(context, strings));
        // Asks for five visible rows even though only three labels exist.
        dialog.wheelView.setVisibleItems(5);

        dialog.wheelView.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                // Only logs; nothing is stored until confirm.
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

                // Example: wheel position 1 gives the second label, "按天", under key "1".
                dialog.dataMap.put("1", strings[dialog.wheelView.getCurrentItem()]);

                // The callback is optional, and it runs before the dialog is dismissed.
                if (dialog.dialogCallBack != null) {
                    dialog.dialogCallBack.callBack(dialog.dataMap);
                }
                closeDialog();
            }
        });

        // Pins the window to the bottom, with full screen width and a height that wraps its
        // content.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        return dialog;
    }

    public static void showDialog(final Context context, final DialogCallBack dialogCallBack) {

        // An earlier dialog is dismissed and dropped before the new one is built.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = createDialog(context, dialogCallBack);
        dialog.show();
    }

    public static void closeDialog() {

        // Does nothing when no dialog is stored; clearing the field means a later call won't
        // dismiss the same dialog twice.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
