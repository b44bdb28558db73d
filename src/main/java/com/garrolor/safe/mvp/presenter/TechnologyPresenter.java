/*
 * Runs a technical briefing task screen. It uploads media, saves task edits, loads one task's
 * detail, and asks whether the feature is enabled for a list. Each call uses the view cast to
 * RxAppCompatActivity as the lifecycle owner. Upload and save pass results on and close the dialog
 * only on failure. The detail and is-open lookups parse the BaseBean's data string with fastjson
 * into a typed bean and close the dialog on every outcome.
 */
package com.garrolor.safe.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.ImageResponseBean;
import com.garrolor.safe.mvp.model.bean.IsOpenBean;
import com.garrolor.safe.mvp.model.bean.TechnologyBean;
import com.garrolor.safe.mvp.model.entity.HTRModel;
import com.garrolor.safe.mvp.model.entity.TechnologyModel;
import com.garrolor.safe.mvp.view.Iview.TechnologyView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;
import java.util.Map;

public class TechnologyPresenter extends BasePresenter<TechnologyView> {

    /**
     * Same flow as the device presenter's upload. type stays in the callback and returns with the
     * file ids and isGraffiti.
     */
    public void uploadFile(List<String> list_upMedias, int watermark, int type, Boolean isGraffiti) {
        HTRModel.uploadFile(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                ImageResponseBean imageResponseBean = (ImageResponseBean) data;
                getView().uploadFile(type, imageResponseBean.getFileIds(), isGraffiti);
            }

            @Override
            public void onFailure(String msg) {

                getView().showToast(msg);
                getView().missDialog();
            }

            @Override
            public void onError() {
                getView().showToast("连接服务器超时...");
                getView().missDialog();
            }

            @Override
            public void onComplete() {

            }
        }, (RxAppCompatActivity) getView(), list_upMedias, watermark);
    }

    /**
     * 上传数据
     */
    public void sendData(Map<String, Object> maps) {
        // Success calls sendDataOk without closing the dialog. Failure and timeout close it.
        TechnologyModel.technologyTaskEdit(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                getView().sendDataOk();
            }

            @Override
            public void onFailure(String msg) {
                getView().showToast(msg);
                getView().missDialog();
            }

            @Override
            public void onError() {
                getView().showToast("连接服务器超时...");
                getView().missDialog();
            }

            @Override
            public void onComplete() {

            }
        }, (RxAppCompatActivity) getView(), maps);
    }

    /**
     * 技术交底 详情页面
     */
    public void technologyTaskDetail(String id) {
        TechnologyModel.technologyTaskDetail(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                BaseBean baseBean = (BaseBean) data;
                // The reply's data is a JSON string, parsed here into TechnologyBean. The view
                // receives the detail before the dialog is closed.
                TechnologyBean technologyBean = JSON.parseObject(baseBean.getData(), TechnologyBean.class);
                getView().getTechnologyDetail(technologyBean);
                getView().missDialog();
            }

            @Override
            public void onFailure(String msg) {
                getView().showToast(msg);
                getView().missDialog();
            }

            @Override
            public void onError() {
                getView().showToast("连接服务器超时...");
                getView().missDialog();
            }

            @Override
            public void onComplete() {

            }
        }, (RxAppCompatActivity) getView(), id);
    }

    /**
     * 查询列表是否开启技术交底
     */
    public void selelctByisOpen(Map<String, Object> maps) {
        // maps carries the list query. The reply's data is parsed into IsOpenBean and handed to
        // isOpen, and all three outcomes close the dialog.
        TechnologyModel.requestSelelctByisOpen(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                BaseBean baseBean = (BaseBean) data;
                IsOpenBean isOpenBean = JSON.parseObject(baseBean.getData(), IsOpenBean.class);
                getView().isOpen(isOpenBean);
                getView().missDialog();
            }

            @Override
            public void onFailure(String msg) {
                getView().showToast(msg);
                getView().missDialog();
            }

            @Override
            public void onError() {
                getView().showToast("连接服务器超时...");
                getView().missDialog();
            }

            @Override
            public void onComplete() {

            }
        }, (RxAppCompatActivity) getView(), maps);
    }
}
