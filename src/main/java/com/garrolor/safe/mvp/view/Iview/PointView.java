/*
 * View contract for a user's points: the Month_integralBean chart, a UserPointBean and a ranking
 * list.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.Month_integralBean;
import com.garrolor.safe.mvp.model.bean.UserPointBean;
import com.garrolor.safe.mvp.model.bean.UserPointRankPersonBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

import java.util.List;

public interface PointView extends Baseview {
    void getStatisticalChart(Month_integralBean month_integralBean);

    void getUserPoint(UserPointBean body);

    /**
     * The ranking list arrives together with an int selectSort, whereas PointProjectView passes
     * two lists instead.
     */
    void getUserPointRank(List<UserPointRankPersonBean> list, int selectSort);
}
