/*
 * Shows a site's devices as a mixed RecyclerView list, picking one of six row layouts from each
 * DeviceBean's type string. getItemViewType maps the type text to a code. onCreateViewHolder
 * inflates the matching layout and holder. onBindViewHolder checks the holder's class and fills in
 * text, counts, alert icons and click handlers from the bean at that position. Several rows start
 * other activities through the stored context, and the gas row hosts its own nested adapter.
 */
package com.garrolor.safe.wisdom.site.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.newmodule.WisdomSite_CarListActivity;
import com.garrolor.safe.newmodule.WisdomSite_ShowListActivity;
import com.garrolor.safe.view.MyListView;
import com.garrolor.safe.wisdom.site.CraneActivity;
import com.garrolor.safe.wisdom.site.bean.DeviceBean;
import com.garrolor.safe.wisdom.site.video.VideoListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a raw adapter, so holders arrive as plain RecyclerView.ViewHolder and must be cast after
 * instanceof checks.
 */
public class SiteAdapter extends RecyclerView.Adapter {

    /**
     * Used both to start activities from the click handlers and to build the nested gas adapter.
     */
    private Context context;
    /**
     * Positions index straight into this list, so it must not change without a matching notify
     * call.
     */
    private List<DeviceBean> list;
    /**
     * getItemViewType and onCreateViewHolder must agree on these codes. -1 is left for unknown
     * types.
     */
    private static final int TYPE_1 = 1;
    private static final int TYPE_2 = 2;
    private static final int TYPE_3 = 3;
    private static final int TYPE_4 = 4;
    private static final int TYPE_5 = 5;
    private static final int TYPE_6 = 6;

