package com.garrolor.safe;

/**
 * A YBaseFragment inside a pager: lazyLoad() runs each time the page becomes the one the user
 * sees; isVisible tells whether it is that page now.
 */
public abstract class YBaseLazyFragment extends YBaseFragment {

    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
