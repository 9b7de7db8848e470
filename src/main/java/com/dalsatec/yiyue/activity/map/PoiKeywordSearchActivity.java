/*
 * Collects a typed place plus a province, city and area picked in CityDialog, and hands them back
 * with RESULT_OK. The dialog callback writes the three fields, and the confirm button reads them
 * with the trimmed text.
 */
package com.dalsatec.yiyue.activity.map;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsatec.yiyue.BaseActivity;
import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.util.ToastUtil;
import com.dalsatec.yiyue.view.CityDialog;
import com.dalsatec.yiyue.view.DialogCallBack;

import java.util.HashMap;

/**
 * 选择地点：输入地点并用 CityDialog 选省市区，返回 address、province、city、area
 */
public class PoiKeywordSearchActivity extends BaseActivity {

	EditText keyWord;
	TextView tv_area;
	/**
	 * The region fields default to "" so the result extras are empty strings, not null, when the
	 * user never opens the region dialog.
	 */
	String province = "";
	String city = "";
	String area = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poikeywordsearch_activity);
		initAll();
	}

	@Override
	protected void initParam() {
		keyWord = (EditText) findViewById(R.id.keyWord);
		tv_area = (TextView) findViewById(R.id.tv_area);
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initListener() {
		findViewById(R.id.iv_back).setOnClickListener(this);
		tv_area.setOnClickListener(this);
		findViewById(R.id.bt_queding).setOnClickListener(this);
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
		case R.id.tv_area:
			CityDialog.showDialog(this, new DialogCallBack() {
				@Override
				public void callBack(HashMap<String, String> map) {
					// The dialog reports its levels under the keys "1", "2" and "3" for province,
					// city and area. tv_area shows them run together with no separator.
					province = map.get("1");
					city = map.get("2");
					area = map.get("3");
					tv_area.setText(province + city + area);
				}
			});
			break;
		case R.id.bt_queding:
			String address = keyWord.getText().toString().trim();
			// The address is required and the region is not; a blank or whitespace-only entry
			// shows a toast and keeps the screen open.
			if (TextUtils.isEmpty(address)) {
				ToastUtil.showToastShort(getApplicationContext(), "请输入地点");
				return;
			}
			Intent intent = new Intent();
			intent.putExtra("address", address);
			intent.putExtra("province", province);
			intent.putExtra("city", city);
			intent.putExtra("area", area);
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
	}

}
