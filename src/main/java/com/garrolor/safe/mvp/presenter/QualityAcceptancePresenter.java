/*
 * Presenter for the quality acceptance screen, forwarding each request to a static model call
 * together with a CommonCallBack and the bound view cast to RxAppCompatActivity. On success each
 * callback casts the returned object to the bean type it expects and passes it to the matching
 * view method. On failure it shows the server message, and on error a fixed timeout toast; both
 * paths then call missDialog. The view must be attached and be an RxAppCompatActivity, or the cast
 * throws ClassCastException before any request starts.
 */
package com.garrolor.safe.mvp.presenter;

import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.ImageResponseBean;
import com.garrolor.safe.mvp.model.bean.QualityAcceptanceBean;
import com.garrolor.safe.mvp.model.bean.QualityDialogBean;
import com.garrolor.safe.mvp.model.bean.QueryInvalidBean;
import com.garrolor.safe.mvp.model.entity.HTRModel;
import com.garrolor.safe.mvp.model.entity.QualityAcceptanceModel;
import com.garrolor.safe.mvp.view.Iview.QualityAcceptanceView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;
import java.util.Map;

/**
 * 质量验收
 */

public class QualityAcceptancePresenter extends BasePresenter<QualityAcceptanceView> {
    /**
     * Sends the media paths and the watermark value through HTRModel; isGraffiti is never sent,
     * only captured by the callback and handed back with the returned file ids.
     */
    public void uploadFile(List<String> list_upMedias, int watermark, final Boolean isGraffiti) {
        HTRModel.uploadFile(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                // A response object of any other type makes this cast throw ClassCastException
                // inside the callback.
                ImageResponseBean imageResponseBean = (ImageResponseBean) data;
                getView().uploadFile(imageResponseBean.getFileIds(), isGraffiti);
            }

            @Override
            public void onFailure(String message) {
                getView().showToast(message);
                // The success callbacks in this class never call missDialog; only the failure and
                // error paths dismiss the dialog from here.
                getView().missDialog();
            }

            @Override
            public void onError() {
                getView().showToast("连接服务器超时...");
                getView().missDialog();
            }

            // onComplete is empty in every method of this class, so nothing runs in the presenter
            // after a request ends.
            @Override
            public void onComplete() {

            }
        }, (RxAppCompatActivity) getView(), list_upMedias, watermark);
    }



    /**
     * The map is passed to the model as it is; the presenter adds no fields and checks no keys.
     */
    public void sendData(Map<String, Object> maps) {
        QualityAcceptanceModel.addQualificationInspect(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                getView().sendDataOk();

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
     * Same flow as sendData but through addRecordQualificationInspect. Both report success through
     * sendDataOk, so that callback alone does not tell the view which submission finished.
     */
    public void sendRecordData(Map<String, Object> maps) {
        QualityAcceptanceModel.addRecordQualificationInspect(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                getView().sendDataOk();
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
     * mps is forwarded unchanged as the query parameters, and the decoded QueryInvalidBean goes
     * straight to the view.
     */
    public void queryInvalidPeopleList(Map<String, Object> mps) {
        QualityAcceptanceModel.queryInvalidPeopleList(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                QueryInvalidBean queryInvalidBean = (QueryInvalidBean) data;
                getView().queryInvalidPeople(queryInvalidBean);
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
        }, (RxAppCompatActivity) getView(), mps);
    }



    public void queryRecordList(String id){
        QualityAcceptanceModel.queryRecordList(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                // Type erasure means only the List itself is checked by this cast; an element of
                // the wrong type fails later, where the view reads it.
                List<QualityDialogBean> beans= (List<QualityDialogBean>) data;
                getView().getDetail(beans);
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
        },(RxAppCompatActivity)getView(),id);


    }

    /**
     * The callback receives the inner QualityAcceptanceBean.DataBean, not the wrapping bean, and
     * passes it to getSupervisionDetail.
     */
    public void querySupervisionDetail(String id){
        QualityAcceptanceModel.querySupervisionDetail(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
               QualityAcceptanceBean.DataBean dataBean= (QualityAcceptanceBean.DataBean) data;
                getView().getSupervisionDetail(dataBean);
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
        },(RxAppCompatActivity)getView(),id);
    }
}
