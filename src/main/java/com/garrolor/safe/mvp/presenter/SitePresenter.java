/*
 * Loads three kinds of data for a SiteView: the user count, whether any reminders exist, and the
 * list of standard projects with the one to show. Each public method starts a model request on the
 * io scheduler and binds it to the activity's lifecycle. Results are delivered on the main thread
 * to the view from getView(). Project choice reads the project UUID kept in the RelationUtils
 * singleton. setProject writes the chosen project's id, UUID and org UUID back into that singleton
 * and posts "LookBroadChange" on the default EventBus.
 */
package com.garrolor.safe.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.ProjectBean;
import com.garrolor.safe.mvp.model.bean.SiteMemberBean;
import com.garrolor.safe.mvp.model.entity.HomeModel;
import com.garrolor.safe.mvp.model.entity.SiteModel;
import com.garrolor.safe.mvp.view.Iview.SiteView;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

public class SitePresenter extends BasePresenter<SiteView> {

    /**
     * Model that supplies the user-count request used by getMemberS.
     */
    private SiteModel mModelI;
    /**
     * Model that supplies the reminder-count and standard-project requests.
     */
    private HomeModel mModelI2;
    private static final String TAG = "SitePresenter";

    /**
     * Both models are built once per presenter, so every call on this presenter reuses the same
     * pair.
     */
    public SitePresenter() {
        mModelI = new SiteModel();
        mModelI2 = new HomeModel();
    }

    /**
     * 获取人数
     */
    public void getMemberS(final RxAppCompatActivity activity, String timeStr, String projectId) {
        // No dialog is opened before this request, yet onNext still calls missDialog. onError and
        // onComplete are empty, so on failure the view gets neither missDialog nor getMemberS.
        mModelI.getUserNum(timeStr, projectId)
                .subscribeOn(Schedulers.io())
                .compose(activity.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        getView().missDialog();
                        // Only when RequestUtils.checkQuit returns true is the data field parsed
                        // as one SiteMemberBean and passed to the view.
                        if (RequestUtils.checkQuit(activity, baseBean)) {
                            SiteMemberBean siteBeanS =
                                    JSON.parseObject(baseBean.getData(), SiteMemberBean.class);
                            getView().getMemberS(siteBeanS);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void getRemindNumber(final RxAppCompatActivity activity, String business_type) {
        // The dialog opened here is closed in onNext or onError; onComplete leaves it alone.
        getView().showDialog("正在获取消息信息...");
        mModelI2.getRemindNumber(business_type)
                .subscribeOn(Schedulers.io())
                .compose(activity.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        getView().missDialog();
                        // Logs the whole response before the reminder value is read.
                        LogUtil.e(baseBean.toString());
                        // A data value of "0" or none clears the message indicator. Any other
                        // value, for example "3", sets it.
                        if (baseBean.getData() == null || baseBean.getData().equalsIgnoreCase("0")) {
                            getView().getMessage(false);
                        } else {
                            getView().getMessage(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error only the dialog is closed; getMessage is not called, so the
                        // view keeps whatever indicator state it had.
                        getView().missDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取标准项目
     */
    public void getStandardProject(final RxAppCompatActivity activity) {
        // If word_m_1_1_4 is set, it goes into the loading text, so a value X gives "获取X信息...". A
        // null or empty value falls back to the fixed project text.
        String word_m_1_1_4 = RelationUtils.getSingleTon().getWord_m_1_1_4();

        if (!TextUtils.isEmpty(word_m_1_1_4)) {
            getView().showDialog("获取" + word_m_1_1_4 + "信息...");
        } else {
            getView().showDialog("获取项目信息...");
        }
        mModelI2.getStandardProject()
                .subscribeOn(Schedulers.io())
                .compose(activity.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        getView().missDialog();
                        if (RequestUtils.checkQuit(activity, baseBean)) {

                            List<ProjectBean> pro = null;
                            // The data field is read as a JSON array of ProjectBean. The full list
                            // goes to the view's setProject before a single project is chosen.
                            pro = JSON.parseArray(baseBean.getData(), ProjectBean.class);

                            getView().setProject(pro);

                            // An empty list reports no project with false. Every other branch
                            // reports the chosen project with true.
                            if (pro.isEmpty()) {
                                getView().getProject(null, false);
                            } else if (TextUtils.isEmpty(RelationUtils.getSingleTon().getProjectUUID())) {
                                //项目为空，说明没有选择过项目默认第一个
                                getView().getProject(pro.get(0), true);
                            } else {

                                // Every project whose uuid equals the saved UUID is passed on. If
                                // none matches, the first project is used.
                                boolean found = false;
                                for (ProjectBean pb : pro) {
                                    // The saved UUID is re-read from the singleton on each pass.
                                    // For example, with saved UUID "b" and projects a, b, c, only
                                    // b is passed. With saved UUID "z", nothing matches and a is
                                    // passed by the fallback below.
                                    if (pb.getUuid().equals(RelationUtils.getSingleTon().getProjectUUID())) {
                                        getView().getProject(pb, true);
                                        found = true;
                                    }
                                }
                                if (!found) {
                                    getView().getProject(pro.get(0), true);
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        // A failed request is reported to the view the same way as an empty list:
                        // null with false.
                        LogUtil.e("获取信息失败");
                        getView().missDialog();
                        getView().getProject(null, false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 获取项目,默认获取第一个
     *
     * @param pro
     */
    private void setProject(List<ProjectBean> pro, Activity activity) {

        // pro.get(0) throws on an empty list and Integer.parseInt throws on a non-numeric id.
        // Either lands in the catch, which shows a toast and calls RequestUtils.quit with the
        // activity.
        try {
            ProjectBean bean = pro.get(0);

            // Stores the first project's id, UUID and org UUID in the shared singleton; this is
            // the same UUID that getStandardProject compares against. The event posted next lets
            // EventBus subscribers react to the change.
            RelationUtils.getSingleTon().setProjectID(Integer.parseInt(bean.getId()));
            RelationUtils.getSingleTon().setProjectUUID(bean.getUuid());
            RelationUtils.getSingleTon().setOrgUUID(bean.getOrguuid());
            EventBus.getDefault().post("LookBroadChange");
            //显示，默认获取第一个项目
            if (pro.size() > 1) {
                // The flag is true only when there was more than one project to choose from: three
                // projects give true, one project gives false.
                getView().getProject(bean, true);
            } else {
                getView().getProject(bean, false);
            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("当前用户下没有标准项目");
            RequestUtils.quit(activity);
        }

    }
}
