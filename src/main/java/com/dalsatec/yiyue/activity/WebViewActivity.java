/*
 * Shows a title and an HTML body passed in the intent extras "title" and "content". initParam
 * looks up the three views, initViews fills them, and initListener wires the back arrow to
 * onClick, which finishes the screen.
 */
package com.dalsatec.yiyue.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsatec.yiyue.BaseActivity;
import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.util.ApiUtil;

/**
 * 显示轮播广告详情（标题 + HTML 内容）
 */
public class WebViewActivity extends BaseActivity {

	private ImageView iv_back;
	private TextView tv_title;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		initAll();
	}

	@Override
	protected void initParam() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		webView = (WebView) findViewById(R.id.webView);
	}

	@Override
	protected void initViews() {
		tv_title.setText(getIntent().getStringExtra("title"));
		String content = getIntent().getStringExtra("content");
		// Using the server address as base URL lets relative links and image paths in the HTML
		// resolve against the server. A missing "content" extra is swapped for "" so the WebView
		// loads an empty page.
		webView.loadDataWithBaseURL(ApiUtil.server, content == null ? "" : content, "text/html", "utf-8", null);
	}

	@Override
	protected void initListener() {
		iv_back.setOnClickListener(this);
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
		default:
			break;
		}
	}
}
