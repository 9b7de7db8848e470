// Stand-in for EaseUI's EaseChatFragment: no chat server can be had here, so the chat with the peer
// named by the argument EaseConstant.EXTRA_USER_ID is kept on this device by the stand-in EMClient.
// It shows the messages, an input and a send button (built in code); the title is the peer's
// nickname from the app's user-profile provider (asked off the main thread) or the peer's id.
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Shows and sends only text in a single chat with one peer: unlike EaseUI's EaseChatFragment, it
 * reads no chat type argument and offers no voice, picture or emoji input. The title starts as the
 * peer's id and becomes the nickname only once the provider answers with one. It asks at most five
 * times, a second apart, and otherwise keeps the id.
 */
public class EaseChatFragment extends Fragment {

	/** How often the title asks the provider again; it may answer null until its lookup is done. */
	private static final int TITLE_TRIES = 5;

	private String toUser;
	private TextView titleView;
	private EditText inputView;
	private ArrayAdapter<EMMessage> adapter;
	private int titleTries;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		toUser = args == null ? null : args.getString(EaseConstant.EXTRA_USER_ID);
		titleTries = 0;
		final Context context = inflater.getContext();
		final int pad = (int) (10 * context.getResources().getDisplayMetrics().density);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		titleView = new TextView(context);
		titleView.setText(toUser);
		titleView.setTextSize(18);
		titleView.setTextColor(0xff333333);
		titleView.setGravity(Gravity.CENTER);
		titleView.setPadding(pad, pad, pad, pad);
		root.addView(titleView, new LinearLayout.LayoutParams(-1, -2));

		ListView listView = new ListView(context);
		listView.setStackFromBottom(true);
		listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		listView.setDivider(null);
		adapter = new ArrayAdapter<EMMessage>(context, 0) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView text = (TextView) convertView;
				if (text == null) {
					text = new TextView(context);
					text.setTextSize(16);
					text.setTextColor(0xff333333);
					text.setPadding(pad, pad / 2, pad, pad / 2);
				}
				EMMessage message = getItem(position);
				boolean mine = !TextUtils.equals(message.getFrom(), toUser);
				text.setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
				text.setText(message.getText());
				return text;
			}
		};
		listView.setAdapter(adapter);
		root.addView(listView, new LinearLayout.LayoutParams(-1, 0, 1));

		LinearLayout bar = new LinearLayout(context);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		inputView = new EditText(context);
		inputView.setHint("请输入消息");
		bar.addView(inputView, new LinearLayout.LayoutParams(0, -2, 1));
		Button send = new Button(context);
		send.setText("发送");
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendText();
			}
		});
		bar.addView(send, new LinearLayout.LayoutParams(-2, -2));
		root.addView(bar, new LinearLayout.LayoutParams(-1, -2));

		showMessages();
		loadTitle();
		return root;
	}

	private void sendText() {
		String text = inputView.getText().toString().trim();
		if (text.length() == 0 || TextUtils.isEmpty(toUser)) {
			return;
		}
		adapter.add(EMClient.getInstance().sendTextMessage(toUser, text));
		inputView.setText("");
	}

	private void showMessages() {
		EMConversation conversation = TextUtils.isEmpty(toUser) ? null
				: EMClient.getInstance().getConversation(toUser, false);
		List<EMMessage> messages = conversation == null
				? Collections.<EMMessage>emptyList() : conversation.getAllMessages();
		adapter.clear();
		adapter.addAll(messages);
	}

	private void loadTitle() {
		if (TextUtils.isEmpty(toUser) || titleTries >= TITLE_TRIES) {
			return;
		}
		titleTries++;
		NickLoader.load(Collections.singletonList(toUser), new NickLoader.Callback() {
			@Override
			public void onLoaded(List<String> asked, Map<String, EaseUser> users) {
				if (!isAdded()) {
					return;
				}
				EaseUser user = users.get(toUser);
				if (user != null) {
					titleView.setText(user.getNickname());
				} else {
					new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						@Override
						public void run() {
							if (isAdded()) {
								loadTitle();
							}
						}
					}, 1000);
				}
			}
		});
	}
}
