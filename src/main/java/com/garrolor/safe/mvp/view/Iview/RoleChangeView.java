/*
 * View contract receiving a RoleChangeBean, an OrgInfoBean through setOk, and a no-argument
 * finishAct hook.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.OrgInfoBean;
import com.garrolor.safe.mvp.model.bean.RoleChangeBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

public interface RoleChangeView extends Baseview {
    void getRoleChange(RoleChangeBean dataBean);

    void finishAct();

    void setOk(OrgInfoBean orgInfoBean);
}
