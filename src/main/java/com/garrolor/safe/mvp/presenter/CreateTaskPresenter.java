/*
 * Submits a new task hazard from a field map and closes the CreateTaskIview screen when the server
 * accepts it.
 */
package com.garrolor.safe.mvp.presenter;

import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.entity.CreateTaskModel;
import com.garrolor.safe.mvp.view.Iview.CreateTaskIview;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Map;

public class CreateTaskPresenter extends BasePresenter<CreateTaskIview> {
    /**
     * 任务隐患提交
     */
    public void getRecordList(Map<String, Object> map) {
        CreateTaskModel.hiddenCommit(new CommonCallBack() {
            @Override
            public void onSucess(Object o) {
                BaseBean baseBean = (BaseBean) o;
                getView().missDialog();
                // Success means the code string equals "200". Any other code only dismisses the
                // dialog and keeps the screen open, and the constant-first equals makes a null
                // code count as failure.
                if ("200".equals(baseBean.getCode())) {
                    getView().showToast("创建成功");
                    getView().finishAc();
                }
            }

            @Override
            public void onFailure(String errorEventString) {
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
        }, map, (RxAppCompatActivity) getView());

    }

}
