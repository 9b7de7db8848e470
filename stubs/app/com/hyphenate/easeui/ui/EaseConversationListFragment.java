// Stand-in for EaseUI's EaseConversationListFragment: no chat server can be had here, so it lists
// the conversations kept on this device by the stand-in EMClient. Each row shows the peer's head
// and nickname from the app's user-profile provider (asked off the main thread; the id until known;
// the head through the app's image loader) and the last message. The view is built in code.
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Unlike EaseUI's EaseConversationListFragment, it has no search box, and its rows show neither
 * the time of the last message nor an unread count. The list reloads only through
 * notifyDataSetChanged, which runs on resume, on being shown again, or when called by the app.
 * Each row shows the peer's nickname once the provider has answered with one, and the peer's id
 * until then.
 */
public class EaseConversationListFragment extends Fragment {

	public interface EaseConversationListItemClickListener {
		void onListItemClicked(EMConversation conversation);
	}

	private static final DisplayImageOptions HEAD = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().build();

	private final List<EMConversation> conversations = new ArrayList<>();
	private final Map<String, EaseUser> users = new HashMap<>();
	private final Set<String> asking = new HashSet<>();
	private boolean askAgain;
	private EaseConversationListItemClickListener itemClickListener;
	private BaseAdapter adapter;

	public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
		itemClickListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = inflater.getContext();
		FrameLayout root = new FrameLayout(context);
		ListView listView = new ListView(context);
		TextView empty = new TextView(context);
		empty.setText("暂无会话");
		empty.setGravity(Gravity.CENTER);
		empty.setTextColor(0xff999999);
		root.addView(listView, new FrameLayout.LayoutParams(-1, -1));
		root.addView(empty, new FrameLayout.LayoutParams(-1, -1));
		listView.setEmptyView(empty);
		adapter = new ConversationAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (itemClickListener != null) {
					itemClickListener.onListItemClicked(conversations.get(position));
				}
			}
		});
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		notifyDataSetChanged();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			notifyDataSetChanged();
		}
	}

	/** Reloads the conversations and asks the provider for the nicknames not known yet. */
	public void notifyDataSetChanged() {
		conversations.clear();
		conversations.addAll(EMClient.getInstance().getAllConversations());
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		List<String> unknown = new ArrayList<>();
		for (EMConversation conversation : conversations) {
			String id = conversation.conversationId();
			if (users.containsKey(id)) {
				continue;
			}
			if (asking.contains(id)) {
				askAgain = true; // its answer may be older than this refresh
			} else {
				unknown.add(id);
			}
		}
		if (unknown.isEmpty()) {
			return;
		}
		boolean started = NickLoader.load(unknown, new NickLoader.Callback() {
			@Override
			public void onLoaded(List<String> asked, Map<String, EaseUser> found) {
				asking.removeAll(asked);
				users.putAll(found);
				if (askAgain) {
					askAgain = false;
					notifyDataSetChanged();
				} else if (adapter != null && !found.isEmpty()) {
					adapter.notifyDataSetChanged();
				}
			}
		});
		if (started) {
			asking.addAll(unknown);
		}
	}

	private class ConversationAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return conversations.size();
		}

		@Override
		public Object getItem(int position) {
			return conversations.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				Context context = parent.getContext();
				int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
				LinearLayout row = new LinearLayout(context);
				row.setGravity(Gravity.CENTER_VERTICAL);
				row.setPadding(pad, pad, pad, pad);
				ImageView head = new ImageView(context);
				head.setScaleType(ImageView.ScaleType.CENTER_CROP);
				row.addView(head, new LinearLayout.LayoutParams(4 * pad, 4 * pad));
				LinearLayout texts = new LinearLayout(context);
				texts.setOrientation(LinearLayout.VERTICAL);
				texts.setPadding(pad, 0, 0, 0);
				TextView name = new TextView(context);
				name.setTextSize(16);
				name.setTextColor(0xff333333);
				TextView message = new TextView(context);
				message.setTextSize(14);
				message.setTextColor(0xff999999);
				message.setSingleLine(true);
				message.setEllipsize(TextUtils.TruncateAt.END);
				texts.addView(name);
				texts.addView(message);
				row.addView(texts, new LinearLayout.LayoutParams(0, -2, 1));
				convertView = row;
			}
			LinearLayout row = (LinearLayout) convertView;
			ImageView head = (ImageView) row.getChildAt(0);
			LinearLayout texts = (LinearLayout) row.getChildAt(1);
			TextView name = (TextView) texts.getChildAt(0);
			TextView message = (TextView) texts.getChildAt(1);
			EMConversation conversation = conversations.get(position);
			EaseUser user = users.get(conversation.conversationId());
			name.setText(user != null ? user.getNickname() : conversation.conversationId());
			ImageLoader.getInstance().displayImage(user != null ? user.getAvatar() : null, head, HEAD);
			EMMessage last = conversation.getLastMessage();
			message.setText(last != null ? last.getText() : "");
			return convertView;
		}
	}
}
