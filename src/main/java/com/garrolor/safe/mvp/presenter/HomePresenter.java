/*
 * Drives the home screen: each public method sends one request through HomeModel or LoginModel and
 * pushes the parsed result into HomeView, often also storing values in the RelationUtils singleton
 * that other code reads. The Observable requests run on the io scheduler, are bound to the
 * activity lifecycle and deliver on the main thread, where fastjson parses the JSON payloads. Most
 * methods show a loading dialog before the request and dismiss it in onNext or onError.
 * getIndustryDict fills the singleton terms that getStandardProject uses in its dialog text.
 * getFuction saves the user's function list to the GreenDao database before chaining into
 * getMenuAppForRecord.
 */
package com.garrolor.safe.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.greeenbean.IndustryDictBean;
import com.garrolor.safe.greendao.gen.UserBeanDBDao;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.DangerIndexNumBean;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.mvp.model.bean.MessageBean;
import com.garrolor.safe.mvp.model.bean.ProjectBean;
import com.garrolor.safe.mvp.model.bean.ScoreAndRank;
import com.garrolor.safe.mvp.model.bean.UserBeanDB;
import com.garrolor.safe.mvp.model.bean.UserBelongBean;
import com.garrolor.safe.mvp.model.entity.HomeModel;
import com.garrolor.safe.mvp.model.entity.LoginModel;
import com.garrolor.safe.mvp.view.Iview.HomeView;
import com.garrolor.safe.newmodulemodel.CountBean;
import com.garrolor.safe.util.GreenDaoUtils;
import com.garrolor.safe.util.PreferenceUtils;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

/**
 * 首页presenter
 */
public class HomePresenter extends BasePresenter<HomeView> {
    private static final String TAG = "HomePresenter";
    /**
     * Shared by all the Observable-based requests in this class; getFuction goes through the
     * static LoginModel instead.
     */
    private HomeModel mModelI = new HomeModel();

