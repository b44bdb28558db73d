/*
 * Holds one shared, ordered list of selected SelectFileBean objects keyed by string id. It
 * supports a deduplicating add, a bulk replace and removal by id. getBeansId turns the selection
 * into DepartListBean objects carrying numeric ids, and onDestroy empties the list and drops the
 * instance.
 */
package com.garrolor.safe.mvp.model.dao;

import com.garrolor.safe.mvp.model.bean.DepartListBean;
import com.garrolor.safe.mvp.model.bean.SelectFileBean;

import java.util.ArrayList;
import java.util.List;

public class SelectFileDao {

    private static SelectFileDao instance;

    private List<SelectFileBean> beans = new ArrayList<>();

    public static SelectFileDao getInstance() {
        if (instance == null) {
            synchronized (SelectFileDao.class) {
                if (instance == null) {
                    instance = new SelectFileDao();
                }
            }
        }

        return instance;
    }

    public void addFile(SelectFileBean bean) {
        if (!isExist(bean.getId())) {
            beans.add(bean);
        }
    }

    /**
     * Replaces rather than appends, so an empty argument clears the selection.
     */
    public void addAllFile(List<SelectFileBean> fileBeans) {
        beans.clear();
        beans.addAll(fileBeans);
    }

    /**
     * Compares with id.equals, so id must not be null; only the first matching entry is removed.
     */
    public void deleteFile(String id) {
        for (SelectFileBean bean : beans) {
            if (id.equals(bean.getId())) {
                beans.remove(bean);
                break;
            }
        }
    }

    public void clearFile() {
        beans.clear();
    }

    public List<SelectFileBean> getBeans() {
        return beans;
    }

    /**
     * Each id goes through Integer.parseInt, so "12" becomes 12, while a non-numeric id throws
     * NumberFormatException and no list is returned.
     */
    public List<DepartListBean> getBeansId() {
        List<DepartListBean> ls = new ArrayList<>();
        for (SelectFileBean selectFileBean : beans) {
            DepartListBean bean = new DepartListBean();
            bean.setObjectId(Integer.parseInt(selectFileBean.getId()));
            ls.add(bean);
        }

        return ls;
    }

    public void onDestroy() {
        beans.clear();
        instance = null;
    }

    public boolean isExist(String id) {
        for (SelectFileBean bean : beans) {
            if (id.equals(bean.getId())) {
                return true;
            }
        }
        return false;
    }
}
