/*
 * Shows a list of DeviceBean entries in a RecyclerView, one card per entry, and picks each card's
 * layout from the entry's type string. getItemViewType maps that string to one of seven codes.
 * onCreateViewHolder inflates the matching layout into a holder whose fields ButterKnife fills.
 * onBindViewHolder then writes entry data into those fields and attaches click listeners. The
 * listeners start other activities through the stored context, some passing the bean as a
 * "DeviceBean" extra or an integer "value" extra. An entry whose type matches none of the seven
 * strings gets an empty view with nothing bound.
 */
package com.garrolor.safe.wisdom.site.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.garrolor.safe.wisdom.site.HighFormWorkActivity;
import com.garrolor.safe.wisdom.site.bean.DeviceBean;
import com.garrolor.safe.wisdom.site.video.VideoListActivity;

import java.util.ArrayList;
import java.util.List;

public class SiteAdapter_test extends RecyclerView.Adapter {

    /**
     * Used to start every activity opened from a card and to build SiteGasAdapter. startActivity
     * is called on it without FLAG_ACTIVITY_NEW_TASK, so it needs to be an Activity context.
     */
    private Context context;
    /**
     * Read without null checks by getItemCount, getItemViewType and onBindViewHolder, so it must
     * be non-null once the adapter is attached. The one-argument constructor sets it to an empty list.
     */
    private List<DeviceBean> list;

    /**
     * Starts with an empty list, so getItemCount returns 0 and no cards are shown.
     */
    public SiteAdapter_test(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
    }

