package com.dalsatec.yiyue;

import android.app.Activity;
import android.view.View;

/**
 * Activity 基类。子类在 setContentView 之后调用 initAll()，
 * 依次执行 initParam、initViews、initListener、initData。
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

	protected void initAll() {
		initParam();
		initViews();
		initListener();
		initData();
	}

	/** 初始化参数（视图持有者、Intent 数据等） */
	protected abstract void initParam();

	/** 初始化视图 */
	protected abstract void initViews();

	/** 设置监听 */
	protected abstract void initListener();

	/** 加载数据 */
	protected abstract void initData();
}
