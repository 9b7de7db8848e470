/*
 * Holds an activity query response: a BaseResult subclass whose data list carries one Data entry
 * per activity, with every field kept as a string.
 */
package com.dalsatec.yiyue.bean;

import java.io.Serializable;
import java.util.List;

public class QueryActivityResult extends BaseResult{

	private static final long serialVersionUID = -6899687717761001930L;

	public List<Data> data;

	public class Data implements Serializable {
		private static final long serialVersionUID = 9142702135319523332L;

		public String activityNO;
		public String activityStatus;
		public String mainImage;
		public String position;
		public String type;
	}
}
