/*
 * Fetches a unit tree and hands the resulting list of DeviceCompanyBean to a DeviceCompanyView.
 * Failure and error report nothing to the view, and onComplete is empty.
 */
package com.garrolor.safe.mvp.presenter;

import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.entity.DeviceCompanyModel;
import com.garrolor.safe.mvp.view.Iview.DeviceCompanyView;
import com.garrolor.safe.newmodule.adapter.entity.DeviceCompanyBean;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class DeviceCompanyPresenter extends BasePresenter<DeviceCompanyView> {

    public void onSiteUnitTree(){
        DeviceCompanyModel.onSiteUnitTree(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                // The cast to List<DeviceCompanyBean> is unchecked: only the List type is verified
                // here, so a wrong element type fails only when an element is read. The view must
                // also be an RxAppCompatActivity for the request to start.
                List<DeviceCompanyBean> bean= (List<DeviceCompanyBean>) data;
                getView().getTree(bean);
            }
            @Override
            public void onFailure(String message) {
            }

            @Override
            public void onError() {
            }
            @Override
            public void onComplete() {

            }
        }, (RxAppCompatActivity) getView());
    }
}
