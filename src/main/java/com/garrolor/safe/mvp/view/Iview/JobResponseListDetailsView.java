/*
 * View contract with one callback, showData, taking a JobResponseDependenceBean.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.JobResponseDependenceBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

public interface JobResponseListDetailsView extends Baseview {
    void showData(JobResponseDependenceBean bean);
}
