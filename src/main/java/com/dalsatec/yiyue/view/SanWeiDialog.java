/*
 * Shows a bottom-anchored dialog with three independent number wheels and passes the three chosen
 * values, as strings, to a DialogCallBack. createDialog fills three static lists of number ranges
 * and hands each to its own wheel. showDialog keeps the built dialog in a static field, and
 * closeDialog dismisses it and clears that field. On confirm, each wheel's current position is
 * looked up in its list, and the three values go into the map under keys "1", "2" and "3" before
 * the callback runs and the dialog closes.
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
import com.dalsatec.yiyue.view.wheel.ListWheelAdapter;
import com.dalsatec.yiyue.view.wheel.OnWheelChangedListener;
import com.dalsatec.yiyue.view.wheel.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SanWeiDialog extends Dialog {

    private static SanWeiDialog dialog;

    private SanWeiDialog(Context context, int theme) {
        super(context, theme);
    }

    private View contentView;

    private WheelView wheelView1;

    private WheelView wheelView2;

    private WheelView wheelView3;

    /**
     * Shared by all instances; each createDialog replaces them with new lists of the same
     * contents.
     */
    private static List<String> list1;
    private static List<String> list2;
    private static List<String> list3;
    private HashMap<String,String> dataMap;

    private DialogCallBack dialogCallBack;

    private static SanWeiDialog createDialog(final Context context, final DialogCallBack dialogCallBack) {

        final SanWeiDialog dialog = new SanWeiDialog(context, R.style.BottomDialog);

        // The upper bound is exclusive, so this gives "80" to "90", which is 11 entries.
        list1 = new ArrayList<>();
        for (int i = 80; i < 91; i++) {
            list1.add(i + "");
        }

        // Gives "60" to "90", which is 31 entries.
        list2 = new ArrayList<>();
        for (int i = 60; i < 91; i++) {
            list2.add(i + "");
        }

        // Gives "70" to "100", which is 31 entries.
        list3 = new ArrayList<>();
        for (int i = 70; i < 101; i++) {
            list3.add(i + "");
        }

        dialog.dataMap = new HashMap<>();
        dialog.dialogCallBack = dialogCallBack;

        dialog.contentView = View.inflate(context, R.layout.layout_wheel_view3, null);
        dialog.setContentView(dialog.contentView);

        dialog.wheelView1 = (WheelView) dialog.contentView.findViewById(R.id.wheelView1);
        dialog.wheelView2 = (WheelView) dialog.contentView.findViewById(R.id.wheelView2);
        dialog.wheelView3 = (WheelView) dialog.contentView.findViewById(R.id.wheelView3);

        // No wheel's adapter depends on another, so each wheel keeps its full range whatever the
        // others show.
        dialog.wheelView1.setViewAdapter(new ListWheelAdapter(context, list1));
        dialog.wheelView2.setViewAdapter(new ListWheelAdapter(context, list2));
        dialog.wheelView3.setViewAdapter(new ListWheelAdapter(context, list3));

        // These listeners do nothing; all values are read only on confirm.
        dialog.wheelView1.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {


            }
        });

        dialog.wheelView2.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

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

                // Index plus range start gives the value. Example: positions 5, 10 and 0 give
                // "85", "70" and "70".
                dialog.dataMap.put("1", list1.get(dialog.wheelView1.getCurrentItem()));
                dialog.dataMap.put("2", list2.get(dialog.wheelView2.getCurrentItem()));
                dialog.dataMap.put("3",list3.get(dialog.wheelView3.getCurrentItem()));
                // The callback is optional, and it runs before the dialog is dismissed.
                if(dialog.dialogCallBack != null){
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

        // An earlier dialog is dismissed before the lists are rebuilt and a new one is shown.
        if(dialog != null){
            dialog.dismiss();
            dialog = null;
        }

        dialog = createDialog(context, dialogCallBack);
        dialog.show();
    }

    public static void closeDialog() {

        // Does nothing when no dialog is stored; clearing the field stops a second dismiss of the
        // same dialog.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

}
