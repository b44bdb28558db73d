/*
 * View contract receiving an ImageResponseBean from onUploadOk and a SignBean from getDetailSign,
 * plus no-argument commit and update hooks.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.ImageResponseBean;
import com.garrolor.safe.mvp.model.bean.SignBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

public interface SignIView extends Baseview {
    void onUploadOk(ImageResponseBean bean);

    void commitOk();

    void getDetailSign(SignBean signBean);

    void upDateSign();
}
