/*
 * Routes the app at launch. A saved non-empty USER_NO and a logged-in chat user together send the
 * user to MainActivity; otherwise they go to LoginActivity. The splash screen then closes, so Back
 * cannot return to it. setContentView runs before initAll, so the holder built in initParam can
 * find its views.
 */
package com.dalsatec.yiyue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dalsatec.yiyue.BaseActivity;
import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.util.CommonUtil;
import com.hyphenate.chat.EMClient;

/**
 * 启动页：已登录（且聊天已登录）进首页，否则进登录页
 */
public class SplashActivity extends BaseActivity {

	SplashViewHolder viewHolder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		initAll();
	}

	@Override
	protected void initParam() {
		viewHolder = new SplashViewHolder(this);
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initData() {
		// spGetString returns "" for a missing key, so a user who never logged in fails the
		// isEmpty test. A saved user number without a chat session still goes to login.
		if (TextUtils.isEmpty(CommonUtil.spGetString(getApplicationContext(), "USER_NO"))
				|| EMClient.getInstance().getCurrentUser() == null) {
			startActivity(new Intent(this, LoginActivity.class));
		} else {
			startActivity(new Intent(this, MainActivity.class));
		}
		// Finishing right after either startActivity removes the splash screen from the back
		// stack.
		finish();
	}

	@Override
	public void onClick(View v) {
	}
}
