/*
 * Base for view holders that look up widgets in an activity and then wire their listeners, in that
 * order.
 */
package com.dalsatec.yiyue;

import android.app.Activity;
import android.view.View;

/**
 * Activity 视图持有者基类。构造时只保存 Activity，子类准备好自己的字段后再调用 initAll()。
 */
public abstract class BaseActivityViewHolder {

	private Activity activity;

	public BaseActivityViewHolder(Activity activity) {
		this.activity = activity;
	}

	protected void initAll() {
		bindViews();
		initListener();
	}

	/**
	 * Searches the activity's content view, so setContentView must have run before initAll.
	 */
	protected View findViewById(int id) {
		return activity.findViewById(id);
	}

	/** 查找视图 */
	protected abstract void bindViews();

	/** 设置监听 */
	protected abstract void initListener();
}
