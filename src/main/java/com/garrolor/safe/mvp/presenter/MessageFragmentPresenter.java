/*
 * Requests pages of messages, marks a message read and switches a remind organisation, feeding the
 * results to a MessageFragmentView. Every call uses one MessageModel, runs on the IO scheduler,
 * ends with the activity's lifecycle and delivers on the main thread. The four list loaders differ
 * only in which model call and arguments they use. Their replies pass through
 * RequestUtils.checkQuit before being parsed into a MessageBean, and a failure closes the dialog
 * and shows a toast. Apart from the model, the presenter keeps no state between calls.
 */
package com.garrolor.safe.mvp.presenter;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.MessageBean;
import com.garrolor.safe.mvp.model.bean.RemindOrgBean;
import com.garrolor.safe.mvp.model.entity.MessageModel;
import com.garrolor.safe.mvp.view.Iview.MessageFragmentView;
import com.garrolor.safe.util.RequestUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.xutils.common.util.LogUtil;

public class MessageFragmentPresenter extends BasePresenter<MessageFragmentView> {

    private static final String TAG = "MessagePresenter";

    /**
     * The single model instance behind every request in this presenter.
     */
    private MessageModel mModelI;

    public MessageFragmentPresenter() {
        mModelI = new MessageModel();
    }


    /**
     * Loads one page of messages of a single remind type. The reply handling is shared by all list
     * loaders: close the dialog, continue only if checkQuit accepts the reply, parse the data as
     * MessageBean and pass its resultObject list to the view.
     */
    public void getMessage(final RxAppCompatActivity activity,int remindType,int page){
        mModelI.getMessage(remindType,page).subscribeOn(Schedulers.io())
                .compose(activity.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onNext(@NonNull BaseBean baseBean) {
                        getView().missDialog();
                        // If checkQuit rejects the reply, the view gets no list, only the closed
                        // dialog.
                        if (RequestUtils.checkQuit(activity, baseBean)) {
                            LogUtil.e(baseBean.toString());
                            MessageBean messageBean = JSON.parseObject(baseBean.getData(),MessageBean.class);
                            List<MessageBean.ResultObjectBean> resultObjectBeanList = messageBean.getResultObject();
                            getView().getMessage(resultObjectBeanList);

                        }

                    }

                    // Errors close the dialog and are shown to the user.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        getView().missDialog();
                        getView().showToast("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Handled like the int overload of getMessage, but it calls the model's getNewMessage. Its
     * results also arrive through the view's getMessage, so the view receives both kinds of list
     * in the same callback.
     */
    public void getNewMessage(final RxAppCompatActivity activity,int remindType,int page){
        mModelI.getNewMessage(remindType,page).subscribeOn(Schedulers.io())
                .compose(activity.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onNext(@NonNull BaseBean baseBean) {
                        getView().missDialog();
                        if (RequestUtils.checkQuit(activity, baseBean)) {
                            LogUtil.e(baseBean.toString());
                            MessageBean messageBean = JSON.parseObject(baseBean.getData(),MessageBean.class);
                            List<MessageBean.ResultObjectBean> resultObjectBeanList = messageBean.getResultObject();
                            getView().getMessage(resultObjectBeanList);

                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        getView().missDialog();
                        getView().showToast("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * @param type 需要查看的消息类型
     * @param _page 需要查看的页数
     */
    public void getMessage(final RxAppCompatActivity activity, List<Integer> type, int _page) {
        // This overload is chosen when a List of types is passed instead of one int type. The list
        // and page go to the model unchanged, and the reply is handled like the single-type call.
        mModelI.getMessage(type,_page).subscribeOn(Schedulers.io())
                .compose(activity.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onNext(@NonNull BaseBean baseBean) {
                        getView().missDialog();
                        if (RequestUtils.checkQuit(activity, baseBean)) {
                            LogUtil.e(baseBean.toString());
                            MessageBean messageBean = JSON.parseObject(baseBean.getData(),MessageBean.class);
                            List<MessageBean.ResultObjectBean> resultObjectBeanList = messageBean.getResultObject();
                            getView().getMessage(resultObjectBeanList);

                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        getView().missDialog();
                        getView().showToast("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Adds an _isTop value to the list-based request. Java selects this overload by its four
     * arguments, and the reply path matches the other loaders.
     */
    public void getMessage(final RxAppCompatActivity activity, List<Integer> type, int _page, int _isTop) {
        mModelI.getMessage(type,_page,_isTop).subscribeOn(Schedulers.io())
                .compose(activity.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseBean baseBean) {
                        getView().missDialog();
                        if (RequestUtils.checkQuit(activity, baseBean)) {
                            LogUtil.e(baseBean.toString());
                            MessageBean messageBean = JSON.parseObject(baseBean.getData(),MessageBean.class);
                            List<MessageBean.ResultObjectBean> resultObjectBeanList = messageBean.getResultObject();
                            getView().getMessage(resultObjectBeanList);

                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        getView().missDialog();
                        getView().showToast("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    /**
     * Marks the message with this uuid as read. The reply is only logged and a failure is ignored,
     * so the view gets no result callback; only the dialog is closed on success.
     */
    public void setRead(RxAppCompatActivity activity, final String uuid) {
        mModelI.setRead(uuid).subscribeOn(Schedulers.io())
                .compose(activity.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseBean baseBean) {
                        getView().missDialog();
                        LogUtil.e(TAG + "/t findType:" + uuid + "/t" + baseBean.toString());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
    /**
     * 切换添加整改机构
     *
     * @param activity
     * @param remindUUID
     */

    public void changeAddRemindOrg(final RxAppCompatActivity activity, Map<String ,Object> remindUUID) {
        // Sends the given map to the model and, when checkQuit accepts the reply, parses the data
        // as RemindOrgBean for the view. throttleFirst acts only within this one stream: separate
        // calls create separate streams and are not throttled against each other.
        mModelI.changeAddRemindOrg(remindUUID).subscribeOn(Schedulers.io())
                .compose(activity.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .throttleFirst(1, TimeUnit.SECONDS) //1秒钟内连续多次点击 值执行一次
                .subscribe(new Observer<BaseBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        if (RequestUtils.checkQuit(activity, bean)) {
                            RemindOrgBean remindOrgBean = JSON.parseObject(bean.getData(),RemindOrgBean.class);
                            getView().changeAddRemindOrg(remindOrgBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in the list loaders, a failure here is shown to the user.
                        getView().showToast("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
