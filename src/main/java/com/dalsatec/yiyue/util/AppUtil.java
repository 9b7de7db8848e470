/*
 * Holds small stateless helpers shared by screens: version comparison, tag-name-to-code lookup,
 * amount formatting, price-type labels and elapsed-time formatting.
 */
package com.dalsatec.yiyue.util;

import com.dalsatec.yiyue.bean.common.Dict;
import com.dalsatec.yiyue.view.WorkTypeDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 业务相关的小工具
 */
public class AppUtil {

	/**
	 * 比较版本号，按 "." 分段逐段按数字比较，缺少的段视为 0
	 *
	 * @return local 较旧时小于 0，相同为 0，较新时大于 0
	 */
	public static int compareVersion(String local, String remote) {
		// A null version is treated as no segments, so every segment counts as 0. For example,
		// "1.2" against "1.10" gives 2 < 10, which returns -1, and "1.0" against "1" returns 0.
		String[] a = local == null ? new String[0] : local.trim().split("\\.");
		String[] b = remote == null ? new String[0] : remote.trim().split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			long x = i < a.length ? segment(a[i]) : 0;
			long y = i < b.length ? segment(b[i]) : 0;
			if (x != y) {
				return x < y ? -1 : 1;
			}
		}
		return 0;
	}

	/**
	 * Letters inside a segment are dropped, so "2b" counts as 2. A digit run too long for a long
	 * is treated as Long.MAX_VALUE, so it sorts above any smaller segment.
	 */
	private static long segment(String s) {
		String digits = s.replaceAll("[^0-9]", "");
		if (digits.length() == 0) {
			return 0;
		}
		try {
			return Long.parseLong(digits);
		} catch (NumberFormatException e) {
			return Long.MAX_VALUE;
		}
	}

	/**
	 * 把逗号分隔的工种/标签名称换成对应的编码（同样逗号分隔），未知名称略过，不返回 null
	 */
	public static String getLabelCode(String labelNames) {
		if (labelNames == null) {
			return "";
		}
		// Names are split on commas and trimmed. Each name takes the code of the first dict with
		// an equal name, so "a, b" yields "codeA,codeB".
		ArrayList<Dict> dicts = WorkTypeDialog.initTables();
		StringBuilder codes = new StringBuilder();
		for (String name : labelNames.split(",")) {
			for (Dict dict : dicts) {
				if (dict.getName().equals(name.trim())) {
					if (codes.length() > 0) {
						codes.append(',');
					}
					codes.append(dict.getValue());
					break;
				}
			}
		}
		return codes.toString();
	}

	/**
	 * 去掉金额多余的小数 0，如 "150.00" -> "150"、"12.50" -> "12.5"；不是数字时原样返回
	 */
	public static String getPrettyDouble(String s) {
		if (s == null) {
			return "";
		}
		try {
			BigDecimal value = new BigDecimal(s.trim()).stripTrailingZeros();
			// stripTrailingZeros turns 150.00 into 1.5E+2 with a scale of -1. setScale(0) brings
			// it back to 150, so toPlainString prints "150".
			if (value.scale() < 0) {
				value = value.setScale(0);
			}
			return value.toPlainString();
		} catch (NumberFormatException e) {
			return s;
		}
	}

	/**
	 * 报价类型名称
	 */
	public static String getPriceType(String unit) {
		if ("10221001".equals(unit)) {
			return "按天";
		} else if ("10221002".equals(unit)) {
			return "小时";
		} else if ("10221003".equals(unit)) {
			return "按件";
		}
		return "";
	}

	/**
	 * 单价后缀，如 "元/天"
	 */
	public static String getPriceUnit(String priceType) {
		if ("10221001".equals(priceType)) {
			return "元/天";
		} else if ("10221002".equals(priceType)) {
			return "元/小时";
		} else if ("10221003".equals(priceType)) {
			return "元/件";
		}
		return "元";
	}

	/**
	 * 秒数转为 "HH:mm:ss"
	 */
	public static String secToTime(int seconds) {
		if (seconds < 0) {
			seconds = 0;
		}
		// Hours are not capped at 24; 90000 seconds prints "25:00:00" and 3725 prints "01:02:05".
		return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
	}
}
