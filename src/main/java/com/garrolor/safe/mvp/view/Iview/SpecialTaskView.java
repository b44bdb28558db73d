/*
 * Callback contract for a view that receives a list of nested
 * SpecialTaskFirstBean.ResultObjectBean entries and, through a separate method, a whole
 * SpecialTaskSecondBean.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.SpecialTaskFirstBean;
import com.garrolor.safe.mvp.model.bean.SpecialTaskSecondBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

import java.util.List;

public interface SpecialTaskView extends Baseview {
    void showList(List<SpecialTaskFirstBean.ResultObjectBean> beanList);

    void showRecordList(SpecialTaskSecondBean secondBean);
}
