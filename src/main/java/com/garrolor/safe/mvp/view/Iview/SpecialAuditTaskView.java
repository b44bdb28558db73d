/*
 * View contract with two list callbacks, one for SpecialAuditBean records and one for
 * SpecialAuditTitleBean titles.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.SpecialAuditBean;
import com.garrolor.safe.mvp.model.bean.SpecialAuditTitleBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

import java.util.List;

public interface SpecialAuditTaskView extends Baseview {
    void showRecordList(List<SpecialAuditBean> list);

    void showTitleList(List<SpecialAuditTitleBean> list);
}
