package com.garrolor.safe.mvp.model.entity;

import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.view.Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Map;

/**
 * Technical disclosure tasks: one task, its submission and the open / closed choice lists.
 */
public class TechnologyModel {
    /** The disclosure record with its signatures, recording and photos ({signFile, recordFile, photoFile, description, descriptionText, id, actuallyDate, isOpen, source}). */
    public static void technologyTaskEdit(CommonCallBack callBack, RxAppCompatActivity activity, Map<String, Object> maps) {
        SpecialCorrectListModel.send(activity, CommonTools.getService().technologyTaskEdit(Utils.getRequestBody(maps)), callBack);
    }

    public static void technologyTaskDetail(CommonCallBack callBack, RxAppCompatActivity activity, String id) {
        SpecialCorrectListModel.send(activity, CommonTools.getService().technologyDetail(id), callBack);
    }

    public static void requestSelelctByisOpen(CommonCallBack callBack, RxAppCompatActivity activity, Map<String, Object> maps) {
        SpecialCorrectListModel.send(activity, CommonTools.getService().selelctByisOpen(Utils.getRequestBody(maps)), callBack);
    }
}
