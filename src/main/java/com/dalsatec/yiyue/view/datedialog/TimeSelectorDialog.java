/*
 * Bottom-sheet dialog that lets the user pick a date and time on five wheels and reports the
 * choice through DateListener. The setters only store the title, type, start year, initial time
 * and clear-button flag. show() applies them: it builds the wheel adapters, positions each wheel
 * from current and hides the wheels the type does not use. Changing the year or month wheel
 * rebuilds the day range through updateDays. The submit button turns the wheel indexes back into
 * numbers and a formatted string, while the clear button reports an empty string with zeros.
 */
package com.dalsatec.yiyue.view.datedialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalsatec.yiyue.R;
import com.dalsatec.yiyue.util.CommonUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 底部弹出的时间选择框（年、月、日、时、分滚轮）。
 * 确定时回调 DateListener.onReturnDate(日期字符串, 年, 月, 日, 时, 分, 显示类型)，
 * 显示类型为 YEAR_MONTH_DAY_HOUR_MINUTE 时日期字符串格式为 "yyyy-MM-dd HH:mm"。
 */
public class TimeSelectorDialog extends Dialog {

	private TextView textview_time_title;
	private View btn_time_select_empty;
	private WheelView wv_year;
	private WheelView wv_month;
	private WheelView wv_day;
	private WheelView wv_hour;
	private WheelView wv_minute;

	private String title = "选择时间";
	private int showType = TimeConfig.YEAR_MONTH_DAY_HOUR_MINUTE;
	private boolean emptyIsShow = true;
	/**
	 * Earliest selectable year. Index 0 of the year wheel is this year, so every chosen year is
	 * startYear plus an index.
	 */
	private int startYear = Calendar.getInstance().get(Calendar.YEAR);
	/**
	 * Initial time for the wheels; it is read only in show().
	 */
	private Calendar current = Calendar.getInstance();
	private DateListener dateListener;

