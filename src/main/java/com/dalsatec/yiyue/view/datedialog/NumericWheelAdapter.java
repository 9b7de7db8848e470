/*
 * Supplies a wheel with the integers from minValue to maxValue inclusive, each formatted with the
 * given pattern under Locale.US so the digits stay ASCII.
 */
package com.dalsatec.yiyue.view.datedialog;

import java.util.Locale;

/**
 * 数字范围 [minValue, maxValue] 的数据源，format 如 "%02d"
 */
public class NumericWheelAdapter implements WheelAdapter {

	private int minValue;
	private int maxValue;
	private String format;

	public NumericWheelAdapter(int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	public int getItemsCount() {
		// The range is inclusive: 1 to 12 gives 12 items. If maxValue is below minValue, the count
		// is 0 or negative.
		return maxValue - minValue + 1;
	}

	@Override
	public String getItem(int index) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		return String.format(Locale.US, format, minValue + index);
	}

	@Override
	public int getMaximumLength() {
		if (getItemsCount() <= 0) {
			return 0;
		}
		// Only the first and last items are measured. Example: 0 to 59 with "%02d" gives 2.
		return Math.max(getItem(0).length(), getItem(getItemsCount() - 1).length());
	}
}
