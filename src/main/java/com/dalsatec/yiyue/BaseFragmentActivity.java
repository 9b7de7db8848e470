/*
 * Template base for fragment-hosting activities; subclasses call initAll after setContentView.
 */
package com.dalsatec.yiyue;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * 带 Fragment 的 Activity 基类，模板与 BaseActivity 相同
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Parameters come before views, views before listeners, and data last.
	 */
	protected void initAll() {
		initParam();
		initViews();
		initListener();
		initData();
	}

	protected abstract void initParam();

	protected abstract void initViews();

	protected abstract void initListener();

	protected abstract void initData();
}
