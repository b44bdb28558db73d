/*
 * Collects selected person ids as strings, along with an int array of user ids and a forward flag
 * that callers set and read back. isSelect checks membership, and getIds copies the list into a
 * new array. clearList resets all three but keeps the instance, unlike the onDestroy methods of
 * the other stores.
 */
package com.garrolor.safe.mvp.model.dao;

import java.util.ArrayList;
import java.util.List;

public class SelectPersonDao {
    private static SelectPersonDao instance;

    private List<String> ids = new ArrayList<>();
    private int[] containIds;
    private boolean isForward = false;

    public static SelectPersonDao getInstance() {
        if (instance == null) {
            synchronized (SelectPersonDao.class) {
                if (instance == null) {
                    instance = new SelectPersonDao();
                }
            }
        }

        return instance;
    }

    /**
     * Uses List.contains, so equal strings are stored only once.
     */
    public void addPerson(String id) {
        if (!ids.contains(id)) {
            ids.add(id);
        }
    }

    public void removePerson(String id) {
        for (int i = 0; i < ids.size(); i++) {
            if (ids.get(i).equals(id)) {
                ids.remove(i);
            }
        }
    }

    /**
     * Returns a copy, so changing the array leaves the stored ids alone; an empty selection gives
     * a zero-length array.
     */
    public String[] getIds() {
        int iSize = ids.size();
        String[] cIds = new String[iSize];

        for (int i = 0; i < iSize; i++) {
            cIds[i] = ids.get(i);
        }

        return cIds;
    }

    public boolean isSelect(String id) {
        for (int i = 0; i < ids.size(); i++) {
            if (ids.get(i).equals(id)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Stores the given array itself, and getContainUserIds hands back that same array.
     */
    public void setContainUserIds(int[] ids) {
        containIds = ids;
    }

    public void isForward(Boolean isForward) {
        this.isForward = isForward;
    }

    public Boolean getForward() {
        return isForward;
    }

    public int[] getContainUserIds() {
        return containIds;
    }

    public void clearList(){
        ids.clear();
        containIds = null;
        isForward = false;
    }
}
