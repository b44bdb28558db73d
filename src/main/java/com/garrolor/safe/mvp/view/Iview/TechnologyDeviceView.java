package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.UserDetailsBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

/**
 * Upload callbacks carry an int type alongside the file ids.
 */
public interface TechnologyDeviceView extends Baseview {
    void getUserDetail(UserDetailsBean bean);
    void uploadFile(int type, String fileIds, Boolean isGraffiti);
    void sendDataOk();
}
