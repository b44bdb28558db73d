/*
 * View contract with many independent callbacks for messages, projects, danger statistics, user
 * functions, membership, rank and counts. Each callback delivers one result type.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.DangerIndexNumBean;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.mvp.model.bean.MessageBean;
import com.garrolor.safe.mvp.model.bean.ProjectBean;
import com.garrolor.safe.mvp.model.bean.ScoreAndRank;
import com.garrolor.safe.mvp.model.bean.UserBelongBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;
import com.garrolor.safe.newmodulemodel.CountBean;

import java.util.List;

public interface HomeView extends Baseview {
    /**
     * getMessage is overloaded. This form takes only a boolean and the next one takes a list of
     * MessageBean.ResultObjectBean, so each call resolves by its argument type.
     */
    void getMessage(boolean isShow);

    void getMessage(List<MessageBean.ResultObjectBean> resultObjectBeans);

    /**
     * getProject delivers a single ProjectBean with a boolean, while setProject delivers the whole
     * list.
     */
    void getProject(ProjectBean body, boolean bo);

    void setProject(List<ProjectBean> list);

    void getDangerStatisics(DangerIndexNumBean dangerIndexNumBean);

    void getUserFunction(List<FuctionBean> list);

    void getUserBelong(UserBelongBean body);

    void getRank(ScoreAndRank body);

    void getTaskNum(int taskNum);

    void getSpecialMissionRecord(int unOperateSpecialCount);

    void getNum(CountBean body);

    /**
     * isShowM17 passes the flag and a FuctionBean together in one call.
     */
    void isShowM17(boolean isShowM17, FuctionBean bean);
}
