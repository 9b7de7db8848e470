/*
 * Shows a grid of resources fetched from a server, with an image carousel as the grid's header, a
 * province and city picker, a price range filter and a list of published activities that chooses
 * which activity the grid is queried for. initData attaches the adapters and sends the carousel
 * and grid requests. Each request goes through ApiUtil.MyHttpRequest, whose handleResult stores
 * the response in fields and refreshes the matching view. mActivityNO, mPrice and mAddress carry
 * the user's choices between clicks and the next requestDemand. The inner adapters read
 * resourceList and publishActivityList directly.
 */
package com.dalsatec.yiyue.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsatec.yiyue.App;
import com.dalsatec.yiyue.BaseFragment;
import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.activity.ModelDetailActivity;
import com.dalsatec.yiyue.activity.PublishActivity;
import com.dalsatec.yiyue.activity.WebViewActivity;
import com.dalsatec.yiyue.activity.improve.merchant.MerchantImprove1Activity;
import com.dalsatec.yiyue.bean.MainCompanyIndexResult;
import com.dalsatec.yiyue.bean.PublishQueryNoticeListResult;
import com.dalsatec.yiyue.bean.QueryActivityResult;
import com.dalsatec.yiyue.bean.QueryOneDetaiResult;
import com.dalsatec.yiyue.bean.selectcity.Province;
import com.dalsatec.yiyue.util.ApiUtil;
import com.dalsatec.yiyue.util.CommonUtil;
import com.dalsatec.yiyue.util.ToastUtil;
import com.dalsatec.yiyue.view.MyProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ResourceFragment extends BaseFragment
{
	View layout_imgs;
	ViewPager vp_imgs;
	ResourceViewHolder viewHolder;
	List<MainCompanyIndexResult.Resource> resourceList;
	GridViewAdapter adapter;

	/**
	 * Sent as activityNO in every grid request; empty until an item of the published-activity list
	 * is picked.
	 */
	String mActivityNO = "";
	String mTitle = "活动";
	/**
	 * Either "min,max" built from the two price fields, or empty.
	 */
	String mPrice = "";
	/**
	 * Holds a "province-city" string from CityAdapter.getItem, or empty after a reset.
	 */
	String mAddress = "";

	List<PublishQueryNoticeListResult.PublishActivity> publishActivityList;

	/**
	 * Whole latest grid response, kept so the grid click handler can read its activityNO.
	 */
	MainCompanyIndexResult mainCompanyIndexResult;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return super.init(inflater, container,
				R.layout.fragment_resource);
	}

	@Override
	protected void initParam()
	{
		adapter = new GridViewAdapter();
	}

	@Override
	protected void initViews(View view)
	{
		viewHolder = new ResourceViewHolder(view, this);
		layout_imgs = View.inflate(getActivity(), R.layout.layout_imgs, null);
		vp_imgs = (ViewPager) layout_imgs.findViewById(R.id.vp_imgs);
		// The carousel layout becomes the grid's header, so it scrolls away with the items instead
		// of staying fixed.
		viewHolder.gv_content.addHeaderView(layout_imgs);
		viewHolder.tv_address.setText("城市");
		// Shown while the adapter reports zero items, which includes the time before the first
		// grid response, when resourceList is still null.
		viewHolder.gv_content.setEmptyView(viewHolder.rl_empty);
	}

	@Override
	protected void initListener()
	{
		viewHolder.gv_content.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Both branches open the same detail screen and differ only in the activityNO
				// passed: the response's own value when it is non-empty, otherwise mActivityNO.
				// Before the first grid response arrives, a tap does nothing.
				if (mainCompanyIndexResult != null && !TextUtils.isEmpty(mainCompanyIndexResult.activityNO))
				{
					MainCompanyIndexResult.Resource resource = (MainCompanyIndexResult.Resource) parent.getItemAtPosition(position);
					Intent intent = new Intent(getActivity(), ModelDetailActivity.class);
					intent.putExtra("resource", resource);
					intent.putExtra("activityNO", mainCompanyIndexResult.activityNO);
					startActivity(intent);
				}else if(mainCompanyIndexResult != null && TextUtils.isEmpty(mainCompanyIndexResult.activityNO)){
					MainCompanyIndexResult.Resource resource = (MainCompanyIndexResult.Resource) parent.getItemAtPosition(position);
					Intent intent = new Intent(getActivity(), ModelDetailActivity.class);
					intent.putExtra("resource", resource);
					intent.putExtra("activityNO", mActivityNO);
					startActivity(intent);
				}
			}
		});

		viewHolder.lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Province province = (Province) parent.getItemAtPosition(position);
				// A new CityAdapter replaces the city list each time, so the city column always
				// matches the tapped province.
				viewHolder.lv_city.setAdapter(new CityAdapter(province));
			}
		});
		
		viewHolder.lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The stored value is only sent to the server once the filter is confirmed with
				// bt_queren.
				mAddress = (String) parent.getItemAtPosition(position);
				viewHolder.tv_address.setText(mAddress);
			}
		});
		
		viewHolder.lv_publish_activity.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				PublishQueryNoticeListResult.PublishActivity bean = (PublishQueryNoticeListResult.PublishActivity) parent.getItemAtPosition(position);
				mActivityNO = bean.activityNO;
				mTitle = bean.title;
				viewHolder.iv_menu.setText(mTitle);
				viewHolder.hidePublishActivity();
				// Reloads the grid for the chosen activity without the price and address filters
				// and with an empty search value.
				requestDemand(false, "");
			}
		});
	}

	@Override
	protected void initData()
	{
		viewHolder.gv_content.setAdapter(adapter);
		viewHolder.lv_province.setAdapter(new ProvinceAdapter());
		// Assumes App.mProvinceList holds at least one province; get(0) throws on an empty list.
		viewHolder.lv_city.setAdapter(new CityAdapter(App.mProvinceList.get(0)));
		requestQueryActivity();
		// The carousel and grid requests are independent, so their responses can arrive in either
		// order.
		requestDemand(false, "");
	}

	// 轮播活动
	public void requestQueryActivity()
	{
		HashMap<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("NO", CommonUtil.spGetString(getActivity(), "USER_NO"));
		paramsMap.put("indentify", CommonUtil.spGetString(getActivity(), "INDENTIFY"));

		ApiUtil.request(new ApiUtil.MyHttpRequest<QueryActivityResult>(getActivity(), "http://api.host.example/activity/queryActivity.do", paramsMap)
		{
			@Override
			protected void onRequestStart()
			{

			}

			@Override
			protected void onNetAndServerSuccess()
			{

			}

			@Override
			protected void onNetOrServerFailure()
			{

			}

			@Override
			public void handleResult(QueryActivityResult result)
			{
				// The pager is only replaced when data is non-empty, so MyPagerAdapter is never
				// built from an empty list, which its modulo by the list size could not handle.
				// Any other code shows msg.desc as a toast.
				if ("0000".equals(result.msg.code))
				{
					if (result.data != null && result.data.size() > 0)
					{
						vp_imgs.setAdapter(new MyPagerAdapter(result.data));
					}

				} else
				{
					ToastUtil.showToastShort(getActivity(), result.msg.desc);
				}
			}
		});
	}

	// 活动详情
	public void requestQueryOneDetai(String no)
	{
		HashMap<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("activityNO", no);
		ApiUtil.request(new ApiUtil.MyHttpRequest<QueryOneDetaiResult>(getActivity(), "http://api.host.example/activity/queryOneDetai.do", paramsMap)
		{
			@Override
			protected void onRequestStart()
			{

			}

			@Override
			protected void onNetAndServerSuccess()
			{

			}

			@Override
			protected void onNetOrServerFailure()
			{

			}

			@Override
			public void handleResult(QueryOneDetaiResult result)
			{
				if ("0000".equals(result.msg.code))
				{
					// Only an activityTwo whose activityNO starts with "GG" opens the web view
					// with its title and content; for any other value the tap has no visible
					// effect.
					if (result.activityTwo != null && result.activityTwo.activityNO != null && result.activityTwo.activityNO.startsWith("GG"))
					{
						Intent intent = new Intent(getActivity(), WebViewActivity.class);
						intent.putExtra("title", result.activityTwo.title);
						intent.putExtra("content", result.activityTwo.content);
						startActivity(intent);
					}
				} else
				{
					ToastUtil.showToastShort(getActivity(), result.msg.desc);
				}
			}
		});
	}

	public void requestDemand(boolean isShaiXuan, String search)
	{
		HashMap<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("NO", CommonUtil.spGetString(getActivity(), "USER_NO"));
		paramsMap.put("indentify", CommonUtil.spGetString(getActivity(), "INDENTIFY"));
		// Page 0 with size 10000 fetches the whole list in one request; this fragment does no
		// paging.
		paramsMap.put("pageNO", "0");
		paramsMap.put("pageSize", "10000");
		paramsMap.put("activityNO", mActivityNO);
		// Price and address are sent only when the filter is confirmed. The initial load and
		// picking an activity leave them out even if they are set.
		if(isShaiXuan){
			paramsMap.put("price", mPrice);
			paramsMap.put("address", mAddress);
		}
		paramsMap.put("search", search);
		
		ApiUtil.request(new ApiUtil.MyHttpRequest<MainCompanyIndexResult>(getActivity(), "http://api.host.example/main/companyIndex.do", paramsMap)
		{
			@Override
			protected void onRequestStart()
			{
				MyProgressDialog.showDialog(getActivity(), "正在加载");
			}

			@Override
			protected void onNetAndServerSuccess()
			{
				// The dialog opened in onRequestStart is closed on both the success and the
				// failure hook, so it is not left open either way.
				MyProgressDialog.closeDialog();
			}

			@Override
			protected void onNetOrServerFailure()
			{
				MyProgressDialog.closeDialog();
			}

			@Override
			public void handleResult(MainCompanyIndexResult result)
			{
				if ("0000".equals(result.msg.code))
				{
					mainCompanyIndexResult = result;
					resourceList = result.data.resource;
					// resourceList is swapped for the new list before notifyDataSetChanged,
					// because GridViewAdapter reads the field on every call.
					adapter.notifyDataSetChanged();

					// This is checked on every grid response, so each request that returns this
					// value shows the toast and opens MerchantImprove1Activity again.
					if ("10151002".equals(mainCompanyIndexResult.isCompeteInfo))
					{
						ToastUtil.showToastShort(getActivity(), "请先完善资料");
						Intent intent = new Intent(getActivity(), MerchantImprove1Activity.class);
						startActivity(intent);
					}
				} else
				{
					ToastUtil.showToastShort(getActivity(), result.msg.desc);
				}
			}
		});
	}

	private void requestPublishActivity()
	{
		HashMap<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("NO", CommonUtil.spGetString(getActivity(), "USER_NO"));
		paramsMap.put("isPublish", "10151001");
		paramsMap.put("pageNO", "0");
		paramsMap.put("pageSize", "10000");
		ApiUtil.request(new ApiUtil.MyHttpRequest<PublishQueryNoticeListResult>(getActivity(), "http://api.host.example/publish/queryNoticeList.do",
				paramsMap)
		{
			@Override
			protected void onRequestStart()
			{
				MyProgressDialog.showDialog(getActivity(), "正在加载");
			}

			@Override
			protected void onNetAndServerSuccess()
			{
				MyProgressDialog.closeDialog();
			}

			@Override
			protected void onNetOrServerFailure()
			{
				MyProgressDialog.closeDialog();
			}

			@Override
			public void handleResult(PublishQueryNoticeListResult result)
			{
				if ("0000".equals(result.msg.code))
				{
					publishActivityList = result.data;
					// A new adapter is built on each response and reads publishActivityList, which
					// was assigned just before.
					viewHolder.lv_publish_activity.setAdapter(new PublishActivityAdapter());
					// The menu container is made visible before the list is shown inside it.
					viewHolder.ll_menu.setVisibility(View.VISIBLE);
					viewHolder.showPublishActivity();
				} else
				{
					ToastUtil.showToastShort(getActivity(), result.msg.desc);
				}
			}
		});
	}

	/**
	 * Builds one ImageView per carousel item up front. Each view carries its item as a tag, so a
	 * tap can fetch that activity's details through requestQueryOneDetai.
	 */
	private class MyPagerAdapter extends PagerAdapter
	{

		private List<ImageView> imageViewList;
		private List<QueryActivityResult.Data> list;

		public MyPagerAdapter(List<QueryActivityResult.Data> list)
		{
			this.list = list;
			imageViewList = new ArrayList<ImageView>();
			for (QueryActivityResult.Data data : list)
			{
				ImageView imageView = new ImageView(getActivity());
				imageView.setTag(data);
				imageView.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						QueryActivityResult.Data d = (QueryActivityResult.Data) v.getTag();
						requestQueryOneDetai(d.activityNO);
					}
				});
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				// The image address is a fixed prefix followed by the item's mainImage path.
				ImageLoader.getInstance().displayImage("http://api.host.example/" + data.mainImage, imageView);
				imageViewList.add(imageView);
			}
		}

		@Override
		public int getCount()
		{
			return imageViewList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			// Identity comparison works because instantiateItem returns the ImageView itself as
			// the page key.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{

			// getCount equals the list size, so position is always below the size and the modulo
			// returns it unchanged; with 3 images, position 2 gives 2.
			int realPosition = position % imageViewList.size();
			try
			{
				// destroyItem leaves pages attached, so a page that is revisited may already sit
				// in the container. addView then throws, since a view can have only one parent;
				// the exception is caught and the same view is returned.
				container.addView(imageViewList.get(realPosition), 0);
			} catch (Exception e)
			{

			}
			return imageViewList.get(realPosition);

		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
		}
	}

	class GridViewAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			// A null list counts as zero items, so the grid shows its empty view until the first
			// response arrives.
			return resourceList == null ? 0 : resourceList.size();
		}

		@Override
		public Object getItem(int position)
		{
			return resourceList.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View view = convertView;
			if (view == null)
			{
				view = View.inflate(getActivity(), R.layout.layout_resource, null);
				ViewHolder viewHolder = new ViewHolder();
				viewHolder.bindViews(view);
				view.setTag(viewHolder);
			}

			ViewHolder viewHolder = (ViewHolder) view.getTag();
			MainCompanyIndexResult.Resource resource = resourceList.get(position);
			// Clears the picture first so a recycled row does not show the previous resource's
			// image while the new one loads.
			viewHolder.iv_head.setImageBitmap(null);
			ImageLoader.getInstance().displayImage("http://api.host.example/" + resource.mainImage, viewHolder.iv_head);
			viewHolder.tv_price.setText(resource.price + "元/时");
			viewHolder.tv_nickname.setText(resource.nickName);
			// The audit badge shows only when isAudit equals "10151001"; any other value,
			// including null, hides it.
			if ("10151001".equals(resource.isAudit))
			{
				viewHolder.iv_audit.setVisibility(View.VISIBLE);
			} else
			{
				viewHolder.iv_audit.setVisibility(View.GONE);
			}
			viewHolder.tv_province.setText(resource.province);
			if (!TextUtils.isEmpty(resource.label))
			{
				// Only the first comma-separated label is shown; "a,b,c" displays "a".
				String[] labels = resource.label.split(",");

				viewHolder.tv_label.setText(labels[0]);
			} else
			{
				viewHolder.tv_label.setText("");
			}

			return view;
		}

		/**
		 * Caches the row's child views in the row's tag, so recycled rows skip the findViewById
		 * lookups.
		 */
		class ViewHolder
		{
			public ImageView iv_head, iv_audit;
			public TextView tv_nickname, tv_province, tv_label, tv_price;

			public void bindViews(View view)
			{
				iv_head = (ImageView) view.findViewById(R.id.iv_head);

				tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);

				iv_audit = (ImageView) view.findViewById(R.id.iv_audit);

				tv_province = (TextView) view.findViewById(R.id.tv_province);

				tv_label = (TextView) view.findViewById(R.id.tv_label);

				tv_price = (TextView) view.findViewById(R.id.tv_price);
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId()){
			case R.id.iv_menu:
				requestPublishActivity();
				break;
			case R.id.bt_reset:
				// Clears the filter fields and the text inputs but sends no request; the grid
				// keeps its current data until the next query.
				mAddress = "";
				mPrice = "";
				viewHolder.et_price_min.setText("");
				viewHolder.et_price_max.setText("");
				viewHolder.tv_address.setText("城市");
				break;
			case R.id.bt_queren:
				// The range is sent only when both fields are filled; min 50 and max 200 give
				// "50,200", while one blank field gives an empty string.
				if(!TextUtils.isEmpty(viewHolder.et_price_min.getText()) && !TextUtils.isEmpty(viewHolder.et_price_max.getText())){
					mPrice = viewHolder.et_price_min.getText().toString() + "," + viewHolder.et_price_max.getText().toString();
				}else{
					mPrice = "";
				}
				
				// Sends price and address with a fixed search value, then closes the filter panel.
				requestDemand(true, "10141001");
				viewHolder.hideShaiXuan();
				break;
			case R.id.iv_publish:
				Intent intent = new Intent(getActivity(),PublishActivity.class);
				startActivity(intent);
				break;
		}
	}

	private class CityAdapter extends BaseAdapter
	{

		Province province;

		public CityAdapter(Province province)
		{
			this.province = province;
		}

		@Override
		public int getCount()
		{
			return province.getC().size();
		}

		@Override
		public Object getItem(int position)
		{
			// Returns "province-city"; for province "X" and city "Y" this is "X-Y", while the row
			// itself shows only "Y".
			return province.getP() + "-" + province.getC().get(position).getN();
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// A new row is inflated on every call; convertView is not reused.
			TextView textView = (TextView) View.inflate(getActivity(), R.layout.layout_city, null);
			textView.setText(province.getC().get(position).getN());
			return textView;
		}
	}

	private class ProvinceAdapter extends BaseAdapter
	{

		@Override
		public int getCount()
		{
			return App.mProvinceList.size();
		}

		@Override
		public Object getItem(int position)
		{
			return App.mProvinceList.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			TextView textView = (TextView) View.inflate(getActivity(), R.layout.layout_province, null);
			textView.setText(App.mProvinceList.get(position).getP());
			return textView;
		}

	}

	class PublishActivityAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return publishActivityList == null ? 0 : publishActivityList.size();
		}

		@Override
		public Object getItem(int position)
		{
			return publishActivityList.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View view = convertView;
			if (view == null)
			{
				view = View.inflate(getActivity(), R.layout.layout_publish_activity, null);
				ViewHolder viewHolder = new ViewHolder();
				viewHolder.bindViews(view);
				view.setTag(viewHolder);
			}

			PublishQueryNoticeListResult.PublishActivity publishActivity = publishActivityList.get(position);
			ViewHolder viewHolder = (ViewHolder) view.getTag();
			// Rows are numbered from 1, so position 0 shows "1".
			viewHolder.tv_no.setText((position + 1) + "");
			viewHolder.tv_title.setText(publishActivity.title);
			viewHolder.tv_content.setText(publishActivity.content);
			viewHolder.tv_time.setText(publishActivity.workBeginTime);
			return view;
		}

		class ViewHolder
		{
			public TextView tv_no, tv_title, tv_content, tv_time;

			private void bindViews(View view)
			{
				tv_no = (TextView) view.findViewById(R.id.tv_no);

				tv_title = (TextView) view.findViewById(R.id.tv_title);

				tv_content = (TextView) view.findViewById(R.id.tv_content);

				tv_time = (TextView) view.findViewById(R.id.tv_time);
			}
		}
	}
}
