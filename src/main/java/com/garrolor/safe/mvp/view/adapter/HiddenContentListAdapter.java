/*
 * Lists the chosen hidden-danger beans by name, each row with a delete button. The adapter removes
 * nothing itself: a tap on the button passes the row's position to the listener set with
 * setDeleteClickListener, and any change to the list is left to that listener.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.HiddenContetBean;

import java.util.List;

/**
 * The hidden-danger items picked for a check: one name per row with a delete button that hands
 * the row back to the screen through OnDeleteClickListener.
 */
public class HiddenContentListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<HiddenContetBean.DataBean> list;
    /**
     * Null until setDeleteClickListener is called; taps before then do nothing.
     */
    private OnDeleteClickListener deleteClickListener;

    public HiddenContentListAdapter(Context context, List<HiddenContetBean.DataBean> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public void setDeleteClickListener(OnDeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public int getCount() {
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
            convertView = inflater.inflate(R.layout.item_hidden_content_list, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_hidden_name)).setText(list.get(position).getName());
        // The listener is replaced on every getView, so a recycled row reports the position it was
        // last bound to, not the one it was first made for.
        convertView.findViewById(R.id.iv_hidden_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteClickListener != null) {
                    deleteClickListener.deleteItem(position);
                }
            }
        });
        return convertView;
    }

    public interface OnDeleteClickListener {
        void deleteItem(int position);
    }
}
