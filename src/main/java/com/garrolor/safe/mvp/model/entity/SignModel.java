package com.garrolor.safe.mvp.model.entity;

import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.SignBean;
import com.garrolor.safe.view.Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.Map;

/**
 * 个人签名：保存、查询（页面或“我的”）、启用状态。
 */
public class SignModel {
    /** Posts {signatureId,status}; onSucess gets the BaseBean. */
    public static void addSign(CommonCallBack callBack, RxAppCompatActivity rxActivity, Map<String, Object> map) {
        ModelRequests.send(ModelRequests.azb().addSign(Utils.getRequestBody(map)), rxActivity, rxActivity, callBack, null);
    }

    /** onSucess gets the user's signature as SignBean. */
    public static void detailSign(CommonCallBack callBack, RxAppCompatActivity rxActivity) {
        ModelRequests.send(ModelRequests.azb().detailSign(), rxActivity, rxActivity, callBack,
                ModelRequests.object(SignBean.class));
    }

    /** detailSign for the My tab. */
    public static void detailSign2(CommonCallBack callBack, RxFragment rxFragment) {
        ModelRequests.send(ModelRequests.azb().detailSign(), rxFragment.getActivity(), rxFragment, callBack,
                ModelRequests.object(SignBean.class));
    }

    /** Sets the signature's status; onSucess gets the BaseBean. */
    public static void updateSign(CommonCallBack callBack, RxAppCompatActivity rxActivity, String state) {
        ModelRequests.send(ModelRequests.azb().updateSign(state), rxActivity, rxActivity, callBack, null);
    }
}
