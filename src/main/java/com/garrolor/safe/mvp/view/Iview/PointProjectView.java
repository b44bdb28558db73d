package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.Month_integralBean;
import com.garrolor.safe.mvp.model.bean.PointPostBean;
import com.garrolor.safe.mvp.model.bean.UserPointBean;
import com.garrolor.safe.mvp.model.bean.UserPointRankPersonBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

import java.util.List;

/**
 * View contract for project points: a Month_integralBean chart, post names, the project's
 * UserPointBean and two ranking callbacks.
 */
public interface PointProjectView extends Baseview {
    void getProjectStatisticalChart(Month_integralBean month_integralBean);


    void getSelectPostName(List<PointPostBean> list);

    void getProjectPoint(UserPointBean body);

    /**
     * Each ranking callback delivers two separate UserPointRankPersonBean lists in one call, so
     * the view receives both together.
     */
    void getStriveRank(List<UserPointRankPersonBean> list, List<UserPointRankPersonBean> list2);

    void getHonourRank(List<UserPointRankPersonBean> list, List<UserPointRankPersonBean> list2);
}
