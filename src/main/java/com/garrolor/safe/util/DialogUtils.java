/*
 * Carries a list of Hidden_Change_Categary items and a callback that receives such a list, plus
 * two static items shared by every user of the class.
 */
package com.garrolor.safe.util;

import com.garrolor.safe.model.Hidden_Change_Categary;

import java.util.ArrayList;
import java.util.List;

public class DialogUtils {
    public List<Hidden_Change_Categary> newlist = new ArrayList<>();
    public Oncallback oncallback;

    public void setOncallback(Oncallback oncallback) {
        this.oncallback = oncallback;
    }
    public static Hidden_Change_Categary bean2;
    public interface Oncallback{
        void oncallback(List<Hidden_Change_Categary> newlist);
    }
    public static Hidden_Change_Categary bean;

}
