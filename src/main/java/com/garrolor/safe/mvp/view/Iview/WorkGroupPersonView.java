/*
 * Callback contract for a view that is handed one WorkGroupListBean to show.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.WorkGroupListBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

public interface WorkGroupPersonView extends Baseview {
    void showList(WorkGroupListBean bean);
}
