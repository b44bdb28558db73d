/*
 * View contract receiving WbsOneBean and ReportBean lists from the newmodulemodel package, with a
 * no-argument onFailure hook.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.view.Iview.base.Baseview;
import com.garrolor.safe.newmodulemodel.ReportBean;
import com.garrolor.safe.newmodulemodel.WbsOneBean;

import java.util.List;

public interface HRTView extends Baseview {
    void myWbsone(List<WbsOneBean> bean);

    void onFailure();

    void myList(List<ReportBean> reportBeans);

}
