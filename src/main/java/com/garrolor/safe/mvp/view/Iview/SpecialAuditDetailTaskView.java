/*
 * View contract with one callback, showDetail, receiving a SpecialCorrectDetailsBean.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.SpecialCorrectDetailsBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

public interface SpecialAuditDetailTaskView extends Baseview {
    void showDetail(SpecialCorrectDetailsBean bean);
}
