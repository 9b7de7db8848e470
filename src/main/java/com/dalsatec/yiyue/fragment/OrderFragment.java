/*
 * Shows the user's orders in one list with four tabs. Each tab asks the server for one order state
 * and draws its rows with its own adapter. A tab switch (tab tap, first load or resume) sets
 * position, clears the shared orderList, installs that tab's adapter and sends a request. The
 * response is applied only while position still names that tab. Tapping a row fetches the order's
 * detail, then opens a screen chosen by the tab and by whether the stored identity marks the user
 * as a merchant.
 */
package com.dalsatec.yiyue.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsatec.yiyue.BaseFragment;
import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.activity.order.PingJiaOrderActivity;
import com.dalsatec.yiyue.activity.order.merchant.FristPayOrderActivity;
import com.dalsatec.yiyue.activity.order.merchant.QueRenWanGongActivity;
import com.dalsatec.yiyue.activity.order.merchant.SecondPayOrderActivity;
import com.dalsatec.yiyue.activity.order.mode.JieSuanOrderActivity;
import com.dalsatec.yiyue.activity.order.mode.QianDaoOrderActivity;
import com.dalsatec.yiyue.activity.order.mode.QueRenOrderActivity;
import com.dalsatec.yiyue.bean.OrderDetailResult;
import com.dalsatec.yiyue.bean.OrderShowResult;
import com.dalsatec.yiyue.util.ApiUtil;
import com.dalsatec.yiyue.util.CommonUtil;
import com.dalsatec.yiyue.util.ToastUtil;
import com.dalsatec.yiyue.view.MyProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class OrderFragment extends BaseFragment {

	private OrderViewHolder viewHolder;
	/**
	 * Tab number in use: 0 until a tab opens, then 1 to 4. It is read by refreshData, by each list
	 * response's guard and by requestOrderDetail to pick the next screen.
	 */
	private int	position = 0;
	private String mIndentify;
	private boolean mIsMerchant = false;
	/**
	 * One list shared by all four adapters, replaced on each accepted response. Null means nothing
	 * is loaded yet, and the adapters then report zero rows.
	 */
	private List<OrderShowResult.Order> orderList;//订单列表
	
	/**
	 * Each adapter is built once in initParam and swapped onto the list by setAdapter on every tab
	 * switch, so a switch creates no new adapter objects.
	 */
	private DfAdapter dfAdapter;
	private DqAdapter dqAdapter;
	private DjAdapter djAdapter;
	private DpAdapter dpAdapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		return super.init(inflater, container, R.layout.fragment_order);
	}
	
	@Override
	protected void initParam() {
		mIndentify = CommonUtil.spGetString(getActivity(), "INDENTIFY");
		// TextUtils.equals returns false when the stored value is missing or differs, so
		// mIsMerchant stays false and the user gets the part-time screens and head images.
		if (TextUtils.equals("1007",mIndentify)){
			mIsMerchant = true;
		}

		dfAdapter = new DfAdapter();
		dqAdapter = new DqAdapter();
		djAdapter = new DjAdapter();
		dpAdapter = new DpAdapter();
	}

	@Override
	protected void initViews(View view) {	
		// The holder receives the fragment, and changeMenu on it is called with the tab number on
		// each switch.
		viewHolder = new OrderViewHolder(view, this);
		// The empty view shows whenever the installed adapter reports zero rows. That includes the
		// moment right after a tab switch, before its response arrives.
		viewHolder.lv_order.setEmptyView(viewHolder.rl_empty);
	}

	@Override
	protected void initListener() {
		viewHolder.lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int posi,
					long id) {
				// getItemAtPosition asks the installed adapter's getItem, which returns an element
				// of orderList, so the cast matches what the adapters hold.
				OrderShowResult.Order order = (OrderShowResult.Order)parent.getItemAtPosition(posi);
				requestOrderDetail(order);
			}
		});
	}

	@Override
	protected void initData() {
		goDfPage();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloads the current tab each time the fragment resumes, for example after a detail
		// screen opened from a row is closed.
		refreshData();
	}
	
	public void refreshData(){
		// Position 0 matches no case, so nothing is requested before a tab has opened.
		switch(position){
		case 1:
			goDfPage();
			break;
		case 2:
			goDqPage();
			break;
		case 3:
			goDjPage();
			break;
		case 4:
			goDpPage();
			break;
		}
	}
	
	/**
	 * Position is set before the request so the menu, adapter and later taps all agree on the tab.
	 * The list is emptied until the response arrives, so no row of another tab can be tapped.
	 */
	private void goDfPage (){
		position = 1;
		viewHolder.changeMenu(position);
		orderList = null;
		viewHolder.lv_order.setAdapter(dfAdapter);
		requestDfList();
	}

	private void goDqPage (){
		position = 2;
		viewHolder.changeMenu(position);
		orderList = null;
		viewHolder.lv_order.setAdapter(dqAdapter);
		requestDqList();
	}

	private void goDjPage (){
		position = 3;
		viewHolder.changeMenu(position);
		orderList = null;
		viewHolder.lv_order.setAdapter(djAdapter);
		requestDjList();
	}

	private void goDpPage (){
		position = 4;
		viewHolder.changeMenu(position);
		orderList = null;
		viewHolder.lv_order.setAdapter(dpAdapter);
		requestDpList();
	}
	
	@Override
	public void onClick(View v) {
		// Each header view id maps to one tab; any other clicked id is ignored.
		switch (v.getId()) {
		case R.id.ll_df:
			goDfPage();
			break;
		case R.id.ll_dq:
			goDqPage();
			break;
		case R.id.ll_dj:
			goDjPage();
			break;
		case R.id.ll_dp:
			goDpPage();
			break;
		default:
			break;
		}
	}
	
	//订单详情请求
	private void requestOrderDetail(final OrderShowResult.Order order) {
		// The callback runs after the network reply, when position may already name another tab,
		// so the value at tap time is copied into a final local.
		final int tab = position;
		HashMap<String, Object> paramsMap = new HashMap<>();
		// The detail request carries only the order number from the tapped row.
		paramsMap.put("orderNO", order.orderNO);
		// The progress dialog opens when the request starts and closes on either the success or
		// the failure callback, so it never stays up after a reply.
		ApiUtil.request(new ApiUtil.MyHttpRequest<OrderDetailResult>(getActivity(), "http://app.shop.example/order/orderDetail.do", paramsMap) {
			
			@Override
			protected void onRequestStart() {
				MyProgressDialog.showDialog(getActivity(), "正在加载");
			}
			
			@Override
			protected void onNetAndServerSuccess() {
				MyProgressDialog.closeDialog();
			}
			
			@Override
			protected void onNetOrServerFailure() {
				MyProgressDialog.closeDialog();
			}

			@Override
			public void handleResult(OrderDetailResult result) {
				// Any code other than "0000" shows the server's description as a toast and opens
				// no screen.
				if ("0000".equals(result.msg.code)) {
					// The tab is the one on which the row was tapped.
					// Merchants and part-time users get a different screen for tabs 1 to 3, and
					// the same rating screen for tab 4.
					if (mIsMerchant) {
						// 商家界面
						switch (tab) {
							case 1:	// 待付款
								Intent intent = new Intent(getActivity(), FristPayOrderActivity.class);
								// Each screen gets the fetched detail under "order" and the tapped
								// list row under "order1". putExtra needs both to be Serializable
								// or Parcelable.
								intent.putExtra("order", result);
								intent.putExtra("order1",order);
								startActivity(intent);
								break;
							case 2://待确认完工
								intent = new Intent(getActivity(), QueRenWanGongActivity.class);
								intent.putExtra("order", result);
								intent.putExtra("order1", order);
								startActivity(intent);
								break;
							case 3://待尾款
								intent = new Intent(getActivity(), SecondPayOrderActivity.class);
								intent.putExtra("order", result);
								intent.putExtra("order1", order);
								startActivity(intent);
								break;
							case 4://待评价
								intent = new Intent(getActivity(), PingJiaOrderActivity.class);
								intent.putExtra("order", result);
								intent.putExtra("order1", order);
								startActivity(intent);
								break;
						}
					} else {
						// 兼职界面
						switch (tab) {
							case 1:	// 待定签
								Intent intent = new Intent(getActivity(), QueRenOrderActivity.class);
								intent.putExtra("order", result);
								intent.putExtra("order1", order);
								startActivity(intent);
								break;
							case 2:	// 待签到
								intent = new Intent(getActivity(), QianDaoOrderActivity.class);
								intent.putExtra("order", result);
								intent.putExtra("order1", order);
								startActivity(intent);
								break;
							case 3:	// 待签退
								intent = new Intent(getActivity(), JieSuanOrderActivity.class);
								intent.putExtra("order", result);
								intent.putExtra("order1", order);
								startActivity(intent);
								break;
							case 4:	// 待评价
								intent = new Intent(getActivity(), PingJiaOrderActivity.class);
								intent.putExtra("order", result);
								intent.putExtra("order1", order);
								startActivity(intent);
								break;
						}
					}
				} else {
					ToastUtil.showToastShort(getActivity(), result.msg.desc);
				}
			}
		});
	}


	/**
	 * 请求待付款列表数据
	 */
	private void requestDfList(){
		
		HashMap<String, Object> paramsMap = new HashMap<String, Object>();
		// The four list requests send the same user number and identity and differ only in
		// orderState, the tab number they check and the adapter they refresh.
		paramsMap.put("NO", CommonUtil.spGetString(getActivity(), "USER_NO"));
		paramsMap.put("indentify", mIndentify);
		paramsMap.put("orderState", "10051000");
		ApiUtil.request(new ApiUtil.MyHttpRequest<OrderShowResult> (getActivity(), "http://app.shop.example/order/show.do",paramsMap){
			
			@Override
			protected void onRequestStart(){
				MyProgressDialog.showDialog(getActivity(), "正在加载");
			}
			
			@Override
			protected void onNetAndServerSuccess() {
				MyProgressDialog.closeDialog();
			}
			
			@Override
			protected void onNetOrServerFailure() {
				MyProgressDialog.closeDialog();
			}
			
			@Override
			public void handleResult(OrderShowResult result) {
				// Drops a reply that arrives after the user has left this tab. Example: tap tab 1,
				// then tab 2 before the reply; position is 2, so this reply is ignored and cannot
				// fill tab 2's list. Two replies for the same tab both pass, and the later one
				// wins.
				if (position != 1) {
					return;// 已切换到其他标签
				}
				if ("0000".equals(result.msg.code)) {
					// result.orders may be null; getCount then gives 0 and the empty view stays.
					orderList = result.orders;
					// Only the adapter for this tab is notified, since it is the one installed
					// while position is 1.
					dfAdapter.notifyDataSetChanged();
				}else{
					ToastUtil.showToastShort(getActivity(),
							result.msg.desc);
				}
			}
		});
	}
	
	/**
	 * 请求待确认列表数据
	 */
	private void requestDqList(){
		HashMap<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("NO", CommonUtil.spGetString(getActivity(), "USER_NO"));
		paramsMap.put("indentify", mIndentify);
		paramsMap.put("orderState", "10051001");
		ApiUtil.request(new ApiUtil.MyHttpRequest<OrderShowResult> (getActivity(), "http://app.shop.example/order/show.do",paramsMap){
			
			@Override
			protected void onRequestStart(){
				MyProgressDialog.showDialog(getActivity(), "正在加载");
			}
			
			@Override
			protected void onNetAndServerSuccess() {
				MyProgressDialog.closeDialog();
			}
			
			@Override
			protected void onNetOrServerFailure() {
				MyProgressDialog.closeDialog();
			}
			
			@Override
			public void handleResult(OrderShowResult result) {
				// Same guard as the first tab, for tab 2.
				if (position != 2) {
					return;// 已切换到其他标签
				}
				if ("0000".equals(result.msg.code)) {
					orderList = result.orders;
					dqAdapter.notifyDataSetChanged();
				}else{
					ToastUtil.showToastShort(getActivity(),
							result.msg.desc);
				}
			}
		});
	}
	
	/**
	 * 请求待结算列表数据
	 */
	private void requestDjList(){
		HashMap<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("NO", CommonUtil.spGetString(getActivity(), "USER_NO"));
		paramsMap.put("indentify", mIndentify);
		paramsMap.put("orderState", "10051003");
		ApiUtil.request(new ApiUtil.MyHttpRequest<OrderShowResult> (getActivity(), "http://app.shop.example/order/show.do",paramsMap){
			
			@Override
			protected void onRequestStart(){
				MyProgressDialog.showDialog(getActivity(), "正在加载");
			}
			
			@Override
			protected void onNetAndServerSuccess() {
				MyProgressDialog.closeDialog();
			}
			
			@Override
			protected void onNetOrServerFailure() {
				MyProgressDialog.closeDialog();
			}
			
			@Override
			public void handleResult(OrderShowResult result) {
				// Same guard as the first tab, for tab 3.
				if (position != 3) {
					return;// 已切换到其他标签
				}
				if ("0000".equals(result.msg.code)) {
					orderList = result.orders;
					djAdapter.notifyDataSetChanged();
				}else{
					ToastUtil.showToastShort(getActivity(),
							result.msg.desc);
				}
			}
		});
	}
	
	/**
	 * 请求待评价列表数据
	 */
	private void requestDpList(){
		HashMap<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("NO", CommonUtil.spGetString(getActivity(), "USER_NO"));
		paramsMap.put("indentify", mIndentify);
		paramsMap.put("orderState", "10051004");
		ApiUtil.request(new ApiUtil.MyHttpRequest<OrderShowResult> (getActivity(), "http://app.shop.example/order/show.do",paramsMap){
			
			@Override
			protected void onRequestStart(){
				MyProgressDialog.showDialog(getActivity(), "正在加载");
			}
			
			@Override
			protected void onNetAndServerSuccess() {
				MyProgressDialog.closeDialog();
			}
			
			@Override
			protected void onNetOrServerFailure() {
				MyProgressDialog.closeDialog();
			}
			
			@Override
			public void handleResult(OrderShowResult result) {
				// Same guard as the first tab, for tab 4.
				if (position != 4) {
					return;// 已切换到其他标签
				}
				if ("0000".equals(result.msg.code)) {
					orderList = result.orders;
					dpAdapter.notifyDataSetChanged();
				}else{
					ToastUtil.showToastShort(getActivity(),
							result.msg.desc);
				}
			}
		});
	}

	//待付款适配器
	class DfAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// A null list counts as 0 rows. This is what lets goDfPage clear the list before its
			// reply without a crash in ListView layout.
			return orderList == null ? 0 : orderList.size();
		}

		@Override
		public Object getItem(int position) {
			// ListView asks only for positions below getCount, so when it calls this, orderList
			// has at least position+1 entries.
			return orderList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is just the position; no id from the order is used.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A view is inflated and its child views looked up only when there is no view to
			// reuse. Reused views get their holder back from the tag.
			if(convertView == null){
				convertView = View.inflate(getActivity(), R.layout.layout_order_df, null);
				ViewHolder holder = new ViewHolder();
				holder.bindViews(convertView);
				convertView.setTag(holder);
			}
			ViewHolder holder = (ViewHolder)convertView.getTag();
			OrderShowResult.Order order = orderList.get(position); 

			if(mIsMerchant){
				// The head image address is a fixed prefix joined to the image path from the
				// order. Merchants see receiverImage and part-time users see senderImage.
				ImageLoader.getInstance().displayImage("http://app.shop.example/"+order.receiverImage,holder.iv_head);
			}else{
				ImageLoader.getInstance().displayImage("http://app.shop.example/"+order.senderImage,holder.iv_head);
			}			
			holder.tv_title.setText(order.title);
			holder.tv_order_no.setText("订单编号:"+order.orderNO);
			// Place and start time are joined by two spaces; for place "A" and time "9:00" the
			// text is "A  9:00".
			holder.tv_order_address.setText(order.place+"  "+order.workBeginTime);
			// The total price is wrapped in fixed text; a finalPrice of 120 shows as "总费用:120元".
			holder.tv_price_all.setText("总费用:"+order.finalPrice+"元");
			if(mIsMerchant){
				// The first match wins. An order whose confirmOrder is "10151001" shows 已确认
				// whatever isConfirmOrder holds. If none of the checks match, the status is set to
				// empty text, so a reused row keeps no old status.
				if("10151001".equals(order.confirmOrder)){
					holder.tv_status.setText("已确认");
				}else if("10151001".equals(order.isConfirmOrder)){
					holder.tv_status.setText("被拒绝");
				}else if("10151002".equals(order.confirmOrder)){
					holder.tv_status.setText("未确认");
				}else{
					holder.tv_status.setText("");
				}
			}else{
				// For part-time users every row on this tab shows the same fixed status.
				holder.tv_status.setText("未付款");
			}
			return convertView;
		}
		
		class ViewHolder {
			public ImageView iv_head;
			public TextView tv_title;
			public TextView tv_order_no;
			public TextView tv_order_address;
			public TextView tv_price_all;
			public TextView tv_status;

			/**
			 * The four row layouts share these view ids, which is why each adapter's holder looks
			 * up the same names.
			 */
			public void bindViews(View view) {
				iv_head = (ImageView)view.findViewById(R.id.iv_head);
				tv_title = (TextView)view.findViewById(R.id.tv_title);
				tv_order_no = (TextView)view.findViewById(R.id.tv_order_no);
				tv_order_address = (TextView)view.findViewById(R.id.tv_order_address);
				tv_price_all =(TextView)view.findViewById(R.id.tv_price_all);
				tv_status = (TextView)view.findViewById(R.id.tv_status);
			}
		}
	}
	
	//待确认适配器
	class DqAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return orderList == null ? 0 : orderList.size();
		}

		@Override
		public Object getItem(int position) {
			return orderList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView == null){
				// Each tab inflates its own row layout. After setAdapter, ListView does not hand
				// this adapter rows built by another tab's layout.
				convertView = View.inflate(getActivity(), R.layout.layout_order_dq, null);
				ViewHolder holder = new ViewHolder();
				holder.bindViews(convertView);
				convertView.setTag(holder);
			}
			ViewHolder holder = (ViewHolder)convertView.getTag();
			OrderShowResult.Order order = orderList.get(position); 
			// Head image and text fields are filled the same way as on the first tab.
			if(mIsMerchant){
				ImageLoader.getInstance().displayImage("http://app.shop.example/"+order.receiverImage,holder.iv_head);
			}else{
				ImageLoader.getInstance().displayImage("http://app.shop.example/"+order.senderImage,holder.iv_head);
			}	
			holder.tv_title.setText(order.title);
			holder.tv_order_no.setText("订单编号:"+order.orderNO);
			holder.tv_order_address.setText(order.place+"  "+order.workBeginTime);
			holder.tv_price_all.setText("总费用:"+order.finalPrice+"元");
			
			// Both user kinds get the same check here: isSign equal to "10151001" shows 已签到, and
			// any other value, null included, shows 未签到.
			if(mIsMerchant){
				if("10151001".equals(order.isSign)){
					holder.tv_status.setText("已签到");
				}else
					holder.tv_status.setText("未签到");
			}else{
				if("10151001".equals(order.isSign)){
					holder.tv_status.setText("已签到");
				}else
					holder.tv_status.setText("未签到");
			}
			return convertView;
		}
		
		class ViewHolder {
			public ImageView iv_head;
			public TextView tv_title;
			public TextView tv_order_no;
			public TextView tv_order_address;
			public TextView tv_price_all;
			public TextView tv_status;

			public void bindViews(View view) {
				iv_head = (ImageView)view.findViewById(R.id.iv_head);
				tv_title = (TextView)view.findViewById(R.id.tv_title);
				tv_order_no = (TextView)view.findViewById(R.id.tv_order_no);
				tv_order_address = (TextView)view.findViewById(R.id.tv_order_address);
				tv_price_all =(TextView)view.findViewById(R.id.tv_price_all);
				tv_status = (TextView)view.findViewById(R.id.tv_status);
			}
		}
	}
	

	//待结算适配器
	class DjAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return orderList == null ? 0 : orderList.size();
		}

		@Override
		public Object getItem(int position) {
			return orderList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView == null){
				// Rows for the third tab use their own layout, with the same view ids.
				convertView = View.inflate(getActivity(), R.layout.layout_order_dj, null);
				ViewHolder holder = new ViewHolder();
				holder.bindViews(convertView);
				convertView.setTag(holder);
			}
			ViewHolder holder = (ViewHolder)convertView.getTag();
			OrderShowResult.Order order = orderList.get(position); 
			if(mIsMerchant){
				ImageLoader.getInstance().displayImage("http://app.shop.example/"+order.receiverImage,holder.iv_head);
			}else{
				ImageLoader.getInstance().displayImage("http://app.shop.example/"+order.senderImage,holder.iv_head);
			}
			holder.tv_title.setText(order.title);
			holder.tv_order_no.setText("订单编号:"+order.orderNO);
			holder.tv_order_address.setText(order.place+"  "+order.workBeginTime);
			holder.tv_price_all.setText("总费用:"+order.finalPrice+"元");
			
			if(mIsMerchant){
				// Merchants see a status driven by isPay; any value other than "10151001" shows
				// 未确认.
				if("10151001".equals(order.isPay)){
					holder.tv_status.setText("已确认");
				}else
					holder.tv_status.setText("未确认");
			}else{
				// Part-time users see one fixed status for every row on this tab.
				holder.tv_status.setText("未结算");
			}
			return convertView;
		}
		
		class ViewHolder {
			public ImageView iv_head;
			public TextView tv_title;
			public TextView tv_order_no;
			public TextView tv_order_address;
			public TextView tv_price_all;
			public TextView tv_status;

			public void bindViews(View view) {
				iv_head = (ImageView)view.findViewById(R.id.iv_head);
				tv_title = (TextView)view.findViewById(R.id.tv_title);
				tv_order_no = (TextView)view.findViewById(R.id.tv_order_no);
				tv_order_address = (TextView)view.findViewById(R.id.tv_order_address);
				tv_price_all =(TextView)view.findViewById(R.id.tv_price_all);
				tv_status = (TextView)view.findViewById(R.id.tv_status);
			}
		}
	}
	
	//待评价适配器
	class DpAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return orderList == null ? 0 : orderList.size();
		}

		@Override
		public Object getItem(int position) {
			return orderList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView == null){
				// Rows for the fourth tab use their own layout, with the same view ids.
				convertView = View.inflate(getActivity(), R.layout.layout_order_dp, null);
				ViewHolder holder = new ViewHolder();
				holder.bindViews(convertView);
				convertView.setTag(holder);
			}
			ViewHolder holder = (ViewHolder)convertView.getTag();
			OrderShowResult.Order order = orderList.get(position); 
			if(mIsMerchant){
				ImageLoader.getInstance().displayImage("http://app.shop.example/"+order.receiverImage,holder.iv_head);
			}else{
				ImageLoader.getInstance().displayImage("http://app.shop.example/"+order.senderImage,holder.iv_head);
			}
			holder.tv_title.setText(order.title);
			holder.tv_order_no.setText("订单编号:"+order.orderNO);
			holder.tv_order_address.setText(order.place+"  "+order.workBeginTime);
			holder.tv_price_all.setText("总费用:"+order.finalPrice+"元");
			// This adapter writes no status text, so tv_status keeps whatever its row layout gives
			// it.
			return convertView;
		}
		
		class ViewHolder {
			public ImageView iv_head;
			public TextView tv_title;
			public TextView tv_order_no;
			public TextView tv_order_address;
			public TextView tv_price_all;
			public TextView tv_status;

			public void bindViews(View view) {
				iv_head = (ImageView)view.findViewById(R.id.iv_head);
				tv_title = (TextView)view.findViewById(R.id.tv_title);
				tv_order_no = (TextView)view.findViewById(R.id.tv_order_no);
				tv_order_address = (TextView)view.findViewById(R.id.tv_order_address);
				tv_price_all =(TextView)view.findViewById(R.id.tv_price_all);
				tv_status = (TextView)view.findViewById(R.id.tv_status);
			}
		}
	}
}
