/*
 * Adapter for check-part rows that behaves exactly like CheckPositionAdpter. It uses the same
 * layout, the same arrow rule (the arrow shows when isLastNode is 0) and the same select button.
 * The button reports the tapped position through this class's own listener interface. A null list
 * counts as empty, and the caller's list is shown directly without being copied.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.CheckPositionBean;

import java.util.List;

/**
 * Check-part rows: the part name, an arrow when the part has sub-parts, and a "select" button
 * that picks the part itself through the listener.
 */
public class CheckPositionLimitAdpter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<CheckPositionBean.DataBean> list;
    private final HiddenPositionClickListener listener;

    public CheckPositionLimitAdpter(Context context, List<CheckPositionBean.DataBean> list, HiddenPositionClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are recycled as they are, so the name, arrow, button visibility and click
            // handler are all set again on every bind.
            convertView = inflater.inflate(R.layout.item_workposition, parent, false);
        }
        CheckPositionBean.DataBean bean = list.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.getName());
        // A node with isLastNode 0 has sub-parts and shows the arrow. INVISIBLE keeps the arrow's
        // width so the names stay aligned.
        convertView.findViewById(android.R.id.icon).setVisibility(bean.getIsLastNode() == 0 ? View.VISIBLE : View.INVISIBLE);
        convertView.findViewById(android.R.id.text2).setVisibility(View.VISIBLE);
        // The handler is replaced on each bind because the captured position changes when a row
        // view is reused.
        convertView.findViewById(android.R.id.text2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position indexes the same list the adapter shows, and the listener must be
                // non-null.
                listener.setHiddenPositionClick(position);
            }
        });
        return convertView;
    }

    public interface HiddenPositionClickListener {
        void setHiddenPositionClick(int position);
    }
}