    /* 请求数据，获取标准项目 */
    public void getStandardProject(final RxAppCompatActivity activity) {
        // The dialog text uses the industry-specific project term when getIndustryDict has stored
        // one; an empty or null term falls back to the generic project wording.
        String word_m_1_1_4 = RelationUtils.getSingleTon().getWord_m_1_1_4();
        if (!TextUtils.isEmpty(word_m_1_1_4)) {
            getView().showDialog("获取" + word_m_1_1_4 + "信息...");

        } else {
            getView().showDialog("获取项目信息...");
        }
        // subscribeOn puts the request on the io scheduler, and bindToLifecycle stops delivery
        // once the activity's lifecycle ends. observeOn returns the result to the main thread,
        // where the view may be touched. Each Observable-based method below repeats this same
        // chain.
        mModelI.getNewStandardProject()
                .subscribeOn(Schedulers.io())
                .compose(activity.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // The dialog closes before checkQuit, so it also closes when the response
                        // is rejected.
                        getView().missDialog();
                        // Parsing and project selection happen only when checkQuit returns true;
                        // otherwise the view gets neither setProject nor getProject.
                        if (RequestUtils.checkQuit(activity, bean)) {
                            List<ProjectBean> list = JSON.parseArray(bean.getData(), ProjectBean.class);
                            getView().setProject(list);
                            // With no saved project UUID, the first project is chosen with the
                            // flag true, and a null or empty list yields getProject(null, false).
                            if (TextUtils.isEmpty(RelationUtils.getSingleTon().getProjectUUID())) {
                                if (list != null && !list.isEmpty()) {
                                    getView().getProject(list.get(0),true);
                                } else {
                                    getView().getProject(null,false);
                                }
                            } else {
                                // The loop does not stop at a match, so every project whose uuid
                                // equals the saved one is passed to the view with true. If none
                                // matches, for example a saved UUID absent from a three-item list,
                                // item 0 is selected with true; an empty list gives null and
                                // false.
                                boolean found = false;
                                for (ProjectBean pb : list) {
                                    if (pb.getUuid().equals(RelationUtils.getSingleTon().getProjectUUID())) {
                                        getView().getProject(pb,true);
                                        found = true;
                                    }
                                }
                                if (!found) {
                                    getView().getProject(list.isEmpty() ? null : list.get(0), !list.isEmpty());
                                }
                            }
                        }

                    }

                    // A failed request reaches the view the same way as an empty list, as
                    // getProject(null, false) after the dialog closes.
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("获取信息失败");
                        getView().missDialog();
                        getView().getProject(null,false);

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /*设置项目名称和id,orgUUID*/
    private void setProject(List<ProjectBean> list, Activity activity) {
        // Stores the first project's numeric id, uuid and org uuid in the singleton and posts the
        // "LookBroadChange" string event on the default EventBus before telling the view.
        try {
            ProjectBean project = list.get(0);
            RelationUtils.getSingleTon().setProjectID(Integer.parseInt(project.getId()));
            RelationUtils.getSingleTon().setProjectUUID(project.getUuid());
            RelationUtils.getSingleTon().setOrgUUID(project.getOrguuid());
            EventBus.getDefault().post("LookBroadChange");

            // The flag is true only when there is more than one project: three projects give
            // getProject(first, true), while one project gives false.
            if (list.size() > 1) {

                getView().getProject(project, true);

            } else {
                getView().getProject(project, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("当前用户下没有标准项目");
            RequestUtils.quit(activity);
        }

    }

    /*获取通知角标数量*/
    public void home_getNum(final RxAppCompatActivity activity) {
        getView().showDialog("正在获取通知角标...");
        mModelI.home_getNum()
                .subscribeOn(Schedulers.io())
                .compose(activity.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        getView().missDialog();
                        LogUtil.e(bean.toString());
                        // The count is parsed into CountBean only after checkQuit passes; the
                        // dialog is closed in both onNext and onError.
                        if (RequestUtils.checkQuit(activity, bean)) {
                            CountBean mBean = JSON.parseObject(bean.getData(), CountBean.class);
                            getView().getNum(mBean);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().missDialog();

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /*获取用户所属部门信息*/
    public void userBelong(final RxAppCompatActivity activity, String uuid) {
        getView().showDialog("正在获取用户部门...");
        mModelI.userBelong(uuid)
                .subscribeOn(Schedulers.io())
                .compose(activity.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        getView().missDialog();
                        // checkQuit runs outside the try, so the catch guards only the parsing and
                        // singleton updates below.
                        boolean checkQuit = RequestUtils.checkQuit(activity, bean);
                        try {
                            if (checkQuit) {
                                UserBelongBean belongBean = JSON.parseObject(bean.getData(), UserBelongBean.class);
                                // The view receives the bean before the user's name and enterprise
                                // name are written to the singleton, so code run inside
                                // getUserBelong still sees the previous values.
                                getView().getUserBelong(belongBean);
                                if (belongBean.getUser() != null) {
                                    RelationUtils.getSingleTon().setName(belongBean.getUser().getName());
                                }
                                // The enterprise name is left untouched when isXiongan is true.
                                // Otherwise a project with a non-zero id selects the top
                                // department name, with the manage role appended in parentheses
                                // when non-empty: name "A" and role "B" give "A(B)". A null
                                // project or id 0 falls back to the enterprise short name. A null
                                // top department or enterprise throws and is caught, which shows
                                // the failure toast.
                                if (!RelationUtils.getSingleTon().isXiongan()) {
                                    if (belongBean.getProject() != null && belongBean.getProject().getId() != 0) {
                                        if (!TextUtils.isEmpty(belongBean.getTopDepartment().getManageRoleName())) {
                                            RelationUtils.getSingleTon().setEnterpriseName(belongBean.getTopDepartment().getName() + "(" + belongBean.getTopDepartment().getManageRoleName() + ")");
                                        } else {
                                            RelationUtils.getSingleTon().setEnterpriseName(belongBean.getTopDepartment().getName());
                                        }
                                    } else {
                                        RelationUtils.getSingleTon().setEnterpriseName(belongBean.getEnterprise().getShortName());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            getView().showToast("获取信息失败");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().missDialog();

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /*获取评分和排名*/
    public void home_getRank(final RxAppCompatActivity activity, int planId) {
        // No dialog is shown for the rank request. Only code "200" is parsed; any other code
        // leaves the view untouched, while a stream error calls getRank(null).
        mModelI.home_getRank(planId)
                .subscribeOn(Schedulers.io())
                .compose(activity.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        LogUtil.e(bean.toString());
                        if ("200".equals(bean.getCode())) {
                            ScoreAndRank rankBean = JSON.parseObject(bean.getData(), ScoreAndRank.class);
                            getView().getRank(rankBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().getRank(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /*获取用户消息数量角标*/
    public void getRemindNumber(final RxAppCompatActivity activity, String findType) {
        getView().showDialog("正在获取消息信息...");
        mModelI.getRemindNumber(findType)
                .subscribeOn(Schedulers.io())
                .compose(activity.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        getView().missDialog();
                        LogUtil.e(bean.toString());
                        // The response code is not checked here. Null data or "0" (compared
                        // ignoring case) means no unread messages, and any other value, for
                        // example "5", turns the message indicator on.
                        if (bean.getData() == null || bean.getData().equalsIgnoreCase("0")) {
                            getView().getMessage(false);
                        } else {
                            getView().getMessage(true);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().missDialog();


                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /*获取任务数量角标*/
    public void getMainTaskNum(final RxAppCompatActivity activity) {
        getView().showDialog("正在获取通知角标...");
        mModelI.getMainTaskNum()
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
                        LogUtil.e(baseBean.toString());
                        if (RequestUtils.checkQuit(activity, baseBean)) {
                            // Only the totalRecord field of the data object is read, and it
                            // becomes the task badge count.
                            int num = JSON.parseObject(baseBean.getData()).getInteger("totalRecord");
                            getView().getTaskNum(num);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().missDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /*点击消息通知按钮*/
    public void getMessage(final RxAppCompatActivity activity) {
        getView().showDialog("正在获取消息通知...");
        mModelI.getMessage()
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
                        LogUtil.e(baseBean.toString());
                        // Any code other than "200" calls RequestUtils.quit instead of updating
                        // the view.
                        if (baseBean.getCode().equals("200")) {
                            MessageBean bean = JSON.parseObject(baseBean.getData(), MessageBean.class);
                            // Only the resultObject list of the parsed MessageBean reaches the
                            // view.
                            List<MessageBean.ResultObjectBean> resultObjectBeanList = bean.getResultObject();
                            getView().getMessage(resultObjectBeanList);


                        } else {
                            RequestUtils.quit(activity);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().missDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /*获取常用功能*/

    public void getMenuAppForRecord(final RxAppCompatActivity activity) {
        getView().showDialog("正在获取常用功能...");
        mModelI.getMenuAppForRecord()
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
                        LogUtil.e(baseBean.toString());
                        // Parse errors and exceptions thrown by the view are printed and
                        // swallowed; the dialog is already closed before the try.
                        try {
                            if (baseBean.getCode().equals("200")) {
                                List<FuctionBean> list = JSON.parseArray(baseBean.getData(), FuctionBean.class);
                                Log.d("list.size===============", list.size() + "");
                                getView().getUserFunction(list);
                            } else {
                                RequestUtils.quit(activity);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().missDialog();

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /*获取统计分析数据*/

    public void getDangerStatisics(final RxAppCompatActivity activity) {
        getView().showDialog("正在获取统计分析...");
        mModelI.getDangerStatisics()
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
                        LogUtil.e(baseBean.toString());
                        // Unlike the other handlers, this one reads the payload from getResult
                        // rather than getData, and no code or checkQuit test gates it.
                        DangerIndexNumBean bean = JSON.parseObject(baseBean.getResult(), DangerIndexNumBean.class);
                        getView().getDangerStatisics(bean);


                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("");
                        getView().missDialog();

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /*获取行业字典*/

    public void getIndustryDict(final RxAppCompatActivity activity) {
        // Runs silently: no dialog is shown, and stream errors are ignored.
        mModelI.getIndustryDict()
                .subscribeOn(Schedulers.io())
                .compose(activity.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        if (RequestUtils.checkQuit(activity, bean)) {
                            List<IndustryDictBean> list = JSON.parseArray(bean.getData(), IndustryDictBean.class);
                            for (IndustryDictBean industryDictBean : list) {
                                // The null and empty check must come before the switch, because
                                // switching on a null String throws NullPointerException. Only
                                // five keys are copied into the singleton; any other key is
                                // ignored, and a repeated key overwrites the earlier value.
                                if (industryDictBean.getDictKey() != null && !"".equals(industryDictBean.getDictKey())) {
                                    switch (industryDictBean.getDictKey()) {
                                        case "word_m_1_1_1":
                                            RelationUtils.getSingleTon().setWord_m_1_1_1(industryDictBean.getDictValue());

                                            break;
                                        case "word_m_1_1_2":
                                            RelationUtils.getSingleTon().setWord_m_1_1_2(industryDictBean.getDictValue());

                                            break;
                                        case "word_m_1_1_4":
                                            RelationUtils.getSingleTon().setWord_m_1_1_4(industryDictBean.getDictValue());
                                            break;
                                        case "word_m_1_1_5":
                                            RelationUtils.getSingleTon().setWord_m_1_1_5(industryDictBean.getDictValue());

                                            break;
                                        case "word_m_2_127_1":
                                            RelationUtils.getSingleTon().setWord_m_2_127_1(industryDictBean.getDictValue());

                                            break;
                                    }

                                }
                            }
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


    /*获取功能*/

    public void getFuction(final RxAppCompatActivity activity) {
        // Callback-based rather than an Observable chain; this method shows no dialog of its own,
        // though its callbacks dismiss one.
        LoginModel.requesetFuction(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {

                try {
                    List<FuctionBean> list = JSON.parseArray(((BaseBean) data).getData(), FuctionBean.class);
                    List<FuctionBean> menu_list = new ArrayList<>();
                    FuctionBean mBean = null;
                    // The scan covers the whole list, so when several shown entries have code
                    // menu_m_1_7 (ignoring case), the last one is sent to the view; with none, the
                    // view gets false and null. A null code throws and reaches the catch.
                    boolean isShow_M_1_7 = false;
                    for (FuctionBean bean : list) {
                        if (bean.getCode().equalsIgnoreCase("menu_m_1_7") && bean.isShow()) {
                            isShow_M_1_7 = true;
                            mBean = bean;
                        }

                    }
                    /*是否显示menu_m_1_7功能*/

                      getView().isShowM17(isShow_M_1_7, mBean);
                    /*清空推荐功能*/
                    RelationUtils.getSingleTon().setMenu_list(menu_list);
                    /*存入数据库*/
                    UserBeanDBDao dao = GreenDaoUtils.getSingleTon().getmDaoSession().getUserBeanDBDao();
                    dao.queryBuilder().where(UserBeanDBDao.Properties._user_name.eq(PreferenceUtils.getString("user", ""))).list();
                    // A new row is built from the raw function JSON and the credentials held in
                    // the singleton, with the user field set to an empty string. insertOrReplace
                    // overwrites any existing row that has the same primary key.
                    UserBeanDB userBeanDB = new UserBeanDB();
                    userBeanDB.set_function(((BaseBean) data).getData());
                    userBeanDB.set_user_name(RelationUtils.getSingleTon().getUserName());
                    userBeanDB.set_user_password(RelationUtils.getSingleTon().getUserPWDHash());
                    userBeanDB.set_userId(RelationUtils.getSingleTon().getUserID());
                    userBeanDB.set_token(RelationUtils.getSingleTon().getUserToken());
                    userBeanDB.set_user("");
                    dao.insertOrReplace(userBeanDB);
                    dao.queryBuilder().list();
                    // Runs only after the database write succeeds and opens its own dialog for the
                    // common-function request. An exception anywhere above skips it and shows the
                    // contact-administrator toast instead.
                    getMenuAppForRecord(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                    getView().missDialog();
                    ToastUtil.show("功能模块设置异常，" + "请联系管理员...");
                }

            }

            // On failure or timeout the dialog closes and no function data is saved or passed to
            // the view.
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
                getView().missDialog();
            }
        }, activity);
    }

}
