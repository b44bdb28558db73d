/*
 * View contract with one callback, showListInFragment, taking a list of PointSortBean.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.PointSortBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

import java.util.List;

public interface Points_ScoreView extends Baseview {
    void showListInFragment(List<PointSortBean> list);
}
