package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.view.Iview.base.Baseview;
import com.garrolor.safe.newmodulemodel.ReportBean;
import com.garrolor.safe.newmodulemodel.WbsOneBean;

import java.util.List;

/**
 * disposeWbsone and disposeList carry isHGgb next to their data, so the view can branch on it per
 * call.
 */
public interface HiddenIssuesView extends Baseview {
    void dangerState(long dangerid, int dangerstate);

    void disposeWbsone(List<WbsOneBean> bean, int isHGgb);

    void disposeList(List<ReportBean> bean, int isHGgb);

    void onFailure();
}
