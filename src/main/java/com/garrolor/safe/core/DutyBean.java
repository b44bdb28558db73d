/*
 * Serializable pair of a job-responsibility id and its name, read and written through plain
 * getters and setters; both strings stay null until set.
 */
package com.garrolor.safe.core;

import java.io.Serializable;

public class DutyBean implements Serializable {
	private String Jobresponsibilitiesid ;//id
	private String responsibilities;//名称

	public String getJobresponsibilitiesid() {
		return Jobresponsibilitiesid;
	}

	public void setJobresponsibilitiesid(String jobresponsibilitiesid) {
		Jobresponsibilitiesid = jobresponsibilitiesid;
	}

	public String getResponsibilities() {
		return responsibilities;
	}

	public void setResponsibilities(String responsibilities) {
		this.responsibilities = responsibilities;
	}
}
