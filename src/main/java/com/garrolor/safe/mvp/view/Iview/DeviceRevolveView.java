package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.DeviceRuningLogBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

public interface DeviceRevolveView  extends Baseview{
    void commitOk();

    void getDetails(DeviceRuningLogBean bean);

    /**
     * isGraffiti is boxed here too, so a null value throws NullPointerException when it is unboxed.
     */
    void uploadFile(String fileIds, Boolean isGraffiti);
}
