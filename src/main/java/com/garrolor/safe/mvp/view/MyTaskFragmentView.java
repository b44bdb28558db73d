/*
 * View contract whose showList takes the nested CheckTaskResultBean.DataBean.ResultObjectBean
 * items.
 */
package com.garrolor.safe.mvp.view;

import com.garrolor.safe.mvp.model.bean.CheckTaskResultBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

import java.util.List;

public interface MyTaskFragmentView extends Baseview {
    void showList(List<CheckTaskResultBean.DataBean.ResultObjectBean> list);
}
