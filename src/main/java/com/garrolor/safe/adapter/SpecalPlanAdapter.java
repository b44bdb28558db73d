/*
 * Feeds an expandable list with plan groups and their child entries. Group rows join two type
 * names with "--" and show an unread marker. Child rows show a name, a formatted update time and
 * their own unread marker. The group list may be null, and a null list reads as zero groups. The
 * list can come from the constructor, updata or setGroupList, but only updata asks the list to
 * redraw.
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
import com.garrolor.safe.model.SpecalPlanChildBean;
import com.garrolor.safe.model.SpecalPlanGroupBean;
import com.garrolor.safe.util.DateUtils;

import java.util.List;

public class SpecalPlanAdapter extends BaseExpandableListAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<SpecalPlanGroupBean> groupList;

	/**
	 * This constructor leaves groupList null, so the list shows nothing until updata or
	 * setGroupList supplies data.
	 */
	public SpecalPlanAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public SpecalPlanAdapter(Context context, List<SpecalPlanGroupBean> groupList) {
		this.context = context;
		this.groupList = groupList;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Replaces both the context and the list, then notifies. The inflater keeps the context given
	 * to the constructor.
	 */
	public void updata(Context context, List<SpecalPlanGroupBean> groupList) {
		this.context = context;
		this.groupList = groupList;
		notifyDataSetChanged();
	}

	public List<SpecalPlanGroupBean> getGroupList() {
		return groupList;
	}

	/**
	 * Does not call notifyDataSetChanged, so the caller must trigger a redraw after swapping the
	 * list.
	 */
	public void setGroupList(List<SpecalPlanGroupBean> groupList) {
		this.groupList = groupList;
	}

	@Override
	public int getGroupCount() {
		return groupList==null?0:groupList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null list, or a group with a null child list, counts as zero children. groupPosition
		// must still be within range of a non-null list.
		return groupList==null?0:(groupList.get(groupPosition).getChildlist()==null?0:
			groupList.get(groupPosition).getChildlist().size());
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupList==null?null:groupList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groupList==null?null:(groupList.get(groupPosition).getChildlist()==null?null:
			groupList.get(groupPosition).getChildlist().get(childPosition));
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, so a group's id changes if the groups are reordered.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The child id uses only childPosition, so the first child of every group has id 0.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupHolder groupHolder;
		if (convertView == null) {
			groupHolder = new GroupHolder();
			convertView = inflater.inflate(R.layout.specal_plan_group, null);
			groupHolder.textView = (TextView) convertView
					.findViewById(R.id.tv_specal_plan_group);
			groupHolder.iv_is_read_flag_g=(ImageView) convertView.findViewById(R.id.iv_is_read_flag_g);
			// The holder is kept in the tag so that a recycled row skips the findViewById lookups.
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (GroupHolder) convertView.getTag();
		}
		SpecalPlanGroupBean groupdata = (SpecalPlanGroupBean) getGroup(groupPosition);
		// Names "A" and "B" render as "A--B". A null name prints as "null" through string
		// concatenation.
		groupHolder.textView.setText((groupdata.getFirsttypename()+"--"+groupdata.getLasttypename()));
		// Only isread 0 shows the flag. Any other value hides it, so a recycled row never keeps a
		// previous row's flag.
		if (groupdata.getIsread()==0) {
			groupHolder.iv_is_read_flag_g.setVisibility(View.VISIBLE);
		}else {
			groupHolder.iv_is_read_flag_g.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.specal_plan_child, null);
		}
		// Child rows keep no holder, so all three lookups run on every bind.
		TextView tv_specal_plan_child_title=(TextView) convertView.findViewById(R.id.tv_specal_plan_child_title);
		TextView tv_specal_plan_child_time=(TextView) convertView.findViewById(R.id.tv_specal_plan_child_time);
		ImageView iv_is_read_flag_c=(ImageView) convertView.findViewById(R.id.iv_is_read_flag_c);
		SpecalPlanChildBean childbeandata = (SpecalPlanChildBean) getChild(groupPosition, childPosition);
		tv_specal_plan_child_title.setText(childbeandata.getSolutionname());
		// The boxed update time is unboxed with longValue, so it must be non-null.
		tv_specal_plan_child_time.setText(DateUtils.stampToMyDate(childbeandata.getUpdatetime().longValue()));
		if (childbeandata.getIsread()==0) {
			iv_is_read_flag_c.setVisibility(View.VISIBLE);
		}else {
			iv_is_read_flag_c.setVisibility(View.GONE);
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
	}
}
