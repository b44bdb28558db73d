/*
 * Callback contract for a view that receives either a list of SpecialCorrectBean items or a single
 * SpecialCorrectDetailsBean, each through its own method.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.SpecialCorrectBean;
import com.garrolor.safe.mvp.model.bean.SpecialCorrectDetailsBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

import java.util.List;

public interface SpecialCorrectListView extends Baseview {

    /**
     * 跳转列表页
     */
    void showList(List<SpecialCorrectBean> beanList);

    /**
     * 跳转详情
     */
    void showDetails(SpecialCorrectDetailsBean detail);
}
