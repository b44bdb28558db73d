/*
 * View contract whose one callback receives a whole ProgressReportedResultBean rather than a list.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.ProgressReportedResultBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

public interface ProgressReportTrackingView extends Baseview {
    void showListData(ProgressReportedResultBean bean);
}
