/*
 * Callback contract for a view that is handed a list of SpecialCorrectBean items to show.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.SpecialCorrectBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

import java.util.List;

public interface SpecialAuditTrackingTaskView extends Baseview {
    void showList(List<SpecialCorrectBean> beanList);
}
