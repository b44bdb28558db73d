/*
 * Drives a two-level expandable list of inspection tasks, where each TaskBean group lists its
 * CheckTodayPointBean checkpoints from getValue. Group rows show the plane and unit with an open
 * or closed arrow. Child rows show the point type, the point name, a date range, risk and
 * remaining counts, and an overdue marker. Tapping a child's more icon stores that child and its
 * group in fields and opens one shared popup menu; the menu's items then start activities through
 * the owning fragment using those stored beans. Every launch uses request code 100.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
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
import com.garrolor.safe.activity.CheckStandardActivityNew;
import com.garrolor.safe.activity.DailyExamineRecitifyActivityNew;
import com.garrolor.safe.activity.XiaDaUpReportActivityNew;
import com.garrolor.safe.activity.XiadaCommonPassRecitifyActivity;
import com.garrolor.safe.fragment.TodayInspectFragment;
import com.garrolor.safe.model.CheckTodayPointBean;
import com.garrolor.safe.model.TaskBean;
import com.garrolor.safe.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class TodayInspectExpandableListAdapter extends BaseExpandableListAdapter implements View.OnClickListener {
    /**
     * The list starts empty, so the counts are zero before setItems. After setItems it is the
     * caller's list object itself, not a copy.
     */
    private List<TaskBean> groups = new ArrayList<>();
    private Context context;
    /**
     * mCheckTodayPointBean and groupbean2 hold the child and group whose more icon was tapped
     * last. The popup's onClick reads them, so they must be set before the popup is shown.
     */
    private CheckTodayPointBean mCheckTodayPointBean;
    private LayoutInflater mInflater;
    private PopupWindow popupWindow;
    private TextView tv_pop_modify, tv_pop_pass, tv_pop_report, tv_pop_correct;
    private TaskBean groupbean2;
    private TodayInspectFragment fragment;

    /**
     * The popup is built once here and shared by all child rows.
     */
    public TodayInspectExpandableListAdapter(Context context, TodayInspectFragment fragment) {
        this.fragment = fragment;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        initPopWindow();
    }

    /**
     * When a different list is passed, the list held until now is cleared before it is replaced.
     * This empties that old list object itself, so any caller still holding it sees it empty.
     * Passing the same list skips the clear and only refreshes the view.
     */
    public void setItems(List<TaskBean> groups) {
        if (this.groups != groups) {
            this.groups.clear();
        }
        this.groups = groups;
        this.notifyDataSetChanged();
    }

    public int getGroupCount() {
        return groups.size();
    }

    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getValue().size();
    }

    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getValue().get(childPosition);
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public boolean hasStableIds() {
        return true;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = mInflater.inflate(R.layout.item_fragment_todayinspect, null);
            groupHolder.imageView = (ImageView) convertView
                    .findViewById(R.id.iv_group_flag);
            groupHolder.textView = (TextView) convertView
                    .findViewById(R.id.textView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        TaskBean taskBean = (TaskBean) getGroup(groupPosition);
        // With a unit, the label reads plane, a dash, then unit: a plane A with unit B shows "A -
        // B". With an empty or null unit, only the plane is shown.
        if (!TextUtils.isEmpty(taskBean.getUnit())) {
            groupHolder.textView.setText(taskBean.getPlane() + " - " + taskBean.getUnit());
        } else {
            groupHolder.textView.setText(taskBean.getPlane());
        }
        // The arrow is reset on every bind because a recycled group row may carry the other state.
        if (isExpanded)
            groupHolder.imageView.setImageResource(R.drawable.group_open);
        else
            groupHolder.imageView.setImageResource(R.drawable.group_close);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = mInflater.inflate(R.layout.item_child_fragment_todayinspect, null);
            childHolder.iv_item_more = (ImageView) convertView.findViewById(R.id.iv_item_more);
            childHolder.tv_item_pointtypename = (TextView) convertView.findViewById(R.id.tv_item_pointtypename);
            childHolder.tv_item_taskname = (TextView) convertView.findViewById(R.id.tv_item_taskname);
            childHolder.tv_item_time = (TextView) convertView.findViewById(R.id.tv_item_time);
            childHolder.tv_item_num = (TextView) convertView.findViewById(R.id.tv_item_num);
            childHolder.tv_item_yuqi = (TextView) convertView.findViewById(R.id.tv_item_yuqi);
            childHolder.iv_help = (ImageView) convertView.findViewById(R.id.iv_help);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        // Both beans are final so the listeners below can capture them. The listeners are replaced
        // on every bind, so a recycled row acts on its current item rather than the one it showed
        // before.
        final TaskBean groupbean = (TaskBean) getGroup(groupPosition);
        final CheckTodayPointBean checkTodayPointBean = (CheckTodayPointBean) getChild(groupPosition, childPosition);
        childHolder.iv_item_more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {
                // The tapped item is saved for the popup's menu actions, which run later in
                // onClick and have no other way to know which row opened them.
                mCheckTodayPointBean = checkTodayPointBean;
                groupbean2 = groupbean;
                // Only the screen y coordinate affects placement; showPop does not use its x
                // argument.
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                int viewX = location[0];
                int viewY = location[1];
                showPop(view, viewX, viewY);
            }
        });
        childHolder.iv_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CheckStandardActivityNew.class);
                intent.putExtra("taskid", checkTodayPointBean.getTaskid());
                intent.putExtra("pointid", checkTodayPointBean.getPointid());
                intent.putExtra("pointname", checkTodayPointBean.getPointname());
                if (!TextUtils.isEmpty(groupbean.getUnit())) {
                    intent.putExtra("buwei", groupbean.getUnit());
                } else {
                    intent.putExtra("buwei", groupbean.getPlane());
                }
                // Starting through the fragment rather than the context sends the result to the
                // fragment's onActivityResult with request code 100.
                fragment.startActivityForResult(intent, 100);
            }
        });
        // Overstatus 0 hides the overdue marker and any other value shows it. Setting it both ways
        // also resets visibility on recycled rows.
        if (checkTodayPointBean.getOverstatus() == 0) childHolder.tv_item_yuqi.setVisibility(View.GONE);
        else childHolder.tv_item_yuqi.setVisibility(View.VISIBLE);
        childHolder.tv_item_pointtypename.setText(checkTodayPointBean.getPointtypename());
        childHolder.tv_item_taskname.setText(checkTodayPointBean.getPointname());
        // Start and end are converted with Long.valueOf and formatted as MM.dd, giving a range
        // such as 03.05-03.12.
        childHolder.tv_item_time.setText(DateUtils.getCusFormat(Long.valueOf(checkTodayPointBean.getStarttime()), "MM.dd") + "-" + DateUtils.getCusFormat(Long.valueOf(checkTodayPointBean.getEndtime()), "MM.dd"));
        // An empty or null risk or surplus value is shown as 0 rather than left blank.
        String highnum = TextUtils.isEmpty(checkTodayPointBean.getRisk()) ? "0" : checkTodayPointBean.getRisk();
        String surplusnum = TextUtils.isEmpty(checkTodayPointBean.getSurplus()) ? "0" : checkTodayPointBean.getSurplus();
        // Html.fromHtml renders the two counts in colour #ff5134 inside fixed text, with two tab
        // characters between them.
        childHolder.tv_item_num.setText(Html.fromHtml("高危<font color=\"#ff5134\">" + highnum + "</font>次" + "\t\t剩余<font color=\"#ff5134\">" + surplusnum + "</font>次"));
        return convertView;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupHolder {
        TextView textView;
        ImageView imageView;
    }


    class ChildHolder {
        ImageView iv_item_more;
        TextView tv_item_pointtypename;
        TextView tv_item_taskname;
        TextView tv_item_time;
        TextView tv_item_num;
        TextView tv_item_yuqi;
        ImageView iv_help;
    }

    private void initPopWindow() {
        View popView = mInflater.inflate(R.layout.item_pop_today_inspect, null);
        popView.setFocusable(true);
        popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A transparent background drawable is set here. On older Android versions, a PopupWindow
        // dismisses on an outside touch only when it has a background.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setAnimationStyle(R.style.popMenuAnimation);
        tv_pop_modify = (TextView) popView.findViewById(R.id.tv_pop_modify);
        tv_pop_modify.setOnClickListener(this);
        tv_pop_pass = (TextView) popView.findViewById(R.id.tv_pop_pass);
        tv_pop_pass.setOnClickListener(this);
        tv_pop_report = (TextView) popView.findViewById(R.id.tv_pop_report);
        tv_pop_report.setOnClickListener(this);
        tv_pop_correct = (TextView) popView.findViewById(R.id.tv_pop_correct);
        tv_pop_correct.setOnClickListener(this);
    }

    public void showPop(View parent, int x, int y) {
        // With RIGHT|TOP gravity, the anchor's measured width is an x offset counted in from the
        // right edge. y is the anchor's screen top, so the menu appears at the tapped row's
        // height.
        popupWindow.showAtLocation(parent, Gravity.RIGHT | Gravity.TOP, parent.getMeasuredWidth(), y);
        // Focus and outside touch are set after the popup is shown, so update() applies them to
        // the window already on screen.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        if (popupWindow.isShowing()) {
        }
    }

    @Override
    public void onClick(View v) {
        // Every case reads mCheckTodayPointBean, which is set only by a tap on a row's more icon,
        // so these items are reached only through that popup.
        switch (v.getId()) {
            case R.id.tv_pop_correct://签名整改
                // The correct and pass items open the same activity with the same task id. Only
                // the activityname extra differs, "correct" or "pass".
                Intent intent_correct = new Intent(context, XiadaCommonPassRecitifyActivity.class);
                intent_correct.putExtra("checktodayid", mCheckTodayPointBean.getTaskid());
                intent_correct.putExtra("activityname", "correct");
                intent_correct.putExtra("isdailyexamine", true);
                fragment.startActivityForResult(intent_correct, 100);
                popupWindow.dismiss();
                break;
            case R.id.tv_pop_modify: //排查整改
                Intent intent_modify = new Intent(context, DailyExamineRecitifyActivityNew.class);
                // This launch and the report launch pass whole beans as extras rather than just
                // the task id.
                intent_modify.putExtra("checkTodayPointBean", mCheckTodayPointBean);
                intent_modify.putExtra("group", groupbean2);
                intent_modify.putExtra("isfrom", "XJRW");
                fragment.startActivityForResult(intent_modify, 100);
                popupWindow.dismiss();
                break;
            case R.id.tv_pop_pass: //安全通过
                Intent intent_pass = new Intent(context, XiadaCommonPassRecitifyActivity.class);
                intent_pass.putExtra("checktodayid", mCheckTodayPointBean.getTaskid());
                intent_pass.putExtra("activityname", "pass");
                intent_pass.putExtra("isdailyexamine", true);
                fragment.startActivityForResult(intent_pass, 100);
                popupWindow.dismiss();
                break;
            case R.id.tv_pop_report://告危
                Intent intent_report = new Intent(context, XiaDaUpReportActivityNew.class);
                intent_report.putExtra("checkTodayPointBean", mCheckTodayPointBean);
                intent_report.putExtra("isdailyexamine", true);
                intent_report.putExtra("isfrom", "xjrw");
                fragment.startActivityForResult(intent_report, 100);
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

}
