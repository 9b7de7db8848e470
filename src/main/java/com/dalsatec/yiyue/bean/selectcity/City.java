/*
 * Nothing here assigns n or a, so the getters return null until something else fills the fields.
 */
package com.dalsatec.yiyue.bean.selectcity;

import java.util.List;

/**
 * 城市，由 assets/city.json 解析而来（"n" 城市名，"a" 区县名列表）
 */
public class City {
	private String n;
	private List<String> a;

	public String getN() {
		return n;
	}

	public List<String> getA() {
		return a;
	}
}
