/*
 * Wraps each meeting-detail server call in the same pipeline. service builds an AzbService from
 * the shared Retrofit for the common base, each method picks one call that yields an Observable of
 * BaseBean, and send runs it on an IO thread, ties it to the activity's lifecycle and reports on
 * the main thread. The class argument each method passes, or null for the raw BaseBean, decides
 * what onSucess receives. Only the file list is parsed as a list.
 */
package com.garrolor.safe.hjt.mvp.model;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.hjt.mvp.model.bean.FileUrlBean;
import com.garrolor.safe.hjt.mvp.model.bean.HJTListBean;
import com.garrolor.safe.hjt.mvp.model.bean.MeetingFilesBean;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.util.RequestUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 视频会议详情：详情、删除、入会校验、回放文件及其地址、结束会议。
 */
public class DetailMeetModel {

    /** Control type that ends a running conference for everyone. */
    private static final String CONTROL_TERMINATE = "terminate";

    /** onSucess gets the meeting parsed as HJTListBean. */
    public static void detailVideoMeet(CommonCallBack callBack, RxAppCompatActivity activity, String id) {
        send(service().videoMeetingDetail(id), activity, callBack, HJTListBean.class, false);
    }

    public static void deleteVideoMeet(CommonCallBack callBack, RxAppCompatActivity activity, String id) {
        // No type is given, so an accepted reply reaches onSucess as the BaseBean itself, not as a
        // parsed object.
        send(service().videoMeetingDelete(id), activity, callBack, null, false);
    }

    /** Asks the server whether the user may join now; onSucess means yes. */
    public static void validateJoin(CommonCallBack callBack, RxAppCompatActivity activity, String id) {
        send(service().validateJoin(id), activity, callBack, null, false);
    }

    /** onSucess gets the recordings as a List of MeetingFilesBean. */
    public static void meetingGetFiles(CommonCallBack callBack, RxAppCompatActivity activity, String id) {
        // isList is true, so data goes through parseArray and onSucess receives a List, even when
        // it holds a single recording.
        send(service().meetingGetFiles(id), activity, callBack, MeetingFilesBean.class, true);
    }

    /** onSucess gets the play address as FileUrlBean. */
    public static void getFileUrl(CommonCallBack callBack, RxAppCompatActivity activity, String id) {
        send(service().getFileUrl(id), activity, callBack, FileUrlBean.class, false);
    }

    public static void controlMeeting(CommonCallBack callBack, RxAppCompatActivity activity, String id) {
        // The control type is fixed, so this method cannot send any other control; id selects the
        // meeting.
        send(service().controlMeeting2(id, CONTROL_TERMINATE), activity, callBack, null, false);
    }

    static AzbService service() {
        // Called once per request, so every request builds a fresh service from getRetrofit for
        // AZB_COMMON.
        return CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true).create(AzbService.class);
    }

    /**
     * A reply checkQuit accepts reaches onSucess with its data parsed as type (a list when isList,
     * the BaseBean itself when type is null); any other reply, or data that does not parse, reaches
     * onFailure with the server's message.
     */
    static void send(Observable<BaseBean> observable, final RxAppCompatActivity activity, final CommonCallBack callBack,
                     final Class<?> type, final boolean isList) {
        // subscribeOn puts the network call on an IO thread. The lifecycle binding ends the stream
        // when the activity reaches its matching lifecycle event, and observeOn then delivers
        // every callback on the main thread.
        observable.subscribeOn(Schedulers.io())
                .compose(activity.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    // The Disposable is not kept, so only the lifecycle binding can end the
                    // request early.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Stays null unless checkQuit accepts the reply and parsing gives an
                        // object; the null check below treats null as the only failure signal.
                        Object result = null;
                        // Only a reply that RequestUtils.checkQuit accepts for this activity is
                        // parsed; any other reply skips straight to onFailure.
                        if (RequestUtils.checkQuit(activity, baseBean)) {
                            try {
                                if (type == null) {
                                    // With no type, every accepted reply succeeds, even one whose
                                    // data is empty.
                                    result = baseBean;
                                } else if (isList) {
                                    result = JSON.parseArray(baseBean.getData(), type);
                                } else {
                                    // If data is null, fastjson returns null here rather than
                                    // throwing, and the caller gets onFailure.
                                    result = JSON.parseObject(baseBean.getData(), type);
                                }
                            } catch (Exception ex) {
                                // Parse errors are caught here, so the caller gets onFailure with
                                // the reply's message, not the exception.
                                result = null;
                            }
                        }
                        // Example: with type FileUrlBean, an accepted reply and data {"url":"x"},
                        // result is a FileUrlBean and onSucess runs; the same reply without
                        // checkQuit's acceptance ends in onFailure(message).
                        if (result != null) {
                            callBack.onSucess(result);
                        } else {
                            callBack.onFailure(baseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is not passed on, so callers cannot tell one transport
                        // error from another.
                        callBack.onError();
                    }

                    @Override
                    public void onComplete() {
                        // Retrofit's Observable emits one reply and then completes, so callers see
                        // onSucess or onFailure before onComplete.
                        callBack.onComplete();
                    }
                });
    }
}
