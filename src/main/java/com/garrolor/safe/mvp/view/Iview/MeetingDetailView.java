package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.MeetingDetailBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

public interface MeetingDetailView extends Baseview {
    void getMeetingDetail(MeetingDetailBean mRes);

    /**
     * type comes first. isGraffiti is boxed, so a null value throws when unboxed.
     */
    void uploadFile(int type, String fileIds, Boolean isGraffiti);

    void settingSign();

    void gotoSign();

    void meetingCancelde();

    void sendDataOk();

    void attendanceOk();
}
