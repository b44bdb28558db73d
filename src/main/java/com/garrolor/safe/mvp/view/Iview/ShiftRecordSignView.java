package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.view.Iview.base.Baseview;

public interface ShiftRecordSignView extends Baseview {
    /**
     * uploadFile here has no isGraffiti flag, only a type and the file ids.
     */
    void uploadFile(int type, String fileIds);

    void getSignMsg(String mMsg);
}
