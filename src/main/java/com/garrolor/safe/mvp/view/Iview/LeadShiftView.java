/*
 * View contract receiving a LeadShiftBean from getPlanDetail. savePlan receives one too, with a
 * boxed isSave flag.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.LeadShiftBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

public interface LeadShiftView extends Baseview {
    void getPlanDetail(LeadShiftBean mRes);

    void savePlan(LeadShiftBean mBody, Boolean isSave);
}
