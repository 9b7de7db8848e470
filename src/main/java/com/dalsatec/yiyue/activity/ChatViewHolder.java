/*
 * Keeps a reference to ChatActivity but binds no views and sets no listeners.
 */
package com.dalsatec.yiyue.activity;

import com.dalsatec.yiyue.BaseActivityViewHolder;

public class ChatViewHolder extends BaseActivityViewHolder {

	
	ChatActivity activity;

	public ChatViewHolder(ChatActivity context) {
		super(context);
		activity = context;
		initAll();
	} 

	@Override
	protected void bindViews() {
		
	}

	@Override
	protected void initListener() {
		
	}

}
