/*
 * Drives a team meeting form. It loads organization and department info and the meeting
 * requirements into TeamMeetingView, and submits the finished meeting. Every request passes the
 * view, cast to RxAppCompatActivity, as the lifecycle owner, so the view must be that activity.
 * The two lookups make no view call on failure or timeout. Only the submit wraps its request in a
 * dialog.
 */
package com.garrolor.safe.mvp.presenter;

import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.MeetingYaoqiuBean;
import com.garrolor.safe.mvp.model.bean.OrganizationInfoBean;
import com.garrolor.safe.mvp.model.entity.TeamMeetingModel;
import com.garrolor.safe.mvp.view.Iview.TeamMeetingView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Map;

public class TeamMeetingPresenter extends BasePresenter<TeamMeetingView> {

    /**
     * 查询单位及部门信息
     */
    public void findOrganizationInfo() {
        // On failure or timeout the view receives no call, so getOrganizationInfo simply never
        // fires.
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
     * 会议要求
     */
    public void meetingRequirement(String type, int id) {
        // type and id are forwarded unchanged to the model. The requirements come back already
        // typed as a MeetingYaoqiuBean.
        TeamMeetingModel.meetingRequirement(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                MeetingYaoqiuBean meetingYaoqiuBean = (MeetingYaoqiuBean) data;
                getView().getYaoqiu(meetingYaoqiuBean);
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
        }, (RxAppCompatActivity) getView(), type, id);
    }

    /**
     * 提交班组会
     */
    public void meetingSaveOrUpdate(Map<String, Object> map) {
        // The dialog opens before the request so that each callback below can close it. A server
        // failure closes it without a message; only a timeout also shows the failure toast.
        getView().showDialog("提交中");
        TeamMeetingModel.meetingSaveOrUpdate(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                getView().missDialog();
                getView().commitOk();
            }

            @Override
            public void onFailure(String msg) {
                getView().missDialog();
            }

            @Override
            public void onError() {
                getView().missDialog();
                getView().showToast("提交失败");
            }

            @Override
            public void onComplete() {

            }
        }, (RxAppCompatActivity) getView(), map);
    }
}
