/*
 * Supplies an expandable list whose groups are ProjectBeanNew entries and whose children are the
 * entries of each group's getProject() list; group rows show the group name and an arrow, child
 * rows show a project name. Two setters share one pattern: updata swaps the list and changeSatus
 * swaps the marker flag and index, and each then calls notifyDataSetChanged so the list asks for
 * counts and rows again. Group ids are group positions and child ids are child positions.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.model.ProjectBeanNew;

import java.util.List;

/**
 * Project groups (group name) with their projects as children. The group last clicked shows the
 * pressed arrow while the caller's flag is set.
 */
public class MySelectionProjectAdapter extends BaseExpandableListAdapter {

    /**
     * Read by reference. A null list reports zero groups; the other lookups index it directly.
     */
    private List<ProjectBeanNew> groupList;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Paired with position: the pressed arrow needs both this flag true and a matching index, so
     * false hides the mark whatever index is stored.
     */
    private boolean isClicked = false;
    /** -1: no group marked. */
    private int position = -1;

    public MySelectionProjectAdapter(Context context, List<ProjectBeanNew> groupList) {
        this.context = context;
        this.groupList = groupList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list the adapter reads from, then notifies so visible rows are rebound against
     * the new data.
     */
    public void updata(Context context, List<ProjectBeanNew> groupList) {
        this.context = context;
        this.groupList = groupList;
        notifyDataSetChanged();
    }

    /**
     * For example, changeSatus(true, 2) marks group 2, and changeSatus(false, 2) clears the mark
     * while keeping the index.
     */
    public void changeSatus(boolean flag, int position) {
        this.isClicked = flag;
        this.position = position;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groupList == null ? 0 : groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose project list is null reports no children instead of failing on size().
        List<ProjectBeanNew.ProjectTest> project = groupList.get(groupPosition).getProject();
        return project == null ? 0 : project.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupList.get(groupPosition).getProject().get(childPosition);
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
        // Rows are recycled, so an existing view from any earlier group may arrive here and is
        // reused as is.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.myselection_search_group, parent, false);
        }
        TextView tv_search_group = (TextView) convertView.findViewById(R.id.tv_search_group);
        ImageView iv_search_group = (ImageView) convertView.findViewById(R.id.iv_search_group);
        // Both branches set the image, because a recycled row could still show the pressed arrow
        // of the group it last drew.
        if (position == groupPosition && isClicked) {
            iv_search_group.setImageResource(R.drawable.listpress);
        } else {
            iv_search_group.setImageResource(R.drawable.listdefault);
        }
        tv_search_group.setText(((ProjectBeanNew) getGroup(groupPosition)).getGroupname());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows share one layout and are reused whenever the list hands one back; the name is
        // set on every call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.myselection_search_child_item, parent, false);
        }
        TextView tv_search_child = (TextView) convertView.findViewById(R.id.tv_search_child);
        tv_search_child.setText(((ProjectBeanNew.ProjectTest) getChild(groupPosition, childPosition)).getName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
