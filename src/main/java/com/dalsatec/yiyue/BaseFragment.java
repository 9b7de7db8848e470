/*
 * Template base for fragments: one init call inflates the layout and runs four setup hooks in a
 * fixed order.
 */
package com.dalsatec.yiyue;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment 基类。子类在 onCreateView 中返回 init(inflater, container, layoutId)。
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

	/**
	 * 加载布局，然后依次执行 initParam、initViews、initListener、initData
	 */
	protected View init(LayoutInflater inflater, ViewGroup container, int layoutId) {
		// attachToRoot is false because the fragment manager attaches the returned view; initViews
		// gets the root directly since getView() is not set yet.
		View root = inflater.inflate(layoutId, container, false);
		initParam();
		initViews(root);
		initListener();
		initData();
		return root;
	}

	protected abstract void initParam();

	protected abstract void initViews(View view);

	protected abstract void initListener();

	protected abstract void initData();
}
