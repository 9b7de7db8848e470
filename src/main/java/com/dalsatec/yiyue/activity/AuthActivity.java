/*
 * Lets the user pick a document type in a horizontal Gallery and starts the photo screen for the
 * selected type.
 */
package com.dalsatec.yiyue.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.TextView;

import com.dalsatec.yiyue.BaseActivity;
import com.dalsatec.yiyue.R;

/**
 * 认证：选择认证材料，再拍照上传（AuthPicActivity）
 */
public class AuthActivity extends BaseActivity {

	AuthViewHolder viewHolder;

	/** 顺序与 AuthPicActivity 的 position 一致：0 名片，1 身份证，2 营业执照 */
	static final String[] TYPES = {"名片", "身份证", "营业执照"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auth);
		initAll();
	}

	@Override
	protected void initParam() {
		viewHolder = new AuthViewHolder(this);
	}

	@Override
	protected void initViews() {
		// Resource id 0 is never inflated because getView builds each cell in code; a new TextView
		// is made on every call rather than reusing convertView.
		viewHolder.gallery.setAdapter(new ArrayAdapter<String>(this, 0, TYPES) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView tv = new TextView(AuthActivity.this);
				// Width is 100 dp in pixels, e.g. 200 px at density 2.0.
				tv.setLayoutParams(new Gallery.LayoutParams(
						(int) (100 * getResources().getDisplayMetrics().density),
						ViewGroup.LayoutParams.MATCH_PARENT));
				tv.setGravity(Gravity.CENTER);
				tv.setTextSize(18);
				tv.setBackgroundColor(Color.WHITE);
				tv.setText(getItem(position));
				return tv;
			}
		});
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_photo:
			// Stored in a static field of AuthPicActivity before the launch so that screen can
			// reach this instance.
			AuthPicActivity.authActivity = this;
			Intent intent = new Intent(this, AuthPicActivity.class);
			// The selected index, 0 to 2, is sent as the "position" extra.
			intent.putExtra("position", viewHolder.gallery.getSelectedItemPosition());
			startActivity(intent);
			break;
		}
	}

}
