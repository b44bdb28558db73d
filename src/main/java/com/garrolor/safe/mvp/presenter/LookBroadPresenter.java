/*
 * Fetches data for a LookBroadView: a message list, danger index counts, danger statistics,
 * whether reminders exist, and the list of standard projects with a current one picked. The
 * message and danger requests go through a LookBroadModel, and the reminder and project requests
 * go through a HomeModel. Each method runs its request on the IO scheduler, binds it to the passed
 * activity's lifecycle and handles the BaseBean reply on the main thread. Replies are parsed with
 * fastjson into beans and pushed to the view. The RelationUtils singleton supplies the stored
 * project UUID and the dialog wording read during project selection.
 */
package com.garrolor.safe.mvp.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.model.FindSpcheckAbarBean;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.DangerIndexNumBean;
import com.garrolor.safe.mvp.model.bean.MessageBean;
import com.garrolor.safe.mvp.model.bean.ProjectBean;
import com.garrolor.safe.mvp.model.entity.HomeModel;
import com.garrolor.safe.mvp.model.entity.LookBroadModel;
import com.garrolor.safe.mvp.view.Iview.LookBroadView;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

public class LookBroadPresenter extends BasePresenter<LookBroadView> {
    private static final String TAG = "LookBroadPresenter";

    /**
     * Source of the message list and of both danger requests.
     */
    private LookBroadModel mModelI;

    /**
     * Source of the reminder count and the project list; MessageNumPresenter uses the same model
     * type for these two calls.
     */
    private HomeModel mModelI2;

    public LookBroadPresenter() {
        mModelI = new LookBroadModel();
        mModelI2 = new HomeModel();
    }

