/*
 * Holds the views of a demand list screen with a four-tab menu bar, a cursor that slides under the
 * tabs, and a filter panel that slides in from the right. Tab and cursor taps reach onClick, which
 * moves the cursor through choose using the stored menuPosition, hides an open filter panel, and
 * asks the owning DemandFragment to reload with a code chosen per tab. The fourth tab reloads
 * nothing and toggles the filter panel instead. The panel's confirm and reset buttons report
 * straight to the fragment, and the constructor builds the panel animations before calling
 * initAll.
 */
package com.dalsatec.yiyue.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsatec.yiyue.BaseFragmentViewHolder;
import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.util.CommonUtil;

/**
 * 需求大厅展示
 * 
 */
public class DemandViewHolder extends BaseFragmentViewHolder implements
		View.OnClickListener {
	/** 需求大厅菜单栏 */
	public LinearLayout ll_menu_top;
	/** 菜单栏上各个提示 */
	public TextView tv_menu_1;
	public TextView tv_menu_2;
	public TextView tv_menu_3;
	public TextView tv_menu_4;
	public LinearLayout ll_menu_bottom;
	/** 菜单栏下方指示区域 */
	public View cursor_1;
	public View cursor_2;
	public View cursor_3;
	public View cursor_4;
	public ListView lv_content;
	/** 看内容为空时显示 */
	public RelativeLayout rl_empty;

	/**
	 * Rebuilt on each cursor move in choose, so it only holds the most recent cursor animation.
	 */
	TranslateAnimation animation;
	/** 现在的菜单位置 */
	int menuPosition = 1;

	/**
	 * Set at the start of a show or hide, not when the animation ends, so a quick second tap sees
	 * the new state at once.
	 */
	boolean isShowShaiXuan = false;
	/** 筛选菜单区域 */
	public LinearLayout ll_menu_shaixuan;
	/** 省会选择 */
	public ListView lv_province;
	/** 市会选择 */
	public ListView lv_city;
	/** 确认筛选按钮 */
	public Button bt_queren;
	/** 重置筛选按钮 */
	public Button bt_reset;
	/** 选中的地区 */
	public TextView tv_address;
	/** 筛选菜单从右侧进出的动画 */
	public TranslateAnimation animation_menu_in_sx;
	public TranslateAnimation animation_menu_out_sx;
	/** 用于关闭菜单的陈设View */
	public View view_close_menu_sx;
	/**筛选价格*/
	public EditText et_price_min,et_price_max;

	/**
	 * Supplies the activity for the panel width, receives the filter button clicks and performs
	 * the list reloads.
	 */
	DemandFragment fragment;

	public DemandViewHolder(View view, DemandFragment fragment) {
		super(view);
		this.fragment = fragment;

		// Starts offset by the width CommonUtil.getWidth returns for the activity and ends at 0,
		// so the panel enters from the right edge over 500 ms.
		animation_menu_in_sx = new TranslateAnimation(
				TranslateAnimation.ABSOLUTE, CommonUtil.getWidth(this.fragment.getActivity()),
				TranslateAnimation.ABSOLUTE, 0,
				TranslateAnimation.ABSOLUTE, 0,
				TranslateAnimation.ABSOLUTE, 0);
		animation_menu_in_sx.setDuration(500);

		// The reverse slide, from 0 out to the same width, runs faster at 200 ms.
		animation_menu_out_sx = new TranslateAnimation(
				TranslateAnimation.ABSOLUTE, 0,
				TranslateAnimation.ABSOLUTE, CommonUtil.getWidth(this.fragment.getActivity()),
				TranslateAnimation.ABSOLUTE, 0,
				TranslateAnimation.ABSOLUTE, 0);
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
				// The close area only takes clicks once the panel has fully arrived, so taps
				// during the slide-in are ignored.
				view_close_menu_sx.setOnClickListener(DemandViewHolder.this);
			}
		});
		animation_menu_out_sx.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				// Dropping the listener as the slide-out begins stops a second tap from restarting
				// the hide animation.
				view_close_menu_sx.setOnClickListener(null);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The panel stays visible during the slide-out and is removed from the layout only
				// after it has left the screen.
				ll_menu_shaixuan.setVisibility(View.GONE);
			}
		});
		initAll();
	}

	@Override
	protected void bindViews() {
		ll_menu_shaixuan = (LinearLayout) findViewById(R.id.ll_menu_shaixuan);
		lv_province = (ListView) ll_menu_shaixuan.findViewById(R.id.lv_province);
		lv_city = (ListView) ll_menu_shaixuan.findViewById(R.id.lv_city);
		bt_queren = (Button) ll_menu_shaixuan.findViewById(R.id.bt_queren);
		bt_reset = (Button) ll_menu_shaixuan.findViewById(R.id.bt_reset);
		tv_address = (TextView) ll_menu_shaixuan.findViewById(R.id.tv_address);
		et_price_min=(EditText) ll_menu_shaixuan.findViewById(R.id.et_price_min);
		et_price_max=(EditText) ll_menu_shaixuan.findViewById(R.id.et_price_max);
		
		// This close area is looked up on the whole view, unlike the panel widgets above, which
		// are searched inside ll_menu_shaixuan.
		view_close_menu_sx = findViewById(R.id.view_close_menu_sx);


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

		lv_content = (ListView) findViewById(R.id.lv_content);

		rl_empty = (RelativeLayout) findViewById(R.id.rl_empty);

		// Matches the starting value of menuPosition, which is 1.
		changeTextColor(1);
	}

	/**
	 * 切换选中的菜单，并把指示器从上一位置移动到当前位置
	 * 
	 * @param lastPosition
	 * @param curPosition
	 */
	public void choose(int lastPosition, int curPosition) {
		// Tapping the tab that is already selected leaves the cursor where it is and does not
		// restart its animation.
		if (lastPosition == curPosition) {
			return;
		}

		changeTextColor(curPosition);
		// The step between neighbouring cursor slots is taken from the gap between the third and
		// fourth cursors. For example, cursor_3 at 540 and cursor_4 at 810 give x = 270, so
		// position n sits at (n - 1) * 270.
		float x = cursor_4.getX() - cursor_3.getX();
		// Only cursor_1 is animated, from the offset of the old slot to the offset of the new one.
		// Going from 2 to 4 with x = 270 runs from 270 to 810.
		switch (lastPosition) {
		case 1:
			if (curPosition == 2) {
				animation = new TranslateAnimation(0, x, 0, 0);
			} else if (curPosition == 3) {
				animation = new TranslateAnimation(0, x * 2, 0, 0);
			} else if (curPosition == 4) {
				animation = new TranslateAnimation(0, x * 3, 0, 0);
			}
			animation.setDuration(300);
			// Fill-after keeps cursor_1 drawn at the end offset, and the next move starts from
			// that slot's offset as worked out from lastPosition.
			animation.setFillAfter(true);
			cursor_1.startAnimation(animation);
			break;
		case 2:
			if (curPosition == 1) {
				animation = new TranslateAnimation(x, 0, 0, 0);
			} else if (curPosition == 3) {
				animation = new TranslateAnimation(x, x * 2, 0, 0);
			} else if (curPosition == 4) {
				animation = new TranslateAnimation(x, x * 3, 0, 0);
			}
			animation.setDuration(300);
			animation.setFillAfter(true);
			cursor_1.startAnimation(animation);
			break;
		case 3:
			if (curPosition == 1) {
				animation = new TranslateAnimation(x * 2, 0, 0, 0);
			} else if (curPosition == 2) {
				animation = new TranslateAnimation(x * 2, x, 0, 0);
			} else if (curPosition == 4) {
				animation = new TranslateAnimation(x * 2, x * 3, 0, 0);
			}
			animation.setDuration(300);
			animation.setFillAfter(true);
			cursor_1.startAnimation(animation);

			break;
		case 4:
			if (curPosition == 1) {
				animation = new TranslateAnimation(x * 3, 0, 0, 0);
			} else if (curPosition == 2) {
				animation = new TranslateAnimation(x * 3, x, 0, 0);
			} else if (curPosition == 3) {
				animation = new TranslateAnimation(x * 3, x * 2, 0, 0);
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
	 *  显示筛选栏
	 */
	public void showShaiXuan() {
		// The panel is made visible before the slide-in starts, because an animation on a GONE
		// view would not be drawn.
		isShowShaiXuan = true;
		ll_menu_shaixuan.setVisibility(View.VISIBLE);
		ll_menu_shaixuan.startAnimation(animation_menu_in_sx);
	}

	/**
	 * 隐藏筛选栏
	 */
	public void hideShaiXuan() {
		isShowShaiXuan = false;
		// Visibility is left alone here. The slide-out listener hides the panel when the animation
		// ends.
		ll_menu_shaixuan.startAnimation(animation_menu_out_sx);
	}

	/**
	 * 设置点击的菜单的颜色
	 * 
	 * @param curPosition
	 */
	private void changeTextColor(int curPosition) {
		// Exactly one tab is marked selected for positions 1 to 4. Any other value leaves every
		// tab unchanged.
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
		}
	}

	@Override
	protected void initListener() {
		tv_menu_1.setOnClickListener(this);
		tv_menu_2.setOnClickListener(this);
		tv_menu_3.setOnClickListener(this);
		tv_menu_4.setOnClickListener(this);
		cursor_1.setOnClickListener(this);
		cursor_2.setOnClickListener(this);
		cursor_3.setOnClickListener(this);
		cursor_4.setOnClickListener(this);

		// The fragment, not this holder, handles confirm and reset, so reading the filter fields
		// is done there.
		bt_queren.setOnClickListener(this.fragment);
		bt_reset.setOnClickListener(this.fragment);
	}

	@Override
	public void onClick(View v) {
		// Each tab shares its case with its own cursor view, so tapping either one does the same
		// thing.
		switch (v.getId()) {
		case R.id.tv_menu_1:
		case R.id.cursor_1:
			// choose() needs the previous position, so menuPosition is updated only after the call.
			choose(menuPosition, 1);
			menuPosition = 1;

			if (isShowShaiXuan) {
				hideShaiXuan();
			}

			// Tabs 1 to 3 reload with false and a per-tab code. Tab 1 passes an empty code.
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
		case R.id.tv_menu_4:
		case R.id.cursor_4:
			choose(menuPosition, 4);
			menuPosition = 4;

			// Tapping tab 4 again while it is selected toggles the panel each time. choose returns
			// early, so the cursor does not move.
			if (isShowShaiXuan) {
				hideShaiXuan();
			} else {
				showShaiXuan();
			}

			break;
		// This id only reaches onClick while the listener set at the end of the slide-in is in
		// place.
		case R.id.view_close_menu_sx:
			hideShaiXuan();
			break;


		}
	}

}
