/*
 * View contract with one callback, showData, receiving a ProgressReportDetailsBean.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.ProgressReportDetailsBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

public interface ProgressReportDetailsView extends Baseview {
    void showData(ProgressReportDetailsBean bean);
}
