/*
 * Saves and loads a shift plan for a LeadShiftView. Both requests return a BaseBean whose data
 * field fastjson parses into a LeadShiftBean before the view sees it, so the server payload must
 * match LeadShiftBean's properties. Failure and error show a toast and close the dialog. The
 * success handlers make no dialog call.
 */
package com.garrolor.safe.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.LeadShiftBean;
import com.garrolor.safe.mvp.model.entity.EditLeadShiftModel;
import com.garrolor.safe.mvp.view.Iview.LeadShiftView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Map;

public class EditLeadShiftPresenter extends BasePresenter<LeadShiftView> {
    public void savePlan(Map<String, Object> maps,Boolean isSaveFinish) {
        EditLeadShiftModel.savePlan(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                BaseBean baseBean= (BaseBean) data;
                // fastjson throws a JSONException when the data is not valid JSON, and nothing in
                // this callback catches it.
                LeadShiftBean bean= JSON.parseObject(baseBean.getData(),LeadShiftBean.class);
                // isSaveFinish is passed back unchanged so the view can tell which kind of save
                // this result belongs to.
                getView().savePlan(bean, isSaveFinish);
            }
            @Override
            public void onFailure(String message) {
                getView().showToast(message);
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
     * Fetches a plan by id and parses it the same way savePlan does, so both view methods receive
     * a LeadShiftBean built identically.
     */
    public void getPlanDetail(String id) {
        EditLeadShiftModel.getPlanDetail(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                BaseBean baseBean= (BaseBean) data;
                LeadShiftBean bean= JSON.parseObject(baseBean.getData(),LeadShiftBean.class);
                getView().getPlanDetail(bean);
            }
            @Override
            public void onFailure(String message) {
                getView().showToast(message);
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
}
