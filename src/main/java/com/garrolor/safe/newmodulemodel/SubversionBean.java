/*
 * Holds one operation record on a reported item: the operator name and time, the item id, a type
 * code, an image reference and an explanation. Getters and setters pass values straight through
 * with no checks.
 */
package com.garrolor.safe.newmodulemodel;

public class SubversionBean {
	private long peratetime;//操作时间
	private long superviseid;//报验条目id
	private String perateuname;//操作人名称
	/**
	 * As a primitive int, an unset type reads 0, which is outside the two listed codes.
	 */
	private int type;//1：待回复 2:待整改
	private String headerimage;//相关图片
	private String explain;//说明
	public long getPeratetime() {
		return peratetime;
	}
	public void setPeratetime(long peratetime) {
		this.peratetime = peratetime;
	}
	public long getSuperviseid() {
		return superviseid;
	}
	public void setSuperviseid(long superviseid) {
		this.superviseid = superviseid;
	}
	public String getPerateuname() {
		return perateuname;
	}
	public void setPerateuname(String perateuname) {
		this.perateuname = perateuname;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getHeaderimage() {
		return headerimage;
	}
	public void setHeaderimage(String headerimage) {
		this.headerimage = headerimage;
	}
	public String getExplain() {
		return explain;
	}
	public void setExplain(String explain) {
		this.explain = explain;
	}
}
