/*
 * Keeps one shared list of selected hidden-content DataBean items, matched by their int id.
 * addHiddenContent skips ids already present, deleteHiddenContent removes the first match, and
 * onDestroy clears the list and drops the instance so the next getInstance starts empty.
 */
package com.garrolor.safe.mvp.model.dao;

import com.garrolor.safe.mvp.model.bean.HiddenContetBean;

import java.util.ArrayList;
import java.util.List;

public class SelectHiddenContentDao {

    private static SelectHiddenContentDao instance;

    private List<HiddenContetBean.DataBean> beans = new ArrayList<>();

    public static SelectHiddenContentDao getInstance() {
        if (instance == null) {
            synchronized (SelectHiddenContentDao.class) {
                if (instance == null) {
                    instance = new SelectHiddenContentDao();
                }
            }
        }

        return instance;
    }

    public void addHiddenContent(HiddenContetBean.DataBean bean) {
        if (!isExist(bean.getId())) {
            beans.add(bean);
        }
    }

    /**
     * Unlike addHiddenContent, appends every item without the id check and without clearing first.
     */
    public void addAllHiddenContent(List<HiddenContetBean.DataBean> beans) {
        this.beans.addAll(beans);
    }

    public void deleteHiddenContent(int id) {
        for (HiddenContetBean.DataBean bean : beans) {
            if (bean.getId() == id) {
                beans.remove(bean);
                break;
            }
        }
    }

    public void clearHiddenContent() {
        beans.clear();
    }

    /**
     * Returns the live list, so edits made by callers change the shared selection.
     */
    public List<HiddenContetBean.DataBean> getBeans() {
        return beans;
    }


    public void onDestroy() {
        beans.clear();
        instance = null;
    }

    public boolean isExist(int id) {
        for (HiddenContetBean.DataBean bean : beans) {
            if (bean.getId() == id) {
                return true;
            }
        }
        return false;
    }

}
