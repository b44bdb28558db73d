/*
 * View contract adding to Baseview one callback that receives an AddressBookWorkBean.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.AddressBookWorkBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

public interface AddressBookGroupView extends Baseview {
    void getUserGroupForAddressList(AddressBookWorkBean bean);
}
