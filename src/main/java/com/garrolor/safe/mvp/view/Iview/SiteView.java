/*
 * View contract with the boolean getMessage, getProject and setProject as in HomeView, plus
 * getMemberS receiving a SiteMemberBean.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.ProjectBean;
import com.garrolor.safe.mvp.model.bean.SiteMemberBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

import java.util.List;

public interface SiteView extends Baseview {
    void getMessage(boolean isShow);

    void getProject(ProjectBean body, boolean b);

    void setProject(List<ProjectBean> list);

    void getMemberS(SiteMemberBean body);
}
