package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;

import com.garrolor.safe.newmodulemodel.SelectorMemberBean;

import java.util.List;

/**
 * Read-only grid of people (head image and name), without the "add" cell.
 */
public class MemberShowAdapter extends MemberGVAdapter {

    public MemberShowAdapter(Context context, List<SelectorMemberBean> list) {
        super(context, list);
    }

    @Override
    protected int addCells() {
        return 0;
    }
}
