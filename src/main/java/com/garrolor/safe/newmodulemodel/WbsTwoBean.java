/*
 * Holds one hazard entry as shown in a list. The entry carries read and pin flags, a level stored
 * both as a number and as text, state codes, ids for the hazard, its copy and its snapshot,
 * deadline and creation times, WBS names and equipment details. Every accessor passes its field
 * straight through, with no validation, defaults or cross-field rules. In particular, nothing
 * keeps the numeric level consistent with hiddenLevel.
 */
package com.garrolor.safe.newmodulemodel;

public class WbsTwoBean {//隐患条目
	/**
	 * Coded as 1 or 2 rather than as a boolean, so the 0 of an unset instance means neither read
	 * nor unread.
	 */
	private int readflag;//是否已读1为已读 2为未读
	private String baselaw;//依据法律
	private int level;//隐患等级
	private long createtime;//上报时间
	/**
	 * An int whose values are neither listed nor checked here.
	 */
	private int stickflag;//是否置顶
	/**
	 * No codes are given for this field. The separate supervise field carries the 1/2 code.
	 */
	private int state;
	private long dangerid;//隐患id
	private long copyid;//抄送id
	private String checkpointname;
	private int supervise;//1 待回复 2待整改
	private long snapshotId;//隐患快照的Id
	private String hiddenLevel;//隐患等级：高 重 一般（非标）
	/**
	 * The accessor names getReqirementtime and setReqirementtime follow this spelling, so renaming
	 * the field means renaming both accessors and every caller.
	 */
	private long reqirementtime;//整改期限
	private String equipmentName;//设备名称
	private String equipmentCode;//设备编号
	
	private String wbsname;
	private String wbstwoname;
	/**
	 * Free text, unlike the int codes held in supervise and state.
	 */
	private String actionState;//操作动作
	public String getActionState() {
		return actionState;
	}
	public void setActionState(String actionState) {
		this.actionState = actionState;
	}
	public long getSnapshotId() {
		return snapshotId;
	}
	public void setSnapshotId(long snapshotId) {
		this.snapshotId = snapshotId;
	}
	public String getHiddenLevel() {
		return hiddenLevel;
	}
	public void setHiddenLevel(String hiddenLevel) {
		this.hiddenLevel = hiddenLevel;
	}
	public long getCopyid() {
		return copyid;
	}
	public void setCopyid(long copyid) {
		this.copyid = copyid;
	}
	
	public int getStickflag() {
		return stickflag;
	}
	public void setStickflag(int stickflag) {
		this.stickflag = stickflag;
	}
	public String getBaselaw() {
		return baselaw;
	}
	public void setBaselaw(String baselaw) {
		this.baselaw = baselaw;
	}
	public int getSupervise() {
		return supervise;
	}
	public void setSupervise(int supervise) {
		this.supervise = supervise;
	}
	public long getReqirementtime() {
		return reqirementtime;
	}
	public void setReqirementtime(long reqirementtime) {
		this.reqirementtime = reqirementtime;
	}
	public long getDangerid() {
		return dangerid;
	}
	public void setDangerid(long dangerid) {
		this.dangerid = dangerid;
	}
	public String getWbstwoname() {
		return wbstwoname;
	}
	public void setWbstwoname(String wbstwoname) {
		this.wbstwoname = wbstwoname;
	}
	public String getWbsname() {
		return wbsname;
	}
	public void setWbsname(String wbsname) {
		this.wbsname = wbsname;
	}
	public String getCheckpointname() {
		return checkpointname;
	}
	public void setCheckpointname(String checkpointname) {
		this.checkpointname = checkpointname;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	public long getCreatetime() {
		return createtime;
	}
	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getReadflag() {
		return readflag;
	}
	public void setReadflag(int readflag) {
		this.readflag = readflag;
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
