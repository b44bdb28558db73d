/*
 * Holds one row of a reported-item list: reporter id, report time, level, state, source, two WBS
 * name levels and equipment name and code. Each accessor passes its field straight through, with
 * no checks or conversion. Unlike ReportHandelDetailBean, it does not implement Serializable.
 */
package com.garrolor.safe.newmodulemodel;

public class ReportHandleBean{

	
	private String checkpointname;//标段名称
	/**
	 * Nothing here restricts the value to 1 or 2; an unset instance reads 0.
	 */
	private int datasource;//1电脑2手机
	private int level;//隐患等级
	private long reportedid;//报验条目id
	private long reportedtime;//上报时间 10位的时间搓，需转换乘1000，之后转换时间
	private int state;//状态：1待回复，2待整改
	private long upid;//上报人员的id
	private String wbsname;//wbs第一级名称
	private String wbstwoname;//wbs第二级名称
	private String equipmentName;//设备名称
	private String equipmentCode;//设备编号
	public String getCheckpointname() {
		return checkpointname;
	}
	public void setCheckpointname(String checkpointname) {
		this.checkpointname = checkpointname;
	}
	public int getDatasource() {
		return datasource;
	}
	public void setDatasource(int datasource) {
		this.datasource = datasource;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public long getReportedid() {
		return reportedid;
	}
	public void setReportedid(long reportedid) {
		this.reportedid = reportedid;
	}
	/**
	 * Returns the stored value unchanged, leaving the scaling to the caller: for example,
	 * 1500000000 times 1000 gives 1500000000000 milliseconds, which fits in a long without
	 * overflow.
	 */
	public long getReportedtime() {
		return reportedtime;
	}
	public void setReportedtime(long reportedtime) {
		this.reportedtime = reportedtime;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	public long getUpid() {
		return upid;
	}
	public void setUpid(long upid) {
		this.upid = upid;
	}
	public String getWbsname() {
		return wbsname;
	}
	public void setWbsname(String wbsname) {
		this.wbsname = wbsname;
	}
	public String getWbstwoname() {
		return wbstwoname;
	}
	public void setWbstwoname(String wbstwoname) {
		this.wbstwoname = wbstwoname;
	}
	
	public String getEquipmentName() {
		return equipmentName;
	}
	public void setEquipmentName(String equipmentName) {
		this.equipmentName = equipmentName;
	}
	public String getEquipmentCode() {
		return equipmentCode;
	}
	public void setEquipmentCode(String equipmentCode) {
		this.equipmentCode = equipmentCode;
	}

}
