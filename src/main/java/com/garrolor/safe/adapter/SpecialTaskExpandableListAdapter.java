/*
 * Lists plan types as expandable groups. Each child is a check record with a name, a marking
 * result, a "more" button and a help button. One popup is built in the constructor and shared by
 * all rows. Tapping "more" stores that row's record in mRecordsBean and shows the popup near the
 * button. The popup's two actions then launch activities carrying that record through the
 * fragment, with request code 100. The help button launches a standards screen the same way, so
 * the fragment receives all three results under one code.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.activity.CheckStandardActivityNew;
import com.garrolor.safe.activity.DailyExamineRecitifyActivityNew;
import com.garrolor.safe.activity.SpecialTaskSecondPassActivityNew;
import com.garrolor.safe.fragment.SpecialTaskFragment;
import com.garrolor.safe.model.PlanTypeBean;
import com.garrolor.safe.model.RecordsBean;

import java.util.ArrayList;
import java.util.List;

public class SpecialTaskExpandableListAdapter extends BaseExpandableListAdapter implements OnClickListener {
	/**
	 * Starts empty so the counts work before setItems. setItems later replaces this reference with
	 * the caller's list.
	 */
	private List<PlanTypeBean> groups= new ArrayList<>();
	private Context context;
	private LayoutInflater mInflater;
	private PopupWindow popupWindow;
	private TextView tv_pop_modify;
	private TextView tv_pop_pass;
	private String checktodayid;
	/**
	 * Activities start through the fragment so that their results reach the fragment's
	 * onActivityResult.
	 */
	private SpecialTaskFragment fragment;
	/**
	 * Holds the record of the row whose "more" button was tapped last. onClick reads it when a
	 * popup action is chosen.
	 */
	private RecordsBean mRecordsBean;
	
	public SpecialTaskExpandableListAdapter(Context context, SpecialTaskFragment fragment) {
		this.context=context;
		this.fragment = fragment;
		mInflater = LayoutInflater.from(context);
		// The popup and its listeners exist from construction, so showPop can run on the first
		// tap.
		initPopWindow();
	}

	/**
	 * clear() empties the previously supplied list before the reference swap, unless the same
	 * list is passed again.
	 */
	public void setItems(List<PlanTypeBean> groups) {
		if (this.groups != groups) {
			this.groups.clear();
		}
		// After this assignment the adapter holds the caller's list itself, so later changes the
		// caller makes appear on the next notify.
		this.groups = groups;
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// getRecords must be non-null for every group, because no null check is made.
		return groups.get(groupPosition).getRecords().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).getRecords().get(childPosition);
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
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupHolder groupHolder;
		if (convertView == null) {
			groupHolder = new GroupHolder();
			convertView = mInflater.inflate(R.layout.item_fragment_todayinspect, null);
			groupHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_group_flag);
			groupHolder.textView = (TextView) convertView.findViewById(R.id.textView);
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (GroupHolder) convertView.getTag();
		}
		PlanTypeBean planTypeBean = (PlanTypeBean) getGroup(groupPosition);
		groupHolder.textView.setText(planTypeBean.getTypename());
		if (isExpanded) {
			groupHolder.imageView.setImageResource(R.drawable.group_open);
		} else {
			groupHolder.imageView.setImageResource(R.drawable.group_close);
		}

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,final boolean isLastChild, View convertView,
			ViewGroup parent) {
		ChildHolder childHolder;

		if (convertView == null) {
			childHolder = new ChildHolder();
			convertView = mInflater.inflate(R.layout.item_child_fragment_specialtask, null);
			childHolder.iv_item_more = (ImageView) convertView.findViewById(R.id.iv_item_more);
			childHolder.tv_item_name = (TextView) convertView.findViewById(R.id.tv_item_name);
			childHolder.tv_item_num = (TextView) convertView.findViewById(R.id.tv_item_num);
			childHolder.iv_help = (ImageView) convertView.findViewById(R.id.iv_help);
			convertView.setTag(childHolder);
		} else {
			childHolder = (ChildHolder) convertView.getTag();
		}
		final RecordsBean recordsBean = (RecordsBean) getChild(groupPosition, childPosition);

		// Marking way 1 shows the system label. Way 2 shows the score followed by the score label,
		// so a score of 5 renders as "5" plus that label. Any other value leaves tv_item_num as it
		// was.
		switch (recordsBean.getMarkingway()) {
		case 1:
			childHolder.tv_item_num.setText(context.getString(R.string.through_the_system));
			break;
		case 2:
			childHolder.tv_item_num.setText(recordsBean.getScore() + context.getString(R.string.score));
			break;
		default:
			break;
		}
		
		// A fresh listener is set on each bind and captures that bind's recordsBean, so a recycled
		// button always refers to the row it currently shows.
		childHolder.iv_item_more.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				mRecordsBean = recordsBean;
				int []  location =new  int [2] ;  
				v.getLocationOnScreen(location);
				// The popup goes at a quarter of the button's screen x and at its screen y. A
				// button at (400, 900) puts the popup at (100, 900).
				final int popX = location[0] / 4; 
				final int popY = location[1] ; 
				showPop(v, popX, popY);
				
			}
		});
		
		childHolder.iv_help.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends isFromZj true and the record's spcheckitemid, with request code 100 like
				// the popup actions.
				Intent intent = new Intent(context, CheckStandardActivityNew.class);
				intent.putExtra("isFromZj", true);
				intent.putExtra("spcheckitemid", recordsBean.getSpcheckitemid());
				fragment.startActivityForResult(intent, 100);
			}
		});
		
		childHolder.tv_item_name.setText(recordsBean.getName());

		return convertView;
	}

	class GroupHolder {
		TextView textView;
		ImageView imageView;
	}

	class ChildHolder {
		TextView tv_item_name;
		ImageView iv_item_more;
		TextView tv_item_num;
		ImageView iv_help;
	}
	
	/**
	 * Builds the popup once. Every "more" button reuses it, and only mRecordsBean changes between
	 * uses.
	 */
	private void initPopWindow() {
		View popView = mInflater.inflate(R.layout.item_pop_special_task, null);
		popView.setFocusable(true);
		popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));// 设置点击屏幕其他部分及Back键时PopupWindow消失

		// Applies the popMenuAnimation style to the popup's show and hide.
		popupWindow.setAnimationStyle(R.style.popMenuAnimation);

		tv_pop_modify = (TextView) popView.findViewById(R.id.tv_pop_modify);
		// The adapter handles both popup items itself and tells them apart by view id in onClick.
		tv_pop_modify.setOnClickListener(this);
		tv_pop_pass = (TextView) popView.findViewById(R.id.tv_pop_pass);
		tv_pop_pass.setOnClickListener(this);
	}

	public void showPop(View parent, int x, int y) {
		// Focus and outside touch are set after the popup is shown, and update() applies them to
		// the window already on screen.
		popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
		parent.getMeasuredWidth();
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();

		if (popupWindow.isShowing()) {
		}
	}

	@Override
	public void onClick(View v) {
			// Both actions read mRecordsBean, so they depend on a "more" tap having set it.
			// putExtra needs RecordsBean to be Serializable or Parcelable.
			switch (v.getId()) {
			case R.id.tv_pop_modify:
				Intent intent_modify = new Intent(context, DailyExamineRecitifyActivityNew.class);
				intent_modify.putExtra("recordsBean", mRecordsBean);
				// The modify screen also gets isfrom "ZJRW". The pass screen gets only the record.
				intent_modify.putExtra("isfrom", "ZJRW");
				fragment.startActivityForResult(intent_modify, 100);
				// Dismisses the popup after starting the activity, so it is gone when the user
				// returns.
				popupWindow.dismiss();
				break;
			case R.id.tv_pop_pass:
				Intent intent_pass = new Intent(context, SpecialTaskSecondPassActivityNew.class);
				intent_pass.putExtra("recordsBean", mRecordsBean);
				fragment.startActivityForResult(intent_pass, 100);
				popupWindow.dismiss();
				break;
			}
	}

}
