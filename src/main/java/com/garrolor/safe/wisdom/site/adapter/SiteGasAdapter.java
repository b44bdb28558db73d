/*
 * Feeds a list of gas device readings to an AdapterView, one row per entry. When getView is given
 * a recycled row, it reuses that row and takes the ViewHolder kept in the row's tag. It then
 * writes the name, the reading or status label, the alarm coloring and the alarm range into the
 * holder's views. The adapter keeps the caller's list by reference, so rows show whatever that
 * list holds when they are drawn.
 */
package com.garrolor.safe.wisdom.site.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.wisdom.site.bean.GasBean;

import java.util.List;

public class SiteGasAdapter extends BaseAdapter {

    private Context context;
    private List<GasBean.GasDevBean> list;

    public SiteGasAdapter(Context context, List<GasBean.GasDevBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply positions, so an id moves to a different item when the list is
        // reordered or changed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A row is inflated and bound only when there is no recycled one. The holder is stored in
        // the tag so that the else branch can fetch it instead of looking the views up again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_site_gas_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GasBean.GasDevBean gasDevBean = list.get(position);

        holder.tvGasName.setText(gasDevBean.getName());

        // Type "1" is a numeric reading: value and unit are joined, e.g. "20" and "%" give "20%".
        // Any other type shows a fixed label for value codes "0", "1" or "2". Type must not be
        // null.
        if (gasDevBean.getType().equals("1")) {
            holder.tvGasState.setText(gasDevBean.getValue() + gasDevBean.getUnit());
        } else {
            switch (gasDevBean.getValue()) {
                case "0":
                    holder.tvGasState.setText("开");
                    break;
                case "1":
                    holder.tvGasState.setText("关");
                    break;
                case "2":
                    holder.tvGasState.setText("离线");
                    break;
            }
        }

        //判断是否报警
        if ("报警".equals(gasDevBean.getState())) {
            // An alarm row gets one text color and a visible tv_gas_jingling image. Every other
            // row resets both, because a recycled row may still carry the alarm look from an
            // earlier item.
            holder.tvGasState.setTextColor(Color.parseColor("#f33c2e"));
            holder.tv_gas_jingling.setVisibility(View.VISIBLE);
        } else {
            holder.tvGasState.setTextColor(Color.parseColor("#646464"));
            holder.tv_gas_jingling.setVisibility(View.GONE);
        }

        // The bounds are joined as text: lower "10" and upper "50" give "10-50". A null bound
        // shows as the word "null".
        holder.tvGasWarn.setText(gasDevBean.getLowerAlarm() + "-" + gasDevBean.getUpperAlarm());

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_gas_name)
        TextView tvGasName;
        @BindView(R.id.tv_gas_state)
        TextView tvGasState;
        @BindView(R.id.tv_gas_warn)
        TextView tvGasWarn;
        @BindView(R.id.tv_gas_jingling)
        ImageView tv_gas_jingling;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
