/*
 * Forwards three hidden-danger requests to the static methods of HiddenIssuesModel and routes each
 * callback result back to the attached view. Each request passes an anonymous CommonCallBack, the
 * view cast to an Rx lifecycle component, and the caller's parameter map. On success the untyped
 * payload is cast to the expected bean and handed to the view; on failure or timeout a toast is
 * shown. Each success, failure or timeout path ends by dismissing the loading dialog, and
 * onComplete does nothing.
 */
package com.garrolor.safe.mvp.presenter;

import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.DangerStateBean;
import com.garrolor.safe.mvp.model.entity.HiddenIssuesModel;
import com.garrolor.safe.mvp.view.Iview.HiddenIssuesView;
import com.garrolor.safe.newmodulemodel.ReportBean;
import com.garrolor.safe.newmodulemodel.WbsOneBean;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.List;
import java.util.Map;

/**
 * 类的描述:      安全隐患-安全隐患清单的presenter类
 */
public class HiddenIssuesPresenter extends BasePresenter<HiddenIssuesView> {

    /**
     * The type value goes both to the model and back to the view with the result, so the view can
     * tell which list a reply belongs to. The view must be an RxFragment, or the cast at the end
     * of the call throws ClassCastException.
     */
    public void disposeList(Map<String, Object> map, final int type) {
        HiddenIssuesModel.disposeList(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                // Unchecked cast: any List passes it, so a payload holding other element types
                // fails only later, when the view reads an element.
                List<ReportBean> beans = (List<ReportBean>) data;
                getView().disposeList(beans,type);
                getView().missDialog();
            }

            @Override
            public void onFailure(String msg) {
                getView().showToast(msg);
                getView().onFailure();
                getView().missDialog();
            }

            @Override
            public void onError() {
                getView().showToast("连接服务器超时...");
                getView().onFailure();
                getView().missDialog();
            }

            @Override
            public void onComplete() {

            }
        }, (RxFragment) getView(), map,type);
    }

    /**
     * Same flow as disposeList but for WbsOneBean data, and here the view must be an
     * RxAppCompatActivity for the cast to succeed.
     */
    public void disposeWbsone(Map<String, Object> map, int type) {
        HiddenIssuesModel.disposeWbsone(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                List<WbsOneBean> beans = (List<WbsOneBean>) data;
                getView().disposeWbsone(beans,type);
                getView().missDialog();
            }

            @Override
            public void onFailure(String msg) {
                getView().showToast(msg);
                getView().onFailure();
                getView().missDialog();
            }

            // A timeout only toasts and dismisses the dialog, without calling the view's onFailure
            // as the failure path does.
            @Override
            public void onError() {
                getView().showToast("连接服务器超时...");
                getView().missDialog();
            }

            @Override
            public void onComplete() {

            }
        }, (RxAppCompatActivity) getView(), map,type);
    }

    /**
     * The view receives the danger id and state taken from the returned DangerStateBean, not the
     * bean itself, and the view must be an RxFragment.
     */
    public void dangerState(Map<String,Object> map) {
        HiddenIssuesModel.dangerState(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                DangerStateBean bean = (DangerStateBean)data;
                getView().dangerState(bean.getDangerid(), bean.getDangerstate());
                getView().missDialog();
            }

            @Override
            public void onFailure(String msg) {
                getView().showToast(msg);
                getView().onFailure();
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
        }, (RxFragment) getView(),map);
    }
}
