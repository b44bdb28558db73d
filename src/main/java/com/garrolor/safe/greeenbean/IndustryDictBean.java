/*
 * Keeps one dictionary entry as five String fields with no checks, scoped by businessTypeId and
 * menuId. It is Serializable, and the empty constructor leaves every field null.
 */
package com.garrolor.safe.greeenbean;

import java.io.Serializable;

/**
 * 行业字典项: the words a business type shows for a menu (dictKey -> dictValue).
 */
public class IndustryDictBean implements Serializable {

    /**
     * Unlike the other local records, the id here is a String.
     */
    private String id;
    private String businessTypeId;
    private String menuId;
    private String dictKey;
    private String dictValue;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBusinessTypeId() {
        return businessTypeId;
    }

    public void setBusinessTypeId(String businessTypeId) {
        this.businessTypeId = businessTypeId;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getDictKey() {
        return dictKey;
    }

    public void setDictKey(String dictKey) {
        this.dictKey = dictKey;
    }

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    /**
     * Arguments follow field order, id, businessTypeId, menuId, dictKey, dictValue; since all five
     * are Strings, swapping two of them still compiles and silently stores the wrong values.
     */
    public IndustryDictBean(String id, String businessTypeId, String menuId, String dictKey, String dictValue) {
        this.id = id;
        this.businessTypeId = businessTypeId;
        this.menuId = menuId;
        this.dictKey = dictKey;
        this.dictValue = dictValue;
    }

    public IndustryDictBean() {
    }
}
