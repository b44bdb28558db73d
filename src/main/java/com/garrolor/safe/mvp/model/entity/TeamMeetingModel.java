/*
 * Wraps four team-meeting endpoints of the shared AZB service. Each one hands ModelRequests.send
 * the call, the activity in two positions, the callback and a parser. The three reads pass
 * ModelRequests.object with a bean class, so their success carries parsed data. The save passes
 * null, and its success carries the BaseBean.
 */
package com.garrolor.safe.mvp.model.entity;

import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.view.Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Map;

import com.garrolor.safe.mvp.model.bean.MeetingYaoqiuBean;
import com.garrolor.safe.mvp.model.bean.OrganizationInfoBean;
import com.garrolor.safe.mvp.model.bean.TeamMeetingDetailBean;

/**
 * 班组会议：所属组织、会议要求、会签保存与查询。
 */
public class TeamMeetingModel {
    /** onSucess gets the signed-in user's organisation as OrganizationInfoBean. */
    public static void findOrganizationInfo(CommonCallBack callBack, RxAppCompatActivity rxActivity) {
        ModelRequests.send(ModelRequests.azb().findOrganizationInfo(), rxActivity, rxActivity, callBack,
                ModelRequests.object(OrganizationInfoBean.class));
    }

    /** onSucess gets the requirements of a meeting type for a team as MeetingYaoqiuBean. */
    public static void meetingRequirement(CommonCallBack callBack, RxAppCompatActivity rxActivity, String type, int teamId) {
        // type and teamId reach the endpoint as given, and nothing here validates them.
        ModelRequests.send(ModelRequests.azb().meetingRequirement(type, teamId), rxActivity, rxActivity, callBack,
                ModelRequests.object(MeetingYaoqiuBean.class));
    }

    /** Saves a meeting record; onSucess gets the BaseBean. */
    public static void meetingSaveOrUpdate(CommonCallBack callBack, RxAppCompatActivity rxActivity, Map<String, Object> map) {
        // The map becomes the request body through Utils.getRequestBody, the same helper
        // SupervisionModel and SignModel use.
        ModelRequests.send(ModelRequests.azb().meetingSaveOrUpdate(Utils.getRequestBody(map)), rxActivity, rxActivity,
                callBack, null);
    }

    /** onSucess gets the record as TeamMeetingDetailBean. */
    public static void MeetingRecordDetail(CommonCallBack callBack, RxAppCompatActivity rxActivity, String id) {
        // id is passed unchanged, and the record is parsed into TeamMeetingDetailBean.
        ModelRequests.send(ModelRequests.azb().MeetingRecordDetail(id), rxActivity, rxActivity, callBack,
                ModelRequests.object(TeamMeetingDetailBean.class));
    }
}
