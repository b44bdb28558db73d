/*
 * Drives a MessageNumView with two HomeModel requests. The first reports a yes/no flag for whether
 * reminders of a type exist. The second returns the project list, with a current project chosen by
 * the UUID stored in RelationUtils. Each request shows a loading dialog first, runs on the IO
 * scheduler bound to the activity lifecycle, and closes the dialog on the main thread when the
 * reply or an error arrives.
 */
package com.garrolor.safe.mvp.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.ProjectBean;
import com.garrolor.safe.mvp.model.entity.HomeModel;
import com.garrolor.safe.mvp.view.Iview.MessageNumView;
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

public class MessageNumPresenter extends BasePresenter<MessageNumView> {


    /**
     * HomeModel serves both requests here, the same model type LookBroadPresenter uses for them.
     */
    private HomeModel mModelI;

    public MessageNumPresenter() {

        mModelI = new HomeModel();
    }

    /**
     * Shows a loading dialog and asks for the reminder count of findType; both onNext and onError
     * close the dialog.
     */
    public void getRemindNumber(final RxAppCompatActivity activity, final String findType) {
        getView().showDialog("正在获取消息信息...");
        mModelI.getRemindNumber(findType).subscribeOn(Schedulers.io())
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
                        // Only the text "0" or no data means no messages. Any other value, such
                        // as "5", makes getMessage receive true.
                        if (baseBean.getData() == null || baseBean.getData().equalsIgnoreCase("0")){
                            getView().getMessage (false );
                        }else {
                            getView().getMessage (true );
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
     * Chooses the current project the same way LookBroadPresenter.getStandardProject does, but
     * tests for an empty list before looking at the stored UUID.
     */
    @SuppressLint("LongLogTag")
    public void getStandardProject(final RxAppCompatActivity activity) {
        String title = RelationUtils.getSingleTon().getWord_m_1_1_4();
        if (!TextUtils.isEmpty(title)) {
            getView().showDialog("获取" + title + "信息...");
        } else {
            getView().showDialog("获取项目信息...");
        }
        mModelI.getStandardProject().subscribeOn(Schedulers.io())
                .compose(activity.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseBean baseBean) {
                        getView().missDialog();
                        // Nothing reaches the view unless RequestUtils.checkQuit accepts the
                        // reply.
                        if (RequestUtils.checkQuit(activity, baseBean)) {
                            List<ProjectBean> list = JSON.parseArray(baseBean.getData(), ProjectBean.class);
                            getView().setProject(list);
                            // With no stored UUID the first entry is used. An empty list gives the
                            // view a null project with the flag false.
                            if (list.isEmpty()) {
                                getView().getProject(null, false);
                            } else if (TextUtils.isEmpty(RelationUtils.getSingleTon().getProjectUUID())) {
                                getView().getProject(list.get(0), true);
                            } else {
                                // There is no break, so every matching entry is reported, and the
                                // first entry is used when nothing matches.
                                boolean found = false;
                                for (ProjectBean pb : list) {
                                    if (pb.getUuid().equals(RelationUtils.getSingleTon().getProjectUUID())) {
                                        getView().getProject(pb, true);
                                        found = true;
                                    }
                                }
                                if (!found) {
                                    // The list cannot be empty here, because the first branch
                                    // already took that case, so get(0) is in range. Unlike
                                    // LookBroadPresenter, the flag on this path is the literal
                                    // true.
                                    getView().getProject(list.get(0), true);
                                }
                            }

                        }

                    }

                    // On failure the view gets a null project with the flag false, the same as for
                    // an empty list.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e("获取信息失败");
                        getView().missDialog();
                        getView().getProject(null, false);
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
                getView().getProject(projectBean, true);
            } else {
                getView().getProject(projectBean, false);
            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("当前用户下没有标准项目");
            RequestUtils.quit(activity);
        }

    }

}
