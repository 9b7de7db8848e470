/*
 * Receives the map of selections collected by a dialog's confirm button.
 */
package com.dalsatec.yiyue.view;

import java.util.HashMap;

public interface DialogCallBack {

    public void callBack(HashMap<String,String> dataMap);

}
