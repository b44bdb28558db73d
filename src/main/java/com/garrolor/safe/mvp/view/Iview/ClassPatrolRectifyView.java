/*
 * View contract with a no-argument commitOk callback and a getDetail that receives a single
 * ClassPatrolRectifyBean.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.ClassPatrolRectifyBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

public interface ClassPatrolRectifyView extends Baseview {
    void commitOk();

    void getDetail(ClassPatrolRectifyBean bean);
}
