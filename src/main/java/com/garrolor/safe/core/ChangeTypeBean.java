/*
 * Holds four lists of ChangeBean entries, one each for this week, last week, this month and last
 * month, with a getter and setter per list. Each entry pairs a name with a count and a type id,
 * and every list stays null until it is set.
 */
package com.garrolor.safe.core;

import java.util.List;

public class ChangeTypeBean {
	private List<ChangeBean> lastMonth;
	private List<ChangeBean> lastWeek;
	private List<ChangeBean> thisMonth;
	private List<ChangeBean> thisWeek;

	public List<ChangeBean> getLastMonth() {
		return lastMonth;
	}

	public void setLastMonth(List<ChangeBean> lastMonth) {
		this.lastMonth = lastMonth;
	}

	public List<ChangeBean> getLastWeek() {
		return lastWeek;
	}

	public void setLastWeek(List<ChangeBean> lastWeek) {
		this.lastWeek = lastWeek;
	}

	public List<ChangeBean> getThisMonth() {
		return thisMonth;
	}

	public void setThisMonth(List<ChangeBean> thisMonth) {
		this.thisMonth = thisMonth;
	}

	public List<ChangeBean> getThisWeek() {
		return thisWeek;
	}

	public void setThisWeek(List<ChangeBean> thisWeek) {
		this.thisWeek = thisWeek;
	}

	/**
	 * One entry of a period list: num is the count shown for name, and typeid is a long
	 * identifier.
	 */
	public static class ChangeBean {
		private String name;
		private int num;
		private long typeid;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getNum() {
			return num;
		}

		public void setNum(int num) {
			this.num = num;
		}

		public long getTypeid() {
			return typeid;
		}

		public void setTypeid(long typeid) {
			this.typeid = typeid;
		}
	}
}
