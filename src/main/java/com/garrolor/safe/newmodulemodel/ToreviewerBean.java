/*
 * Holds one submission record for rectification or review work, with its project group id and
 * name, a summary text, a time and a state. It only stores values through direct getters and
 * setters.
 */
package com.garrolor.safe.newmodulemodel;

public class ToreviewerBean {
	private String object;//说明简介说明
	private long projectteamID;//参与项目组id
	private String projectteamName;//参与项目名称
	private long time;//时间
	private long joinid;//整改或复查提交记录id
	/**
	 * Nothing here enforces the 1 to 3 range or any order between states, and an unset instance
	 * reports 0.
	 */
	private int state;//状态(1:暂存 2：提交 3：完成)
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public long getProjectteamID() {
		return projectteamID;
	}
	public void setProjectteamID(long projectteamID) {
		this.projectteamID = projectteamID;
	}
	public String getProjectteamName() {
		return projectteamName;
	}
	public void setProjectteamName(String projectteamName) {
		this.projectteamName = projectteamName;
	}
	public String getObject() {
		return object;
	}
	public void setObject(String object) {
		this.object = object;
	}
	public long getJoinid() {
		return joinid;
	}
	public void setJoinid(long joinid) {
		this.joinid = joinid;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}

}
