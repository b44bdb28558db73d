/*
 * View contract with three list callbacks for province, document and document-type results, typed
 * as KnowLedgeProvinceBean, KnowLedgeBean.ResultObjectBean and KnowLedgeTitleBean respectively.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.KnowLedgeBean;
import com.garrolor.safe.mvp.model.bean.KnowLedgeProvinceBean;
import com.garrolor.safe.mvp.model.bean.KnowLedgeTitleBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

import java.util.List;

public interface KnowLedgeView extends Baseview {
    void getProvinces(List<KnowLedgeProvinceBean> list);

    void getDocs(List<KnowLedgeBean.ResultObjectBean> list);

    void getDocsType(List<KnowLedgeTitleBean> list);
}
