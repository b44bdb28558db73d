/*
 * Fetches a project's departments, or its departments and people together, and pushes them to the
 * AddressBoosView. Each call casts the attached view to RxFragment for the model, so the view must
 * be an RxFragment. The model returns already-parsed objects through CommonCallBack.
 */
package com.garrolor.safe.mvp.presenter;

import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.AddressBookDepartmentBean;
import com.garrolor.safe.mvp.model.bean.DeptAndPersonBean;
import com.garrolor.safe.mvp.model.entity.AddressBookModel;
import com.garrolor.safe.mvp.view.Iview.AddressBoosView;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.List;

public class AddressBookPresenter extends BasePresenter<AddressBoosView> {


    /**
     * The success object is cast unchecked to a list of AddressBookDepartmentBean. Server failures
     * show their own message, while onError shows a fixed connection-timeout toast.
     */
    public void getDeptByPro(String projectId) {
        AddressBookModel.getDepartmentList(new CommonCallBack() {
            @Override
            public void onSucess(Object o) {
                List<AddressBookDepartmentBean> bean = (List<AddressBookDepartmentBean>) o;
                getView().getDepartmentList(bean);
            }

            @Override
            public void onFailure(String errorEventString) {
                getView().showToast(errorEventString);
            }

            @Override
            public void onError() {
                getView().showToast("连接服务器超时...");
            }

            @Override
            public void onComplete() {

            }
        }, (RxFragment) getView(), projectId);
    }

    /**
     * Null or empty lists are skipped, so the view keeps what it showed before. For example, a
     * project with departments but no people triggers only getDepartmentList.
     */
    public void getDeptUser(String projectId){
        AddressBookModel.getDepartmentAndPersonnelList(new CommonCallBack() {
            @Override
            public void onSucess(Object o) {
                DeptAndPersonBean baseBean = (DeptAndPersonBean) o;
                if (baseBean.getDepartments()!=null&&baseBean.getDepartments().size()>0)
                    getView().getDepartmentList(baseBean.getDepartments());
                if (baseBean.getPersons()!=null&&baseBean.getPersons().size()>0)
                    getView().getPersonnelList(baseBean.getPersons());
            }

            @Override
            public void onFailure(String errorEventString) {
                getView().showToast(errorEventString);
            }

            @Override
            public void onError() {
                getView().showToast("连接服务器超时...");
            }

            @Override
            public void onComplete() {

            }
        }, (RxFragment) getView(), projectId);
    }

}
