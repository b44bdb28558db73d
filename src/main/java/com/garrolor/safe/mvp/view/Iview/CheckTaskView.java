/*
 * View contract with a callback taking a list of GetFirstPositionBean.DataBean items and a
 * no-argument skipToTracking hook.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.GetFirstPositionBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

import java.util.List;

public interface CheckTaskView extends Baseview {
    void showTlayout(List<GetFirstPositionBean.DataBean> list);

    void skipToTracking();
}
