/*
 * One menu section: a code, menu name, dictionary string and a list of InfomationBeanChildBean1
 * items. The list is null until set and is handed out without copying, so edits through getList
 * change this bean.
 */
package com.garrolor.safe.model;

import java.util.List;

public class InfomationBean1 {
    private String code;
    private String menuname;
    private String dictionary;
    private List<InfomationBeanChildBean1> list;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMenuname() {
        return menuname;
    }

    public void setMenuname(String menuname) {
        this.menuname = menuname;
    }

    public String getDictionary() {
        return dictionary;
    }

    public void setDictionary(String dictionary) {
        this.dictionary = dictionary;
    }

    public List<InfomationBeanChildBean1> getList() {
        return list;
    }

    public void setList(List<InfomationBeanChildBean1> list) {
        this.list = list;
    }
}
