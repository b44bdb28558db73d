/*
 * Adds three BaseBean result callbacks to Baseview, so initial-load, refresh and load-more results
 * each reach the view through a separate method.
 */
package com.garrolor.safe.mvp.view.Iview.base;

import com.garrolor.safe.mvp.model.bean.BaseBean;

public interface BaseListView extends Baseview {

    /**
     * 刷新结果返回
     */
    void onRefreshComplete(BaseBean baseBean);

    /**
     * 加载更多结果返回
     */
    void onLoadMoreComplete(BaseBean baseBean);

    /**
     * 加载初始化数据结果返回
     */
    void onInitComplete(BaseBean baseBean);
}
