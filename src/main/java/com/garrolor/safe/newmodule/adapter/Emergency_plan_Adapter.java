/*
 * Feeds an ExpandableListView with ProjectBeanNew groups whose getProject lists are the children.
 * Group rows show the group name, its aid and an icon chosen by the last changeSatus call: the
 * group at the stored position shows listdefault while that call's flag is true, and every other
 * group shows listpress. Child rows show the child name, and the last child of each group swaps
 * its divider view for the ll_line block. A null group list is treated as zero groups.
 */
package com.garrolor.safe.newmodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.model.ProjectBeanNew;

import java.util.List;

public class Emergency_plan_Adapter extends BaseExpandableListAdapter {

    private List<ProjectBeanNew> groupList;

    private LayoutInflater inflater;

    /**
     * Together with position, this picks the one group whose icon is drawn as listdefault.
     * Position -1 matches no group.
     */
    private boolean isClicked = false;

    private Context context;

    private int position = -1;

    public Emergency_plan_Adapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public Emergency_plan_Adapter(Context context, List<ProjectBeanNew> groupList) {
        this.context = context;
        this.groupList = groupList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the context and the list, then triggers a redraw so group icons and counts are
     * recomputed.
     */
    public void updata(Context context, List<ProjectBeanNew> groupList) {
        this.context = context;
        this.groupList = groupList;
        notifyDataSetChanged();
    }

    /**
     * Stores the flag and position, then redraws through updata; both branches do the same
     * refresh. For example, changeSatus(true, 2) marks group 2, and changeSatus(false, 2) clears
     * every mark.
     */
    public void changeSatus(boolean flag, int position) {
        this.isClicked = flag;
        this.position = position;
        if (flag == true) {
            this.isClicked = true;
            updata(context, groupList);
        } else {
            this.isClicked = false;
            updata(context, groupList);
        }
    }

    public List<ProjectBeanNew> getGroupList() {
        return groupList;
    }

    /**
     * Unlike updata, this does not call notifyDataSetChanged, so the list shows the new data only
     * after a later refresh.
     */
    public void setGroupList(List<ProjectBeanNew> groupList) {
        this.groupList = groupList;
    }

    @Override
    public int getGroupCount() {
        return groupList == null ? 0 : groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group list gives 0 children, and so does a group whose project list is null.
        return groupList == null ? 0 : (groupList.get(groupPosition).getProject() == null ? 0 : groupList.get(groupPosition).getProject().size());
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList == null ? null : groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupList == null ? null : (groupList.get(groupPosition).getProject() == null ? null : groupList.get(groupPosition).getProject().get(childPosition));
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        // A new row is inflated and its views are cached in a GroupHolder stored as the tag; a
        // recycled row reuses that tag instead of looking the views up again.
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = inflater.inflate(R.layout.expand_group_item, null);
            groupHolder.textView = (TextView) convertView.findViewById(R.id.tv_search_group);
            groupHolder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
            groupHolder.view = convertView.findViewById(R.id.view);
            groupHolder.iv_is_read_flag_g = (ImageView) convertView.findViewById(R.id.iv_search_group);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // Set on every bind, since a recycled row may still carry another group's icon.
        if (position == groupPosition && isClicked == true) {
            groupHolder.iv_is_read_flag_g.setImageResource(R.drawable.listdefault);
        } else {
            groupHolder.iv_is_read_flag_g.setImageResource(R.drawable.listpress);
        }
        ProjectBeanNew groupdata = (ProjectBeanNew) getGroup(groupPosition);
        groupHolder.textView.setText(groupdata.getGroupname());
        // Concatenating with an empty string makes the argument a String, so setText treats it as
        // text and never as a resource id.
        groupHolder.tvNum.setText(groupdata.getAid() + "");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows keep no holder and look their views up again on every bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.emgercy_expand_child_item, null);
        }
        TextView tv_specal_plan_child_title = (TextView) convertView.findViewById(R.id.tv_search_child);
        LinearLayout ll_line = (LinearLayout) convertView.findViewById(R.id.ll_line);
        View view = convertView.findViewById(R.id.view);
        ProjectBeanNew.ProjectTest childbeandata = (ProjectBeanNew.ProjectTest) getChild(groupPosition, childPosition);
        tv_specal_plan_child_title.setText(childbeandata.getName());
        // A child is last when childPosition + 1 equals the project count; for example, child 2 of
        // 3 shows ll_line and hides the divider, while the other children show the divider.
        if ((childPosition + 1) == groupList.get(groupPosition).getProject().size()) {
            ll_line.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
        } else {
            ll_line.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupHolder {
        TextView textView;
        ImageView iv_is_read_flag_g;
        TextView tvNum;
        View view;
    }
}
