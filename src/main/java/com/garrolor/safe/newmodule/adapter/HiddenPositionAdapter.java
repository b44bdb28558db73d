package com.garrolor.safe.newmodule.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseAdapter;
import com.garrolor.safe.newmodulemodel.WorkPositionBean;

import java.util.List;

/**
 * Parts of the works at one level, each with a select button that picks the part itself (a tap
 * on the row of a part with parts below it opens that level instead).
 */
public class HiddenPositionAdapter extends YBaseAdapter<WorkPositionBean> {
    private HiddenPositionClickListener listener;

    public HiddenPositionAdapter(Context context, List<WorkPositionBean> list, HiddenPositionClickListener listener) {
        super(context);
        itemList = list;
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_work_position, parent, false);
        }
        WorkPositionBean bean = itemList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getName());
        convertView.findViewById(R.id.tv_next).setVisibility(bean.getIsleaf() == 0 ? View.VISIBLE : View.GONE);
        convertView.findViewById(R.id.tv_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.setHiddenPositionClick(position);
            }
        });
        return convertView;
    }

    public interface HiddenPositionClickListener {
        void setHiddenPositionClick(int position);
    }
}
