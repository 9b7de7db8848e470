/*
 * Wraps a GridView's adapter so that each added header view fills a whole row. Headers are kept in
 * FrameLayout containers. Once at least one header exists, setAdapter hands the grid a
 * HeaderViewGridAdapter that puts numColumns slots per header ahead of the wrapped items. The
 * first slot of each header row returns the container, and the other slots return invisible
 * placeholders; positions after the header slots are shifted back to the wrapped adapter.
 * onMeasure pushes the measured column count into the wrapper because the slot counts depend on
 * it, and addHeaderView either refreshes an existing wrapper or re-runs setAdapter to create one.
 */
package com.dalsatec.yiyue.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;

/**
 * 可以加头部的 GridView（参照 AOSP 的 HeaderGridView）。头部独占一行、不可点击，
 * getItemAtPosition 对普通格子返回数据项。与 ListView 相同，数据为空时显示 emptyView。
 */
public class HeaderGridView extends GridView {

	/**
	 * Header containers in the order they were added. The wrapper reads this shared list each time
	 * it counts slots, so adding to it shifts positions in any live wrapper.
	 */
	private final ArrayList<View> headerContainers = new ArrayList<View>();

	public HeaderGridView(Context context) {
		super(context);
	}

	public HeaderGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 添加头部，占满一行
	 */
	public void addHeaderView(View v) {
		// The grid receives the container, not v itself, so that FullWidthLayout can force the
		// header to the grid's content width.
		FrameLayout container = new FullWidthLayout(getContext());
		container.addView(v);
		headerContainers.add(container);
		ListAdapter adapter = getAdapter();
		// An existing wrapper reads headerContainers live, so a refresh is enough. A plain adapter
		// set before the first header must go through setAdapter again to get wrapped. With no
		// adapter yet, the header simply waits for the next setAdapter call.
		if (adapter instanceof HeaderViewGridAdapter) {
			((HeaderViewGridAdapter) adapter).notifyDataSetChanged();
		} else if (adapter != null) {
			setAdapter(adapter);
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Wraps only when at least one header exists. With no headers, or a null adapter, the grid
		// gets the adapter unchanged, and getAdapter then returns it unwrapped.
		if (headerContainers.size() > 0 && adapter != null) {
			HeaderViewGridAdapter wrapper = new HeaderViewGridAdapter(adapter);
			int numColumns = getNumColumns();
			// Only a count above 1 is passed here. Otherwise the wrapper keeps its default of 1
			// until onMeasure supplies the measured count.
			if (numColumns > 1) {
				wrapper.setNumColumns(numColumns);
			}
			super.setAdapter(wrapper);
		} else {
			super.setAdapter(adapter);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The column count is read after measuring, when the grid has resolved it. A changed count
		// makes setNumColumns notify observers, which lays out the header slots again. Example:
		// with 1 header, going from 1 to 3 columns moves the first data item from position 1 to
		// position 3.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		ListAdapter adapter = getAdapter();
		if (adapter instanceof HeaderViewGridAdapter) {
			((HeaderViewGridAdapter) adapter).setNumColumns(getNumColumns());
		}
	}

	/** 头部的容器，宽度撑满整个 GridView */
	private class FullWidthLayout extends FrameLayout {
		FullWidthLayout(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Grid width minus its horizontal padding, so a header spans all columns instead of
			// one cell. Before the grid has a measured width this is 0 or less, and the cell's
			// spec is used unchanged.
			int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
					- HeaderGridView.this.getPaddingRight();
			if (width > 0) {
				widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
			}
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * 头部每个占 numColumns 个位置：第一个位置放头部，其余放不可见的占位
	 */
	private class HeaderViewGridAdapter extends BaseAdapter implements WrapperListAdapter {
		/**
		 * The adapter being wrapped; it is never null, because setAdapter wraps only non-null
		 * adapters.
		 */
		private final ListAdapter adapter;
		private int numColumns = 1;

		HeaderViewGridAdapter(ListAdapter adapter) {
			this.adapter = adapter;
		}

		void setNumColumns(int numColumns) {
			// Counts below 1 are ignored, so headerSlots and the division and modulo in getView
			// never see 0. Setting the same count again does not notify.
			if (numColumns >= 1 && this.numColumns != numColumns) {
				this.numColumns = numColumns;
				notifyDataSetChanged();
			}
		}

		private int headerSlots() {
			// Positions taken by headers, one full row each. Example: 2 headers in 3 columns take
			// positions 0 to 5.
			return headerContainers.size() * numColumns;
		}

		@Override
		public ListAdapter getWrappedAdapter() {
			return adapter;
		}

		@Override
		public int getCount() {
			return headerSlots() + adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			int adjPosition = position - headerSlots();
			// Header slots and positions past the data have no item and give null, so
			// getItemAtPosition returns data only for ordinary cells.
			if (adjPosition < 0 || adjPosition >= adapter.getCount()) {
				return null;
			}
			return adapter.getItem(adjPosition);
		}

		@Override
		public long getItemId(int position) {
			int adjPosition = position - headerSlots();
			if (adjPosition < 0 || adjPosition >= adapter.getCount()) {
				// Header slots and out-of-range positions report id -1 instead of a wrapped id.
				return -1;
			}
			return adapter.getItemId(adjPosition);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (position < headerSlots()) {
				// Example with 3 columns: positions 3, 4 and 5 all map to header 1. Position 3
				// returns its container, and 4 and 5 get placeholders.
				View container = headerContainers.get(position / numColumns);
				if (position % numColumns == 0) {
					return container;
				}
				// A new placeholder is made on every call and convertView is not reused. Its
				// minimum height copies the header's current height so the row keeps that height;
				// before the header is laid out, this height is 0.
				View placeholder = new View(parent.getContext());
				placeholder.setVisibility(View.INVISIBLE);
				placeholder.setMinimumHeight(container.getHeight());
				return placeholder;
			}
			return adapter.getView(position - headerSlots(), convertView, parent);
		}

		@Override
		public int getItemViewType(int position) {
			if (position < headerSlots()) {
				// Header slots use IGNORE_ITEM_VIEW_TYPE, so the grid never recycles the container
				// or placeholders as views for wrapped items. That lets getViewTypeCount pass the
				// wrapped count through unchanged.
				return IGNORE_ITEM_VIEW_TYPE;
			}
			return adapter.getItemViewType(position - headerSlots());
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public boolean hasStableIds() {
			return adapter.hasStableIds();
		}

		@Override
		public boolean areAllItemsEnabled() {
			// Any header makes this false, because isEnabled reports header slots as disabled.
			return headerContainers.isEmpty() && adapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			int adjPosition = position - headerSlots();
			// Header slots and positions past the data are never enabled, which keeps headers
			// unclickable.
			return adjPosition >= 0 && adjPosition < adapter.getCount() && adapter.isEnabled(adjPosition);
		}

		@Override
		public boolean isEmpty() {
			// Only the wrapped data counts, so the grid shows its empty view even when headers
			// exist.
			return adapter.isEmpty();
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			// Registering on both adapters lets observers hear this wrapper's own notifications
			// (header added, column count changed) as well as changes in the wrapped adapter.
			super.registerDataSetObserver(observer);
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			super.unregisterDataSetObserver(observer);
			adapter.unregisterDataSetObserver(observer);
		}
	}
}
