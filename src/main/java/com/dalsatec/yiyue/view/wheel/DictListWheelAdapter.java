/*
 * Presents a list of Dict entries as wheel rows using each entry's getName(). A null list has a
 * count of 0, so the shown WheelView never asks it for text.
 */
package com.dalsatec.yiyue.view.wheel;

import android.content.Context;

import com.dalsatec.yiyue.bean.common.Dict;

import java.util.List;

/**
 * 字典列表数据源，显示名称；列表为 null 时没有数据
 */
public class DictListWheelAdapter implements WheelViewAdapter {

	private List<Dict> list;

	public DictListWheelAdapter(Context context, List<Dict> list) {
		this.list = list;
	}

	@Override
	public int getItemsCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public CharSequence getItemText(int index) {
		return list.get(index).getName();
	}
}
