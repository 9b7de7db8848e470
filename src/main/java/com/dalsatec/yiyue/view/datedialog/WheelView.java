/*
 * Adapts the generic wheel to the date dialog's types. setAdapter wraps a WheelAdapter's strings
 * in a WheelViewAdapter, and addChangingListener wraps this package's OnWheelChangedListener so
 * callbacks receive this subclass as the wheel.
 */
package com.dalsatec.yiyue.view.datedialog;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsatec.yiyue.view.wheel.WheelViewAdapter;

/**
 * 时间选择用的文字滚轮：数据源是 WheelAdapter，其余行为同 view.wheel.WheelView
 */
public class WheelView extends com.dalsatec.yiyue.view.wheel.WheelView {

	/**
	 * Kept only so that getAdapter can return the adapter as it was given; the base wheel draws
	 * from the wrapper.
	 */
	private WheelAdapter adapter;

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置数据源，当前项回到第一项
	 */
	public void setAdapter(final WheelAdapter adapter) {
		this.adapter = adapter;
		// A null adapter clears the base wheel's data, leaving it with no items.
		setViewAdapter(adapter == null ? null : new WheelViewAdapter() {
			@Override
			public int getItemsCount() {
				return adapter.getItemsCount();
			}

			@Override
			public CharSequence getItemText(int index) {
				return adapter.getItem(index);
			}
		});
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	public void addChangingListener(final OnWheelChangedListener listener) {
		addChangingListener(new com.dalsatec.yiyue.view.wheel.OnWheelChangedListener() {
			@Override
			public void onChanged(com.dalsatec.yiyue.view.wheel.WheelView wheel, int oldValue, int newValue) {
				// Passes this view rather than the base-typed wheel argument, so listeners get the
				// datedialog type.
				listener.onChanged(WheelView.this, oldValue, newValue);
			}
		});
	}
}
