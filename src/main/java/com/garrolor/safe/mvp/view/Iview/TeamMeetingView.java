/*
 * Callback contract for a view that receives a MeetingYaoqiuBean, an OrganizationInfoBean, and a
 * no-argument commitOk signal, each through its own method.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.MeetingYaoqiuBean;
import com.garrolor.safe.mvp.model.bean.OrganizationInfoBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

public interface TeamMeetingView extends Baseview {
    void getYaoqiu(MeetingYaoqiuBean bean);
    void getOrganizationInfo(OrganizationInfoBean bean);
    void commitOk();
}
