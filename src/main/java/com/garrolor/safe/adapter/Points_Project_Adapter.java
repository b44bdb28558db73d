package com.garrolor.safe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.model.ProjectIntegralBean;

import java.util.List;

/**
 * Project points ranking rows in item_points: rank, project name and score. Projects carry no
 * picture, so the head image is hidden; the first three ranks take the app colour, as in
 * Points_My_Adapter.
 */
public class Points_Project_Adapter extends BaseAdapter {

    private Context context;
    private List<ProjectIntegralBean.UnitBean> list;
    private LayoutInflater mInflater;

    public Points_Project_Adapter(Context context, List<ProjectIntegralBean.UnitBean> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_points, parent, false);
            convertView.findViewById(R.id.iv_img).setVisibility(View.GONE);
        }
        TextView tv_rank = (TextView) convertView.findViewById(R.id.tv_rank);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tv_point = (TextView) convertView.findViewById(R.id.tv_point);

        ProjectIntegralBean.UnitBean unitBean = list.get(position);
        // Without a ranking from the server the row's place in the list is its rank.
        int ranking = TextUtils.isEmpty(unitBean.getRanking()) ? position + 1 : Integer.parseInt(unitBean.getRanking());
        tv_rank.setText(String.valueOf(ranking));
        tv_rank.setTextColor(context.getResources().getColor(ranking <= 3 ? R.color.app_basic_color : R.color.gray));
        tv_name.setText(unitBean.getProjectname());
        tv_point.setText(unitBean.getScore() + context.getString(R.string.score));
        return convertView;
    }
}
