/*
 * Callback contract reporting a typed success, a failure message, an error, or completion.
 */
package com.garrolor.safe.mvp.model;

public interface CommonCallBack<T> {
    void onSucess(T t);

    void onFailure(String msg);

    void onError();

    void onComplete();
}
