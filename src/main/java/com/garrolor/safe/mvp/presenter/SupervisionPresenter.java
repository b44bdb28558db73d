/*
 * Connects a supervision screen to its models. Each public method starts one request through
 * HTRModel or SupervisionModel and passes an anonymous CommonCallBack, which turns the outcome
 * into calls on the attached SupervisionView. On success the result is cast to the expected bean
 * and handed to a view method. On failure the server message is shown, and a timeout shows a fixed
 * toast. uploadFile and sendData also close the view's dialog on failure or timeout, but on
 * success they leave the dialog to the view.
 */
package com.garrolor.safe.mvp.presenter;

import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.ImageResponseBean;
import com.garrolor.safe.mvp.model.bean.SupervisionDetailBean;
import com.garrolor.safe.mvp.model.entity.HTRModel;
import com.garrolor.safe.mvp.model.entity.SupervisionModel;
import com.garrolor.safe.mvp.view.Iview.SupervisionView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;
import java.util.Map;

public class SupervisionPresenter extends BasePresenter<SupervisionView> {


    /**
     * Uploads the local media paths with the given watermark flag. On success the returned file
     * ids and the isGraffiti flag, passed through unchanged, go back to the view together; the
     * flag is never sent to the server.
     */
    public void uploadFile(RxAppCompatActivity activity, List<String> list_upMedias, int watermark, Boolean isGraffiti) {
        HTRModel.uploadFile(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                ImageResponseBean imageResponseBean = (ImageResponseBean) data;
                getView().uploadFile(imageResponseBean.getFileIds(), isGraffiti);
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
        }, activity, list_upMedias, watermark);
    }

    /**
     * 上传数据
     */
    public void sendData(Map<String, Object> maps, RxAppCompatActivity activity) {
        // Submits the form map. Success only signals sendDataOk and does not close the dialog,
        // unlike the failure and timeout paths below.
        SupervisionModel.addStationSupervision(new CommonCallBack() {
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
        }, activity, maps);
    }

    /**
     * 查询班组列表
     */
    public void queryOperateOrg(RxAppCompatActivity activity) {
        // Fetches the team list. baseBean.getData() is handed on unparsed, so the view parses it
        // itself. No path here touches a dialog.
        SupervisionModel.queryOperateOrg(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                BaseBean baseBean = (BaseBean) data;
                getView().getOperateOrg(baseBean.getData());
            }

            @Override
            public void onFailure(String msg) {
                getView().showToast(msg);
            }

            @Override
            public void onError() {
                getView().showToast("连接服务器超时...");
            }

            @Override
            public void onComplete() {
            }
        }, activity);
    }

    /**
     * Unlike the other methods, this one takes no activity and casts the view instead. The
     * attached SupervisionView must therefore be an RxAppCompatActivity, or a ClassCastException
     * is thrown before any request is made.
     */
    public void stationSupervisionDetail(String id) {
        SupervisionModel.stationSupervisionDetail(id, new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                SupervisionDetailBean supervisionDetailBean = (SupervisionDetailBean) data;
                getView().getSupervisionDetail(supervisionDetailBean);
            }

            @Override
            public void onFailure(String msg) {
                getView().showToast(msg);
            }

            @Override
            public void onError() {
                getView().showToast("连接服务器超时...");
            }

            @Override
            public void onComplete() {
            }
        }, (RxAppCompatActivity) getView());
    }
}
