/*
 * Meeting requests built on ModelRequests: the detail is parsed into MeetingDetailBean and the
 * record upload returns the envelope through send. Attendance subscribes by hand because its reply
 * type is Base3Bean rather than BaseBean.
 */
package com.garrolor.safe.mvp.model.entity;

import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.view.Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Map;

import com.garrolor.safe.mvp.model.bean.Base3Bean;
import com.garrolor.safe.mvp.model.bean.MeetingDetailBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 隐患分析会议详情：详情、会议记录上报、扫码签到。
 */
public class SafeMeetingDetailModel {
    /** onSucess gets the meeting parsed as MeetingDetailBean. */
    public static void getMeetingDetail(CommonCallBack callBack, RxAppCompatActivity rxActivity, String id) {
        // Parsing runs inside send, so data that cannot be mapped to MeetingDetailBean gives
        // onFailure with the reply's message.
        ModelRequests.send(ModelRequests.azb().meetingDetail(id), rxActivity, rxActivity, callBack, ModelRequests.object(MeetingDetailBean.class));
    }

    /** Posts {meetingId,terminalType,meetingNote,picIdList,radioIds}; onSucess gets the BaseBean. */
    public static void addMeetingRecord(CommonCallBack callBack, RxAppCompatActivity rxActivity, Map map) {
        ModelRequests.send(ModelRequests.azb().addMeetingRecord(Utils.getRequestBody(map)), rxActivity, rxActivity,
                callBack, null);
    }

    /**
     * Posts {meetingUuid}. The reply is a Base3Bean with a numeric code (400: meeting cancelled)
     * and the sign-in state in data; the callers read both, so it is handed over as it comes.
     */
    public static void addMeetingAttendance(final CommonCallBack callBack, RxAppCompatActivity rxActivity, Map map) {
        // Unlike send, no checkQuit runs here, so every Base3Bean reply goes to onSucess and the
        // caller must branch on its code.
        ModelRequests.azb().addMeetingAttendance(Utils.getRequestBody(map))
                .subscribeOn(Schedulers.io())
                .compose(rxActivity.<Base3Bean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Base3Bean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Base3Bean base3Bean) {
                        // There is no null or code check here; for example, a reply with code 400
                        // still arrives through onSucess.
                        callBack.onSucess(base3Bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the stream, so onComplete is not called after onError.
                        callBack.onError();
                    }

                    @Override
                    public void onComplete() {
                        callBack.onComplete();
                    }
                });
    }
}
