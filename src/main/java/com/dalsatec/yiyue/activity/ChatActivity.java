/*
 * Hosts the chat library's chat fragment for one conversation, passing on the user id from the
 * launching intent.
 */
package com.dalsatec.yiyue.activity;

import android.os.Bundle;
import android.view.View;

import com.dalsatec.yiyue.BaseFragmentActivity;
import com.dalsatec.yiyue.R;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.ui.EaseChatFragment;

/**
 * 单聊页面，对方 id 由 extra "userId" 传入
 */
public class ChatActivity extends BaseFragmentActivity {

	ChatViewHolder viewHolder;
	private String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		initAll();
	}

	@Override
	protected void initParam() {
		viewHolder = new ChatViewHolder(this);
		// Null when the launching intent has no "userId" extra.
		userId = getIntent().getStringExtra("userId");
	}

	@Override
	protected void initViews() {
		// After recreation the fragment manager restores the earlier fragment in R.id.container,
		// so a new one is added only when none is there, avoiding two stacked chat fragments.
		if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
			EaseChatFragment chatFragment = new EaseChatFragment();
			Bundle args = new Bundle();
			args.putString(EaseConstant.EXTRA_USER_ID, userId);
			chatFragment.setArguments(args);
			getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
		}
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
	}
}
