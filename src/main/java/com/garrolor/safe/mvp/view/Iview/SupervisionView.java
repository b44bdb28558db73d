/*
 * Callback contract for a view that receives uploaded file ids with a graffiti flag, a sendDataOk
 * signal, a SupervisionDetailBean and a plain result string.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.SupervisionDetailBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

public interface SupervisionView extends Baseview {
    void uploadFile(String fileIds, Boolean isGraffiti);
    void sendDataOk();
    void getSupervisionDetail(SupervisionDetailBean bean);
    void getOperateOrg(String result);
}
