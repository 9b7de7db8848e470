/*
 * Binds the widgets of a resource screen and runs its animations. The screen has a four-tab bar, a
 * publish panel that slides in from the left and a filter panel that slides in from the right. The
 * constructor builds the four panel slide animations first and then calls initAll. bindViews looks
 * up the views and marks tab 1 as selected. initListener sends the top-bar and filter-button
 * clicks to the owning ResourceFragment, and tab and cursor clicks come back to onClick here.
 * onClick keeps menuPosition, moves the cursor through choose, closes or toggles the filter panel
 * and asks the fragment for data for tabs 1 to 3.
 */
package com.dalsatec.yiyue.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsatec.yiyue.BaseFragmentViewHolder;
import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.util.CommonUtil;
import com.dalsatec.yiyue.view.HeaderGridView;

public class ResourceViewHolder extends BaseFragmentViewHolder implements View.OnClickListener {

	public LinearLayout ll_menu;
	public LinearLayout ll_menu_top;
	public TextView tv_menu_1;
	public TextView tv_menu_2;
	public TextView tv_menu_3;
	public TextView tv_menu_4;
	public LinearLayout ll_menu_bottom;
	public View cursor_1;
	public View cursor_2;
	public View cursor_3;
	public View cursor_4;
	/**
	 * Shared by every choose call. Each branch replaces it with a new cursor animation before
	 * starting it.
	 */
	public TranslateAnimation animation;
	/**
	 * Current tab, 1 to 4. It starts at 1 to match the changeTextColor(1) call in bindViews.
	 * onClick passes it to choose as the previous position before overwriting it.
	 */
	int menuPosition = 1;
	public HeaderGridView gv_content;		// 资源列表
	public View view_close_menu;
	public TextView iv_menu;
	public LinearLayout ll_menu_shaixuan;
	public Button bt_reset;
	public Button bt_queren;
	public TextView tv_address;
	public ListView lv_province;
	public ListView lv_city;
	public EditText et_price_min;
	public EditText et_price_max;
	public View view_close_menu_sx;
	public ImageView iv_publish;
	public ListView lv_publish_activity;
	public RelativeLayout rl_empty;

	/**
	 * Set as soon as the filter panel starts sliding in or out, not when the animation ends, so a
	 * tab click during the slide already sees the new state.
	 */
	boolean isShowShaiXuan = false;

	ResourceFragment fragment;

	/**
	 * Slides ll_menu in from the left, by the width returned by CommonUtil.getWidth, back to its
	 * laid-out place over 500 ms. The slide-out takes 200 ms.
	 */
	public TranslateAnimation animation_menu_in;
	public TranslateAnimation animation_menu_out;
	/**
	 * The mirror pair for ll_menu_shaixuan, which moves from and to the right instead of the left.
	 */
	public TranslateAnimation animation_menu_in_sx;
	public TranslateAnimation animation_menu_out_sx;

	public ResourceViewHolder(View rootView, final ResourceFragment fragment) {
		super(rootView);

		this.fragment = fragment;

		// Absolute pixel offsets: from minus the width, with the panel fully past the left edge,
		// to 0, with no vertical movement.
		animation_menu_in = new TranslateAnimation(Animation.ABSOLUTE, -CommonUtil.getWidth(fragment.getActivity()),
				Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
		animation_menu_in.setDuration(500);

		animation_menu_out = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE,
				-CommonUtil.getWidth(fragment.getActivity()), Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
		animation_menu_out.setDuration(200);

		animation_menu_in.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			// The close-area click is attached only after the slide-in finishes, so a tap while
			// the panel is still moving cannot start the slide-out midway.
			@Override
			public void onAnimationEnd(Animation animation) {
				view_close_menu.setOnClickListener(ResourceViewHolder.this);
			}
		});

