/*
 * View contract adding two list callbacks to Baseview: one takes department beans, the other the
 * nested PersonsBean entries of DeptAndPersonBean.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.AddressBookDepartmentBean;
import com.garrolor.safe.mvp.model.bean.DeptAndPersonBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

import java.util.List;

public interface AddressBoosView extends Baseview {
    void getDepartmentList(List<AddressBookDepartmentBean> list);

    void getPersonnelList(List<DeptAndPersonBean.PersonsBean> personsBeans);
}
