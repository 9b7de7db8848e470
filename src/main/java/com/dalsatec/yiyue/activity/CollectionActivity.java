/*
 * Shows the user's collected items as one list that switches between two kinds, activities (通告)
 * and resources (资源). One request in requestCollection fetches both lists into activitys and
 * datas. TongGaoAdapter reads activitys and ZiYuanAdapter reads datas, and the adapter that
 * matches the left flag is attached to lv_collection. CollectionViewHolder flips left when a tab
 * is tapped and then calls notifyChanged, so left, the two lists and the attached adapter must
 * stay in step. Tapping a row casts the item according to left and opens the matching detail
 * screen.
 */
package com.dalsatec.yiyue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsatec.yiyue.BaseActivity;
import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.bean.CollectQueryResult;
import com.dalsatec.yiyue.bean.MainCompanyIndexResult;
import com.dalsatec.yiyue.util.ApiUtil;
import com.dalsatec.yiyue.util.CommonUtil;
import com.dalsatec.yiyue.util.DisplayUtil;
import com.dalsatec.yiyue.util.ToastUtil;
import com.dalsatec.yiyue.view.MyProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

/**
 * 收藏列表
 */
public class CollectionActivity extends BaseActivity {
	
	/**
	 * Created in initParam; initViews, initListener and the request callback all dereference it,
	 * so they depend on initParam having run first.
	 */
	CollectionViewHolder viewHolder;
	private TongGaoAdapter tongGaoAdapter;
	private ZiYuanAdapter ziYuanAdapter;
	private List<MainCompanyIndexResult.Resource> datas;
	private List<MainCompanyIndexResult.Activity> activitys;
	/**
	 * Public so CollectionViewHolder can set it on tab taps; it starts at 1, which matches the tab
	 * that view holder highlights in bindViews.
	 */
	public int left = 1; //1通告 0资源
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collection);
		initAll();
	}
	
	/**
	 * Called by CollectionViewHolder after it changes left. It reattaches the adapter for the
	 * selected tab and refreshes it. Both lists are already held, so switching tabs sends no new
	 * request.
	 */
	public void notifyChanged() {
		if (left == 1) {
			viewHolder.lv_collection.setAdapter(tongGaoAdapter);
			tongGaoAdapter.notifyDataSetChanged();
		}else {
			viewHolder.lv_collection.setAdapter(ziYuanAdapter);
			ziYuanAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void initParam() {
		viewHolder = new CollectionViewHolder(this);
		tongGaoAdapter = new TongGaoAdapter();
		ziYuanAdapter = new ZiYuanAdapter();
	}

	@Override
	protected void initViews() {
		if (left == 1) {
			viewHolder.lv_collection.setAdapter(tongGaoAdapter);
		}else {
			viewHolder.lv_collection.setAdapter(ziYuanAdapter);
		}
	}

	@Override
	protected void initListener() {
		/**
		 * 跳转详情
		 */
		viewHolder.lv_collection.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
						if (left == 1) {
							// The cast holds only while the attached adapter matches left; with
							// left == 1 the list shows TongGaoAdapter, whose items are Activity
							// objects. The whole Activity is passed as the "activity" extra, which
							// DemandDetailActivity reads back with getSerializableExtra.
							MainCompanyIndexResult.Activity activity= (MainCompanyIndexResult.Activity) parent.getItemAtPosition(position);
							Intent intent = new Intent(CollectionActivity.this, DemandDetailActivity.class);
							intent.putExtra("activity", activity);
							startActivity(intent);
						}else {
							MainCompanyIndexResult.Resource resource= (MainCompanyIndexResult.Resource) parent.getItemAtPosition(position);
							// Only resources whose indentify equals "1008" open a detail screen;
							// taps on any other resource do nothing. The activityNO extra is sent
							// as an empty string.
							if (TextUtils.equals(resource.indentify, "1008")) {
								// 模特详情
								Intent intent = new Intent(CollectionActivity.this, ModelDetailActivity.class);
								intent.putExtra("resource", resource);
								intent.putExtra("activityNO", "");
								startActivity(intent);
							}
						}
					}
				});
	}

	@Override
	protected void initData() {
		requestCollection();
		
	}

	/**
	 * 请求收藏列表
	 */
	private void requestCollection() {
		String url = "http://app.modelshow.example/collect/query.do";
		HashMap<String, Object> paramsMap = new HashMap<String, Object>();
		// The collection owner is the USER_NO value read through CommonUtil.spGetString.
		paramsMap.put("collectNO", CommonUtil.spGetString(getApplicationContext(), "USER_NO"));
		ApiUtil.request(new ApiUtil.MyHttpRequest<CollectQueryResult>(this, url, paramsMap) {
			@Override
			public void handleResult(CollectQueryResult result) {
				// On a "0000" code both lists are replaced together and the adapter for the
				// current tab is reattached. Any other code shows the server's msg.desc as a short
				// toast and leaves the lists as they were.
				if ("0000".equals(result.msg.code)) {
					datas = result.datas;
					activitys = result.activitys;
					if (left == 1) {
						viewHolder.lv_collection.setAdapter(tongGaoAdapter);
						tongGaoAdapter.notifyDataSetChanged();
					}else {
						viewHolder.lv_collection.setAdapter(ziYuanAdapter);
						ziYuanAdapter.notifyDataSetChanged();
					}
				} else {
					ToastUtil.showToastShort(CollectionActivity.this, result.msg.desc);
				}
			}

			@Override
			protected void onRequestStart() {
				// The progress dialog opened here is closed by both the success and the failure
				// callbacks, so it does not stay up when the request fails.
				MyProgressDialog.showDialog(CollectionActivity.this, "正在请求");
			}

			@Override
			protected void onNetAndServerSuccess() {
				MyProgressDialog.closeDialog();
			}

			@Override
			protected void onNetOrServerFailure() {
				MyProgressDialog.closeDialog();
			}

		});
	}
	
	/**
	 * 通告列表适配器
	 */
	private class TongGaoAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// activitys stays null until the first successful response, so the count is 0 and the
			// list stays empty before then.
			return activitys == null ? 0 : activitys.size();
		}

		@Override
		public Object getItem(int position) {
			return activitys.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MainCompanyIndexResult.Activity activity = activitys.get(position);
			View view = View.inflate(CollectionActivity.this, R.layout.layout_demand_1, null);
			ViewHolder holder = new ViewHolder();
			holder.bindViews(view);
			holder.tv_title.setText(activity.title);
			holder.tv_price.setText("￥ " + activity.price);
			// For a workBeginTime laid out as yyyy-MM-dd HH:mm, characters 5–7 give MM and
			// characters 8–10 give dd, shown as MM月/dd.
			holder.tv_month.setText(activity.workBeginTime.substring(5, 7)+"月"+"/"+activity.workBeginTime.substring(8, 10));
			// The last five characters give the time, which is HH:mm for the layout above.
			int length = activity.workBeginTime.length();
			holder.tv_time.setText(activity.workBeginTime.substring(length-5, length));
			holder.tv_man_num.setText(activity.maleAmount+"人");
			holder.tv_woman_num.setText(activity.ladyAmount+"人");
			holder.tv_place.setText(activity.place);
			// The fill-status text is fixed and does not come from the activity's data.
			holder.tv_man.setText("未招满");
			return view;
		}
		
		class ViewHolder {
			public TextView tv_man,tv_man_num,tv_month,tv_place,tv_price,tv_title,tv_time,tv_woman_num;
			
			public void bindViews(View view) {
				tv_title = (TextView) view.findViewById(R.id.tv_title);
				tv_month = (TextView) view.findViewById(R.id.tv_month);
				tv_price = (TextView) view.findViewById(R.id.tv_price);
				tv_time = (TextView) view.findViewById(R.id.tv_time);
				tv_man_num = (TextView) view.findViewById(R.id.tv_man_num);
				tv_woman_num = (TextView) view.findViewById(R.id.tv_woman_num);
				tv_place = (TextView) view.findViewById(R.id.tv_place);
				tv_man = (TextView) view.findViewById(R.id.tv_man);
			}
		}
	}

	/**
	 * 资源列表适配器
	 *
	 */
	private class ZiYuanAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return datas == null ? 0 : datas.size();
		}

		@Override
		public Object getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MainCompanyIndexResult.Resource resource = datas.get(position);
			View view = View.inflate(CollectionActivity.this, R.layout.layout_resource_1, null);
			ViewHolder holder = new ViewHolder();
			holder.bindViews(view);
			
			// The image field is a relative path joined onto the server base;
			// DisplayUtil.getHeadOptions supplies the display options for the head image.
			ImageLoader.getInstance().displayImage("http://app.modelshow.example/"+resource.image, holder.iv_head, DisplayUtil.getHeadOptions());
			holder.tv_name.setText(resource.nickName);
			// A null count or rate shows as empty text, giving "交易：   好评率：" when both are missing.
			holder.tv_jiaoyi.setText("交易："+(resource.trasactionAmount != null ? resource.trasactionAmount : "")+"   "+"好评率："+(resource.commentRate != null ? resource.commentRate : ""));
			return view;
		}
		
		class ViewHolder {
			public ImageView iv_head;
			public TextView tv_jiaoyi,tv_name,tv_audit;
			
			public void bindViews(View view) {
				iv_head = (ImageView) view.findViewById(R.id.iv_head);
				tv_name = (TextView) view.findViewById(R.id.tv_name);
				tv_audit = (TextView) view.findViewById(R.id.tv_audit);
				tv_jiaoyi = (TextView) view.findViewById(R.id.tv_jiaoyi);
			}
		}
	}
	/**
	 * Receives back-button clicks, because CollectionViewHolder registers this activity as the
	 * listener of iv_back.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		}
		
	}

}
