package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.QualityAcceptanceBean;
import com.garrolor.safe.mvp.model.bean.QualityDialogBean;
import com.garrolor.safe.mvp.model.bean.QueryInvalidBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

import java.util.List;

public interface QualityAcceptanceView extends Baseview {
    void sendDataOk();

    /**
     * The second parameter, isGraffiti, is a boxed Boolean, so unboxing a null value throws.
     */
    void uploadFile(String fileIds, Boolean isGraffiti);

    void getDetail(List<QualityDialogBean> list);

    void queryInvalidPeople(QueryInvalidBean body);

    void getSupervisionDetail(QualityAcceptanceBean.DataBean mDetail);


}
