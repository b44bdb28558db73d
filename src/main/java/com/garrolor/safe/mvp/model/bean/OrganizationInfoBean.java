/*
 * Plain holder for where the current user sits in a hierarchy of organization, project, parent
 * team and team, each kept as an id and a name, plus the mode flag isTeam. There is no logic:
 * every getter returns its field as set, with ids reading 0 and names null until set.
 */
package com.garrolor.safe.mvp.model.bean;

public class OrganizationInfoBean {

    /**
     * Only 0 and 1 are described. No check rejects other values, and an unset flag reads 0, which
     * is the project mode.
     */
    private int isTeam;//0项目模式,1班组模式
    private int organizationId;//组织Id
    private int projectId;//项目Id
    private int parentTeamId;//部门Id
    private int teamId;//班组Id
    private String organizationName;
    private String projectName;
    private String parentTeamName;
    private String teamName;

    public int getIsTeam() {
        return isTeam;
    }

    public void setIsTeam(int isTeam) {
        this.isTeam = isTeam;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getParentTeamId() {
        return parentTeamId;
    }

    public void setParentTeamId(int parentTeamId) {
        this.parentTeamId = parentTeamId;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getParentTeamName() {
        return parentTeamName;
    }

    public void setParentTeamName(String parentTeamName) {
        this.parentTeamName = parentTeamName;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }
}