		animation_menu_out.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				// Detached at the start of the slide-out so repeated taps cannot restart
				// hidePublishActivity while it is running.
				view_close_menu.setOnClickListener(null);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The panel becomes GONE only after the animation, so it stays visible for the
				// whole slide-out.
				ll_menu.setVisibility(View.GONE);
			}
		});

		// Same layout as the left-side pair but with a positive width, so the filter panel enters
		// from and leaves to the right edge.
		animation_menu_in_sx = new TranslateAnimation(Animation.ABSOLUTE, CommonUtil.getWidth(fragment.getActivity()),
				Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
		animation_menu_in_sx.setDuration(500);

		animation_menu_out_sx = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE,
				CommonUtil.getWidth(fragment.getActivity()), Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
		animation_menu_out_sx.setDuration(200);

		animation_menu_in_sx.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// As with the publish panel, taps on the filter close area are ignored until the
				// slide-in has ended.
				view_close_menu_sx.setOnClickListener(ResourceViewHolder.this);
			}
		});

		animation_menu_out_sx.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				view_close_menu_sx.setOnClickListener(null);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				ll_menu_shaixuan.setVisibility(View.GONE);
			}
		});

		initAll();
	}

	@Override
	protected void bindViews() {
		iv_publish = (ImageView) findViewById(R.id.iv_publish);

		ll_menu_shaixuan = (LinearLayout) findViewById(R.id.ll_menu_shaixuan);
		// The filter widgets are looked up inside ll_menu_shaixuan rather than the whole root, so
		// that panel must be bound first.
		lv_province = (ListView) ll_menu_shaixuan.findViewById(R.id.lv_province);
		lv_city = (ListView) ll_menu_shaixuan.findViewById(R.id.lv_city);
		bt_queren = (Button) ll_menu_shaixuan.findViewById(R.id.bt_queren);
		bt_reset = (Button) ll_menu_shaixuan.findViewById(R.id.bt_reset);
		tv_address = (TextView) ll_menu_shaixuan.findViewById(R.id.tv_address);
		et_price_min = (EditText) ll_menu_shaixuan.findViewById(R.id.et_price_min);
		et_price_max = (EditText) ll_menu_shaixuan.findViewById(R.id.et_price_max);
		view_close_menu_sx = findViewById(R.id.view_close_menu_sx);

		iv_menu = (TextView) findViewById(R.id.iv_menu);
		ll_menu = (LinearLayout) findViewById(R.id.ll_menu);
		ll_menu_top = (LinearLayout) findViewById(R.id.ll_menu_top);
		tv_menu_1 = (TextView) findViewById(R.id.tv_menu_1);
		tv_menu_2 = (TextView) findViewById(R.id.tv_menu_2);
		tv_menu_3 = (TextView) findViewById(R.id.tv_menu_3);
		tv_menu_4 = (TextView) findViewById(R.id.tv_menu_4);
		ll_menu_bottom = (LinearLayout) findViewById(R.id.ll_menu_bottom);
		cursor_1 = findViewById(R.id.cursor_1);
		cursor_2 = findViewById(R.id.cursor_2);
		cursor_3 = findViewById(R.id.cursor_3);
		cursor_4 = findViewById(R.id.cursor_4);
		gv_content = (HeaderGridView) findViewById(R.id.gv_content);
		view_close_menu = findViewById(R.id.view_close_menu);
		lv_publish_activity = (ListView) findViewById(R.id.lv_publish_activity);
		rl_empty = (RelativeLayout) findViewById(R.id.rl_empty);

		// Marks tab 1 as selected at bind time, matching the initial menuPosition of 1.
		changeTextColor(1);
	}

	/**
	 * Moves the cursor between tabs with a 300 ms slide and updates the tab highlight. Positions
	 * are 1 to 4. When both positions match it returns early, so no zero-length animation runs and
	 * the highlight is left as it is.
	 */
	public void choose(int lastPosition, int curPosition) {

		if (lastPosition == curPosition) {
			return;
		}
		changeTextColor(curPosition);
		// Tab spacing is the distance between the third and fourth cursors' laid-out X positions,
		// so this only gives a real value after layout. With cursors at 540 and 720 the spacing is
		// 180, and moving from tab 2 to tab 4 slides cursor_1 from 180 to 540.
		float cursorSpacing = cursor_4.getX() - cursor_3.getX();
		switch (lastPosition) {
		case 1:
			if (curPosition == 2) {
				// Only cursor_1 is animated. Offsets are relative to its layout slot, and the
				// "from" value must equal its current offset, (lastPosition - 1) * cursorSpacing.
				// setFillAfter keeps it there afterwards.
				animation = new TranslateAnimation(0, cursorSpacing, 0, 0);
			} else if (curPosition == 3) {
				animation = new TranslateAnimation(0, 2 * cursorSpacing, 0, 0);
			} else if (curPosition == 4) {
				animation = new TranslateAnimation(0, 3 * cursorSpacing, 0, 0);
			}
			animation.setDuration(300);
			animation.setFillAfter(true);
			cursor_1.startAnimation(animation);
			break;
		case 2:
			if (curPosition == 1) {
				// Returning to tab 1 ends at offset 0, which is the cursor's own layout slot.
				animation = new TranslateAnimation(cursorSpacing, 0, 0, 0);
			} else if (curPosition == 3) {
				animation = new TranslateAnimation(cursorSpacing, 2 * cursorSpacing, 0, 0);
			} else if (curPosition == 4) {
				animation = new TranslateAnimation(cursorSpacing, 3 * cursorSpacing, 0, 0);
			}
			animation.setDuration(300);
			animation.setFillAfter(true);
			cursor_1.startAnimation(animation);
			break;
		case 3:
			if (curPosition == 1) {
				animation = new TranslateAnimation(2 * cursorSpacing, 0, 0, 0);
			} else if (curPosition == 2) {
				animation = new TranslateAnimation(2 * cursorSpacing, cursorSpacing, 0, 0);
			} else if (curPosition == 4) {
				animation = new TranslateAnimation(2 * cursorSpacing, 3 * cursorSpacing, 0, 0);
			}
			animation.setDuration(300);
			animation.setFillAfter(true);
			cursor_1.startAnimation(animation);
			break;
		case 4:
			if (curPosition == 1) {
				animation = new TranslateAnimation(3 * cursorSpacing, 0, 0, 0);
			} else if (curPosition == 2) {
				animation = new TranslateAnimation(3 * cursorSpacing, cursorSpacing, 0, 0);
			} else if (curPosition == 3) {
				animation = new TranslateAnimation(3 * cursorSpacing, 2 * cursorSpacing, 0, 0);
			}
			animation.setDuration(300);
			animation.setFillAfter(true);
			cursor_1.startAnimation(animation);
			break;
		default:
			break;
		}
	}

	/**
	 * 显示发布界面
	 */
	public void showPublishActivity() {
		ll_menu.startAnimation(animation_menu_in);
	}

	/**
	 * 隐藏发布界面
	 */
	public void hidePublishActivity() {
		ll_menu.startAnimation(animation_menu_out);
	}

	/**
	 * 显示筛选界面
	 */
	public void showShaiXuan() {
		isShowShaiXuan = true;
		ll_menu_shaixuan.setVisibility(View.VISIBLE);
		ll_menu_shaixuan.startAnimation(animation_menu_in_sx);
	}

	/**
	 * 隐藏筛选界面
	 */
	public void hideShaiXuan() {
		isShowShaiXuan = false;
		ll_menu_shaixuan.startAnimation(animation_menu_out_sx);
	}

	/**
	 * Marks exactly one of the four tab labels as selected and clears the other three. Any value
	 * outside 1 to 4 leaves all four unchanged.
	 */
	private void changeTextColor(int curPosition) {

		switch (curPosition) {
		case 1:
			tv_menu_1.setSelected(true);
			tv_menu_2.setSelected(false);
			tv_menu_3.setSelected(false);
			tv_menu_4.setSelected(false);
			break;
		case 2:
			tv_menu_1.setSelected(false);
			tv_menu_2.setSelected(true);
			tv_menu_3.setSelected(false);
			tv_menu_4.setSelected(false);
			break;
		case 3:
			tv_menu_1.setSelected(false);
			tv_menu_2.setSelected(false);
			tv_menu_3.setSelected(true);
			tv_menu_4.setSelected(false);
			break;
		case 4:
			tv_menu_1.setSelected(false);
			tv_menu_2.setSelected(false);
			tv_menu_3.setSelected(false);
			tv_menu_4.setSelected(true);
			break;
		default:
			break;
		}
	}

	@Override
	protected void initListener() {
		// The top-bar icons and the filter panel's confirm and reset buttons are handled by the
		// fragment, not by this holder.
		iv_menu.setOnClickListener(fragment);
		iv_publish.setOnClickListener(fragment);

		bt_queren.setOnClickListener(fragment);
		bt_reset.setOnClickListener(fragment);

		// The label and the cursor of each tab both route here, so tapping either one switches
		// tabs.
		tv_menu_1.setOnClickListener(this);
		tv_menu_2.setOnClickListener(this);
		tv_menu_3.setOnClickListener(this);
		tv_menu_4.setOnClickListener(this);
		cursor_1.setOnClickListener(this);
		cursor_2.setOnClickListener(this);
		cursor_3.setOnClickListener(this);
		cursor_4.setOnClickListener(this);
	}

	/**
	 * Handles tab switching and the two close areas. The close areas only reach this method while
	 * their panel's slide-in listener has attached this holder.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_menu_1:
		case R.id.cursor_1:
			// choose needs the old menuPosition, so menuPosition is updated only after it.
			choose(menuPosition, 1);
			menuPosition = 1;
			// An open filter panel is closed whenever tab 1, 2 or 3 is chosen, before new data is
			// requested.
			if (isShowShaiXuan) {
				hideShaiXuan();
			}
			// Each of tabs 1 to 3 passes its own fixed second argument to requestDemand.
			fragment.requestDemand(false, "");
			break;
		case R.id.tv_menu_2:
		case R.id.cursor_2:
			choose(menuPosition, 2);
			menuPosition = 2;
			if (isShowShaiXuan) {
				hideShaiXuan();
			}
			fragment.requestDemand(false, "10141002");
			break;
		case R.id.tv_menu_3:
		case R.id.cursor_3:
			choose(menuPosition, 3);
			menuPosition = 3;
			if (isShowShaiXuan) {
				hideShaiXuan();
			}
			fragment.requestDemand(false, "10141001");
			break;
		// Tab 4 requests no data and toggles the filter panel instead. Tapping it again while on
		// tab 4 still toggles the panel, because only choose returns early.
		case R.id.tv_menu_4:
		case R.id.cursor_4:
			choose(menuPosition, 4);
			menuPosition = 4;
			if (isShowShaiXuan) {
				hideShaiXuan();
			} else {
				showShaiXuan();
			}
			break;
		case R.id.view_close_menu_sx:
			hideShaiXuan();
			break;
		case R.id.view_close_menu:
			hidePublishActivity();
			break;
		default:
			break;
		}
	}
}
