/*
 * Shows audit groups as expandable headers. Under each header are its rectification tasks, each
 * with a name, time, severity icon and status label. setItems loads the data into a list the
 * adapter owns, then redraws. Headers swap an open or closed arrow by expansion state. Both row
 * kinds cache their views in holders stored in the view tag.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.model.SpecialTaskAuditBean;
import com.garrolor.safe.model.ZhenggaitaskBean;
import com.garrolor.safe.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class SpecialTaskAuditExpandableListAdapter extends BaseExpandableListAdapter {
	private String checktodayid;
	private PopupWindow popupWindow;
	private TextView tv_pop_modify;
	private TextView tv_pop_pass;
	/**
	 * Starts empty so the counts are 0 before setItems runs. setItems refills this same instance
	 * and never replaces it.
	 */
	private List<SpecialTaskAuditBean> groups= new ArrayList<>();
	private Context context;
	private LayoutInflater mInflater;
	
	public SpecialTaskAuditExpandableListAdapter(Context context) {
		this.context=context;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * The items are copied into the adapter's own list, so the caller's list is never emptied.
	 */
	public void setItems(List<SpecialTaskAuditBean> groups) {
		// Clearing first keeps earlier items from staying mixed in with the new ones. A null
		// argument makes addAll throw.
		this.groups.clear();
		this.groups.addAll(groups);
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// getZhenggaitask must return a non-null list for every group, because no null check is
		// made here.
		return groups.get(groupPosition).getZhenggaitask().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).getZhenggaitask().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group and child ids are their positions, so children in different groups share ids.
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
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) {
		GroupHolder groupHolder;
		if (convertView == null) {
			groupHolder = new GroupHolder();
			// Inflates the same header layout as the task list adapter, with its own holder.
			convertView = mInflater.inflate(R.layout.item_fragment_todayinspect,null);
			groupHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_group_flag);
			groupHolder.textView = (TextView) convertView.findViewById(R.id.textView);
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (GroupHolder) convertView.getTag();
		}
		SpecialTaskAuditBean taskBean = (SpecialTaskAuditBean) getGroup(groupPosition);
		groupHolder.textView.setText(taskBean.getTypename());
		// Both branches set an image, so a recycled header always matches its own expansion state.
		if (isExpanded) {
			groupHolder.imageView.setImageResource(R.drawable.group_open);
		} else {
			groupHolder.imageView.setImageResource(R.drawable.group_close);
		}

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder childHolder;

		if (convertView == null) {
			childHolder = new ChildHolder();
			// The holder is built only when a child view is first inflated. Later binds read it
			// back from the tag.
			convertView = mInflater.inflate(R.layout.item_child_fragment_specialtask_audit, null);
			childHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
			childHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			childHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			childHolder.iv_level = (ImageView) convertView.findViewById(R.id.iv_level);
			convertView.setTag(childHolder);
		} else {
			childHolder = (ChildHolder) convertView.getTag();
		}
		ZhenggaitaskBean zhenggaitaskBean = (ZhenggaitaskBean) getChild(groupPosition, childPosition);
		childHolder.tv_content.setText(zhenggaitaskBean.getName());
		// The time is a numeric string parsed to a long before formatting, so "1500" becomes
		// 1500L. A non-numeric or null string throws.
		childHolder.tv_time.setText(DateUtils.stampToDateMinDetail(Long.parseLong(zhenggaitaskBean.getTime())));
		
		// 根据severity等级显示对应的图标
		if (zhenggaitaskBean.getLevel() == 1) {
			// Levels 1 to 5 pick pass_rank1 to pass_rank5. Any other level, such as 0 or 6, shows
			// slide_menu_about, so every bind sets some icon.
			childHolder.iv_level.setImageResource(R.drawable.pass_rank1);
		} else if (zhenggaitaskBean.getLevel() == 2) {
			childHolder.iv_level.setImageResource(R.drawable.pass_rank2);
		} else if (zhenggaitaskBean.getLevel() == 3) {
			childHolder.iv_level.setImageResource(R.drawable.pass_rank3);
		} else if (zhenggaitaskBean.getLevel() == 4) {
			childHolder.iv_level.setImageResource(R.drawable.pass_rank4);
		} else if (zhenggaitaskBean.getLevel() == 5) {
			childHolder.iv_level.setImageResource(R.drawable.pass_rank5);
		} else {
			childHolder.iv_level.setImageResource(R.drawable.slide_menu_about);
		}
		
        // Statuses 2 and 7 have no case. For those and any other value, the label is cleared.
        // Statuses 4 and 9 both show to_be_reviewed.
        switch (zhenggaitaskBean.getStatus()) {
        case 0:
            childHolder.tv_status.setText(R.string.correction_in_process);
            break;
        case 1:
            childHolder.tv_status.setText(R.string.to_be_confirmed);
            break;
        case 3:
            childHolder.tv_status.setText(R.string.correction_overdue);
            break;
        case 4:
            childHolder.tv_status.setText(R.string.to_be_reviewed);
            break;
        case 5:
            childHolder.tv_status.setText(R.string.confirmation_denied);
            break;
        case 6:
            childHolder.tv_status.setText(R.string.review_denied);
            break;
        case 8:
            childHolder.tv_status.setText(R.string.to_be_corrected);
            break;
        case 9:
            childHolder.tv_status.setText(R.string.to_be_reviewed);
            break;
        default:
            childHolder.tv_status.setText("");
            break;
        }
		return convertView;
	}

	/**
	 * Caches the header views between binds, so reuse needs no new lookups.
	 */
	class GroupHolder {
		TextView textView;
		ImageView imageView;
	}

	/**
	 * Caches the four child views, so a recycled row skips findViewById.
	 */
	class ChildHolder {
		TextView tv_status;
		TextView tv_content;
		TextView tv_time;
		ImageView iv_level;
	}


}
