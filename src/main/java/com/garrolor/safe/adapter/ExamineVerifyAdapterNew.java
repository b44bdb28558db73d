/*
 * Binds a list of ExamineVerifyBean items to rows of the shared item_daily_manage2 layout, reusing
 * rows through a ViewHolder kept in each row's tag. For every position, getView reads the bean
 * from the inherited itemList and fills in the content, a formatted requirement time, a status
 * label, the supervision flag and a level icon. The name field stays hidden.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseAdapter;
import com.garrolor.safe.model.ExamineVerifyBean;
import com.garrolor.safe.util.DateUtils;

public class ExamineVerifyAdapterNew extends YBaseAdapter<ExamineVerifyBean> {

	/**
	 * The item list and the inflater come from YBaseAdapter, and the constructor only passes the
	 * context up to it.
	 */
	public ExamineVerifyAdapterNew(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means there is no row to recycle, so one is inflated and its children
		// are looked up once; otherwise the holder stored by setTag is reused.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_daily_manage2, parent, false);
			holder = new ViewHolder();
			holder.tv_is_pass = convertView.findViewById(R.id.tv_is_pass);
			holder.tv_pass_content = convertView.findViewById(R.id.tv_pass_content);
			holder.iv_pass_rank = convertView.findViewById(R.id.iv_pass_rank);
			holder.iv_is_duban_flag = convertView.findViewById(R.id.iv_is_duban_flag);
			holder.tv_name = convertView.findViewById(R.id.tv_name);
			holder.tv_time = convertView.findViewById(R.id.tv_time);
			holder.iv_is_duban_flag = convertView.findViewById(R.id.iv_is_duban_flag);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Hidden on every row, so the name slot of the shared layout never shows for these items.
		holder.tv_name.setVisibility(View.GONE);
		ExamineVerifyBean coupon = itemList.get(position);
		//设置隐患标题
		holder.tv_pass_content.setText(coupon.getContent());
		holder.tv_time.setText(DateUtils.stampToDateMinDetail(coupon.getReqirementtime()));
		// Status codes map to string resources, and codes 2 and 7 clear the label; for example,
		// status 4 shows to_be_reviewed and status 7 shows nothing.
		if (coupon.getStatus() == 0) {
			holder.tv_is_pass.setText(R.string.correction_in_process);
		} else if (coupon.getStatus() == 1) {
			holder.tv_is_pass.setText(R.string.to_be_confirmed);
		} else if (coupon.getStatus() == 2) {
			// no label for this status
			holder.tv_is_pass.setText("");
		} else if (coupon.getStatus() == 3) {
			holder.tv_is_pass.setText(R.string.correction_overdue);
		} else if (coupon.getStatus() == 4) {
			holder.tv_is_pass.setText(R.string.to_be_reviewed);
		} else if (coupon.getStatus() == 5) {
			holder.tv_is_pass.setText(R.string.confirmation_denied);
		} else if (coupon.getStatus() == 6) {
			holder.tv_is_pass.setText(R.string.review_denied);
		} else if (coupon.getStatus() == 7) {
			// no label for this status
			holder.tv_is_pass.setText("");
		} else if (coupon.getStatus() == 8) {
			holder.tv_is_pass.setText(R.string.to_be_corrected);

		}
		// Only a supervisorstatus of 1 shows the flag; the else branch is needed because a
		// recycled row may still have the flag visible from an earlier item.
		if (coupon.getSupervisorstatus() == 1) {
			holder.iv_is_duban_flag.setVisibility(View.VISIBLE);

		} else {
			holder.iv_is_duban_flag.setVisibility(View.GONE);

		}




		// Levels 1 to 5 pick the matching pass_rank drawable; for example, level 2 sets
		// pass_rank2.
		switch (coupon.getLevel()) {
			case 1:
				holder.iv_pass_rank.setImageResource(R.drawable.pass_rank1);
				break;
			case 2:
				holder.iv_pass_rank.setImageResource(R.drawable.pass_rank2);
				break;
			case 3:
				holder.iv_pass_rank.setImageResource(R.drawable.pass_rank3);
				break;
			case 4:
				holder.iv_pass_rank.setImageResource(R.drawable.pass_rank4);
				break;
			case 5:
				holder.iv_pass_rank.setImageResource(R.drawable.pass_rank5);
				break;
		}

		return convertView;
	}

	/**
	 * Caches the child views of one row so that recycled rows skip findViewById.
	 */
	static class ViewHolder {
		TextView tv_is_pass;
		TextView tv_pass_content;
		ImageView iv_pass_rank;
		ImageView iv_is_duban_flag;
		TextView tv_name;
		TextView tv_time;
	}

}
