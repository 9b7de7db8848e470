package com.dalsatec.yiyue.bean.selectcity;

import java.util.List;

/**
 * 省份，由 assets/city.json 解析而来（"p" 省名，"c" 城市列表）
 */
public class Province {
	private String p;
	private List<City> c;

	public String getP() {
		return p;
	}

	public List<City> getC() {
		return c;
	}
}
