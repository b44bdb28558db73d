/*
 * View contract whose list and single-item callbacks both use Daily_affairsBean.ResultObjectBean;
 * upStatus takes a message string, and upImages takes the same id and module pair as
 * DailyAffairsDetailView.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.Daily_affairsBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

import java.util.List;

public interface DailyAffairsView extends Baseview {
    void getDailyAffairsList(List<Daily_affairsBean.ResultObjectBean> list);

    void getDailyAffairsDetails(Daily_affairsBean.ResultObjectBean bean);

    void upStatus(String msg);

    void addTask();

    void upImages(String id, String module);
}
