/*
 * A name and code pair with no setters; TagActivity filters on getValue and AppUtil.getLabelCode
 * matches on getName.
 */
package com.dalsatec.yiyue.bean.common;

/**
 * 字典项：显示名称和对应的编码
 */
public class Dict {
	private String name;
	private String value;

	public Dict(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