    /**
     * Keeps the caller's list reference as it is, without copying. Later changes to that list show
     * up only after the adapter is notified.
     */
    public SiteAdapter_test(Context context, List<DeviceBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * These codes are returned by getItemViewType and switched on in onCreateViewHolder. Any type
     * string outside the seven gets -1, which neither switch maps to a card.
     */
    private static final int TYPE_1 = 1;//人员门禁
    private static final int TYPE_2 = 2;//车辆门禁
    private static final int TYPE_3 = 3;//视频监控
    private static final int TYPE_4 = 4;//塔吊监控
    private static final int TYPE_5 = 5;//环境监测

    private static final int TYPE_6 = 6;//有毒气体
    private static final int TYPE_7 = 7;//塔式起重机


    /**
     * attachToRoot is false in every inflate call because RecyclerView adds the item view itself.
     * Each holder constructor binds its fields at once, so a layout missing any bound id throws
     * here.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_site_renyuan, parent, false);
                holder = new SiteRenyuanViewHolder(view);
                break;
            case TYPE_2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_site_cheliang, parent, false);
                holder = new CheLiangViewHolder(view);
                break;
            case TYPE_3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_site_shipin, parent, false);
                holder = new ShiPinViewHolder(view);
                break;
            case TYPE_4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_site_tadiao, parent, false);
                holder = new TaDiaoViewHolder(view);
                break;
            case TYPE_5:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_site_huanjing, parent, false);
                holder = new HuanJingViewHolder(view);
                break;
            case TYPE_6:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_site_gas, parent, false);
                holder = new GasViewHolder(view);
                break;
            case TYPE_7:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.site_tsqhj_item, parent, false);
                holder = new CraneViewHolder(view);
                break;
            // Reached for view type -1. RecyclerView.ViewHolder is abstract, hence the empty
            // anonymous subclass. It wraps a bare View that onBindViewHolder never matches, so the
            // entry takes a slot but shows nothing.
            default:
                view = new View(parent.getContext());
                holder = new RecyclerView.ViewHolder(view) {
                };
                break;
        }
        return holder;
    }

    /**
     * Picks the branch by the holder's class, which onCreateViewHolder chose from the same view
     * type. Listeners are set again on every bind so that they capture the bean at this position,
     * not one from an earlier use of a recycled holder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Declared final so that the anonymous click listeners below can capture it.
        final DeviceBean bean = list.get(position);
        if (holder instanceof SiteRenyuanViewHolder) {
            ((SiteRenyuanViewHolder) holder).tvRenyuan.setText(bean.getName());
            // With counts present, the big number is the current-in count and the two lines are a
            // label plus the all-in and all-out counts. For example, counts 12, 40 and 28 show
            // "12", then the enter label plus 40, then the exit label plus 28. Without counts, the
            // fixed texts 35, 65 and 30 are shown instead.
            if (bean.getCardRecordCountBean() != null) {
                ((SiteRenyuanViewHolder) holder).tvRenyuanNum.setText(bean.getCardRecordCountBean().getCurrentInCount() + "");
                ((SiteRenyuanViewHolder) holder).tvRenyuanEnterNum.setText("今日入场   " + bean.getCardRecordCountBean().getAllInCount());
                ((SiteRenyuanViewHolder) holder).tvRenyuanExitNum.setText("今日出场   " + bean.getCardRecordCountBean().getAllOutCount());
            } else {
                ((SiteRenyuanViewHolder) holder).tvRenyuanNum.setText("35");
                ((SiteRenyuanViewHolder) holder).tvRenyuanEnterNum.setText("今日入场   65");
                ((SiteRenyuanViewHolder) holder).tvRenyuanExitNum.setText("今日出场   30");
            }
            // Both branches are needed because holders are recycled. Setting only VISIBLE would
            // leave the badge showing on a later entry that has no exception.
            if (bean.isException()) {
                ((SiteRenyuanViewHolder) holder).iv_yichang.setVisibility(View.VISIBLE);
            } else {
                ((SiteRenyuanViewHolder) holder).iv_yichang.setVisibility(View.GONE);
            }
            ((SiteRenyuanViewHolder) holder).rl_renyuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The bean is attached only when its interface URL is neither null nor empty.
                    // Otherwise WisdomSite_ShowListActivity starts with no "DeviceBean" extra and
                    // must handle it being absent.
                    if (!TextUtils.isEmpty(bean.getInterfaceurl()))
                        intent.putExtra("DeviceBean", bean);
                    intent.setClass(context, WisdomSite_ShowListActivity.class);
                    context.startActivity(intent);
                }
            });
        } else if (holder instanceof CheLiangViewHolder) {
            ((CheLiangViewHolder) holder).tvCheliang.setText(bean.getName());
            ((CheLiangViewHolder) holder).tvCheliang.setOnClickListener(new View.OnClickListener() {
                // Only the name view is wired for this card, and the count views bound on this
                // holder are not written here.
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Same rule as the personnel card: the "DeviceBean" extra is added only for a
                    // non-empty interface URL, and here it goes to WisdomSite_CarListActivity.
                    if (!TextUtils.isEmpty(bean.getInterfaceurl()))
                        intent.putExtra("DeviceBean", bean);
                    intent.setClass(context, WisdomSite_CarListActivity.class);
                    context.startActivity(intent);
                }
            });

        } else if (holder instanceof ShiPinViewHolder) {
            ((ShiPinViewHolder) holder).tvShiping.setText(bean.getName());
            ((ShiPinViewHolder) holder).tvShiping.setOnClickListener(new View.OnClickListener() {
                // Opens VideoListActivity with no extras, so the target cannot tell which entry
                // was tapped.
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, VideoListActivity.class);
                    context.startActivity(intent);
                }
            });
        } else if (holder instanceof TaDiaoViewHolder) {
            ((TaDiaoViewHolder) holder).tvTadiao.setText(bean.getName());
            ((TaDiaoViewHolder) holder).tvTadiao.setOnClickListener(new View.OnClickListener() {
                // The name and both images of this card open CraneActivity the same way, with no
                // extras.
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, CraneActivity.class);
                    context.startActivity(intent);
                }
            });
            ((TaDiaoViewHolder) holder).ivTadiao1.setOnClickListener(new View.OnClickListener() {
                // Second of the three views on this card that open CraneActivity.
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, CraneActivity.class);
                    context.startActivity(intent);
                }
            });
            ((TaDiaoViewHolder) holder).ivTadiao2.setOnClickListener(new View.OnClickListener() {
                // Third view opening CraneActivity, with the same plain Intent.
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, CraneActivity.class);
                    context.startActivity(intent);
                }
            });

        } else if (holder instanceof HuanJingViewHolder) {
            ((HuanJingViewHolder) holder).tvHuanjingjiance.setText(bean.getName());
        } else if (holder instanceof GasViewHolder) {
            ((GasViewHolder) holder).tvYouduqiti.setText(bean.getName());
            // An entry marked as an exception shows the badge and hides the list, and no
            // SiteGasAdapter is built. Otherwise the badge is hidden and the list shown, and both
            // settings are needed so a recycled holder does not keep the old state.
            if (bean.isException()) {
                ((GasViewHolder) holder).iv_yichang.setVisibility(View.VISIBLE);
                ((GasViewHolder) holder).gasListview.setVisibility(View.GONE);
            } else {
                ((GasViewHolder) holder).iv_yichang.setVisibility(View.GONE);
                ((GasViewHolder) holder).gasListview.setVisibility(View.VISIBLE);
                // With no gas data, the adapter is set to null so that a recycled list does not
                // keep rows from another entry.
                if (bean.getGasBean() != null) {
                    // A new SiteGasAdapter is built on each bind from the bean's gas_dev data.
                    SiteGasAdapter gasAdapter = new SiteGasAdapter(context, bean.getGasBean().getGas_dev());
                    ((GasViewHolder) holder).gasListview.setAdapter(gasAdapter);
                    gasAdapter.notifyDataSetChanged();
                } else {
                    ((GasViewHolder) holder).gasListview.setAdapter(null);
                }
            }

        } else if (holder instanceof CraneViewHolder) {
            ((CraneViewHolder) holder).llNext.setOnClickListener(new View.OnClickListener() {
                // Only the three click targets are wired on this card. Its name and status text
                // views are not written here.
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, CraneActivity.class);
                    context.startActivity(intent);

                }
            });
            ((CraneViewHolder) holder).flHighFormwork.setOnClickListener(new View.OnClickListener() {
                // Opens HighFormWorkActivity with the "value" extra set to 0. The tunnel tile
                // opens the same activity with 1, and that integer is the only difference between
                // the two.
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, HighFormWorkActivity.class);
                    intent.putExtra("value", 0);
                    context.startActivity(intent);
                }
            });
            ((CraneViewHolder) holder).layoutTunnel.setOnClickListener(new View.OnClickListener() {
                // Same activity as the tile above, with "value" set to 1.
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, HighFormWorkActivity.class);
                    intent.putExtra("value", 1);
                    context.startActivity(intent);
                }
            });
        }
    }


    /**
     * The count comes straight from the list, so the list must not be null.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Switches on the type string, so a null type throws NullPointerException. A string that
     * matches no case returns -1. For example, the seventh label maps to 7, so onCreateViewHolder
     * inflates site_tsqhj_item into a CraneViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        int type = -1;
        switch (list.get(position).getType()) {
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
            case "塔式起重机":
                type = TYPE_7;
                break;

        }
        return type;
    }

    static class SiteRenyuanViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.rl_renyuan)
        RelativeLayout rl_renyuan;

        /**
         * Binding runs here, so every field is non-null by the time onBindViewHolder reads it.
         */
        SiteRenyuanViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Of this holder's fields, only tvCheliang is written by onBindViewHolder.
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
     * onBindViewHolder uses only tvShiping. The other views keep whatever the layout defines.
     */
    static class ShiPinViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_line_shiping)
        View viewLineShiping;
        @BindView(R.id.tv_shiping)
        TextView tvShiping;
        @BindView(R.id.tv_shiping1)
        TextView tvShiping1;
        @BindView(R.id.tv_shiping2)
        TextView tvShiping2;

        ShiPinViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * All three bound views on this card open CraneActivity when clicked.
     */
    static class TaDiaoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_tadiao1)
        ImageView ivTadiao1;
        @BindView(R.id.iv_tadiao2)
        ImageView ivTadiao2;
        @BindView(R.id.tv_tadiao)
        TextView tvTadiao;

        TaDiaoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only the title is written on bind. layoutWeather is bound but keeps its layout contents.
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
     * iv_yichang and gasListview are shown one at a time, depending on the bean's exception flag.
     */
    static class GasViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_youduqiti)
        TextView tvYouduqiti;
        @BindView(R.id.iv_yichang)
        ImageView iv_yichang;
        @BindView(R.id.gas_listview)
        MyListView gasListview;

        GasViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * The id tv_youduqiti here is the same id that GasViewHolder binds. Of these fields,
     * onBindViewHolder uses only llNext, flHighFormwork and layoutTunnel.
     */
    static class CraneViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_youduqiti)
        TextView tvYouduqiti;
        @BindView(R.id.iv_next)
        ImageView ivNext;
        @BindView(R.id.ll_next)
        LinearLayout llNext;
        @BindView(R.id.tv_status_color1)
        TextView tvStatusColor1;
        @BindView(R.id.tv_status1)
        TextView tvStatus1;
        @BindView(R.id.tv_status_color2)
        TextView tvStatusColor2;
        @BindView(R.id.tv_status2)
        TextView tvStatus2;
        @BindView(R.id.tv_status_color3)
        TextView tvStatusColor3;
        @BindView(R.id.tv_status3)
        TextView tvStatus3;
        @BindView(R.id.tv_status_color4)
        TextView tvStatusColor4;
        @BindView(R.id.tv_status4)
        TextView tvStatus4;
        @BindView(R.id.tv_status_color5)
        TextView tvStatusColor5;
        @BindView(R.id.tv_breakrules)
        TextView tvBreakrules;
        @BindView(R.id.tv_police)
        TextView tvPolice;
        @BindView(R.id.tv_remind)
        TextView tvRemind;
        @BindView(R.id.tv_normal)
        TextView tvNormal;
        @BindView(R.id.tv_off_line)
        TextView tvOffLine;
        @BindView(R.id.tv_high_formwork)
        TextView tvHighFormwork;
        @BindView(R.id.fl_high_formwork)
        FrameLayout flHighFormwork;
        @BindView(R.id.tv_tunnel)
        TextView tvTunnel;
        @BindView(R.id.layout_tunnel)
        FrameLayout layoutTunnel;

        CraneViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
