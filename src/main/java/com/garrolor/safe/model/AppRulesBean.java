/*
 * Holds one menu entry as a code and a menu name; Serializable, so it can travel in an Intent or
 * Bundle.
 */
package com.garrolor.safe.model;

import java.io.Serializable;

public class AppRulesBean implements Serializable {
    private String code;
    private String menuname;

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
}
