/*
 * Reuses the member grid with its trailing add cell unchanged, overriding only showArrow to return
 * false so that every member cell's arrow is set invisible.
 */
package com.garrolor.safe.adapter;

import android.content.Context;

import com.garrolor.safe.newmodulemodel.SelectorMemberBean;

import java.util.List;

/**
 * 选人宫格（无箭头）：抄送人等不分先后的人员。
 */
public class NewModuleGvAdapter_NoJianTou extends NewModuleGvAdapter {

    public NewModuleGvAdapter_NoJianTou(Context context, List<SelectorMemberBean> list) {
        super(context, list);
    }

    @Override
    protected boolean showArrow() {
        return false;
    }
}
