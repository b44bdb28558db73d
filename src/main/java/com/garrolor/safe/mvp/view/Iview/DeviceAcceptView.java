package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.DeviceCheckAcceptBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

public interface DeviceAcceptView extends Baseview {

    void commitOk();

    void getDetails(DeviceCheckAcceptBean bean);

    void getDetailsFailure();

    /**
     * isGraffiti is a boxed Boolean. Testing it directly unboxes it and throws NullPointerException
     * on null.
     */
    void uploadFile(String fileIds, Boolean isGraffiti);
}
