/*
 * Shows a bottom-anchored dialog with three linked wheels for a province, a city in it and a
 * district in that city, then hands the choice to a DialogCallBack. showDialog builds the dialog
 * through createDialog and stores it in the static field; closeDialog dismisses it and clears the
 * field. Turning the first wheel reloads the second and third; turning the second reloads the
 * third. On confirm the current indexes are resolved back through the App lookups into a map for
 * the callback, and the dialog then closes.
 */
package com.dalsatec.yiyue.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dalsatec.yiyue.App;
import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.view.wheel.ListWheelAdapter;
import com.dalsatec.yiyue.view.wheel.OnWheelChangedListener;
import com.dalsatec.yiyue.view.wheel.WheelView;

import java.util.HashMap;
import java.util.List;

/**
 * Bottom sheet with three linked wheels fed by App.provinceNames, App.citiesByProvince and App.districtsByCity. At most one
 * instance is held in the static field at a time.
 */
public class CityDialog extends Dialog {

    private static CityDialog dialog;

    private CityDialog(Context context, int theme) {
        super(context, theme);
    }

    private View contentView;

    private WheelView wheelView1;

    private WheelView wheelView2;

    private WheelView wheelView3;

    /**
     * Filled on confirm: "1" holds the province, "2" the city and "3" the district.
     */
    private HashMap<String,String> dataMap;

    private DialogCallBack dialogCallBack;

    /**
     * Requires App.provinceNames to be non-empty, and every citiesByProvince list and districtsByCity lookup reached here to be
     * non-empty; otherwise get(0) throws.
     */
    private static CityDialog createDialog(final Context context, final DialogCallBack dialogCallBack) {

        final CityDialog dialog = new CityDialog(context, R.style.BottomDialog);

        dialog.dataMap = new HashMap<>();
        dialog.dialogCallBack = dialogCallBack;

        dialog.contentView = View.inflate(context, R.layout.layout_wheel_view3, null);
        dialog.setContentView(dialog.contentView);

        dialog.wheelView1 = (WheelView) dialog.contentView.findViewById(R.id.wheelView1);
        dialog.wheelView2 = (WheelView) dialog.contentView.findViewById(R.id.wheelView2);
        dialog.wheelView3 = (WheelView) dialog.contentView.findViewById(R.id.wheelView3);

        // The starting lists match wheel position 0: the first province's cities, and the
        // districts of that province's first city.
        dialog.wheelView1.setViewAdapter(new ListWheelAdapter(context, App.provinceNames));
        dialog.wheelView2.setViewAdapter(new ListWheelAdapter(context, App.citiesByProvince.get(App.provinceNames.get(0))));
        dialog.wheelView3.setViewAdapter(new ListWheelAdapter(context, App.districtsByCity.get(App.citiesByProvince.get(App.provinceNames.get(0)).get(0))));

        dialog.wheelView1.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                // The district wheel is reloaded with the new province's first city, since the
                // city wheel now shows a different list.
                dialog.wheelView2.setViewAdapter(new ListWheelAdapter(context, App.citiesByProvince.get(App.provinceNames.get(newValue))));
                dialog.wheelView3.setViewAdapter(new ListWheelAdapter(context, App.districtsByCity.get(App.citiesByProvince.get(App.provinceNames.get(newValue)).get(0))));
            }
        });

        dialog.wheelView2.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                // The listener gives only the city index, so the province is read back from the
                // first wheel's current position.
                List<String> cities = App.citiesByProvince.get(App.provinceNames.get(dialog.wheelView1.getCurrentItem()));
                dialog.wheelView3.setViewAdapter(new ListWheelAdapter(context, App.districtsByCity.get(cities.get(newValue))));
            }
        });

        dialog.contentView.findViewById(R.id.bt_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the static closeDialog, which dismisses whichever instance is stored,
                // normally this one.
                closeDialog();
            }
        });

        dialog.contentView.findViewById(R.id.bt_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each level is looked up again from the current positions. Example: positions 2,
                // 1 and 0 give provinceNames[2], then that province's cities[1], then that city's
                // districts[0].
                dialog.dataMap.put("1", App.provinceNames.get(dialog.wheelView1.getCurrentItem()));
                List<String> cities = App.citiesByProvince.get(App.provinceNames.get(dialog.wheelView1.getCurrentItem()));
                dialog.dataMap.put("2", cities.get(dialog.wheelView2.getCurrentItem()));
                List<String> districts = App.districtsByCity.get(cities.get(dialog.wheelView2.getCurrentItem()));
                dialog.dataMap.put("3",districts.get(dialog.wheelView3.getCurrentItem()));
                // The callback is optional, and it runs before the dialog is dismissed.
                if(dialog.dialogCallBack != null){
                    dialog.dialogCallBack.callBack(dialog.dataMap);
                }
                closeDialog();
            }
        });

        // Pins the window to the bottom, as wide as the screen in pixels and only as tall as its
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

        // A second call dismisses the earlier dialog first, so its callback never fires.
        if(dialog != null){
            dialog.dismiss();
            dialog = null;
        }

        dialog = createDialog(context, dialogCallBack);
        dialog.show();
    }

    public static void closeDialog() {

        // Does nothing when no dialog is stored; clearing the field stops a dismissed dialog from
        // being dismissed again.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

}