    /**
     * Requests messages from the LookBroad model with the argument 10 and branches on the response
     * code itself rather than calling RequestUtils.checkQuit. The codes are compared one by one,
     * and a code matches at most one literal, so at most one branch runs. A code other than 400,
     * 300, 401, 801 or 200 leads to no view call at all.
     */
    public void getMessage(final RxAppCompatActivity activity){
        // subscribeOn moves the request to the IO pool. bindToLifecycle ends the stream at the
        // activity's matching lifecycle event. observeOn delivers onNext and onError on the main
        // thread so the view can be touched. Every other request in these presenters repeats this
        // chain.
        mModelI.getMessage(10).subscribeOn(Schedulers.io())
                .compose(activity.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onNext(@NonNull BaseBean baseBean) {
                        if (baseBean.getCode().equalsIgnoreCase("400")){
                            ToastUtil.show(baseBean.getData());
                        }
                        if (baseBean.getCode().equalsIgnoreCase("300")){
                            ToastUtil.show("300");
                        }
                        // 401 and 801 are handled the same way: the server text is shown and
                        // RequestUtils.quit is called with the activity.
                        if (baseBean.getCode().equalsIgnoreCase("401")){
                            ToastUtil.show(baseBean.getData());
                            RequestUtils.quit(activity);
                        }
                        if (baseBean.getCode().equalsIgnoreCase("801")){
                            ToastUtil.show(baseBean.getData());
                            RequestUtils.quit(activity);
                        }
                        // Only 200 carries a payload. The data is parsed as a MessageBean, and its
                        // resultObject list goes to the view.
                        if (baseBean.getCode().equals("200")){
                            MessageBean messageBean = JSON.parseObject (baseBean.getData(),MessageBean.class);
                            List<MessageBean.ResultObjectBean> resultObjectBeanList = messageBean.getResultObject();
                            getView().getMessage(resultObjectBeanList);
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        getView().missDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Loads danger index counts. Unlike the message calls, the payload is read from getResult
     * rather than getData, and no response code is checked, so every reply is parsed.
     */
    public void getDangerIndexnum(final RxAppCompatActivity activity){
        mModelI.getDangerIndexnum().subscribeOn(Schedulers.io())
                .compose(activity.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseBean baseBean) {
                        // The dialog is closed before parsing, so it is already gone if the parse
                        // below throws.
                        getView().missDialog();
                        LogUtil.e(baseBean.toString());
                        DangerIndexNumBean numBean = JSON.parseObject(baseBean.getResult(),DangerIndexNumBean.class);
                        getView().getDangerIndexnum(numBean);

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e("");
                        getView().missDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Same flow as getDangerIndexnum, with the result parsed as FindSpcheckAbarBean for the
     * statistics callback.
     */
    public void getDangerStatisics(final RxAppCompatActivity activity){
        mModelI.getDangerStatisics().subscribeOn(Schedulers.io())
                .compose(activity.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseBean baseBean) {
                        getView().missDialog();
                        LogUtil.e(baseBean.toString());
                        FindSpcheckAbarBean spcheckAbarBean = JSON.parseObject(baseBean.getResult(),FindSpcheckAbarBean.class);
                        getView().getDangerStatisics(spcheckAbarBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e("");
                        getView().missDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shows a loading dialog, then asks the Home model for the reminder count of findType. Both
     * onNext and onError close the dialog, so either outcome removes it.
     */
    public void getRemindNumber(final RxAppCompatActivity activity, final String findType) {
        getView().showDialog("正在获取消息信息...");
        mModelI2.getRemindNumber(findType).subscribeOn(Schedulers.io())
                .compose(activity.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseBean baseBean) {
                        getView().missDialog();
                        LogUtil.e(baseBean.toString());
                        // Only the text "0" or no data maps to false. Any other value, such as
                        // "3", maps to true.
                        if (baseBean.getData() == null || baseBean.getData().equalsIgnoreCase("0")){
                            getView().getShowMessage (false );
                        }else {
                            getView().getShowMessage (true );
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        getView().missDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Loads the standard project list and tells the view which project is current, using the
     * project UUID stored in RelationUtils to pick one.
     */
    @SuppressLint("LongLogTag")
    public void getStandardProject (final RxAppCompatActivity activity) {
        // The dialog text uses the configured word when one is stored: for a stored word W it
        // reads 获取W信息.... Otherwise the fixed project text is shown.
        String title = RelationUtils.getSingleTon().getWord_m_1_1_4();
        if (!TextUtils.isEmpty(title)){
            getView().showDialog("获取"+title+"信息...");
        }else {
            getView().showDialog("获取项目信息...");
        }
        mModelI2.getStandardProject().subscribeOn(Schedulers.io())
                .compose(activity.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseBean baseBean) {
                        getView().missDialog();
                        // The list is handled only when RequestUtils.checkQuit returns true for
                        // this reply.
                        if (RequestUtils.checkQuit(activity, baseBean)) {
                            List<ProjectBean> list = JSON.parseArray(baseBean.getData(), ProjectBean.class);
                            // The full list reaches the view before any current project is chosen.
                            getView().setProject(list);
                            // With no stored project UUID, the first entry is picked. An empty
                            // list passes a null project with the flag false, as on failure.
                            if (TextUtils.isEmpty(RelationUtils.getSingleTon().getProjectUUID())){
                                if (list.isEmpty()) {
                                    getView().getProject(null,false);
                                } else {
                                    getView().getProject(list.get(0),true);
                                }
                            }else {
                                // The loop does not break, so every entry whose uuid matches the
                                // stored one is passed on. If none match, the first entry is used.
                                boolean found = false;
                                for (ProjectBean pb : list){
                                    if (pb.getUuid().equals(RelationUtils.getSingleTon().getProjectUUID())){
                                        getView().getProject(pb,true);
                                        found = true;
                                    }
                                }
                                if (!found) {
                                    // An empty list also gets here, because the loop then finds
                                    // nothing; that case sends null and false. A non-empty list
                                    // with no match sends its first entry and true.
                                    getView().getProject(list.isEmpty() ? null : list.get(0), !list.isEmpty());
                                }
                            }

                        }

                    }

                    // A failed request reports no project with the flag false, the same signal as
                    // an empty list when no UUID is stored.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e("获取信息失败");
                        getView().missDialog();
                        getView().getProject(null,false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void setProject(List<ProjectBean> list, Activity activity) {
        try {

            ProjectBean projectBean = list.get(0);
            RelationUtils.getSingleTon().setProjectID(Integer.parseInt(projectBean.getId()));
            RelationUtils.getSingleTon().setProjectUUID(projectBean.getUuid());
            RelationUtils.getSingleTon().setOrgUUID(projectBean.getOrguuid());
            EventBus.getDefault().post("LookBroadChange");
            if (list.size() > 1) {
                getView().getProject(projectBean,true);
            } else {
                getView().getProject(projectBean,false);
            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("当前用户下没有标准项目");
            RequestUtils.quit(activity);
        }

    }
}
