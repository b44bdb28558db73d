/*
 * Backs the team training screen. It loads training items for a given type, loads organization
 * info through TeamMeetingModel, and saves a training record. All calls use the view, cast to
 * RxAppCompatActivity, as the lifecycle owner. The save wraps its request in a dialog and checks
 * the reply code itself, while the list and the lookup only pass data on.
 */
package com.garrolor.safe.mvp.presenter;

import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.OrganizationInfoBean;
import com.garrolor.safe.mvp.model.bean.TeamTrainBean;
import com.garrolor.safe.mvp.model.entity.TeamMeetingModel;
import com.garrolor.safe.mvp.model.entity.TeamTrainingModel;
import com.garrolor.safe.mvp.view.Iview.TeamTrainView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;
import java.util.Map;

public class TeamTrainingPresenter extends BasePresenter<TeamTrainView> {

    /**
     * 获取班组培训附带类型列表
     */
    public void getTrainList(Map map, int type) {
        // The raw map and type go to the model. The result is cast unchecked to
        // List<TeamTrainBean>, so a wrong element type would only show up when the view reads the
        // list.
        TeamTrainingModel.getTrainTypeList(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                List<TeamTrainBean> tBeans = (List<TeamTrainBean>) data;
                getView().getTypeList(tBeans);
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
        }, (RxAppCompatActivity) getView(), map, type);
    }

    /**
     * 查询单位及部门信息
     */
    public void findOrganizationInfo() {
        // Same lookup as in TeamMeetingPresenter. Failures and timeouts give the view no call.
        TeamMeetingModel.findOrganizationInfo(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                OrganizationInfoBean organizationInfoBean = (OrganizationInfoBean) data;
                getView().getOrganizationInfo(organizationInfoBean);
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onComplete() {

            }
        }, (RxAppCompatActivity) getView());
    }

    /**
     * 保存班组培训
     */
    public void trainingTeamSave(Map<String, Object> map, int type) {
        // The dialog opened here is closed in every callback, onComplete included. After a
        // success, missDialog can therefore run twice.
        getView().showDialog("提交中");
        TeamTrainingModel.trainingTeamSave(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                getView().missDialog();
                BaseBean baseBean = (BaseBean) data;
                // A delivered reply counts as saved only when its code is the string "200". Any
                // other code closes the dialog and tells the user the save failed.
                if ("200".equals(baseBean.getCode())) {
                    getView().commitOk();
                } else {
                    getView().showToast("提交失败");
                }
            }

            // A server failure shows the generic failure toast rather than the returned msg.
            @Override
            public void onFailure(String msg) {
                getView().missDialog();
                getView().showToast("提交失败");
            }

            @Override
            public void onError() {
                getView().missDialog();
                getView().showToast("连接服务器超时...");
            }

            @Override
            public void onComplete() {
                getView().missDialog();
            }
        }, (RxAppCompatActivity) getView(), map, type);
    }
}