    /**
     * Starts with an empty ArrayList, so getItemCount returns 0 and no rows appear.
     */
    public SiteAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
    }

    /**
     * Keeps the caller's list by reference rather than copying it, so the caller's later changes
     * appear here once the RecyclerView is notified.
     */
    public SiteAdapter(Context context, List<DeviceBean> list) {
        this.context = context;
        this.list = list;
    }


    /**
     * Inflates with attachToRoot false, since RecyclerView attaches the row itself. Each holder
     * constructor binds its fields, so a missing id fails here. An unknown type (-1) gets a holder
     * around a bare View, and onBindViewHolder leaves it alone because it matches no instanceof
     * check.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_1:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_site_renyuan, parent, false);
                holder = new SiteRenyuanViewHolder(view);
                break;
            case TYPE_2:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_site_cheliang, parent, false);
                holder = new CheLiangViewHolder(view1);
                break;
            case TYPE_3:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_site_shipin, parent, false);
                holder = new ShiPinViewHolder(view2);
                break;
            case TYPE_4:
                View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_site_tadiao, parent, false);
                holder = new TaDiaoViewHolder(view3);
                break;
            case TYPE_5:
                View view4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_site_huanjing, parent, false);
                holder = new HuanJingViewHolder(view4);
                break;
            case TYPE_6:
                View view5 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_site_gas, parent, false);
                holder = new GasViewHolder(view5);
                break;
            default:
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. The
                // bare View has no content, so the row stays blank.
                holder = new RecyclerView.ViewHolder(new View(parent.getContext())) {};
                break;
        }
        return holder;
    }

    /**
     * Branches on the holder's class, relying on onCreateViewHolder pairing each type code with
     * exactly one holder class. Holders are recycled, so each bind resets visibility and listeners
     * and overwrites what an earlier item left behind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // final so that the listeners created below capture this item. A recycled holder gets new
        // listeners that hold the new bean.
        final DeviceBean bean = list.get(position);
        if (holder instanceof SiteRenyuanViewHolder) {
            ((SiteRenyuanViewHolder) holder).tvRenyuan.setText(bean.getName());
            // When counts are present, getInterfaceurl() must be non-null because contains is
            // called on it. Without count data the row gets fixed texts, so it does not keep an
            // earlier item's numbers.
            if(bean.getCardRecordCountBean() != null){
                // These interfaces report the counts in different fields
                if(bean.getInterfaceurl().contains("qhse") || bean.getInterfaceurl().contains("http://192.168.0.187:8085")){
                    ((SiteRenyuanViewHolder) holder).tvRenyuanNum.setText(bean.getCardRecordCountBean().getUsertoal()+"人");
                    ((SiteRenyuanViewHolder) holder).tvRenyuanEnterNum.setText("今日入场   "+bean.getCardRecordCountBean().getFindNowInUserNum()+"人次");
                    ((SiteRenyuanViewHolder) holder).tvRenyuanExitNum.setText("今日出场   "+bean.getCardRecordCountBean().getFindNowOutUserNum()+"人次");
                }else{
                    ((SiteRenyuanViewHolder) holder).tvRenyuanNum.setText(bean.getCardRecordCountBean().getAllInCount()+"人");
                    ((SiteRenyuanViewHolder) holder).tvRenyuanEnterNum.setText("今日入场   "+bean.getCardRecordCountBean().getCurrentInCount()+"人次");
                    ((SiteRenyuanViewHolder) holder).tvRenyuanExitNum.setText("今日出场   "+bean.getCardRecordCountBean().getCurrentOutCount()+"人次");
                }
            }else{
                ((SiteRenyuanViewHolder) holder).tvRenyuanNum.setText("35");
                ((SiteRenyuanViewHolder) holder).tvRenyuanEnterNum.setText("今日入场   65人次");
                ((SiteRenyuanViewHolder) holder).tvRenyuanExitNum.setText("今日出场   30人次");
            }
            // Set in both cases so a recycled row does not keep an earlier item's alert icon.
            if(bean.isException()){
                ((SiteRenyuanViewHolder) holder).iv_yichang.setVisibility(View.VISIBLE);
            }else{
                ((SiteRenyuanViewHolder) holder).iv_yichang.setVisibility(View.GONE);
            }
            ((SiteRenyuanViewHolder) holder).rl_renyuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is attached only when its interface URL is non-empty, so
                    // WisdomSite_ShowListActivity can start with no DeviceBean extra.
                    Intent intent = new Intent();
                    if (!TextUtils.isEmpty(bean.getInterfaceurl())){
                        // This putExtra overload needs DeviceBean to be Parcelable or
                        // Serializable.
                        intent.putExtra("DeviceBean", bean);
                    }
                    intent.setClass(context, WisdomSite_ShowListActivity.class);
                    context.startActivity(intent);
                }
            });
        }
        else if (holder instanceof CheLiangViewHolder) {
            ((CheLiangViewHolder) holder).tvCheliang.setText(bean.getName());
            // Vehicle counts always come from the cartoal and car in/out fields, unlike the person
            // row, which picks its fields by URL.
            if(bean.getCardRecordCountBean() != null){
                ((CheLiangViewHolder) holder).tvChengliangNum.setText(bean.getCardRecordCountBean().getCartoal()+"辆");
                ((CheLiangViewHolder) holder).tvChengliangEnterNum.setText("今日入场   "+bean.getCardRecordCountBean().getFindNowInCarNum()+"车次");
                ((CheLiangViewHolder) holder).tvChengliangExitNum.setText("今日出场   "+bean.getCardRecordCountBean().getFindNowOutCarNum()+"车次");
            }else{
                ((CheLiangViewHolder) holder).tvChengliangNum.setText("35");
                ((CheLiangViewHolder) holder).tvChengliangEnterNum.setText("今日入场   65车次");
                ((CheLiangViewHolder) holder).tvChengliangExitNum.setText("今日出场   30车次");
            }
            ((CheLiangViewHolder) holder).tvCheliang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same rule as the person row: the bean is attached only with a non-empty URL.
                    // Here only the title TextView carries the listener, not the whole row.
                    Intent intent = new Intent();
                        if (!TextUtils.isEmpty(bean.getInterfaceurl())){
                            intent.putExtra("DeviceBean", bean);
                        }
                        intent.setClass(context, WisdomSite_CarListActivity.class);
                        context.startActivity(intent);
                }
            });
        }
        else if (holder instanceof ShiPinViewHolder) {
            ((ShiPinViewHolder) holder).tvShiping.setText(bean.getName());
            ((ShiPinViewHolder) holder).tvShiping.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No extras are passed, so every video row opens the same screen whatever its
                    // bean holds.
                    Intent intent = new Intent();
                    intent.setClass(context, VideoListActivity.class);
                    context.startActivity(intent);
                }
            });
        }
        else if (holder instanceof TaDiaoViewHolder) {
            ((TaDiaoViewHolder) holder).tvTadiao.setText(bean.getName());
            ((TaDiaoViewHolder) holder).tvTadiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Title and both images start CraneActivity without extras, so the crane
                    // screen receives nothing from the bean.
                    Intent intent = new Intent();
                    intent.setClass(context, CraneActivity.class);
                    context.startActivity(intent);
                }
            });
            ((TaDiaoViewHolder) holder).ivTadiao1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, CraneActivity.class);
                    context.startActivity(intent);
                }
            });
            ((TaDiaoViewHolder) holder).ivTadiao2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, CraneActivity.class);
                    context.startActivity(intent);
                }
            });
        }
        else if (holder instanceof HuanJingViewHolder) {
            ((HuanJingViewHolder) holder).tvHuanjingjiance.setText(bean.getName());
        }
        else if (holder instanceof GasViewHolder) {
            ((GasViewHolder) holder).tvYouduqiti.setText(bean.getName());
            // An exception flag swaps the nested list for the alert icon. Both views are set in
            // each branch because the holder may come back from the other state.
            if(bean.isException()){
                ((GasViewHolder) holder).iv_yichang.setVisibility(View.VISIBLE);
                ((GasViewHolder) holder).gasListview.setVisibility(View.GONE);
            }else{
                ((GasViewHolder) holder).iv_yichang.setVisibility(View.GONE);
                ((GasViewHolder) holder).gasListview.setVisibility(View.VISIBLE);
                // With no gas data the adapter is cleared, so a recycled holder stops showing an
                // earlier bean's rows.
                if(bean.getGasBean() != null){
                    // A new SiteGasAdapter is built from gas_dev on every bind. Nothing carries
                    // over between binds.
                    SiteGasAdapter adapter = new SiteGasAdapter(context,bean.getGasBean().getGas_dev());
                    ((GasViewHolder) holder).gasListview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }else{
                    ((GasViewHolder) holder).gasListview.setAdapter(null);
                }
            }
        }
    }

    /**
     * Throws if the list given to the constructor was null.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Matches the type string exactly. Any other string leaves -1, which becomes a blank row. A
     * switch on a null String throws NullPointerException, so every bean needs a type. Example:
     * the 有毒气体 text gives 6, and the row gets a GasViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        int type = -1;
        String type1 = list.get(position).getType();
        switch (type1){
            case "人员门禁":
                type = TYPE_1;
                break;
            case "车辆门禁":
                type = TYPE_2;
                break;
            case "视频监控":
                type = TYPE_3;
                break;
            case "塔吊监控":
                type = TYPE_4;
                break;
            case "环境监测":
                type = TYPE_5;
                break;
            case "有毒气体":
                type = TYPE_6;
                break;
        }
        return type;
    }

    static class SiteRenyuanViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_renyuan)
        RelativeLayout rl_renyuan;
        @BindView(R.id.tv_renyuan)
        TextView tvRenyuan;
        @BindView(R.id.iv_yichang)
        ImageView iv_yichang;
        @BindView(R.id.tv_renyuan_num)
        TextView tvRenyuanNum;
        @BindView(R.id.tv_renyuan_enter_num)
        TextView tvRenyuanEnterNum;
        @BindView(R.id.tv_renyuan_exit_num)
        TextView tvRenyuanExitNum;

        SiteRenyuanViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for item_site_cheliang rows (code 2): a title plus total, entry and exit counts.
     */
    static class CheLiangViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_cheliang)
        TextView tvCheliang;
        @BindView(R.id.tv_chengliang_num)
        TextView tvChengliangNum;
        @BindView(R.id.tv_chengliang_enter_num)
        TextView tvChengliangEnterNum;
        @BindView(R.id.tv_chengliang_exit_num)
        TextView tvChengliangExitNum;

        CheLiangViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for item_site_shipin rows (code 3). Binding sets only tvShiping and leaves the other
     * views as the layout defines them.
     */
    static class ShiPinViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_shiping)
        TextView tvShiping;
        @BindView(R.id.tv_shiping1)
        TextView tvShiping1;
        @BindView(R.id.view_line_shiping)
        View viewLineShiping;
        @BindView(R.id.tv_shiping2)
        TextView tvShiping2;

        ShiPinViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for item_site_tadiao rows (code 4). All three views share one click action.
     */
    static class TaDiaoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tadiao)
        TextView tvTadiao;
        @BindView(R.id.iv_tadiao1)
        ImageView ivTadiao1;
        @BindView(R.id.iv_tadiao2)
        ImageView ivTadiao2;

        TaDiaoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for item_site_huanjing rows (code 5). layoutWeather is bound, but only the title gets
     * filled.
     */
    static class HuanJingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_huanjingjiance)
        TextView tvHuanjingjiance;
        @BindView(R.id.layout_weather)
        LinearLayout layoutWeather;

        HuanJingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for item_site_gas rows (code 6). iv_yichang reuses the person row's id, which works
     * because each lookup is scoped to its own row.
     */
    static class GasViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_youduqiti)
        TextView tvYouduqiti;
        @BindView(R.id.gas_listview)
        MyListView gasListview;
        @BindView(R.id.iv_yichang)
        ImageView iv_yichang;

        GasViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
