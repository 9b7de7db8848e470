/*
 * Lets the user tick several tags that belong to the saved identity and returns them to the
 * caller. initParam filters the shared tag table into tags, and initViews lists their names in
 * that same order. Because of this, ListView position i always matches tags.get(i) when the
 * selection is read back in onClick.
 */
package com.dalsatec.yiyue.activity.improve.mode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalsatec.yiyue.BaseActivity;
import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.bean.common.Dict;
import com.dalsatec.yiyue.util.CommonUtil;
import com.dalsatec.yiyue.util.ToastUtil;
import com.dalsatec.yiyue.view.WorkTypeDialog;

import java.util.ArrayList;

/**
 * 选择标签（可多选），返回 34546536：data1 为编码、data2 为名称，均以逗号分隔
 */
public class TagActivity extends BaseActivity {

	ListView lv_tag;
	ArrayList<Dict> tags = new ArrayList<Dict>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tag);
		initAll();
	}

	@Override
	protected void initParam() {
		lv_tag = (ListView) findViewById(R.id.lv_tag);
		// 标签编码 = 身份（工种）编码 + 4 位，如 1008 -> 10081000
		String indentify = CommonUtil.spGetString(getApplicationContext(), "INDENTIFY");
		// Filtering example with indentify "1008": "10081000" passes, "1008" itself fails the
		// length check, and "10091000" fails startsWith. If the key is unset, spGetString gives ""
		// and every non-empty value passes.
		for (Dict dict : WorkTypeDialog.initTables()) {
			if (indentify != null && dict.getValue().length() > indentify.length()
					&& dict.getValue().startsWith(indentify)) {
				tags.add(dict);
			}
		}
	}

	@Override
	protected void initViews() {
		// Names are added in tags order, so adapter positions line up with indexes into tags.
		ArrayList<String> names = new ArrayList<String>();
		for (Dict dict : tags) {
			names.add(dict.getName());
		}
		lv_tag.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_multiple_choice, names));
	}

	@Override
	protected void initListener() {
		findViewById(R.id.iv_back).setOnClickListener(this);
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
		case R.id.bt_queding:
			// The codes and names are built in one pass with commas only between items. Checking
			// positions 0 and 2, for example, yields "c0,c2" and "n0,n2", so the two strings stay
			// aligned item by item.
			StringBuilder codes = new StringBuilder();
			StringBuilder names = new StringBuilder();
			for (int i = 0; i < tags.size(); i++) {
				if (lv_tag.isItemChecked(i)) {
					if (codes.length() > 0) {
						codes.append(',');
						names.append(',');
					}
					codes.append(tags.get(i).getValue());
					names.append(tags.get(i).getName());
				}
			}
			// An empty codes builder means nothing was ticked, so the screen stays open and
			// returns no result.
			if (codes.length() == 0) {
				ToastUtil.showToastShort(getApplicationContext(), "请选择标签");
				return;
			}
			Intent intent = new Intent();
			intent.putExtra("data1", codes.toString());
			intent.putExtra("data2", names.toString());
			setResult(34546536, intent);
			finish();
			break;
		}
	}

}
