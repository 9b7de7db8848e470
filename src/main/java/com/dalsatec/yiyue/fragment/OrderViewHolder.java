/*
 * Holds the views of an order screen, a pull-to-refresh order list, an empty-state layout and four
 * tabs (df, dq, dj, dp), each made of a container, an icon, a label and an indicator view.
 * bindViews looks up every view by id, and initListener makes the owning OrderFragment the click
 * listener of all four tab containers. changeMenu keeps at most one tab highlighted at a time.
 */
package com.dalsatec.yiyue.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalsatec.yiyue.BaseFragmentViewHolder;
import com.dalsatec.yiyue.R;

public class OrderViewHolder extends BaseFragmentViewHolder
{
	public RelativeLayout rl_empty;
	public PullToRefreshListView lv_order;

	public View	view_df, view_dq, view_dj, view_dp;
	public LinearLayout ll_df;
	public ImageView iv_df;
	public TextView tv_df;

	public LinearLayout ll_dq;
	public ImageView iv_dq;
	public TextView tv_dq;

	public LinearLayout ll_dj;
	public ImageView iv_dj;
	public TextView tv_dj;

	public LinearLayout ll_dp;
	public ImageView iv_dp;
	public TextView tv_dp;

	/**
	 * Must be a View.OnClickListener, since initListener passes it to setOnClickListener on every
	 * tab container.
	 */
	OrderFragment fragment;

	public OrderViewHolder(View view, OrderFragment fragment)
	{
		super(view);
		// Stored before initAll() runs, because initListener reads this field; listeners attached
		// while it is still null would not react to clicks.
		this.fragment = fragment;

		initAll();
	}

	@Override
	protected void bindViews()
	{
		ll_df = (LinearLayout) findViewById(R.id.ll_df);
		iv_df = (ImageView) findViewById(R.id.iv_df);
		tv_df = (TextView) findViewById(R.id.tv_df);
		view_df = findViewById(R.id.view_df);

		ll_dq = (LinearLayout) findViewById(R.id.ll_dq);
		iv_dq = (ImageView) findViewById(R.id.iv_dq);
		tv_dq = (TextView) findViewById(R.id.tv_dq);
		view_dq = findViewById(R.id.view_dq);

		ll_dj = (LinearLayout) findViewById(R.id.ll_dj);
		iv_dj = (ImageView) findViewById(R.id.iv_dj);
		tv_dj = (TextView) findViewById(R.id.tv_dj);
		view_dj = findViewById(R.id.view_dj);

		ll_dp = (LinearLayout) findViewById(R.id.ll_dp);
		iv_dp = (ImageView) findViewById(R.id.iv_dp);
		tv_dp = (TextView) findViewById(R.id.tv_dp);
		view_dp = findViewById(R.id.view_dp);
		
		lv_order = (PullToRefreshListView) findViewById(R.id.lv_order);

		rl_empty = (RelativeLayout) findViewById(R.id.rl_empty);
	}
	
	/**
	 * Clears the selected state of every icon and label and hides every indicator, so changeMenu
	 * can then highlight a single tab.
	 */
	private void initMenu(){
		iv_df.setSelected(false);
		iv_dp.setSelected(false);
		iv_dq.setSelected(false);
		iv_dj.setSelected(false);
		
		tv_df.setSelected(false);
		tv_dp.setSelected(false);
		tv_dq.setSelected(false);
		tv_dj.setSelected(false);
		
		view_df.setVisibility(View.INVISIBLE);
		view_dq.setVisibility(View.INVISIBLE);
		view_dp.setVisibility(View.INVISIBLE);
		view_dj.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Positions 1 to 4 map to df, dq, dj and dp in that order. Any other value, such as 0, leaves
	 * all four tabs cleared because initMenu runs first and no case matches.
	 */
	public void changeMenu(int position){
		initMenu();
		switch(position){
			case 1:
				iv_df.setSelected(true);
				tv_df.setSelected(true);
				view_df.setVisibility(View.VISIBLE);
				break;
			case 2:
				iv_dq.setSelected(true);
				tv_dq.setSelected(true);
				view_dq.setVisibility(View.VISIBLE);
				break;
			case 3:
				iv_dj.setSelected(true);
				tv_dj.setSelected(true);
				view_dj.setVisibility(View.VISIBLE);
				break;
			case 4:
				iv_dp.setSelected(true);
				tv_dp.setSelected(true);
				view_dp.setVisibility(View.VISIBLE);
				break;
		}
	}

	@Override
	protected void initListener()
	{
		ll_df.setOnClickListener(fragment);
		ll_dq.setOnClickListener(fragment);
		ll_dj.setOnClickListener(fragment);
		ll_dp.setOnClickListener(fragment);
	}
}
