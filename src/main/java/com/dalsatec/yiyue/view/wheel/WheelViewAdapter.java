/*
 * Minimal data-source contract for WheelView: a row count, and the text for any index below that
 * count.
 */
package com.dalsatec.yiyue.view.wheel;

/**
 * WheelView 的数据源
 */
public interface WheelViewAdapter {

	int getItemsCount();

	CharSequence getItemText(int index);
}
