/*
 * View contract with HomeView's message and project callbacks, except that the boolean message
 * flag has its own name, getShowMessage, so getMessage is not overloaded here.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.model.FindSpcheckAbarBean;
import com.garrolor.safe.mvp.model.bean.DangerIndexNumBean;
import com.garrolor.safe.mvp.model.bean.MessageBean;
import com.garrolor.safe.mvp.model.bean.ProjectBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

import java.util.List;

public interface LookBroadView extends Baseview {
    void getShowMessage(boolean isShow);

    void getMessage(List<MessageBean.ResultObjectBean> resultObjectBeans);

    /**
     * getProject and setProject have the same signatures as in HomeView.
     */
    void getProject(ProjectBean body, boolean bo);

    void setProject(List<ProjectBean> list);

    /**
     * This takes a FindSpcheckAbarBean. The DangerIndexNumBean arrives through getDangerIndexnum.
     */
    void getDangerStatisics(FindSpcheckAbarBean findSpcheckAbarBean);

    void getDangerIndexnum(DangerIndexNumBean body);
}
