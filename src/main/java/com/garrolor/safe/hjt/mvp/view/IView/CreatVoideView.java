package com.garrolor.safe.hjt.mvp.view.IView;

import com.garrolor.safe.hjt.mvp.model.bean.HJTListBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

/**
 * Creating or editing a meeting; the detail fills the member list when only members are managed.
 */
public interface CreatVoideView extends Baseview {
    void createOk();

    void updateOk();

    void getDetailVoide(HJTListBean bean);
}
