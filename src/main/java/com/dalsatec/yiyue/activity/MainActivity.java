/*
 * Hosts the app's main screen: four tabs whose fragments share one content container, plus a check
 * for a newer app version. The user's stored identity picks the first tab's fragment, with
 * identity "1007" getting the resource fragment and anyone else the demand fragment; the other
 * three tabs are always chat conversations, orders and the personal center. Tab clicks arrive
 * through MainViewHolder, which registers this activity as the listener. onClick then sets index,
 * chooceFragment swaps the visible fragment, and the holder highlights the matching menu item. A
 * forced update found by initData is kept in mAppVersion, so onResume can show its dialog again.
 */
package com.dalsatec.yiyue.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.dalsatec.yiyue.App;
import com.dalsatec.yiyue.BaseFragmentActivity;
import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.bean.UpdateVersionResult;
import com.dalsatec.yiyue.fragment.DemandFragment;
import com.dalsatec.yiyue.fragment.OrderFragment;
import com.dalsatec.yiyue.fragment.ResourceFragment;
import com.dalsatec.yiyue.fragment.SelfFragment;
import com.dalsatec.yiyue.util.ApiUtil;
import com.dalsatec.yiyue.util.AppUtil;
import com.dalsatec.yiyue.util.CommonUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;

public class MainActivity extends BaseFragmentActivity {

