package com.garrolor.safe.mvp.presenter;

/**
 * Presenter base: holds the view between attachView and detachView.
 */
public class BasePresenter<V> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    /** The attached view, or null after detachView. */
    public V getView() {
        return view;
    }
}
