/*
 * View contract with three single-bean callbacks, taking JobResListBean, MemberJobBean and,
 * through judgeMemberInfo, JobReMemberInfoBean.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.JobReMemberInfoBean;
import com.garrolor.safe.mvp.model.bean.JobResListBean;
import com.garrolor.safe.mvp.model.bean.MemberJobBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

public interface JobResponsibilitiesView extends Baseview {
    void showJobResList(JobResListBean bean);

    void showJobList(MemberJobBean bean);

    void judgeMemberInfo(JobReMemberInfoBean bean);
}
