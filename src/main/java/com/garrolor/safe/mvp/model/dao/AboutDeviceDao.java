/*
 * Keeps one shared, ordered list of selected DeviceBean objects that screens reach through
 * getInstance. Devices are added by id without duplicates or replaced wholesale, then shown as
 * comma-joined names or turned into DepartListBean ids. onDestroy empties the list and drops the
 * instance, so the next getInstance starts fresh.
 */
package com.garrolor.safe.mvp.model.dao;

import android.text.TextUtils;

import com.garrolor.safe.mvp.model.bean.DepartListBean;
import com.garrolor.safe.mvp.model.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class AboutDeviceDao {
    private static AboutDeviceDao instance;

    private List<DeviceBean> beans = new ArrayList<>();

    /**
     * Creates the instance on first call; the second null check inside the lock stops two threads
     * that both saw null from each building one.
     */
    public static AboutDeviceDao getInstance() {
        if (instance == null) {
            synchronized (AboutDeviceDao.class) {
                if (instance == null) {
                    instance = new AboutDeviceDao();
                }
            }
        }

        return instance;
    }

    public void addDevice(DeviceBean bean) {
        if (!isExist(bean.getId())) {
            beans.add(bean);
        }
    }

    /**
     * Replaces rather than appends, so passing an empty list clears the selection.
     */
    public void addAllDevice(List<DeviceBean> deviceBeans) {
        beans.clear();
        beans.addAll(deviceBeans);
    }

    /**
     * Names "A" and "B" give "A,B", and an empty list gives "".
     */
    public String getShowText() {
        String showValue = "";
        for (DeviceBean bean : beans) {
            if (TextUtils.isEmpty(showValue)) {
                showValue = bean.getName();
            } else {
                showValue = showValue + "," + bean.getName();
            }
        }

        return showValue;
    }

    public void deleteDevice(int id) {
        for (DeviceBean bean : beans) {
            if (bean.getId() == id) {
                beans.remove(bean);
                break;
            }
        }
    }

    public void clearDevice() {
        beans.clear();
    }

    /**
     * Returns the live list, so changes made by a caller alter the shared selection.
     */
    public List<DeviceBean> getBeans() {
        return beans;
    }

    public List<DepartListBean> getBeansId() {
        List<DepartListBean> ls = new ArrayList<>();
        for (DeviceBean deviceBean : beans) {
            DepartListBean bean = new DepartListBean();
            bean.setObjectId(deviceBean.getId());
            ls.add(bean);
        }

        return ls;
    }

    public void onDestroy() {
        beans.clear();
        instance = null;
    }

    public boolean isExist(int id) {
        for (DeviceBean bean : beans) {
            if (bean.getId() == id) {
                return true;
            }
        }
        return false;
    }
}
