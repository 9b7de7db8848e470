/*
 * Presents an array as wheel rows, showing each element's toString() and an empty string for null
 * elements. A null array counts as having no rows.
 */
package com.dalsatec.yiyue.view.wheel;

import android.content.Context;

/**
 * 数组数据源，显示 toString()
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {

	private T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items == null ? 0 : items.length;
	}

	@Override
	public CharSequence getItemText(int index) {
		T item = items[index];
		return item == null ? "" : item.toString();
	}
}
