/*
 * Backs a grid whose cell count is one more than the member list, with cells 0 to size minus 1
 * showing chosen members and the cell at index size showing the add icon. getView decides which
 * kind to draw by comparing the position with the list's current size, so adding or removing
 * members and notifying moves the add cell along. Subclasses change only showArrow.
 */
package com.garrolor.safe.adapter;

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

import java.util.List;

import org.xutils.x;

/**
 * 选人宫格：已选人员（头像、姓名，人与人之间有箭头，表示审核的先后）后跟一个加号格。
 * Callers treat a tap on position list.size() as "add" and on any other cell as "remove".
 */
public class NewModuleGvAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<SelectorMemberBean> list;

    public NewModuleGvAdapter(Context context, List<SelectorMemberBean> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        // The extra cell is the add cell; for example three members give four cells, with the add
        // cell at index 3.
        return list.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no bean, so it yields null.
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Whether an arrow follows each chosen person. */
    protected boolean showArrow() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_newmodule_gv, parent, false);
        }
        ImageView head = (ImageView) convertView.findViewById(R.id.iv_head);
        TextView name = (TextView) convertView.findViewById(R.id.tv_name);
        View arrow = convertView.findViewById(R.id.iv_arrow);
        // The add cell clears the name and hides the arrow, since the view may be a recycled
        // member cell.
        if (position == list.size()) {
            head.setImageResource(R.drawable.ic_fuction_add);
            name.setText("");
            arrow.setVisibility(View.INVISIBLE);
            return convertView;
        }
        SelectorMemberBean bean = list.get(position);
        name.setText(bean.getName());
        arrow.setVisibility(showArrow() ? View.VISIBLE : View.INVISIBLE);
        // An empty or null head image falls back to the placeholder; otherwise the image path is
        // appended to CommonConstancts.AZB_FILE_UPLOAD and loaded through xUtils.
        if (TextUtils.isEmpty(bean.getHeadimages())) {
            head.setImageResource(R.drawable.placeholder);
        } else {
            x.image().bind(head, CommonConstancts.AZB_FILE_UPLOAD + bean.getHeadimages());
        }
        return convertView;
    }
}
