/*
 * Submits a progress report. The body string goes to ProcessReportModel with the view cast to
 * RxAppCompatActivity, and on success the view shows a confirmation toast and resets its page.
 * Failure shows the returned message, and every callback closes the dialog.
 */
package com.garrolor.safe.mvp.presenter;

import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.entity.ProcessReportModel;
import com.garrolor.safe.mvp.view.Iview.ProgressReportView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class ProcessReportPresenter extends BasePresenter<ProgressReportView> {
    public void getList(String bodyContent) {

        ProcessReportModel.processReport((RxAppCompatActivity) getView(), bodyContent, new CommonCallBack() {

            @Override
            public void onSucess(Object date) {
                getView().missDialog();
                getView().showToast("提交成功");
                // The page is reset only after a successful submit; after a failure or error the
                // page is left as it is.
                getView().resetPageInfo();
            }

            @Override
            public void onFailure(String message) {
                getView().missDialog();
                getView().showToast(message);
            }

            @Override
            public void onError() {
                getView().missDialog();
            }

            @Override
            public void onComplete() {
                getView().missDialog();
            }
        });
    }
}
