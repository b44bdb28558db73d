/*
 * Feeds an ExpandableListView with search check-point data. Each SearchCheckPointBean is a group
 * row showing its name, and the entries of its getPoints() list are child rows showing getPname().
 * The list is held by reference and swapped through updata or setGroupList, but only updata
 * triggers a redraw. changeSatus records one group position and a clicked flag, then redraws, so
 * getGroupView can give that single group the pressed icon and every other group the default icon.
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
import com.garrolor.safe.model.SearchCheckPointBean;

import java.util.List;

public class MySearchCheckPointAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<SearchCheckPointBean> groupList;
    /**
     * Together with position, this decides which group shows the pressed icon. The initial
     * position of -1 matches no group, so until changeSatus is called every group shows the
     * default icon.
     */
    private boolean isClicked = false;
    private int position = -1;
    /**
     * groupList stays null after this constructor, so the adapter reports zero groups until updata
     * or setGroupList supplies a list.
     */
    public MySearchCheckPointAdapter(Context cxt) {
        this.context = cxt;
        inflater = LayoutInflater.from(cxt);
    }

    public MySearchCheckPointAdapter(Context context, List<SearchCheckPointBean> groupList) {
        this.context = context;
        this.groupList = groupList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the context and the list, then asks the attached list view to rebuild. The inflater
     * created at construction is kept.
     */
    public void updata(Context context, List<SearchCheckPointBean> bean) {
        this.context = context;
        this.groupList = bean;
        notifyDataSetChanged();
    }

    public List<SearchCheckPointBean> getGroupList() {
        return groupList;
    }

    /**
     * Unlike updata, this does not notify the list view, so the caller must trigger a refresh for
     * the new data to appear.
     */
    public void setGroupList(List<SearchCheckPointBean> groupList) {
        this.groupList = groupList;
    }
    /**
     * Both branches redraw with the current data, and each only repeats the flag assignment made
     * above. Example: changeSatus(true, 2) paints group 2 pressed, and a later changeSatus(false,
     * 2) returns it to the default icon.
     */
    public void changeSatus(boolean isClicked, int position){
        this.isClicked = isClicked;
        this.position = position;
        if (isClicked){
            this.isClicked = true;
            updata(context,groupList);
        }else {
            this.isClicked = false;
            updata(context,groupList);
        }
    }
    @Override
    public int getGroupCount() {
        return groupList == null ? 0 : groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose points list is null counts as having no children instead of failing.
        // groupPosition must still be a valid index into groupList.
        return groupList == null || groupList.get(groupPosition).getPoints() == null
                ? 0 : groupList.get(groupPosition).getPoints().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList == null ? null : groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupList == null || groupList.get(groupPosition).getPoints() == null
                ? null : groupList.get(groupPosition).getPoints().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids come straight from positions, so child 0 of every group gets id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        // The views are looked up once per inflated row and cached in the tag; recycled rows take
        // the holder back from the tag.
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = inflater.inflate(R.layout.myselection_search_group, null);
            groupHolder.textView = (TextView) convertView.findViewById(R.id.tv_search_group);
            groupHolder.iv_is_read_flag_g = (ImageView) convertView.findViewById(R.id.iv_search_group);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // The icon is set in both branches on every bind, so a recycled row never carries the
        // pressed state over from another group.
        if (position == groupPosition&&isClicked){
            groupHolder.iv_is_read_flag_g.setImageResource(R.drawable.listpress);
        }else {
            groupHolder.iv_is_read_flag_g.setImageResource(R.drawable.listdefault);
        }
        SearchCheckPointBean groupdata = (SearchCheckPointBean)getGroup(groupPosition);

        groupHolder.textView.setText(groupdata.getName());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows keep no holder, so the title view is found again on every bind, whether the
        // row was inflated or recycled.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.myselection_search_child_item, null);
        }

        TextView tv_specal_plan_child_title = (TextView) convertView.findViewById(R.id.tv_search_child);


        SearchCheckPointBean.PointsTest childbeandata = (SearchCheckPointBean.PointsTest) getChild(groupPosition, childPosition);

        tv_specal_plan_child_title.setText(childbeandata.getPname());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupHolder {
        TextView textView;

        ImageView iv_is_read_flag_g;
    }
}
