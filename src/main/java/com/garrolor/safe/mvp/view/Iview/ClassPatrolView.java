/*
 * Same shape as ClassPatrolRectifyView, except that getDetail receives a list of ClassPatrolBean
 * instead of one bean.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.ClassPatrolBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

import java.util.List;

public interface ClassPatrolView extends Baseview {
    void commitOk();

    void getDetail(List<ClassPatrolBean> list);
}
