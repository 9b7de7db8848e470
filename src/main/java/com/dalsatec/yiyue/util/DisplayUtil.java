/*
 * Builds Universal Image Loader options for head images: cached in memory and on disc, and drawn
 * with rounded corners of radius 100.
 */
package com.dalsatec.yiyue.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 图片显示工具类
 *
 */
public class DisplayUtil {
	
	/**
	 * 获取圆角图形显示配置
	 */
	public static DisplayImageOptions getHeadOptions() {
		return new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc()
		.displayer(new RoundedBitmapDisplayer(100))
		.build();
	}
}
