/*
 * Presenter for the role switching screen. getRoleChange loads the available roles and
 * setRoleChange applies one, giving the resulting OrgInfoBean to the view. getFuction fetches the
 * function tree, flattens the grandchildren of the "menu_m_1_1" node into the menu list kept by
 * RelationUtils, and writes the raw function JSON with the current session credentials into the
 * local GreenDao user table. It then starts getUsualFunction, which fetches the frequently used
 * menu and closes the screen through finishAct when the server answers with code "200".
 */
package com.garrolor.safe.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.greendao.gen.UserBeanDBDao;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.mvp.model.bean.OrgInfoBean;
import com.garrolor.safe.mvp.model.bean.RoleChangeBean;
import com.garrolor.safe.mvp.model.bean.UserBeanDB;
import com.garrolor.safe.mvp.model.entity.HomeModel;
import com.garrolor.safe.mvp.model.entity.LoginModel;
import com.garrolor.safe.mvp.model.entity.RoleChangeModel;
import com.garrolor.safe.mvp.view.Iview.RoleChangeView;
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

/**
 * 切换角色页面
 */
public class RoleChangePresenter extends BasePresenter<RoleChangeView> {
    public void getRoleChange() {
        RoleChangeModel.getRoleChange(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                // A bad cast or an exception thrown by the view is printed and swallowed here, so
                // the screen stays unchanged and no toast appears.
                try {
                    RoleChangeBean bean = (RoleChangeBean) data;
                    getView().getRoleChange(bean);
                } catch (Exception e) {
                    e.printStackTrace();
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

            }
        }, (RxAppCompatActivity) getView());
    }

    /**
     * Unlike the other requests in this class, the failure and error paths here show a toast but
     * do not call missDialog.
     */
    public void setRoleChange(int type, String uuid) {
        RoleChangeModel.setRoleChange(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                OrgInfoBean bean = (OrgInfoBean) data;
                getView().setOk(bean);
            }

            @Override
            public void onFailure(String message) {
                getView().showToast(message);
            }

            @Override
            public void onError() {
                getView().showToast("连接服务器超时...");
            }

            @Override
            public void onComplete() {

            }
        }, (RxAppCompatActivity) getView(), type, uuid);
    }


    public void getFuction() {
        LoginModel.requesetFuction(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                try {
                    // The BaseBean data field holds JSON text that is parsed into FuctionBean
                    // objects; a parse failure, or an entry whose code or children are null, ends
                    // in the catch below.
                    List<FuctionBean> list = JSON.parseArray(((BaseBean) data).getData(), FuctionBean.class);
                    List<FuctionBean> menu_list = new ArrayList<>();
                    for (FuctionBean bean : list) {
                        // The match ignores case, and break keeps only the first matching
                        // top-level node. Its children's children are flattened in order: children
                        // A (a1, a2) and B (b1) give [a1, a2, b1]. With no match the list stays
                        // empty and is still stored.
                        if (bean.getCode().equalsIgnoreCase("menu_m_1_1")) {
                            for (FuctionBean fuctionBean : bean.getChildren()) {
                                for (FuctionBean menuBean : fuctionBean.getChildren()) {
                                    menu_list.add(menuBean);
                                }
                            }
                            break;
                        }
                    }
                    RelationUtils.getSingleTon().setMenu_list(menu_list);
                    UserBeanDBDao userBeanDBDao = GreenDaoUtils.getSingleTon().getmDaoSession().getUserBeanDBDao();
                    userBeanDBDao.queryBuilder().where(UserBeanDBDao.Properties._user_name.eq(PreferenceUtils.getString("user", ""))).list();
                    // A new row is built from the current session's name, password hash, id and
                    // token plus the raw function JSON, with _user set to an empty string;
                    // insertOrReplace replaces a stored row that has the same key.
                    UserBeanDB userBeanDB = new UserBeanDB();
                    userBeanDB.set_function(((BaseBean) data).getData());
                    userBeanDB.set_user_name(RelationUtils.getSingleTon().getUserName());
                    userBeanDB.set_user_password(RelationUtils.getSingleTon().getUserPWDHash());
                    userBeanDB.set_userId(RelationUtils.getSingleTon().getUserID());
                    userBeanDB.set_token(RelationUtils.getSingleTon().getUserToken());
                    userBeanDB.set_user("");
                    userBeanDBDao.insertOrReplace(userBeanDB);
                    userBeanDBDao.queryBuilder().list();
                    // Starting the next request inside this callback means the frequent menu is
                    // fetched only after the menu list and user row are saved; the view doubles as
                    // the activity used for lifecycle binding.
                    getUsualFunction((RxAppCompatActivity) getView());

                } catch (Exception e) {
                    // Any exception in parsing or the database write skips getUsualFunction,
                    // closes the dialog and asks the user to contact the administrator.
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
                getView().showToast("连接服务器超时...");
                getView().missDialog();
            }

            @Override
            public void onComplete() {
                getView().missDialog();
            }

        }, (RxAppCompatActivity) getView());


    }

    /**
     * subscribeOn moves the request to the io scheduler and observeOn brings results back to the
     * main thread, so the view calls below run on the UI thread; bindToLifecycle ends the stream
     * with the activity's lifecycle.
     */
    public void getUsualFunction(RxAppCompatActivity activity) {
        getView().showDialog("正在获取常用功能...");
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


                        // Only code "200" saves the list and finishes the screen; any other code
                        // leaves the screen open.
                        if (baseBean.getCode().equals("200")) {

                            List<FuctionBean> list = JSON.parseArray(baseBean.getData(), FuctionBean.class);
                            // A list with fewer than two entries is not saved, so whatever was
                            // saved before stays, yet the screen still finishes.
                            if (list.size() >= 2) {
                                RelationUtils.getSingleTon().save_usual_function(list);
                            }
                            getView().finishAct();

                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // onComplete is not called after an error, so close the dialog here
                        getView().missDialog();
                    }

                    @Override
                    public void onComplete() {
                        getView().missDialog();

                    }
                });


    }

}
