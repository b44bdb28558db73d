package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.view.Iview.base.Baseview;

public interface ShiftRecordSignView extends Baseview {
    /**
     * uploadFile here has no isImg flag, only a type and a message.
     */
    void uploadFile(int type, String msg);

    void getSignMsg(String mMsg);
}
