/*
 * Callback contract for a view that is handed one SpecialPrograTypeListBean to display.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.SpecialPrograTypeListBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

public interface SpecialPrograTypeListView extends Baseview {

    void showDataList(SpecialPrograTypeListBean bean);
}
