/*
 * Custom View that draws a vertical wheel of text rows from a WheelViewAdapter, with the current
 * row larger and centred between two lines, and turns touches into a new current index. Dragging
 * builds up a pixel offset that moveByOffset converts into whole-row steps. A fast release adds
 * steps from the fling velocity, and a tap selects the row under the finger. Every index change
 * goes through setCurrentItem, which clamps the index and notifies listeners. setViewAdapter
 * resets to row 0 without notifying, so callers set the index after setting the adapter.
 */
package com.dalsatec.yiyue.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：显示 visibleItems 行，中间一行为当前项。
 * 上下拖动或快速滑动改变当前项，点击某一行选中该行。
 */
public class WheelView extends View {

	private WheelViewAdapter adapter;
	private int currentItem;
	/**
	 * Rows shown; the wanted height is itemHeight times this count.
	 */
	private int visibleItems = 5;
	/**
	 * Called on every change of the current item, whether it comes from code or from touch.
	 */
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	/**
	 * Row height in pixels, 40 dp, fixed in init. Drawing and touch conversion both divide by it.
	 */
	private int itemHeight;

	/** 拖动中的偏移（像素，向下为正），不超过半行 */
	private float offset;
	private float downY;
	private float lastY;
	private boolean dragging;
	/**
	 * Distance in pixels a finger must move before a touch counts as a drag rather than a tap.
	 */
	private int touchSlop;
	private int minFlingVelocity;
	/**
	 * Obtained on the first event of a touch and recycled in endTouch.
	 */
	private VelocityTracker velocityTracker;

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		float density = getResources().getDisplayMetrics().density;
		float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
		itemHeight = (int) (40 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(15 * scaledDensity);
		textPaint.setColor(0xff999999);
		currentPaint.setTextAlign(Paint.Align.CENTER);
		currentPaint.setTextSize(17 * scaledDensity);
		currentPaint.setColor(0xff333333);
		linePaint.setColor(0xffdddddd);
		// At least 1 px so the divider lines stay visible on low-density screens.
		linePaint.setStrokeWidth(Math.max(1, density));
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
	}

	/**
	 * 设置数据源，当前项回到第一项（不触发监听）
	 */
	public void setViewAdapter(WheelViewAdapter adapter) {
		this.adapter = adapter;
		currentItem = 0;
		offset = 0;
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = Math.max(1, count);
		requestLayout();
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * 设置当前项（超出范围时取最近的一项），改变时通知监听
	 */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		// With no items, the index is left unchanged and nothing is notified.
		if (count == 0) {
			return;
		}
		// Example: with 5 items, index 9 becomes 4 and index -2 becomes 0.
		index = Math.max(0, Math.min(index, count - 1));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			invalidate();
			// Iterates over a copy so a listener may add listeners during the callback without a
			// ConcurrentModificationException.
			for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
				listener.onChanged(this, old, currentItem);
			}
		}
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Wants the padding plus minimum width plus two row heights across, and visibleItems rows
		// tall; resolveSize then honours the parent's spec. Example: 40 dp rows and 5 visible rows
		// want 200 dp plus padding.
		int width = resolveSize(getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight()
				+ itemHeight * 2, widthMeasureSpec);
		int height = resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Centre of the padded content area. The middle row is drawn here, and the two lines mark
		// its top and bottom edges.
		float centerX = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2f;
		float centerY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
		int count = getItemsCount();
		// One extra row is drawn above and below the visible count so rows sliding in during a
		// drag are already there. Example: 5 visible rows draw offsets -3 to 3.
		int half = visibleItems / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= count) {
				continue;
			}
			CharSequence text = adapter.getItemText(index);
			if (text == null) {
				continue;
			}
			Paint paint = i == 0 ? currentPaint : textPaint;
			// Subtracting the average of ascent and descent centres the glyphs on the row's centre
			// line. offset moves all rows together while dragging.
			float y = centerY + i * itemHeight + offset - (paint.ascent() + paint.descent()) / 2;
			canvas.drawText(text.toString(), centerX, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false ignores touches when the wheel is disabled or empty, so the parent
		// receives them.
		if (!isEnabled() || getItemsCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (getParent() != null) {
				// Asks the parent not to intercept, so an enclosing scroller does not take the
				// gesture once the wheel has it.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			downY = y;
			lastY = y;
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Once the slop is passed, the touch stays a drag until it ends, so small moves never
			// turn it back into a tap.
			if (!dragging && Math.abs(y - downY) > touchSlop) {
				dragging = true;
			}
			if (dragging) {
				// Adds only the movement since the last event, so offset follows the finger.
				offset += y - lastY;
				moveByOffset();
				invalidate();
			}
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				// Velocity in pixels per second.
				velocityTracker.computeCurrentVelocity(1000);
				float velocity = velocityTracker.getYVelocity();
				int steps = 0;
				// Example: a downward fling of 2000 px/s with 80 px rows gives -(2000 × 0.2 / 80)
				// = -5 steps, moving five rows back. Below the fling threshold, the release keeps
				// the row reached by dragging.
				if (Math.abs(velocity) > minFlingVelocity) {
					// 快速滑动：按 0.2 秒的滑动距离换算行数，向下滑动回到前面的项
					steps = -(int) (velocity * 0.2f / itemHeight);
				}
				// The partial offset is dropped, so the wheel snaps to whole rows.
				offset = 0;
				setCurrentItem(currentItem + steps);
			} else {
				float centerY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;
				// The number of rows between the tap and the centre, rounded. Example: with 80 px
				// rows, a tap 170 px below the centre gives round(2.125) = 2, two rows ahead.
				setCurrentItem(currentItem + Math.round((y - centerY) / itemHeight));
				// Reported as a click so that click listeners and accessibility see taps.
				performClick();
			}
			endTouch();
			break;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled touch only clears the drag state; index changes already made while
			// dragging remain.
			endTouch();
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public boolean performClick() {
		return super.performClick();
	}

	/** 拖过半行就换到相邻的项，两端不再越过半行 */
	private void moveByOffset() {
		float half = itemHeight / 2f;
		// Each pass moves one row per full row height of offset, notifying once per row. Example:
		// with 80 px rows, an offset of 130 gives two steps back and leaves -30.
		while (offset > half && currentItem > 0) {
			offset -= itemHeight;
			setCurrentItem(currentItem - 1);
		}
		while (offset < -half && currentItem < getItemsCount() - 1) {
			offset += itemHeight;
			setCurrentItem(currentItem + 1);
		}
		// At the first or last row the loops stop, so the offset there is capped at half a row.
		offset = Math.max(-half, Math.min(half, offset));
	}

	private void endTouch() {
		// Resets the drag state for the next touch and redraws without the offset.
		offset = 0;
		dragging = false;
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
		invalidate();
	}
}
