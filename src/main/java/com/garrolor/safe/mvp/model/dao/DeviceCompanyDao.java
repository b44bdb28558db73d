/*
 * Tracks chosen companies in two lists: beans holds entries with an object id, kept unique by that
 * id, and beansValue holds free-text entries with no id. getAllValueShowText and getBeans merge
 * the two, id entries first, for display and requests. onDestroy clears both lists and drops the
 * instance.
 */
package com.garrolor.safe.mvp.model.dao;

import android.text.TextUtils;

import com.garrolor.safe.mvp.model.bean.DepartListBean;

import java.util.ArrayList;
import java.util.List;

public class DeviceCompanyDao {
    private static DeviceCompanyDao instance;

    /**
     * Entries picked by id; isExist and deleteDeviceCompany only search this list.
     */
    private List<DepartListBean> beans = new ArrayList<>();
    /**
     * Typed-in values with a null object id; they are not checked for duplicates, so adding the
     * same text twice keeps both.
     */
    private List<DepartListBean> beansValue = new ArrayList<>();

    public static DeviceCompanyDao getInstance() {
        if (instance == null) {
            synchronized (DeviceCompanyDao.class) {
                if (instance == null) {
                    instance = new DeviceCompanyDao();
                }
            }
        }

        return instance;
    }

    public void addDeviceCompany(DepartListBean bean) {
        if (!isExist(bean.getObjectId())) {
            beans.add(bean);
        }
    }

    public void addDeviceCompanyByValue(String valueStr) {
        DepartListBean bean = new DepartListBean();
        bean.setObjectValue(valueStr);
        bean.setObjectId(null);
        beansValue.add(bean);
    }

    /**
     * With beans holding "A" and beansValue holding "x", the result is "A,x"; both lists empty
     * give "".
     */
    public String getAllValueShowText() {
        String showValue = "";
        for (DepartListBean bean : beans) {
            if (TextUtils.isEmpty(showValue)) {
                showValue = bean.getObjectValue();
            } else {
                showValue = showValue + "," + bean.getObjectValue();
            }
        }

        for (DepartListBean bean : beansValue) {
            if (TextUtils.isEmpty(showValue)) {
                showValue = bean.getObjectValue();
            } else {
                showValue = showValue + "," + bean.getObjectValue();
            }
        }

        return showValue;
    }

    public void deleteDeviceCompany(int id) {
        for (DepartListBean bean : beans) {
            if (bean.getObjectId() == id) {
                beans.remove(bean);
                break;
            }
        }
    }

    /**
     * Clears only the typed values and leaves the id entries; clearDeviceCompany does the reverse.
     */
    public void clearDeviceCompanyValue() {
        beansValue.clear();
    }

    public void clearDeviceCompany() {
        beans.clear();
    }

    /**
     * Builds a new list on each call, so adding to or removing from it changes neither stored
     * list.
     */
    public List<DepartListBean> getBeans() {
        List<DepartListBean> addBean = new ArrayList<>();
        addBean.addAll(beans);
        addBean.addAll(beansValue);
        return addBean;
    }

    public List<DepartListBean> getBeansValue() {
        return beansValue;
    }


    public void onDestroy() {
        beans.clear();
        beansValue.clear();
        instance = null;
    }

    public boolean isExist(int id) {
        for (DepartListBean bean : beans) {
            if (bean.getObjectId() == id) {
                return true;
            }
        }
        return false;
    }
}
