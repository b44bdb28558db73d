package com.garrolor.safe.hjt.mvp.view.IView;

import com.garrolor.safe.hjt.mvp.model.bean.FileUrlBean;
import com.garrolor.safe.hjt.mvp.model.bean.HJTListBean;
import com.garrolor.safe.hjt.mvp.model.bean.MeetingFilesBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

import java.util.List;

/**
 * A meeting's detail: the record, delete, join check, recordings and their play address, terminate.
 */
public interface DetailVoideView extends Baseview {
    void getDetailVoide(HJTListBean bean);

    void deleteVoide();

    void onJoin();

    void getFiles(List<MeetingFilesBean> beans);

    void getFileUrl(FileUrlBean bean);

    void terminateMeetingOk();
}
