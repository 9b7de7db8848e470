/*
 * Receives a chosen date string, optionally with its numeric fields and show type.
 */
package com.dalsatec.yiyue.view.datedialog;

public interface DateListener {
	public void onReturnDate(String dateStr);
	public void onReturnDate(String dateStr, int year, int month, int day, int hour, int minute, int showType);
}
