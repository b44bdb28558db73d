/*
 * Shows inspection types as expandable groups, each listing its checkpoints, for the
 * SpecialSencondTaskActivity that owns it. setItems replaces the group list and refreshes the
 * view. Group rows show the parent and own type names with an open or closed icon. Child rows show
 * the checkpoint name and a score or system-scoring label, a help icon that opens the checkpoint's
 * inspection standard, and a more icon that opens one shared popup with modify and pass actions.
 * Tapping more stores that row's checkpoint in mRecordsBean, and the popup items read it when they
 * start their screen for result through the owning activity.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.activity.FloatingDetaisDescriptionActivity;
import com.garrolor.safe.mvp.model.bean.SpecialTaskSecondBean;
import com.garrolor.safe.mvp.view.activity.SpecialSencondTaskActivity;
import com.garrolor.safe.mvp.view.activity.SpecialTaskCorrevtionActivity;
import com.garrolor.safe.mvp.view.activity.SpecialTaskCorrevtionPassActivity;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.view.Utils;

import java.util.ArrayList;
import java.util.List;

public class SpecialTaskExListAdapter extends BaseExpandableListAdapter implements View.OnClickListener {
    /**
     * Starts as an empty list, so getGroupCount returns 0 until setItems is called.
     */
    private List<SpecialTaskSecondBean.ResultObjectBean> groups = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Built once in the constructor and reused for every child row; only its position and
     * mRecordsBean change per tap.
     */
    private PopupWindow popupWindow;
    private TextView tv_pop_modify;
    private TextView tv_pop_pass;
    private Context context;
    private String checktodayid;
    /**
     * Both popup actions start their screens through this activity with request code 100, so the
     * results arrive in its onActivityResult.
     */
    private SpecialSencondTaskActivity fragment;

    public SpecialTaskExListAdapter(Context context, SpecialSencondTaskActivity fragment) {
        this.context = context;
        this.fragment = fragment;
        mInflater = LayoutInflater.from(context);
        initPopWindow();
    }

    /**
     * Empties the list held before, then keeps a reference to beans rather than a copy, so the
     * caller's list and the adapter share the same object.
     */
    public void setItems(List<SpecialTaskSecondBean.ResultObjectBean> beans) {
        groups.clear();
        groups = beans;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose checkpoint list is null counts as having no children, so expanding it
        // shows nothing instead of failing.
        return groups == null || groups.get(groupPosition).getCheckpointList() == null ? 0 : groups.get(groupPosition).getCheckpointList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups == null || groups.get(groupPosition).getCheckpointList() == null ? null : groups.get(groupPosition).getCheckpointList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Taps on a child row itself do nothing; the row acts only through its more and help
        // icons.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder gHolder;
        if (convertView == null) {
            gHolder = new GroupHolder();
            convertView = mInflater.inflate(R.layout.sp_ex_group, null);
            gHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_group_flag);
            gHolder.textView = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(gHolder);
        } else {
            gHolder = (GroupHolder) convertView.getTag();
        }
        SpecialTaskSecondBean.ResultObjectBean planTypeBean = (SpecialTaskSecondBean.ResultObjectBean) getGroup(groupPosition);
        // Joins the parent type name and the type name with a hyphen, e.g. Fire and Exits show as
        // Fire-Exits.
        gHolder.textView.setText(planTypeBean.getSpecialInspectionTypeParentName() + "-" + planTypeBean.getSpecialInspectionTypeName());
        if (isExpanded) {
            gHolder.imageView.setImageResource(R.drawable.group_open);
        } else {
            gHolder.imageView.setImageResource(R.drawable.group_close);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder cHoder;

        if (convertView == null) {
            cHoder = new ChildHolder();
            convertView = mInflater.inflate(R.layout.item_child_fragment_specialtask, null);
            cHoder.iv_item_more = (ImageView) convertView.findViewById(R.id.iv_item_more);
            cHoder.tv_item_name = (TextView) convertView.findViewById(R.id.tv_item_name);
            cHoder.tv_item_num = (TextView) convertView.findViewById(R.id.tv_item_num);
            cHoder.iv_help = (ImageView) convertView.findViewById(R.id.iv_help);
            convertView.setTag(cHoder);
        } else {
            cHoder = (ChildHolder) convertView.getTag();
        }
        final SpecialTaskSecondBean.ResultObjectBean.CheckpointListBean recordsBean = (SpecialTaskSecondBean.ResultObjectBean.CheckpointListBean) getChild(groupPosition, childPosition);
        /**
         * 判断分值方式 //分值评分方式
         */
        switch (recordsBean.getScoreMethod()) {
            // Method 0 shows the check score followed by the localized score text, e.g. 5 plus
            // that text; method 1 shows a fixed system-scoring label; other values set no text.
            case 0:
                cHoder.tv_item_num.setText(recordsBean.getCheckScore() + context.getString(R.string.score));
                break;
            case 1:
                cHoder.tv_item_num.setText(context.getString(R.string.through_the_system));
                break;
        }
        // A new listener is attached on every bind, so a recycled view acts on the checkpoint it
        // now shows.
        cHoder.iv_item_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved before the popup opens because the popup's actions read it later, so they
                // act on the row whose more icon was tapped last.
                mRecordsBean = recordsBean;
                int[] location = new int[2];
                // Fills location with the icon's top-left corner in screen pixels, which showPop
                // uses as the anchor.
                v.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                showPop(v, x, y);
            }
        });

        cHoder.iv_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty standard only shows a toast; otherwise the text goes to a
                // description screen under a fixed title, with withrequire set to false.
                if (TextUtils.isEmpty(recordsBean.getInspectionStandard()))
                    ToastUtil.show("暂无检查标准");
                else {
                    Intent intent = new Intent(context, FloatingDetaisDescriptionActivity.class);
                    intent.putExtra("desctitle1", "检查标准");
                    intent.putExtra("decscontent", recordsBean.getInspectionStandard());
                    intent.putExtra("withrequire", false);
                    context.startActivity(intent);
                }
            }
        });

        cHoder.tv_item_name.setText(recordsBean.getSpecialInspectionName());
        return convertView;

    }

    /**
     * Inflates the popup layout once, sizes the window to its content and gives it a transparent
     * background drawable, which lets outside touches dismiss it.
     */
    private void initPopWindow() {
        //获取自定义布局文件item_pop_special_task.xml的视图
        View popView = mInflater.inflate(R.layout.item_pop_special_task, null);
        popView.setFocusable(true);
        //创建PopupWindow实例,宽高自适应内容
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        //设置动画效果
        popupWindow.setAnimationStyle(R.style.popMenuAnimation);

        // Both items share this adapter as their listener; onClick tells them apart by view id.
        tv_pop_modify = (TextView) popView.findViewById(R.id.tv_pop_modify);
        tv_pop_modify.setOnClickListener(this);
        tv_pop_pass = (TextView) popView.findViewById(R.id.tv_pop_pass);
        tv_pop_pass.setOnClickListener(this);
    }

    /**
     * Places the popup's top-left corner left of the tapped point by Utils.dip2px(context, 160),
     * level with the icon's top; if that returns 480, an icon at 900, 600 puts the corner at 420,
     * 600.
     */
    public void showPop(View parent, int x, int y) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();// 屏幕宽度
        int height = wm.getDefaultDisplay().getHeight();// 屏幕高度
        //设置弹出位置
        popupWindow.showAtLocation(parent, Gravity.LEFT | Gravity.TOP, x - Utils.dip2px(context, 160), y);
        //设置能否获取焦点
        popupWindow.setFocusable(true);
        // 在任意位置点击窗口外的地方，窗口就消失了
        popupWindow.setOutsideTouchable(true);
        //更新状态
        popupWindow.update();

        if (popupWindow.isShowing()) {
        }
    }

    /**
     * Each item passes mRecordsBean as the recordsBean extra, starts its screen for result via the
     * owning activity, then closes the popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pop_modify:
                //修改录入
                Intent intent_modify = new Intent(SpecialTaskExListAdapter.this.context, SpecialTaskCorrevtionActivity.class);
                intent_modify.putExtra("recordsBean",mRecordsBean);
                fragment.startActivityForResult(intent_modify, 100);
                popupWindow.dismiss();
                break;
            case R.id.tv_pop_pass:
                //跳过录入
                Intent intent_pass = new Intent(context, SpecialTaskCorrevtionPassActivity.class);
                intent_pass.putExtra("recordsBean",mRecordsBean);
                fragment.startActivityForResult(intent_pass, 100);
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Null until the first tap on a more icon; only the popup actions read it.
     */
    private SpecialTaskSecondBean.ResultObjectBean.CheckpointListBean mRecordsBean;

    class GroupHolder {
        ImageView imageView;
        TextView textView;
    }

    /**
     * Holds a child row's views in the row's tag, so recycled rows skip the findViewById lookups.
     */
    class ChildHolder {
        ImageView iv_item_more;
        TextView tv_item_name;
        TextView tv_item_num;
        ImageView iv_help;
    }
}
