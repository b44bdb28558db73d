/*
 * Loads the task record list. The request body string goes to the model, and on success the
 * BaseBean data string is parsed with fastjson into CheckTaskResultBean.DataBean, whose
 * resultObject list is shown by the view. Every callback dismisses the dialog.
 */
package com.garrolor.safe.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.CheckTaskResultBean;
import com.garrolor.safe.mvp.model.entity.MyTaskFragmentModel;
import com.garrolor.safe.mvp.view.MyTaskFragmentView;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.List;

public class MyTaskFragmentPresenter extends BasePresenter<MyTaskFragmentView> {
    public void getRecordList(String bodycontent) {
        MyTaskFragmentModel.getTaskRecord(new CommonCallBack() {

            @Override
            public void onSucess(Object date) {
                // The dialog is dismissed before the cast and parse, so it closes even if either
                // of them throws.
                getView().missDialog();
                BaseBean baseBean = (BaseBean) date;
                CheckTaskResultBean.DataBean data = JSON.parseObject(baseBean.getData(), CheckTaskResultBean.DataBean.class);
                List<CheckTaskResultBean.DataBean.ResultObjectBean> resultObject = data.getResultObject();
                getView().showList(resultObject);
            }

            @Override
            public void onFailure(String message) {
                // The failure message is not shown; the callback only closes the dialog.
                getView().missDialog();
            }

            @Override
            public void onError() {
                getView().missDialog();
            }

            @Override
            public void onComplete() {
                getView().missDialog();
            }
        }, ((RxFragment) getView()), bodycontent);
    }
}
