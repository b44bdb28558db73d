/*
 * Holds a first-level WBS entry's id and name through direct accessors with no checks. The id
 * reads 0 until it is set.
 */
package com.garrolor.safe.newmodulemodel;

public class WbsOneBean{
	private long wbsoneid;
	private String wbsonename;
	public long getWbsoneid() {
		return wbsoneid;
	}
	public void setWbsoneid(long wbsoneid) {
		this.wbsoneid = wbsoneid;
	}
	public String getWbsonename() {
		return wbsonename;
	}
	public void setWbsonename(String wbsonename) {
		this.wbsonename = wbsonename;
	}
	
}
