/*
 * Query result holding two lists of the nested bean types that MainCompanyIndexResult declares,
 * alongside the inherited msg.
 */
package com.dalsatec.yiyue.bean;

import java.util.List;

public class CollectQueryResult extends BaseResult {
	public List<MainCompanyIndexResult.Resource> datas;
	public List<MainCompanyIndexResult.Activity> activitys;
	private static final long serialVersionUID = -8000519953549222109L;
}