	private String indentify;
	/**
	 * Tab order shared by index, currentTabIndex and MainViewHolder.chooceMenu: 0 first tab, 1
	 * conversations, 2 orders, 3 personal center.
	 */
	private Fragment[] fragments;
	public MainViewHolder viewHolder;
	private DemandFragment demandFragment;//需求
	private ResourceFragment resourceFragment;//资源
	private EaseConversationListFragment conversationListFragment;//聊天
	private OrderFragment orderFragment;//订单
	private SelfFragment selfFragment;//个人中心
	/**
	 * Tab requested by the latest click, while currentTabIndex is the tab now shown;
	 * chooceFragment makes them equal again.
	 */
	private int index = 0;
	private int currentTabIndex = 0;
	/**
	 * Time of the last back press that showed the exit toast; it starts at 0, so the first press
	 * is always more than 2000 ms after it.
	 */
	private long mExitTime;
	/**
	 * Set only for a forced update and never cleared, so the blocking dialog comes back on every
	 * resume.
	 */
	private UpdateVersionResult.AppVersion mAppVersion;

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity. A
	 * message with what 187 refreshes the conversation list on that thread.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 187) {
				notifyDataSetChanged();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		App.mainActivity = this;
		initAll();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// selfFragment is created in initParam; refreshUserInfo is called only once the fragment
		// is attached.
		if (selfFragment.isAdded()) {
			selfFragment.refreshUserInfo();
		}
		//强制升级时，回到页面再次弹窗提示升级
		if (null != mAppVersion) {
			// The dialog cannot be cancelled. Opening the browser and coming back calls onResume
			// again and shows it again.
			new AlertDialog.Builder(this).setTitle("提示").setMessage("您有新的版本需要升级")
					.setPositiveButton("升级", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							//浏览器方式升级APP
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_VIEW);
							Uri content_url = Uri.parse(mAppVersion.downloadUrl);
							intent.setData(content_url);
							startActivity(intent);
						}
					}).setCancelable(false).create().show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to the share SDK first, before the settings exit check below.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		//跳转到登录页面并关闭当前页
		if (requestCode == SelfFragment.REQUEST_SETTING
				&& resultCode == SettingActivity.RESULT_EXIT) {
			// The settings screen returned RESULT_EXIT, so the user goes to login and the main
			// screen is removed from the back stack.
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		}
	}

	@Override
	protected void initParam() {
		// The identity stored in shared preferences decides which fragment sits at index 0 in both
		// initParam and initViews.
		indentify = CommonUtil.spGetString(getApplicationContext(), "INDENTIFY");
		viewHolder = new MainViewHolder(this);
		conversationListFragment = new EaseConversationListFragment();
		orderFragment = new OrderFragment();
		selfFragment = new SelfFragment();
		//1007补充资源，否则为发布需求
		if ("1007".equals(indentify)) {
			resourceFragment = new ResourceFragment();
			fragments = new Fragment[]{resourceFragment, conversationListFragment, orderFragment, selfFragment};
		} else {
			demandFragment = new DemandFragment();
			fragments = new Fragment[]{demandFragment, conversationListFragment, orderFragment, selfFragment};
		}

	}

	@Override
	protected void initViews() {
		// Tab 0 is added right away; the other tabs are only added on their first visit, in
		// chooceFragment.
		index = 0;
		currentTabIndex = 0;
		if ("1007".equals(indentify)) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.content, resourceFragment)
					.show(resourceFragment)
					.commit();
		} else {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.content, demandFragment)
					.show(demandFragment)
					.commit();
		}
		// Highlights menu item 0 so the bar matches the fragment just added.
		viewHolder.chooceMenu(index);
	}

	@Override
	protected void initListener() {
		//点击某一聊天人时，跳转到聊天详情页
		conversationListFragment
				.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener() {
					@Override
					public void onListItemClicked(EMConversation conversation) {
						startActivity(new Intent(MainActivity.this, ChatActivity.class)
								.putExtra("userId", conversation.conversationId()));
					}
				});
	}

	@Override
	protected void initData() {
		//查询新版本信息
		HashMap<String, Object> paramsMap = new HashMap<String, Object>();
		ApiUtil.request(new ApiUtil.MyHttpRequest<UpdateVersionResult>(this,
				"http://app.example/version/updateVersion.do", paramsMap) {

			@Override
			protected void onRequestStart() {
			}

			@Override
			protected void onNetAndServerSuccess() {
			}

			@Override
			protected void onNetOrServerFailure() {
			}

			@Override
			public void handleResult(UpdateVersionResult result) {
				// Only the first entry of the server's version list is checked; a null or empty
				// result shows nothing.
				if (null != result && null != result.appVersion && result.appVersion.size() > 0) {
					final UpdateVersionResult.AppVersion version = result.appVersion.get(0);
					try {
						String pkName = getPackageName();
						String versionName = getPackageManager()
								.getPackageInfo(pkName, 0).versionName;
						// A negative result means the installed versionName is lower than the
						// server's version, and only then is a dialog shown.
						int ret = AppUtil.compareVersion(versionName, version.versionCode);
						if (ret < 0) {
							//需要升级，本地版本比服务器版本低，"1"表示强制升级,不做版本偶然跳过功能
							if ("1".equals(version.isForceUp)) {
								// Kept for onResume so a forced update keeps blocking the screen.
								mAppVersion = version;
								new AlertDialog.Builder(MainActivity.this).setTitle("提示").setMessage("您有新的版本需要升级")
										.setPositiveButton("升级", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												//浏览器方式升级APP
												Intent intent = new Intent();
												intent.setAction(Intent.ACTION_VIEW);
												Uri content_url = Uri.parse(version.downloadUrl);
												intent.setData(content_url);
												startActivity(intent);
											}
										}).setCancelable(false).create().show();
							} else {
								// Optional update: the same dialog, but it can be dismissed.
								new AlertDialog.Builder(MainActivity.this).setTitle("提示").setMessage("您有新的版本需要升级")
										.setPositiveButton("升级", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												//浏览器方式升级APP
												Intent intent = new Intent();
												intent.setAction(Intent.ACTION_VIEW);
												Uri content_url = Uri.parse(version.downloadUrl);
												intent.setData(content_url);
												startActivity(intent);
											}
										}).setCancelable(true).create().show();
							}
						}
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * Clicking the tab already shown does nothing. Otherwise the current fragment is hidden, the
	 * target is added on its first visit, and then shown in one transaction.
	 */
	private void chooceFragment() {
		boolean isRefreshOrder = true;
		if (currentTabIndex != index) {
			FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
			trx.hide(fragments[currentTabIndex]);
			if (!fragments[index].isAdded()) {
				trx.add(R.id.content, fragments[index]);
				// A fragment added just now is not refreshed here, so refreshData only runs when
				// the orders tab is shown again.
				isRefreshOrder = false;
			}
			trx.show(fragments[index]).commit();
			currentTabIndex = index;

			// Example: orders opened once and then left. Going back to tab 2 finds it already
			// added, so isRefreshOrder stays true and refreshData runs.
			if(index ==2 && isRefreshOrder){
				orderFragment.refreshData();
			}
		}
	}

	public void notifyDataSetChanged() {
		if (conversationListFragment.isAdded()) {
			conversationListFragment.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_menu_match://需求
				index = 0;
				chooceFragment();
				viewHolder.chooceMenu(index);
				break;
			case R.id.ll_menu_msg://消息
				index = 1;
				chooceFragment();
				viewHolder.chooceMenu(index);
				// The conversation list is refreshed on every click of the messages tab, even when
				// it is already shown.
				notifyDataSetChanged();
				break;
			case R.id.ll_menu_order://订单
				index = 2;
				chooceFragment();
				viewHolder.chooceMenu(index);
				break;
			case R.id.ll_menu_self://个人中心
				index = 3;
				chooceFragment();
				viewHolder.chooceMenu(index);
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res;
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 点击返回按钮时，提示并退出程序
			// Two back presses within 2000 ms exit. For example, pressing at 10000 ms and then at
			// 11500 ms passes the second press to the else branch.
			if (System.currentTimeMillis() - mExitTime > 2000) {// 判断时间隔
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				// Chat logout runs asynchronously with empty callbacks, and finish() does not wait
				// for it.
				EMClient.getInstance().logout(false, new EMCallBack() {
					@Override
					public void onSuccess() {
					}

					@Override
					public void onProgress(int progress, String status) {
					}

					@Override
					public void onError(int code, String error) {
					}
				});
				finish();
			}
			res = true;
		} else {
			res = super.onKeyDown(keyCode, event);
		}
		return res;
	}
}
