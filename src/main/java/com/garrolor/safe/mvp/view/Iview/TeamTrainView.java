/*
 * Callback contract for a view that receives a TeamTrainBean list, an OrganizationInfoBean, and a
 * no-argument commitOk signal, each through its own method.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.OrganizationInfoBean;
import com.garrolor.safe.mvp.model.bean.TeamTrainBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

import java.util.List;

public interface TeamTrainView extends Baseview {
    void getTypeList(List<TeamTrainBean> beans);
    void getOrganizationInfo(OrganizationInfoBean bean);

    void commitOk();
}
