/*
 * View contract receiving a MessageBean.ResultObjectBean list, the type HomeView's list getMessage
 * takes, and a RemindOrgBean through changeAddRemindOrg.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.MessageBean;
import com.garrolor.safe.mvp.model.bean.RemindOrgBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

import java.util.List;

public interface MessageFragmentView extends Baseview {
    void getMessage(List<MessageBean.ResultObjectBean> resultObjectBeans);

    void changeAddRemindOrg(RemindOrgBean remindOrgBean);
}
