/*
 * Drives an expandable list of person groups: each SelectPersonBean is a group row, and its child
 * persons are the rows under it. The caller swaps the group data whole through
 * updadaGroupExpandlist, or through addChildExpandlist, which does the same. A null list becomes
 * an empty one, so counts stay at zero. A group's +/- marker follows either the list's expanded
 * state or the click mark set through changeSatus, so a group can show - while its members are
 * still being fetched.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.model.SelectPersonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Work groups (parents) and their members (children) of the person picker. A group's members
 * are loaded when it is opened and attached to the group before the list is refreshed.
 */
public class MySelecPersonAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    private List<SelectPersonBean> groups;
    private boolean isClicked;
    /**
     * -1 matches no group position, so no marker is forced before the first click.
     */
    private int clickedGroup = -1;

    public MySelecPersonAdapter(Context context, List<SelectPersonBean> groups, List<SelectPersonBean.ChildPerson> childList) {
        this.inflater = LayoutInflater.from(context);
        // A null list is replaced by an empty one, so getGroupCount can call size without a check.
        this.groups = groups == null ? new ArrayList<SelectPersonBean>() : groups;
    }

    /** Remembers which group was clicked last and whether it is being opened. */
    public void changeSatus(boolean isClicked, int groupPosition) {
        // Both values are set before the refresh because getGroupView reads them when the list
        // redraws.
        this.isClicked = isClicked;
        this.clickedGroup = groupPosition;
        notifyDataSetChanged();
    }

    public void updadaGroupExpandlist(List<SelectPersonBean> groups) {
        this.groups = groups == null ? new ArrayList<SelectPersonBean>() : groups;
        notifyDataSetChanged();
    }

    /**
     * Attaching members means handing in group beans that now carry their child persons, so this
     * takes the same path as a group refresh.
     */
    public void addChildExpandlist(List<SelectPersonBean> groups) {
        updadaGroupExpandlist(groups);
    }

    private List<SelectPersonBean.ChildPerson> children(int groupPosition) {
        List<SelectPersonBean.ChildPerson> list = groups.get(groupPosition).getChildPersons();
        return list == null ? new ArrayList<SelectPersonBean.ChildPerson>() : list;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children(groupPosition).get(childPosition);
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
        // Ids here are positions, and positions shift when the group list is replaced.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_person_group, parent, false);
        }
        // A group shows - when the list has it expanded, or when it is the clicked group and the
        // flag is set; otherwise it shows +. For example, changeSatus(true, 2) puts - on group 2
        // before it expands.
        SelectPersonBean group = groups.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.tv_group_name)).setText(group.getPname());
        ((TextView) convertView.findViewById(R.id.tv_group_arrow)).setText(
                isExpanded || (isClicked && clickedGroup == groupPosition) ? "-" : "+");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_person_child, parent, false);
        }
        // Child rows also go through children(), so they read the same list that getChildrenCount
        // counted.
        SelectPersonBean.ChildPerson person = children(groupPosition).get(childPosition);
        ((TextView) convertView.findViewById(R.id.tv_child_name)).setText(person.getPname());
        ((TextView) convertView.findViewById(R.id.tv_child_org)).setText(person.getOrg());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every member row can be picked, so the list passes child clicks on to the caller.
        return true;
    }
}
