/*
 * Records the selected WBS entries as an id-to-name map that keeps insertion order. It renders
 * them as a dash-joined name path and a comma-joined id list. destoryDao also drops the map and
 * the instance, so the next getInstance builds a fresh one.
 */
package com.garrolor.safe.mvp.model.dao;

import android.text.TextUtils;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class SelectAllWbsDao {
    private static SelectAllWbsDao instance;
    private Map<Integer, String> mapWbs = new LinkedHashMap<>();

    public static SelectAllWbsDao getInstance() {
        if (instance == null) {
            synchronized (SelectAllWbsDao.class) {
                if (instance == null) {
                    instance = new SelectAllWbsDao();
                }
            }
        }

        return instance;
    }

    public void addWbs(int id, String wbsName) {
        Log.d("aaa","id ======" + id +"name=====" + wbsName);
        // Putting an id already present replaces its name but keeps its original position in the
        // order.
        mapWbs.put(id, wbsName);
    }

    /**
     * For id 3 "A" added before id 7 "B", this gives "A-B" and getAllWbsId gives "3,7".
     */
    public String getAllWbsName() {
        String wbsNames = "";
        for (String name : mapWbs.values()) {
            if (!TextUtils.isEmpty(wbsNames)) {
                wbsNames = wbsNames + "-" + name;
            } else {
                wbsNames = name;
            }
        }

        return wbsNames;
    }

    public String getAllWbsId() {
        String ids = "";
        for (int id : mapWbs.keySet()) {
            if (!TextUtils.isEmpty(ids)) {
                ids = ids + "," + id;
            } else {
                ids = ids + id;
            }
        }

        return ids;
    }

    public void removeData(int id) {
        Log.d("aaa","remove id ======" + id);
        mapWbs.remove(id);
    }

    public void clearDao() {
        mapWbs.clear();
    }

    public void destoryDao() {
        mapWbs.clear();
        mapWbs = null;
        instance = null;
    }
}
