/*
 * View contract of no-argument navigation and dialog hooks, plus commitProgress taking a string.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.view.Iview.base.Baseview;

public interface ProgressReportView extends Baseview {
    void skioToTracking();

    void skioToPoint();

    void showDialog();

    void commitProgress(String s);

    void resetPageInfo();
}
