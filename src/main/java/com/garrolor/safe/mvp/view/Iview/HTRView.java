package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.view.Iview.base.Baseview;

public interface HTRView extends Baseview {
    /**
     * index comes first here, while in HQTPView.uploadImg it comes last.
     */
    void uploadFile(int index, String msg, Boolean isImg);

    void sendData();

    void sendFailure();
}
