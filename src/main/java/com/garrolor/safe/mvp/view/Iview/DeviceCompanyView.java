/*
 * View contract adding one callback, getTree, that receives a list of DeviceCompanyBean from the
 * newmodule adapter package.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.view.Iview.base.Baseview;
import com.garrolor.safe.newmodule.adapter.entity.DeviceCompanyBean;

import java.util.List;

public interface DeviceCompanyView extends Baseview {
    void getTree(List<DeviceCompanyBean> bean);
}
