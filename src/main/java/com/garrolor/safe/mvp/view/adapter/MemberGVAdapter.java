/*
 * Shows the picked people as a grid, followed by addCells() extra cells drawn with an add icon and
 * label. A person cell shows the name and a placeholder when there is no head-image id; otherwise
 * a URL built from AZB_UPLOAD, the download path and that id goes to x.image().bind. getItem
 * returns null for an add cell, which tells it apart from a person.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.newmodulemodel.SelectorMemberBean;

import org.xutils.x;

import java.util.List;

/**
 * Grid of picked people followed by one "add" cell: the callers treat a tap on position
 * list.size() as "pick more" and a tap on any other cell as "remove this person".
 */
public class MemberGVAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    protected final List<SelectorMemberBean> list;

    public MemberGVAdapter(Context context, List<SelectorMemberBean> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null, as it is not checked here. With 3 people and one add cell the
        // count is 4: positions 0 to 2 are people and 3 is the add cell.
        return list.size() + addCells();
    }

    /** The trailing "add" cell; the read-only grid has none. */
    protected int addCells() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_member_gv, parent, false);
        }
        ImageView head = (ImageView) convertView.findViewById(R.id.iv_member_head);
        TextView name = (TextView) convertView.findViewById(R.id.tv_member_name);
        // A recycled cell may have shown a person, so the icon and text are both reset here before
        // returning.
        if (position == list.size()) {
            head.setImageResource(R.drawable.ic_fuction_add);
            name.setText("添加");
            return convertView;
        }
        SelectorMemberBean bean = list.get(position);
        name.setText(bean.getName());
        if (TextUtils.isEmpty(bean.getHeadimages())) {
            head.setImageResource(R.drawable.placeholder);
        } else {
            x.image().bind(head, CommonConstancts.AZB_UPLOAD + "/fileupload/file/downFile?fileId=" + bean.getHeadimages());
        }
        return convertView;
    }
}
