/*
 * Lists special-scheme beans by name in item_doc_name rows. Every name gets a must-read tag in
 * front when the adapter was built with mustread equal to 1.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.SpecialProgramBean;

import java.util.List;

/**
 * The special-scheme categories of one tab, by name.
 */
public class Recy_SpecialProgram_Adapter extends BaseAdapter {
    private final Context context;
    private final List<SpecialProgramBean> datas;
    /**
     * One flag for the whole adapter: any value other than 1 leaves names untagged, so a tab's
     * rows are either all tagged or none.
     */
    private final int mustread;

    public Recy_SpecialProgram_Adapter(Context context, List<SpecialProgramBean> datas, int mustread) {
        this.context = context;
        this.datas = datas;
        this.mustread = mustread;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row root is cast to TextView below, so the layout must have one as its root.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_doc_name, parent, false);
        }
        ((TextView) convertView).setText((mustread == 1 ? "【必读】" : "") + datas.get(position).getName());
        return convertView;
    }
}
