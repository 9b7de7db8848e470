/*
 * Base for view holders that look up widgets under a fragment's root view and then wire listeners.
 */
package com.dalsatec.yiyue;

import android.view.View;

/**
 * Fragment 视图持有者基类。构造时只保存根视图，子类准备好自己的字段后再调用 initAll()。
 */
public abstract class BaseFragmentViewHolder {

	private View rootView;

	public BaseFragmentViewHolder(View rootView) {
		this.rootView = rootView;
	}

	protected void initAll() {
		bindViews();
		initListener();
	}

	/**
	 * Searches only under the stored root, so it works before that view is attached.
	 */
	protected View findViewById(int id) {
		return rootView.findViewById(id);
	}

	protected abstract void bindViews();

	protected abstract void initListener();
}
