package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.view.Iview.base.Baseview;

public interface ShiftRecordSignView extends Baseview {
    /**
     * uploadFile here has no isImg flag, only an index and a message.
     */
    void uploadFile(int index, String msg);

    void getSignMsg(String mMsg);
}
