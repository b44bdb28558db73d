package com.garrolor.safe.mvp.model.entity;

import com.garrolor.safe.mvp.model.CommonCallBack;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class FeedBackModel {
    public static void sendFeedBack(CommonCallBack callBack, RxAppCompatActivity activity){
    }
}
