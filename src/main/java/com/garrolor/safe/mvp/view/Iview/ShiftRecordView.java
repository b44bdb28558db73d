package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.RecordNoteBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

public interface ShiftRecordView extends Baseview {
    void getRecordNote(RecordNoteBean mRes);

    void updateRecordNote(String mMsg);

    /**
     * uploadFile has the same shape as in ShiftRecordSignView, with no isGraffiti flag.
     */
    void uploadFile(int type, String msg);
}
