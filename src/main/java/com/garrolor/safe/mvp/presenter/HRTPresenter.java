/*
 * Loads two lists for an HRTView: ReportBean entries through myList and WbsOneBean entries through
 * myWbsone. myList casts the view to RxFragment and myWbsone casts it to RxAppCompatActivity, so
 * each needs the view to be that type when called. On success, results are cast unchecked to typed
 * lists and passed to the view before the dialog closes.
 */
package com.garrolor.safe.mvp.presenter;

import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.entity.HRTModel;
import com.garrolor.safe.mvp.view.Iview.HRTView;
import com.garrolor.safe.newmodulemodel.ReportBean;
import com.garrolor.safe.newmodulemodel.WbsOneBean;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.List;
import java.util.Map;

public class HRTPresenter extends BasePresenter<HRTView> {
    public void myList(Map<String, Object> maps) {
        HRTModel.myList(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                // At runtime this cast only confirms that data is a List. A wrong element type
                // surfaces only when the view reads an element.
                List<ReportBean> reportBeans= (List<ReportBean>) data;
                getView().myList(reportBeans);
                getView().missDialog();
            }
            @Override
            public void onFailure(String message) {
                getView().showToast(message);
                // The view's onFailure hook runs between the toast and the dialog dismissal, on
                // both the failure and the error path of myList.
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
        }, (RxFragment) getView(),maps);
    }

    public void myWbsone(Map<String, Object> maps) {
        HRTModel.myWbsone(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                // Same unchecked list cast as in myList, this time for WbsOneBean elements.
                List<WbsOneBean> wbsOneBeans= (List<WbsOneBean>) data;
                getView().myWbsone(wbsOneBeans);
                getView().missDialog();
            }
            @Override
            public void onFailure(String message) {
                getView().showToast(message);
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
        }, (RxAppCompatActivity) getView(),maps);
    }

}
