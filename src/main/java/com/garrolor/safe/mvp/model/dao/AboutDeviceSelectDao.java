/*
 * Holds one shared set of device-selection filter values (usingTypes, type, flag,
 * equipmentTypeName) that one screen sets and another reads through getInstance. onDestroy resets
 * every field to its default and drops the instance, so a later getInstance returns a new object
 * with null strings and a zero type.
 */
package com.garrolor.safe.mvp.model.dao;

public class AboutDeviceSelectDao {
    private static AboutDeviceSelectDao instance;

    private String usingTypes;
    private int type;
    private String flag;
    private String equipmentTypeName;

    public static AboutDeviceSelectDao getInstance() {
        if (instance == null) {
            synchronized (AboutDeviceSelectDao.class) {
                if (instance == null) {
                    instance = new AboutDeviceSelectDao();
                }
            }
        }

        return instance;
    }

    public String getUsingTypes() {
        return usingTypes;
    }

    public void setUsingTypes(String usingTypes) {
        this.usingTypes = usingTypes;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getEquipmentTypeName() {
        return equipmentTypeName;
    }

    public void setEquipmentTypeName(String equipmentTypeName) {
        this.equipmentTypeName = equipmentTypeName;
    }

    /**
     * Callers still holding the old object keep using it, but getInstance no longer returns it.
     */
    public void onDestroy(){
        usingTypes = null;
        type = 0;
        flag = null;
        equipmentTypeName = null;
        instance = null;
    }
}
