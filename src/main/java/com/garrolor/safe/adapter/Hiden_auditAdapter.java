/*
 * Supplies an AdapterView with one row per WbsTwoBean, drawn from the caller's list, which is kept
 * by reference. getView inflates a row or reuses one, and keeps the row's views in a ViewHolder
 * stored as the row's tag. It then maps the bean onto those views: numeric codes choose icons, a
 * star drawable beside the title, the status text, a coloured level label and the read or unread
 * colours. The help icon opens FloatingDetaisDescriptionActivity with the bean's baselaw text.
 * setDrawable is used only to place the star drawable.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.activity.FloatingDetaisDescriptionActivity;
import com.garrolor.safe.newmodulemodel.WbsTwoBean;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.ToastUtil;

import java.util.List;

public class Hiden_auditAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private List<WbsTwoBean> list;

    public Hiden_auditAdapter(Context context, List<WbsTwoBean> list) {
        this.context = context;
        this.list = list;
        this.mInflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // The list is read with no null check, so it must be non-null; item ids are simply
        // positions.
        return this.list.size();
    }

    @Override
    public Object getItem(int i) {
        return this.list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle. The layout is inflated, a new
        // ViewHolder is created (its constructor binds all ten fields through ButterKnife) and the
        // holder is stored as the tag. Otherwise the tag set on an earlier call returns the same
        // holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_hiden_audit, null);
            holder = new ViewHolder(convertView);
            // These four lookups reassign fields that ButterKnife.bind has already filled from the
            // same ids.
            holder.audit_tv_title = (TextView) convertView.findViewById(R.id.audit_tv_title);
            holder.audit_tv_content = (TextView) convertView.findViewById(R.id.audit_tv_content);
            holder.audit_tv_time = (TextView) convertView.findViewById(R.id.audit_tv_time);
            holder.audit_tv_state = (TextView) convertView.findViewById(R.id.audit_tv_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final WbsTwoBean bean = list.get(position);
        //设置设备编码、设备名称---
        if(!TextUtils.isEmpty(bean.getEquipmentName())){
            holder.deviceName.setVisibility(View.VISIBLE);
            holder.deviceName.setText(bean.getEquipmentCode()+"  "+bean.getEquipmentName());
        } else {
            holder.deviceName.setVisibility(View.GONE);
        }
        

        holder.audit_tv_title.setText(bean.getWbsname());
        // Supervise 0 hides both icons, 1 shows only ivSubversion and 2 shows only ivXiaohao. Any
        // other value changes neither icon, so a reused row keeps the icons of the bean it last
        // showed.
        switch (bean.getSupervise()) {
            case 0:
                holder.ivXiaohao.setVisibility(View.GONE);
                holder.ivSubversion.setVisibility(View.GONE);
                break;
            case 1:
                holder.ivXiaohao.setVisibility(View.GONE);
                holder.ivSubversion.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.ivXiaohao.setVisibility(View.VISIBLE);
                holder.ivSubversion.setVisibility(View.GONE);
                break;
        }

        // Levels 1 to 5 choose the matching star drawable. Any other level makes no call, so a
        // reused row keeps its previous drawable.
        switch (bean.getLevel()) {
            case 1:
                setDrawable(holder, R.drawable.hidden_rectify_star1);
                break;
            case 2:
                setDrawable(holder, R.drawable.hidden_rectify_star2);
                break;
            case 3:
                setDrawable(holder, R.drawable.hidden_rectify_star3);
                break;
            case 4:
                setDrawable(holder, R.drawable.hidden_rectify_star4);
                break;
            case 5:
                setDrawable(holder, R.drawable.hidden_rectify_star5);
                break;
        }
        holder.audit_tv_content.setText(bean.getCheckpointname());
        holder.audit_tv_time.setText(DateUtils.stampToNewDatePoint2(bean.getCreatetime()) + "-"
                + DateUtils.stampToNewDatePoint2(bean.getReqirementtime()));


        // For state 1, an actionState of exactly "10" selects the first label, and any other or
        // empty value selects the second. States 7, 8 and any other unlisted code leave the
        // previous text in place.
        switch (bean.getState()) {
            case 1:
                if(!TextUtils.isEmpty(bean.getActionState())&&bean.getActionState().equals("10")){
                    holder.audit_tv_state.setText("驳回待整改");
                }else {
                    holder.audit_tv_state.setText("待整改");
                }

                break;
            case 2:
                holder.audit_tv_state.setText("待审核");
                break;
            case 3:
                holder.audit_tv_state.setText("驳回");
                break;
            case 4:
                holder.audit_tv_state.setText("逾期未改");
                break;
            case 5:
                holder.audit_tv_state.setText("逾期关闭");
                break;
            case 6:
                holder.audit_tv_state.setText("整改完成");
                break;
            case 9:
                holder.audit_tv_state.setText("整改中");
                break;
        }

        // getHiddenLevel must be non-null because equals is called on it. Values "0", "1" and "2"
        // each set a label and a colour. Anything else makes the label INVISIBLE, which keeps its
        // space in the row, unlike GONE.
        if (bean.getHiddenLevel().equals("0")) {
            holder.tv_hidden_level.setVisibility(View.VISIBLE);
            holder.tv_hidden_level.setText(R.string.hidden_usual);
            holder.tv_hidden_level.setTextColor(context.getResources().getColor(R.color.holo_green_light));
        } else if (bean.getHiddenLevel().equals("1")) {
            holder.tv_hidden_level.setVisibility(View.VISIBLE);
            holder.tv_hidden_level.setText(R.string.hidden_major);
            holder.tv_hidden_level.setTextColor(context.getResources().getColor(R.color.holo_red_light));
        } else if (bean.getHiddenLevel().equals("2")) {
            holder.tv_hidden_level.setVisibility(View.VISIBLE);
            holder.tv_hidden_level.setText(R.string.hidden_big);
            holder.tv_hidden_level.setTextColor(context.getResources().getColor(R.color.holo_orange_light));
        } else {
            holder.tv_hidden_level.setVisibility(View.INVISIBLE);
        }


        // Each bind replaces the listener with one that captures this position's bean, so a
        // recycled row's help icon acts on the bean it now shows. An empty or null baselaw shows a
        // toast instead of opening the detail screen.
        holder.ivHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(bean.getBaselaw())) {
                    ToastUtil.show("暂无检查标准");
                } else {
                    Intent intent = new Intent(context, FloatingDetaisDescriptionActivity.class);
                    intent.putExtra("desctitle1", context.getResources().getString(R.string.standards_referenced));
                    intent.putExtra("decscontent", bean.getBaselaw());
                    intent.putExtra("withrequire", false);
                    context.startActivity(intent);
                }
            }
        });

        // Readflag 0 gives a white background with dark text, and 1 gives a light grey background
        // with grey text. Other values leave the recycled row's colours unchanged.
        switch (bean.getReadflag()){
            case 0:
                holder.layout_parent.setBackgroundColor(context.getResources().getColor(android.R.color.white));
                holder.audit_tv_title.setTextColor( Color.parseColor("#515151"));//黑色
                holder.audit_tv_content.setTextColor(Color.parseColor("#515151"));
                break;
            case 1:
                holder.layout_parent.setBackgroundColor(Color.parseColor("#f1f1f1"));
                holder.audit_tv_title.setTextColor( Color.parseColor("#8c8c8c"));//灰色
                holder.audit_tv_content.setTextColor(Color.parseColor("#8c8c8c"));
                break;

        }


        return convertView;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setDrawable(ViewHolder holder, int id) {
        // setCompoundDrawables draws with the drawable's own bounds, whose default is empty, so
        // the bounds are set to the drawable's minimum size first. Without this the star would not
        // show. The drawable goes on the title's left side, and the other three sides are cleared.
        Drawable drawable = context.getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.audit_tv_title.setCompoundDrawables(drawable, null, null, null);

    }

    class ViewHolder {
        @BindView(R.id.audit_tv_title)
        TextView audit_tv_title;
        @BindView(R.id.audit_tv_content)
        TextView audit_tv_content;
        @BindView(R.id.audit_tv_time)
        TextView audit_tv_time;
        @BindView(R.id.audit_tv_state)
        TextView audit_tv_state;
        @BindView(R.id.iv_help)
        ImageView ivHelp;
        @BindView(R.id.layout_parent)
        RelativeLayout layout_parent;
        @BindView(R.id.iv_subversion)
        ImageView ivSubversion;
        @BindView(R.id.iv_xiaohao)
        ImageView ivXiaohao;
        @BindView(R.id.tv_hidden_level)
        TextView tv_hidden_level;
        @BindView(R.id.tv_device_name)
        TextView deviceName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