	public TimeSelectorDialog(Context context) {
		super(context, R.style.BottomDialog);
		View contentView = View.inflate(context, R.layout.time_select_layout, null);
		setContentView(contentView);

		textview_time_title = (TextView) contentView.findViewById(R.id.textview_time_title);
		btn_time_select_empty = contentView.findViewById(R.id.btn_time_select_empty);
		wv_year = (WheelView) contentView.findViewById(R.id.year);
		wv_month = (WheelView) contentView.findViewById(R.id.month);
		wv_day = (WheelView) contentView.findViewById(R.id.day);
		wv_hour = (WheelView) contentView.findViewById(R.id.hour);
		wv_minute = (WheelView) contentView.findViewById(R.id.minute);

		// 年、月变化时，日的范围随之变化
		OnWheelChangedListener monthChanged = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays();
			}
		};
		wv_year.addChangingListener(monthChanged);
		wv_month.addChangingListener(monthChanged);

		contentView.findViewById(R.id.btn_time_select_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		btn_time_select_empty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dateListener != null) {
					// The clear button reports an empty date and zeros, together with the current
					// showType.
					dateListener.onReturnDate("", 0, 0, 0, 0, 0, showType);
				}
				dismiss();
			}
		});
		contentView.findViewById(R.id.btn_time_select_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				returnDate();
				dismiss();
			}
		});

		Window window = getWindow();
		window.setWindowAnimations(R.style.BottomDialog_Animation);
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = window.getAttributes();
		// Set to the full screen width in pixels so the sheet spans the screen.
		lp.width = context.getResources().getDisplayMetrics().widthPixels;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
	}

	public void setTimeTitle(String title) {
		this.title = title;
	}

	/**
	 * 显示类型，见 TimeConfig
	 */
	public void setIsShowtype(int showType) {
		this.showType = showType;
	}

	/**
	 * 初始时间，格式 "yyyy-MM-dd HH:mm"；无法解析时用当前时间
	 */
	public void setCurrentDate(String date) {
		Date d = CommonUtil.str2Date(date, "yyyy-MM-dd HH:mm");
		// Reset to the present first, so a failed parse does not keep an older value.
		current = Calendar.getInstance();
		if (d != null) {
			current.setTime(d);
		}
	}

	/**
	 * 是否显示"清空"按钮
	 */
	public void setEmptyIsShow(boolean emptyIsShow) {
		this.emptyIsShow = emptyIsShow;
	}

	/**
	 * 可选的最早年份
	 */
	public void setStartYear(int startYear) {
		this.startYear = startYear;
	}

	public void setDateListener(DateListener dateListener) {
		this.dateListener = dateListener;
	}

	@Override
	public void show() {
		textview_time_title.setText(title);
		btn_time_select_empty.setVisibility(emptyIsShow ? View.VISIBLE : View.GONE);

		// The year wheel runs from startYear to 10 years past the later of startYear and this
		// year. Example: a startYear 5 years ago gives 16 years on the wheel.
		int endYear = Math.max(startYear, Calendar.getInstance().get(Calendar.YEAR)) + 10;
		wv_year.setAdapter(new NumericWheelAdapter(startYear, endYear, "%d年"));
		wv_month.setAdapter(new NumericWheelAdapter(1, 12, "%02d月"));
		wv_hour.setAdapter(new NumericWheelAdapter(0, 23, "%02d时"));
		wv_minute.setAdapter(new NumericWheelAdapter(0, 59, "%02d分"));
		// setAdapter resets each wheel to item 0, so at this point the day range is that of
		// January in startYear.
		updateDays();

		// Order matters here. Setting year and month first fires the change listener, which
		// rebuilds the day range for the chosen month before the day is set. A year before
		// startYear is clamped to index 0.
		wv_year.setCurrentItem(current.get(Calendar.YEAR) - startYear);
		// Calendar.MONTH is 0-based and matches the 1-to-12 wheel's index directly. The day of
		// month is 1-based, hence the minus one.
		wv_month.setCurrentItem(current.get(Calendar.MONTH));
		wv_day.setCurrentItem(current.get(Calendar.DAY_OF_MONTH) - 1);
		wv_hour.setCurrentItem(current.get(Calendar.HOUR_OF_DAY));
		wv_minute.setCurrentItem(current.get(Calendar.MINUTE));

		// HOUR_MINUTE hides the three date wheels, YEAR_MONTH_DAY hides the hour, and the minute
		// shows only for YEAR_MONTH_DAY_HOUR_MINUTE and HOUR_MINUTE. Hidden wheels keep their
		// positions, and returnDate still reads them.
		boolean showDate = showType != TimeConfig.HOUR_MINUTE;
		boolean showHour = showType != TimeConfig.YEAR_MONTH_DAY;
		boolean showMinute = showType == TimeConfig.YEAR_MONTH_DAY_HOUR_MINUTE || showType == TimeConfig.HOUR_MINUTE;
		wv_year.setVisibility(showDate ? View.VISIBLE : View.GONE);
		wv_month.setVisibility(showDate ? View.VISIBLE : View.GONE);
		wv_day.setVisibility(showDate ? View.VISIBLE : View.GONE);
		wv_hour.setVisibility(showHour ? View.VISIBLE : View.GONE);
		wv_minute.setVisibility(showMinute ? View.VISIBLE : View.GONE);
		super.show();
	}

	/** 按所选年月设置日的范围，并保持所选的日（超出时取当月最后一天） */
	private void updateDays() {
		// The day index is saved first because setAdapter below resets the wheel to 0.
		int day = wv_day.getCurrentItem();
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(startYear + wv_year.getCurrentItem(), wv_month.getCurrentItem(), 1);
		int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		wv_day.setAdapter(new NumericWheelAdapter(1, maxDay, "%02d日"));
		// The saved day is clamped into the new month, and setting it does not re-enter updateDays
		// because only the year and month wheels carry the listener. Example: month index 1 in a
		// leap year gives maxDay 29, so a saved index of 30 becomes 28, the 29th.
		wv_day.setCurrentItem(Math.min(day, maxDay - 1));
	}

	private void returnDate() {
		if (dateListener == null) {
			return;
		}
		// Indexes are turned back into values: the year is offset by startYear, month and day get
		// plus one, and hour and minute are used as they are.
		int year = startYear + wv_year.getCurrentItem();
		int month = wv_month.getCurrentItem() + 1;
		int day = wv_day.getCurrentItem() + 1;
		int hour = wv_hour.getCurrentItem();
		int minute = wv_minute.getCurrentItem();
		String date;
		// Only the string depends on showType; the numeric arguments always carry all five fields,
		// including those of hidden wheels. Example: HOUR_MINUTE at 9:05 gives "09:05".
		switch (showType) {
		case TimeConfig.YEAR_MONTH_DAY_HOUR:
			date = String.format(Locale.US, "%04d-%02d-%02d %02d", year, month, day, hour);
			break;
		case TimeConfig.YEAR_MONTH_DAY:
			date = String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
			break;
		case TimeConfig.HOUR_MINUTE:
			date = String.format(Locale.US, "%02d:%02d", hour, minute);
			break;
		default:
			date = String.format(Locale.US, "%04d-%02d-%02d %02d:%02d", year, month, day, hour, minute);
			break;
		}
		dateListener.onReturnDate(date, year, month, day, hour, minute, showType);
	}
}
