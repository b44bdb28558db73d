/*
 * View contract delivering a MyInfoBean and a SignBean, with a no-argument uploadImg hook.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.MyInfoBean;
import com.garrolor.safe.mvp.model.bean.SignBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

public interface MyInfoView extends Baseview {
    void getMyInfo(MyInfoBean body);

    void uploadImg();

    void getDetailSign(SignBean signBean);
}
