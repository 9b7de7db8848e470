/*
 * Presents a list of strings as wheel rows unchanged. A null list counts as empty, and getItemText
 * relies on callers keeping indexes below the count.
 */
package com.dalsatec.yiyue.view.wheel;

import android.content.Context;

import java.util.List;

/**
 * 字符串列表数据源，列表为 null 时没有数据
 */
public class ListWheelAdapter implements WheelViewAdapter {

	private List<String> list;

	public ListWheelAdapter(Context context, List<String> list) {
		this.list = list;
	}

	@Override
	public int getItemsCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public CharSequence getItemText(int index) {
		return list.get(index);
	}
}
