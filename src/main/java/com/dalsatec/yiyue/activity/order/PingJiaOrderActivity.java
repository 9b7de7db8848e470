/*
 * Lets a user rate the other party of an order and post that rating to a comment endpoint.
 * initParam reads the stored identity and the order extras, and builds the view holder, the
 * selection map and the tag list. initViews fills that list with six tag views, and initData binds
 * them to the grid through the adapter. Tapping a tag toggles it in the map, with at most four
 * kept, and the adapter repaints from the map; moving the rating bar swaps the tag wording between
 * a positive and a negative set. The submit button calls request, which posts the rating, the text
 * and the chosen tag texts, then closes the screen on success.
 */
package com.dalsatec.yiyue.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalsatec.yiyue.BaseActivity;
import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.bean.BaseResult;
import com.dalsatec.yiyue.bean.OrderDetailResult;
import com.dalsatec.yiyue.bean.OrderShowResult;
import com.dalsatec.yiyue.util.ApiUtil;
import com.dalsatec.yiyue.util.CommonUtil;
import com.dalsatec.yiyue.util.ToastUtil;
import com.dalsatec.yiyue.view.MyProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PingJiaOrderActivity extends BaseActivity {
	PingJiaOrderViewHolder viewHolder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_ping_jia);
		initAll();
	}

	@Override
	protected void initParam() {
		mIndentify = CommonUtil.spGetString(getApplicationContext(),
				"INDENTIFY");
		// Identity "1007" sets the merchant flag, which makes initViews show the receiver's
		// picture, name and rate instead of the sender's.
		if (TextUtils.equals("1007", mIndentify)) {
			mIsMerchant = true;
		}

		viewHolder = new PingJiaOrderViewHolder(this);

		// Insertion order matters: the four-tag cap in the grid listener drops the earliest
		// selection, and request joins the values in this order.
		map = new LinkedHashMap<String, String>();
		list = new ArrayList<TextView>();

		mOrder = (OrderDetailResult) getIntent().getSerializableExtra("order");
		order = (OrderShowResult.Order) getIntent().getSerializableExtra("order1");
	}

	@Override
	protected void initViews() {
		if (mIsMerchant) {
			// The image field is a relative path, so it is appended to the server base URL before
			// loading into the header view.
			ImageLoader.getInstance().displayImage("http://app.server.example/" + order.receiverImage, viewHolder.iv_head);
			viewHolder.tv_name.setText(order.receiverName);
			viewHolder.tv_haopinglv.setText("好评率："+order.receiverRate);
		}else {
			ImageLoader.getInstance().displayImage("http://app.server.example/" + order.senderImage, viewHolder.iv_head);
			viewHolder.tv_name.setText(order.senderName);
			viewHolder.tv_haopinglv.setText("好评率："+order.senderRate);
		}
		
		// Builds the six tag views once; the tags "1" to "6" are the stable keys used in the
		// selection map, while the visible text can change with the rating.
		for (int i = 0; i < 6; i++) {
			TextView textView = (TextView) View.inflate(this,
					R.layout.layout_tag, null);
			switch (i) {
			case 0:
				textView.setText("准时到达");
				textView.setTag("1");
				break;
			case 1:
				textView.setText("配合默契");
				textView.setTag("2");
				break;
			case 2:
				textView.setText("表现力强");
				textView.setTag("3");
				break;
			case 3:
				textView.setText("具专业素质");
				textView.setTag("4");
				break;
			case 4:
				textView.setText("期待合作");
				textView.setTag("5");
				break;
			case 5:
				textView.setText("投入状态快");
				textView.setTag("6");
				break;
			}
			// Every tag starts unselected; getView repaints it whenever the selection map changes.
			textView.setBackgroundResource(R.color.ce);
			list.add(textView);
		}
	}

	/* 监听设计 */
	@Override
	protected void initListener() {
		viewHolder.gv_tag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				TextView textView = (TextView) view;
				// Selection is keyed by the view's tag string, not its text, so a tag stays
				// selected when the rating bar rewrites its wording.
				if (map.containsKey(textView.getTag())) {
					map.remove(textView.getTag());
				} else {
					// With four already chosen, the first entry of the LinkedHashMap (the oldest
					// pick) is removed before adding; picking tags 1, 2, 3, 4 and then 5 leaves 2,
					// 3, 4 and 5.
					if (map.size() >= 4) {// 最多选4个
						Iterator it = map.entrySet().iterator();
						Map.Entry<String, String> entry = (Map.Entry<String, String>) it
								.next();
						map.remove(entry.getKey());
					}
					// The value stored is the text showing at click time, so a tag picked before
					// the rating crosses 2.5 keeps its earlier wording in the label that is sent.
					map.put((String) textView.getTag(), textView.getText()
							.toString());
				}
				adapter.notifyDataSetChanged();
			}
		});

		viewHolder.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				// Ratings below 2.5 (for example 2.0) show the negative wording and 2.5 or more
				// the positive; only the text changes, so tags and selections survive.
				if (rating<2.5) {
					for (int i = 0; i < 6; i++) {
						TextView textView = list.get(i);
						switch (i) {
						case 0:
							textView.setText("缺乏时间观念");
							break;
						case 1:
							textView.setText("不够有范");
							break;
						case 2:
							textView.setText("表现力一般");
							break;
						case 3:
							textView.setText("缺乏敬业精神");
							break;
						case 4:
							textView.setText("考虑合作");
							break;
						case 5:
							textView.setText("缺乏镜头感");
							break;
							}
					}
					adapter.notifyDataSetChanged();
				}else {
					for (int i = 0; i < 6; i++) {
						TextView textView = list.get(i);
						switch (i) {
						case 0:
							textView.setText("准时到达");
							break;
						case 1:
							textView.setText("配合默契");
							break;
						case 2:
							textView.setText("表现力强");
							break;
						case 3:
							textView.setText("具专业素质");
							break;
						case 4:
							textView.setText("期待合作");
							break;
						case 5:
							textView.setText("投入状态快");
							break;
							}
					}
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * Truncates the rating to an int and maps 1 to 5 onto the codes "1017" to "1021"; a rating of
	 * 3.5 becomes 3 and gives "1019", and anything under 1 gives an empty string.
	 */
	private String getMark() {
		return ((int) viewHolder.ratingBar.getRating() == 1 ? "1017"
				: ((int) viewHolder.ratingBar.getRating() == 2 ? "1018"
						: ((int) viewHolder.ratingBar.getRating() == 3 ? "1019"
								: ((int) viewHolder.ratingBar.getRating() == 4 ? "1020"
										: ((int) viewHolder.ratingBar.getRating() == 5 ? "1021"
												: ""))))); 
	}

	private void request() {
		HashMap<String, Object> paramsMap = new HashMap<String, Object>();

		paramsMap.put("indentify",
				CommonUtil.spGetString(getApplicationContext(),
						"INDENTIFY"));
		paramsMap.put("commentNO",CommonUtil.spGetString(getApplicationContext(),
						"USER_NO"));
		// commentedNO is the other party: if the stored user number equals the order's requireNO,
		// the comment targets resourceNO, otherwise it targets requireNO.
		if (TextUtils.equals(order.requireNO,CommonUtil.spGetString(getApplicationContext(),
				"USER_NO") )) {
			paramsMap.put("commentedNO",order.resourceNO);
		}else {
			paramsMap.put("commentedNO",order.requireNO);
		}
		paramsMap.put("orderNO", order.orderNO);
		paramsMap.put("commentContent",
				viewHolder.et_content.getText().toString());
		paramsMap.put("descMatch", "12");
		paramsMap.put("mark", getMark());
		// The selected texts are joined with commas in selection order; with nothing chosen this
		// is an empty string.
		paramsMap.put("label", TextUtils.join(",", map.values()));// 选中的标签
		ApiUtil.request(new ApiUtil.MyHttpRequest<BaseResult>(this, "http://app.server.example/comment/evaluate.do",
				paramsMap) {
			protected void onRequestStart() {
				MyProgressDialog.showDialog(PingJiaOrderActivity.this, "正在请求");
			};

			protected void onNetAndServerSuccess() {
				MyProgressDialog.closeDialog();
			};

			protected void onNetOrServerFailure() {
				MyProgressDialog.closeDialog();
			};

			@Override
			public void handleResult(BaseResult result) {
				// On code "0000" the screen closes; any other code shows the server's desc and
				// keeps the screen open so the user can resubmit.
				if ("0000".equals(result.msg.code)) {
					ToastUtil.showToastShort(PingJiaOrderActivity.this,
							"成功");
					finish();
				} else {
					ToastUtil.showToastShort(PingJiaOrderActivity.this,
							result.msg.desc);
				}
			}
		});
	}

	@Override
	protected void initData() {
		// The listeners set in initListener refer to this adapter only when they fire, after it
		// has been created here.
		adapter = new MyAdapter();
		viewHolder.gv_tag.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_submit:
			request();

			break;
		}
	}

	private MyAdapter adapter;
	private LinkedHashMap<String, String> map;
	private List<TextView> list;

	/**
	 * Serves the six prebuilt TextViews from list and ignores convertView, colouring each one by
	 * whether its tag is in map; getItem and getItemId return fixed values that the click listener
	 * does not read.
	 */
	private class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return 6;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView textView = list.get(position);
			if (map.containsKey(textView.getTag())) {
				textView.setBackgroundResource(R.color.m_yellow);
			} else {
				textView.setBackgroundResource(R.color.ce);
			}
			return textView;
		}

	}

	OrderDetailResult mOrder;
	OrderShowResult.Order order;
	private String mIndentify;
	private boolean mIsMerchant = false;
}
