package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.IsOpenBean;
import com.garrolor.safe.mvp.model.bean.TechnologyBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

/**
 * Upload callbacks carry an int type alongside the file ids.
 */
public interface TechnologyView extends Baseview {
    void isOpen(IsOpenBean isOpen);
    void getTechnologyDetail(TechnologyBean bean);
    void uploadFile(int type, String fileIds, Boolean isGraffiti);
    void sendDataOk();
}
