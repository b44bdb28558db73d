/*
 * Serves an expandable list from NewProjectBean.GroupsBean entries, whose getProject() lists hold
 * NewCompanyBean.ProjectsBean children. getGroup and getChild return those typed beans, so the
 * view methods and callers need no cast. Group ids are positions, child ids come from each
 * project's getId, and hasStableIds returns false. The list is held by reference with no setter,
 * so a caller that changes it calls notifyDataSetChanged itself.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.newmodulemodel.NewCompanyBean;
import com.garrolor.safe.newmodulemodel.NewProjectBean;

import java.util.List;

/**
 * The project tree: each group (company) with its projects as children.
 */
public class NewModule_Project_Adapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    private List<NewProjectBean.GroupsBean> groupBeans;

    public NewModule_Project_Adapter(Context context, List<NewProjectBean.GroupsBean> groupBeans) {
        this.inflater = LayoutInflater.from(context);
        this.groupBeans = groupBeans;
    }

    @Override
    public int getGroupCount() {
        // A null list shows an empty tree.
        return groupBeans == null ? 0 : groupBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with a null project list reports zero children, so it shows but has nothing to
        // expand.
        List<NewCompanyBean.ProjectsBean> projects = groupBeans.get(groupPosition).getProject();
        return projects == null ? 0 : projects.size();
    }

    @Override
    public NewProjectBean.GroupsBean getGroup(int groupPosition) {
        return groupBeans.get(groupPosition);
    }

    @Override
    public NewCompanyBean.ProjectsBean getChild(int groupPosition, int childPosition) {
        return groupBeans.get(groupPosition).getProject().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is the project's own id, so it does not depend on the child's place in its
        // group.
        return getChild(groupPosition, childPosition).getId();
    }

    @Override
    public boolean hasStableIds() {
        // Ids are not declared stable, so the list does not match rows by id across data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The group layout is inflated only when no recycled row is given; the name is rebound
        // each call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_project_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_group_name)).setText(getGroup(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows are reused the same way, with the project name set on every call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_project, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_project_name)).setText(getChild(groupPosition, childPosition).getName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
