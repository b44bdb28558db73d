/*
 * Holds who produced, audited and approved a plan and when, along with free-text content and an
 * attachment string. Each field has a plain getter and setter with no checks and no derived
 * values.
 */
package com.garrolor.safe.model;

public class SpecalPlanDetailBean {

    private String createusername;//创建人名称
    private String produceuser;//编制用户id
    /**
     * Boxed Long, so an unrecorded time stays null rather than 0; unboxing a null getter result
     * into a primitive long throws NullPointerException.
     */
    private Long producetime;//编制时间毫秒值
    private String audituser;// 审核 id
    private Long audittime;//审核时间毫秒值
    private String approveuser;// 审批用户id
    private Long approvetime;//审批的毫秒值
    private String content;//备注

    public String getCreateusername() {
        return createusername;
    }

    public void setCreateusername(String createusername) {
        this.createusername = createusername;
    }

    public String getProduceuser() {
        return produceuser;
    }

    public void setProduceuser(String produceuser) {
        this.produceuser = produceuser;
    }

    public Long getProducetime() {
        return producetime;
    }

    public void setProducetime(Long producetime) {
        this.producetime = producetime;
    }

    public String getAudituser() {
        return audituser;
    }

    public void setAudituser(String audituser) {
        this.audituser = audituser;
    }

    public Long getAudittime() {
        return audittime;
    }

    public void setAudittime(Long audittime) {
        this.audittime = audittime;
    }

    public String getApproveuser() {
        return approveuser;
    }

    public void setApproveuser(String approveuser) {
        this.approveuser = approveuser;
    }

    public Long getApprovetime() {
        return approvetime;
    }

    public void setApprovetime(Long approvetime) {
        this.approvetime = approvetime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Declared after the accessors, but field position has no effect; it behaves like the other
     * fields and is null until set.
     */
    private String appendix;//附件

    public String getAppendix() {
        return appendix;
    }

    public void setAppendix(String appendix) {
        this.appendix = appendix;
    }
}
