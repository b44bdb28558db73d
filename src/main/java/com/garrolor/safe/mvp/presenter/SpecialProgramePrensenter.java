/*
 * Fetches special programs filtered by the reminded and business_type strings and shows them on a
 * SpecialProgrameView. The view is cast to RxFragment rather than to an activity, so this
 * presenter must be attached to a fragment.
 */
package com.garrolor.safe.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.SpecialProgramBean;
import com.garrolor.safe.mvp.model.entity.SpecialProgrameModel;
import com.garrolor.safe.mvp.view.Iview.SpecialProgrameView;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.List;

public class SpecialProgramePrensenter extends BasePresenter<SpecialProgrameView> {

    public void getSpecialProList(String reminded,String business_type) {

        SpecialProgrameModel.getSpecialList((RxFragment) getView(), reminded,business_type, new CommonCallBack() {
            @Override
            public void onSucess(Object o) {
                getView().missDialog();
                BaseBean baseBean = (BaseBean) o;

                // The data field is parsed as a JSON array of SpecialProgramBean, and the whole
                // list goes to showData.
                List<SpecialProgramBean> bean = JSON.parseArray(baseBean.getData(), SpecialProgramBean.class);

                getView().showData(bean);


            }

            @Override
            public void onFailure(String msg) {
                getView().missDialog();
                // Unlike onError, a failure also shows msg as a toast.
                getView().showToast(msg);

            }

            @Override
            public void onError() {
                getView().missDialog();

            }

            @Override
            public void onComplete() {
                getView().missDialog();
            }
        });
    }
}
