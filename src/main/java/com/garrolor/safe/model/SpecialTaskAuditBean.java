/*
 * Groups a type name with its list of ZhenggaitaskBean entries; the list is returned and stored by
 * reference and is null until setZhenggaitask runs.
 */
package com.garrolor.safe.model;

import java.util.List;

public class SpecialTaskAuditBean {
    private String typename;
    private List<ZhenggaitaskBean> zhenggaitask;

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public List<ZhenggaitaskBean> getZhenggaitask() {
        return zhenggaitask;
    }

    public void setZhenggaitask(List<ZhenggaitaskBean> zhenggaitask) {
        this.zhenggaitask = zhenggaitask;
    }

}
