/*
 * Finds the back button, gallery, step text and photo view of the authentication screen, and sends
 * back and photo clicks to AuthActivity's own onClick handler.
 */
package com.dalsatec.yiyue.activity;

import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsatec.yiyue.BaseActivityViewHolder;
import com.dalsatec.yiyue.R;

public class AuthViewHolder extends BaseActivityViewHolder {

	public ImageView iv_back;
	public Gallery gallery;
	public TextView tv_dierbu;
	public ImageView iv_photo;
	
	AuthActivity activity;

	public AuthViewHolder(AuthActivity context) {
		super(context);
		activity = context;
		initAll();
	}

	@Override
	protected void bindViews() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		gallery = (Gallery) findViewById(R.id.gallery);
		tv_dierbu = (TextView) findViewById(R.id.tv_dierbu);
		iv_photo = (ImageView) findViewById(R.id.iv_photo);
	}

	@Override
	protected void initListener() {
		iv_back.setOnClickListener(activity);
		// Only the back and photo views are clickable here; the gallery gets no listener from this
		// holder.
		iv_photo.setOnClickListener(activity);
	}

}
