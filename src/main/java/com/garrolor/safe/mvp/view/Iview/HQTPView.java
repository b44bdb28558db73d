/*
 * View contract with the uploadImg callback, a no-argument sendData hook and a getIds string
 * callback.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.view.Iview.base.Baseview;

public interface HQTPView extends Baseview {
    void uploadImg(String fileIds, Boolean isImg, int index);

    void sendData();

    void getIds(String ids);
}
