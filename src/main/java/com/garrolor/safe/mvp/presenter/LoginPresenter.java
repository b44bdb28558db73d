/*
 * Runs the login sequence and then prepares the session. login and login_ZJ both store the user's
 * tokens, ids and credentials in the RelationUtils singleton, switch RequestURI to the common
 * service and call getFuction. getFuction extracts the menu from the permission tree, saves a user
 * row through greenDAO and calls getUsualFunction, which saves the usual functions when at least
 * two arrive and then fires setAppLoginInfo and setPush. Only setPush's success calls the view's
 * startNext, so the chain must reach it to leave the screen. The loading dialog stays open across
 * these steps and is closed by failures or by setPush's completion.
 */
package com.garrolor.safe.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.greendao.gen.UserBeanDBDao;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.mvp.model.bean.LoginBean;
import com.garrolor.safe.mvp.model.bean.UserBeanDB;
import com.garrolor.safe.mvp.model.entity.HomeModel;
import com.garrolor.safe.mvp.model.entity.LoginModel;
import com.garrolor.safe.mvp.view.Iview.LoginView;
import com.garrolor.safe.util.GreenDaoUtils;
import com.garrolor.safe.util.PreferenceUtils;
import com.garrolor.safe.util.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.LogUtil;

public class LoginPresenter extends BasePresenter<LoginView> {

