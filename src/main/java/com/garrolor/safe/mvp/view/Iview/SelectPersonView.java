package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.entity.SelectPersonBeanTs;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

import java.util.List;

public interface SelectPersonView extends Baseview {
    void showHomeText(List<SelectPersonBeanTs.DataBean> list);

    void showText(SelectPersonBeanTs.DataBean body);

    void tarnsmitOk();

    /**
     * ids is a String array, not an int array.
     */
    void batchCheckOk(String[] ids);
}
