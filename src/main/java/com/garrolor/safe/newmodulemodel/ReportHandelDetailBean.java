/*
 * Holds the detail of one reported item as a plain mutable record. It pairs the before-action
 * report fields (image, description, reporter, time) with the after-action explanation and
 * operator fields, along with several ids. There is no logic: each field is read and written only
 * through its own getter and setter, and nothing checks values or links one field to another. The
 * class implements Serializable, so an instance can go through Java serialization, but only if the
 * list object stored in wbslist is itself serializable.
 */
package com.garrolor.safe.newmodulemodel;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field then stops older serialized instances from being read back.
 */
public class ReportHandelDetailBean implements Serializable{
		private String reportedimage;//整改前图片
		/**
		 * As a primitive int, an unset state reads as 0, which is neither of the two listed
		 * values.
		 */
		private int state;//1已完成2未完成
		private String describe;//整改前描述
		private String explain;//整改后说明
		/**
		 * All id and time fields are primitive longs, so a value that was never set reads as 0 and
		 * cannot be told apart from a real 0. No unit conversion is applied anywhere in this
		 * class.
		 */
		private long reportedtime;//整改前上报时间
		private String equipmentName;//设备名称
		private String equipmentCode;//设备编号
		private long clientid;//APP客户端唯一标示
		private long groupid;//工程id
		private long dwbsid;//施工单位id
		private long checkpointid;//质量验收/隐患整改/内业资料报验id
		private String checkpointname;//标段名称
		private long reportedid;//整改前报验id
		private String reportedusername;//整改前上报人员
		private long upid;//整改前大类
		private String checkpointidname;//内/外
		/**
		 * Null until setWbslist is called.
		 */
		private List<String> wbslist;//WBS集合
		private String operatedescribe;//整改后描述
		private long operatetime;//整改后上报时间
		private String operateusername;//整改后上报人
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
		public long getClientid() {
			return clientid;
		}
		public void setClientid(long clientid) {
			this.clientid = clientid;
		}
		public long getGroupid() {
			return groupid;
		}
		public void setGroupid(long groupid) {
			this.groupid = groupid;
		}
		public long getDwbsid() {
			return dwbsid;
		}
		public void setDwbsid(long dwbsid) {
			this.dwbsid = dwbsid;
		}
		public long getCheckpointid() {
			return checkpointid;
		}
		public void setCheckpointid(long checkpointid) {
			this.checkpointid = checkpointid;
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
		public String getCheckpointidname() {
			return checkpointidname;
		}
		public void setCheckpointidname(String checkpointidname) {
			this.checkpointidname = checkpointidname;
		}
		public String getDescribe() {
			return describe;
		}
		public void setDescribe(String describe) {
			this.describe = describe;
		}
		public String getExplain() {
			return explain;
		}
		public void setExplain(String explain) {
			this.explain = explain;
		}
		public String getOperatedescribe() {
			return operatedescribe;
		}
		public void setOperatedescribe(String operatedescribe) {
			this.operatedescribe = operatedescribe;
		}
		public long getOperatetime() {
			return operatetime;
		}
		public void setOperatetime(long operatetime) {
			this.operatetime = operatetime;
		}
		public String getOperateusername() {
			return operateusername;
		}
		public void setOperateusername(String operateusername) {
			this.operateusername = operateusername;
		}
		public long getReportedid() {
			return reportedid;
		}
		public void setReportedid(long reportedid) {
			this.reportedid = reportedid;
		}
		public String getReportedimage() {
			return reportedimage;
		}
		public void setReportedimage(String reportedimage) {
			this.reportedimage = reportedimage;
		}
		public long getReportedtime() {
			return reportedtime;
		}
		public void setReportedtime(long reportedtime) {
			this.reportedtime = reportedtime;
		}
		public String getReportedusername() {
			return reportedusername;
		}
		public void setReportedusername(String reportedusername) {
			this.reportedusername = reportedusername;
		}
		public long getUpid() {
			return upid;
		}
		public void setUpid(long upid) {
			this.upid = upid;
		}
		/**
		 * Returns the stored reference itself, so a caller that modifies the returned list also
		 * changes this object's contents.
		 */
		public List<String> getWbslist() {
			return wbslist;
		}
		/**
		 * Keeps the caller's list rather than a copy, so later changes the caller makes to that
		 * list are visible here.
		 */
		public void setWbslist(List<String> wbslist) {
			this.wbslist = wbslist;
		}
}
