/*
 * Drives a grid of menu tiles, one per AppRulesBean, each showing a name, an icon found by the
 * bean's code, and a count badge. The counts arrive later through the two update overloads, and
 * each update rebinds every tile. onBindViewHolder chooses which count to show by matching the
 * code. onMove and onSwiped reorder or remove entries in the list given to the constructor;
 * because that list is held by reference, the caller sees the changes.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.model.AppRulesBean;
import com.garrolor.safe.model.MainBeancountBean;
import com.garrolor.safe.newmodulemodel.CountBean;
import com.garrolor.safe.view.recyclerview.MyItemTouchCallback;

import java.util.Collections;
import java.util.List;

public class HomeRecyAdaper extends RecyclerView.Adapter<HomeRecyAdaper.MyViewHolder> implements MyItemTouchCallback.ItemTouchAdapter {
    private List<AppRulesBean> appRulesBeans;
    private LayoutInflater inflater;
    private Context context;
    /**
     * beancount supplies the badges for codes work001 to work016, and countBean those for work050,
     * work052 and work054. Each field stays null until its own update call.
     */
    private MainBeancountBean beancount;
    private CountBean countBean;

    /**
     * Each update replaces the stored counts and calls notifyDataSetChanged, so every visible tile
     * is bound again and rereads its badge.
     */
    public void update(MainBeancountBean beancount) {
        this.beancount = beancount;
        notifyDataSetChanged();
    }

    public void update(CountBean countBean) {
        this.countBean = countBean;
        notifyDataSetChanged();
    }

    /**
     * The list is stored as given, not copied.
     */
    public HomeRecyAdaper(Context context, List<AppRulesBean> appRulesBeans) {
        this.context = context;
        this.appRulesBeans = appRulesBeans;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 创建viewHolder
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // context is reassigned before the holder is built, because MyViewHolder's constructor
        // reads it to get the display width. Inflating with attachToRoot false lets RecyclerView
        // add the view itself, while the parent still supplies the layout params that the holder
        // then resizes.
        context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_gridview_item, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * 绑定ViewHolder
     */
    @Override
    public void onBindViewHolder(MyViewHolder viewHoder, int position) {
        // The try covers the whole bind. Until update has supplied beancount or countBean, reading
        // a count throws, and the catch ends the bind with the badge hidden.
        final AppRulesBean appRulesBean = appRulesBeans.get(position);
        //名字
        try {
            // Tiles are reused, so the name and icon are set in both branches: an empty name
            // clears the text and an empty code makes the icon INVISIBLE.
            if (!TextUtils.isEmpty(appRulesBean.getMenuname())) {
                viewHoder.tv_home_girdview_item.setText(appRulesBean.getMenuname());
            } else {
                viewHoder.tv_home_girdview_item.setText("");
            }
            //图标
            if (!TextUtils.isEmpty(appRulesBean.getCode())) {
                viewHoder.iv_mainpage_item.setVisibility(View.VISIBLE);
                // The code doubles as a drawable name and is resolved by getResource.
                viewHoder.iv_mainpage_item.setImageResource(getResource(appRulesBean.getCode()));
            } else {
                viewHoder.iv_mainpage_item.setVisibility(View.INVISIBLE);
            }

            //数字角标
            /****代办*******/
            if ("work001".equals(appRulesBean.getCode())) {//checktodaycount日常检查
                if (beancount.getChecktodaycount() <= 0) {
                    viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
                } else {
                    viewHoder.tv_main_task_num.setVisibility(View.VISIBLE);
                    viewHoder.tv_main_task_num.setText(beancount.getChecktodaycount() + "");
                }
            } else if ("work002".equals(appRulesBean.getCode())) {//周期检查
                // work002, 006, 007, 010, 013, 017, 018, 019, 021 and 026 never show a badge and
                // read no count, so they cannot reach the catch through a null count object.
                viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
            } else if ("work003".equals(appRulesBean.getCode())) {//logduty待整治
                if (beancount.getToondutynum() <= 0) {
                    viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
                } else {
                    viewHoder.tv_main_task_num.setVisibility(View.VISIBLE);
                    viewHoder.tv_main_task_num.setText(beancount.getToondutynum() + "");
                }
            } else if ("work004".equals(appRulesBean.getCode())) {//logverifythe待复查
                if (beancount.getToverifythenum() <= 0) {
                    viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
                } else {
                    viewHoder.tv_main_task_num.setVisibility(View.VISIBLE);
                    viewHoder.tv_main_task_num.setText(beancount.getToverifythenum() + "");
                }
            } else if ("work005".equals(appRulesBean.getCode())) {//logaudit待审核
                if (beancount.getToauditnum() <= 0) {
                    viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
                } else {
                    viewHoder.tv_main_task_num.setVisibility(View.VISIBLE);
                    viewHoder.tv_main_task_num.setText(beancount.getToauditnum() + "");
                }
            } else if ("work006".equals(appRulesBean.getCode())) {//logpruin计划质量提醒
                viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
            } else if ("work007".equals(appRulesBean.getCode())) {//logroutine 隐患提醒
                viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
            } else if ("work008".equals(appRulesBean.getCode())) {//dangernum
                if (beancount.getDangernum() <= 0) {
                    viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
                } else {
                    viewHoder.tv_main_task_num.setVisibility(View.VISIBLE);
                    viewHoder.tv_main_task_num.setText(beancount.getDangernum() + "");
                }
            } else if ("work009".equals(appRulesBean.getCode())) {//checkreported新增隐患
                if (beancount.getCheckreportednum() <= 0) {
                    viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
                } else {
                    viewHoder.tv_main_task_num.setVisibility(View.VISIBLE);
                    viewHoder.tv_main_task_num.setText(beancount.getCheckreportednum() + "");
                }
            } else if ("work010".equals(appRulesBean.getCode())) {//logreported巡检提醒
                viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
            } else if ("work011".equals(appRulesBean.getCode())) {//dangerreported新增危险源
                if (beancount.getDangerreportednum() <= 0) {
                    viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
                } else {
                    viewHoder.tv_main_task_num.setVisibility(View.VISIBLE);
                    viewHoder.tv_main_task_num.setText(beancount.getDangerreportednum() + "");
                }
            } else if ("work012".equals(appRulesBean.getCode())) {//spcheckcheck临时用电待整改
                if (beancount.getSpcheckchecknum() <= 0) {
                    viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
                } else {
                    viewHoder.tv_main_task_num.setVisibility(View.VISIBLE);
                    viewHoder.tv_main_task_num.setText(beancount.getSpcheckchecknum() + "");
                }
            } else if ("work013".equals(appRulesBean.getCode())) {//spcheckreported临时用电检查
                viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
            } else if ("work014".equals(appRulesBean.getCode())) {//spcheckondutyspc待整改
                if (beancount.getSpcheckondutynum() <= 0) {
                    viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
                } else {
                    viewHoder.tv_main_task_num.setVisibility(View.VISIBLE);
                    viewHoder.tv_main_task_num.setText(beancount.getSpcheckondutynum() + "");
                }
            } else if ("work015".equals(appRulesBean.getCode())) {//spcheckverifythe待复查
                if (beancount.getSpcheckverifythenum() <= 0) {
                    viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
                } else {
                    viewHoder.tv_main_task_num.setVisibility(View.VISIBLE);
                    viewHoder.tv_main_task_num.setText(beancount.getSpcheckverifythenum() + "");
                }
            } else if ("work016".equals(appRulesBean.getCode())) {//spcheckaudit待审核
                if (beancount.getSpcheckauditnum() <= 0) {
                    viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
                } else {
                    viewHoder.tv_main_task_num.setVisibility(View.VISIBLE);
                    viewHoder.tv_main_task_num.setText(beancount.getSpcheckauditnum() + "");
                }
            } else if ("work017".equals(appRulesBean.getCode())) {//海康隐患
                viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
            } else if ("work018".equals(appRulesBean.getCode())) {//taiKang
                viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
            } else if ("work019".equals(appRulesBean.getCode())) {//能耗
                viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
            } else if ("work021".equals(appRulesBean.getCode())) {//检测系统
                viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
            } else if ("work026".equals(appRulesBean.getCode())) {//dataDisplay数据展示安全要素
                viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
            } else if ("work052".equals(appRulesBean.getCode())) {//总包待办
                // A tile with one of these three codes needs countBean even when beancount is
                // already set.
                if (countBean.getWaitcount() <= 0) {
                    viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
                } else {
                    viewHoder.tv_main_task_num.setVisibility(View.VISIBLE);
                    viewHoder.tv_main_task_num.setText(countBean.getWaitcount() + "");
                }
            } else if ("work050".equals(appRulesBean.getCode())) {//逾期
                if (countBean.getOverduecount() <= 0) {
                    viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
                } else {
                    viewHoder.tv_main_task_num.setVisibility(View.VISIBLE);
                    viewHoder.tv_main_task_num.setText(countBean.getOverduecount() + "");
                }
            } else if ("work054".equals(appRulesBean.getCode())) {//抄送我的
                if (countBean.getCopycount() <= 0) {
                    viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
                } else {
                    viewHoder.tv_main_task_num.setVisibility(View.VISIBLE);
                    viewHoder.tv_main_task_num.setText(countBean.getCopycount() + "");
                }
            } else {//其他
                viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            viewHoder.tv_main_task_num.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so nothing is bound.
        return null == appRulesBeans ? 0 : appRulesBeans.size();
    }

    /**
     * 自定义ViewHolder
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_mainpage_item)
        ImageView iv_mainpage_item;
        @BindView(R.id.tv_home_girdview_item)
        TextView tv_home_girdview_item;
        @BindView(R.id.tv_main_task_num)
        TextView tv_main_task_num;

        /**
         * Each tile's height is a quarter of the display width: a display 1080 pixels wide gives
         * 270-pixel tiles. This relies on itemView already carrying layout params, which the
         * inflate call in onCreateViewHolder provides, and on context being set before
         * construction.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.height = width / 4;
            itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 拖拽效果
     */
    @Override
    public void onMove(int fromPosition, int toPosition) {
        // Moves that start or end at the last position return early and change nothing, so the
        // final entry keeps its place.
        if (fromPosition == appRulesBeans.size() - 1 || toPosition == appRulesBeans.size() - 1) {
            return;
        }
        // Adjacent swaps shift the entries between the two positions by one. Moving from 1 to 3 in
        // [A,B,C,D,E] swaps 1 and 2, then 2 and 3, giving [A,C,D,B,E]. The list changes before
        // notifyItemMoved so that rebound tiles match it.
        if (fromPosition < toPosition) {
            /**数据集合的更换位置*/
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(appRulesBeans, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(appRulesBeans, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * 滑动删除
     */
    @Override
    public void onSwiped(int position) {
        // The entry is removed from the shared list before notifyItemRemoved, so getItemCount
        // already reflects the removal when RecyclerView asks.
        appRulesBeans.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * 通过图片名称获得图片id
     */
    public int getResource(String imageName) {
        // getIdentifier returns 0 when no drawable has this name. The lookup uses context, which
        // onCreateViewHolder sets to the parent's context.
        int resId = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
        return resId;
    }
}
