package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.view.Iview.base.Baseview;

public interface HTRView extends Baseview {
    /**
     * type comes first here, while HQTPView.uploadImg ends with an index.
     */
    void uploadFile(int type, String fileIds, Boolean isGraffiti);

    void sendData();

    void sendFailure();
}