    public void login(String name, String pwd, String code) {
        LoginModel.requestLogin(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                getView().missDialog();
                try {
                    // Any exception in this block, such as a ClassCastException on data or a null
                    // currentUserOrg, lands in the catch below, which closes the dialog and shows
                    // a generic error toast.
                    LoginBean bean = (LoginBean) data;
                    // 判断企业还是非企业信息
                    RelationUtils.getSingleTon().setXiongan(bean.getIsXiongan());
                    // isXiongan 1 with an empty projectId marks the user as an enterprise.
                    // isXiongan 1 with a non-empty projectId leaves the enterprise flag as it was,
                    // and any other value clears it.
                    if (bean.getIsXiongan() == 1) {
                        if (bean.getCurrentUserOrg().getProjectId().isEmpty()) {
                            RelationUtils.getSingleTon().setIsEnterprise(true);
                        }
                    } else {
                        RelationUtils.getSingleTon().setIsEnterprise(false);
                    }
                    RelationUtils.getSingleTon().setEnterpriseName(bean.getCurrentUserOrg().getBelongOrgName());
                    RelationUtils.getSingleTon().setEnterpriseId(bean.getCurrentUserOrg().getEnterpriseId());
                    // The child-enterprise selection is reset to an empty name and id -1 on each
                    // login.
                    RelationUtils.getSingleTon().setEnterpriseChildName("");
                    RelationUtils.getSingleTon().setEnterpriseChildId(-1);
                    RelationUtils.getSingleTon().setUserToken(bean.getToken());
                    RelationUtils.getSingleTon().setUserID(bean.getUserId());
                    RelationUtils.getSingleTon().setUserUUID(bean.getUUID());
                    RelationUtils.getSingleTon().setUserOrgToken(bean.getUserOrgToken());
                    RelationUtils.getSingleTon().setUserOrgId(bean.getUserOrgId());
                    RelationUtils.getSingleTon().setUserOrgUuid(bean.getUserOrgUuid());
                    RelationUtils.getSingleTon().setUserName(name);
                    RelationUtils.getSingleTon().setUserPWD(pwd);
                    // This path stores an empty user code, whereas login_ZJ stores the client
                    // value from its map.
                    RelationUtils.getSingleTon().setUserCode("");
                    LogUtil.e("USER" + bean.getUserId());
                    // The dialog closed at the top is reopened here so that it stays up while the
                    // permission and push requests run.
                    getView().showDialog("正在获取用户数据...");
                    // The service is switched before getFuction, so every request in the rest of
                    // the chain is made after the change.
                    RequestURI.setService(CommonConstancts.AZB_COMMON_TRANSLATE);
                    //请求权限
                    getFuction();
                } catch (Exception e) {
                    e.printStackTrace();
                    getView().missDialog();
                    getView().showToast("登录信息异常，请联系管理员...");
                }
            }

            @Override
            public void onFailure(String message) {
                getView().showToast(message);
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
        }, (RxAppCompatActivity) getView(), name, pwd, code);
    }

    /**
     * map carries the login fields. The keys userName, passWord and client are read back from it
     * on success, and a missing key becomes an empty string.
     */
    public void login_ZJ(Map map) {
        getView().showDialog("加载中...");
        LoginModel.requestLoginZJ(map)
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) getView()).bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // Success is the string code "200". Any other code closes the dialog and
                        // shows the reply's data string as the message.
                        if (bean.getCode().equals("200")) {
                            try {
                                LoginBean loginBean = JSON.parseObject(bean.getData(), LoginBean.class);
                                RelationUtils.getSingleTon().setUserToken(loginBean.getToken());
                                RelationUtils.getSingleTon().setUserID(loginBean.getUserId());
                                RelationUtils.getSingleTon().setUserUUID(loginBean.getUUID());
                                RelationUtils.getSingleTon().setUserOrgToken(loginBean.getUserOrgToken());
                                RelationUtils.getSingleTon().setUserOrgId(loginBean.getUserOrgId());
                                RelationUtils.getSingleTon().setUserOrgUuid(loginBean.getUserOrgUuid());
                                RelationUtils.getSingleTon().setUserName(map.get("userName") == null ? "" : (String) map.get("userName"));
                                RelationUtils.getSingleTon().setUserPWD(map.get("passWord") == null ? "" : (String) map.get("passWord"));
                                // A value under these keys that is not a String throws
                                // ClassCastException, which the catch turns into the generic error
                                // toast.
                                RelationUtils.getSingleTon().setUserCode(map.get("client") == null ? "" : (String) map.get("client"));
                                LogUtil.e("USER" + loginBean.getUserId());
                                RequestURI.setService(CommonConstancts.AZB_COMMON_TRANSLATE);
                                getFuction();
                            } catch (Exception e) {
                                e.printStackTrace();
                                getView().missDialog();
                                getView().showToast("登录信息异常，请联系管理员...");
                            }
                        } else {
                            getView().missDialog();
                            getView().showToast(bean.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showToast("连接服务器超时");
                        getView().missDialog();
                    }

                    // onComplete does not close the dialog, so it stays up for the getFuction
                    // chain started in onNext.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * This method is public, but it expects the singleton to already hold the user name, password
     * hash, id and token set by a login method.
     */
    public void getFuction() {
        LoginModel.requesetFuction(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                try {
                    // data is a BaseBean whose data field is a JSON array holding the permission
                    // tree.
                    List<FuctionBean> list = JSON.parseArray(((BaseBean) data).getData(), FuctionBean.class);
                    List<FuctionBean> menu_list = new ArrayList<>();
                    // Takes the first top-level node whose code matches menu_m_1_1, ignoring case,
                    // and collects its grandchildren in order. For example, two children with 3
                    // and 2 children give 5 menu entries. With no match the menu list stays empty.
                    for (FuctionBean bean : list) {
                        if (bean.getCode().equalsIgnoreCase("menu_m_1_1")) {
                            for (FuctionBean fuctionBean : bean.getChildren()) {
                                for (FuctionBean menuBean : fuctionBean.getChildren()) {
                                    menu_list.add(menuBean);
                                }
                            }
                            // break stops the scan at the first match, so later nodes with the
                            // same code are ignored.
                            break;
                        }
                    }
                    RelationUtils.getSingleTon().setMenu_list(menu_list);

                    // The row saved below holds the raw permission JSON plus the user name,
                    // password hash, id and token from the singleton, with _user set to empty.
                    UserBeanDBDao userBeanDBDao = GreenDaoUtils.getSingleTon().getmDaoSession(

                    ).getUserBeanDBDao();
                    userBeanDBDao.queryBuilder().
                            where(UserBeanDBDao.Properties._user_name.eq(PreferenceUtils.getString("user", ""))).list();
                    UserBeanDB userBean = new UserBeanDB();
                    userBean.set_function(((BaseBean) data).getData());
                    userBean.set_user_name(RelationUtils.getSingleTon().getUserName());
                    userBean.set_user_password(RelationUtils.getSingleTon().getUserPWDHash());
                    userBean.set_userId(RelationUtils.getSingleTon().getUserID());
                    userBean.set_token(RelationUtils.getSingleTon().getUserToken());
                    userBean.set_user("");
                    // insertOrReplace overwrites an existing row with the same key rather than
                    // failing on a duplicate.
                    userBeanDBDao.insertOrReplace(userBean);

                    userBeanDBDao.queryBuilder().list();

                    // Continues the chain; an exception anywhere above skips this call and ends
                    // with a toast instead.
                    getUsualFunction((RxAppCompatActivity) getView());
                } catch (Exception e) {
                    e.printStackTrace();
                    getView().missDialog();
                    ToastUtil.show("功能模块设置异常，请联系管理员...");
                }

            }

            @Override
            public void onFailure(String message) {
                getView().showToast(message);
                getView().missDialog();
            }

            @Override
            public void onError() {
                getView().showToast("连接服务器超时");
                getView().missDialog();
            }

            // onComplete is left empty so the dialog stays open for getUsualFunction.
            @Override
            public void onComplete() {

            }
        }, (RxAppCompatActivity) getView());
    }

    /**
     * getFuction calls this with the view cast to RxAppCompatActivity, and the stream is bound to
     * that activity's lifecycle.
     */
    public void getUsualFunction(RxAppCompatActivity activity) {
        HomeModel.getMenuAppForRecord()
                .subscribeOn(Schedulers.io())
                .compose(activity.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // The usual-function list is saved only on code "200" with at least two
                        // entries. One entry or an empty array leaves the saved set untouched by
                        // this call.
                        if (baseBean.getCode().equals("200")) {
                            List<FuctionBean> beans = JSON.parseArray(baseBean.getData(), FuctionBean.class);
                            if (beans.size() >= 2) {
                                RelationUtils.getSingleTon().save_usual_function(beans);
                            }
                        }
                        // setAppLoginInfo and setPush run on both success and error here, so a
                        // failed usual-function load does not stop login.
                        setAppLoginInfo();
                        setPush(RelationUtils.getSingleTon().getUserUUID(), "");
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().missDialog();
                        getView().showToast("连接服务器超时");
                        setAppLoginInfo();
                        setPush(RelationUtils.getSingleTon().getUserUUID(), "");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 推送信息上传
     */
    public void setPush(String userId, String hid) {
        // "" + userId turns a null UUID into the text "null" rather than throwing. Success calls
        // the view's setPush and then startNext, and onComplete closes the dialog.
        LoginModel.requestPush(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                getView().setPush();
                getView().startNext();
            }

            @Override
            public void onFailure(String message) {
                getView().missDialog();
                getView().showToast(message);
            }

            @Override
            public void onError() {
                getView().showToast("连接服务器超时");
                getView().missDialog();
            }

            @Override
            public void onComplete() {
                getView().missDialog();
            }
        }, (RxAppCompatActivity) getView(), "" + userId, hid);
    }

    /**
     * Reports the login for statistics. Every outcome is only logged and the view is untouched, so
     * its result has no effect on navigation.
     */
    public void setAppLoginInfo() {
        LoginModel.setAppLoginInfo(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                LogUtil.e("统计成功");
            }

            @Override
            public void onFailure(String message) {
                LogUtil.e("统计失败");
            }

            @Override
            public void onError() {
                LogUtil.e("统计onError");
            }

            @Override
            public void onComplete() {
            }
        }, (RxAppCompatActivity) getView());

    }
}
