/*
 * Fills item_hidden_manager rows from ExamineVerifyBean items with the on-duty user name, a
 * requirement time formatted by DateUtils, the content, a status label and a level icon. Rows are
 * recycled through a ViewHolder kept in the view tag, and the beans come from the inherited
 * itemList. The status codes use the same string resources as ExamineVerifyAdapterNew, with code 9
 * added.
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

public class HiddenDangerManagerTraceAdapter extends YBaseAdapter<ExamineVerifyBean> {

	public HiddenDangerManagerTraceAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The layout is inflated and its five children are looked up only when there is no row to
		// recycle.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_hidden_manager, parent, false);
			holder = new ViewHolder();
			holder.tv_hidden_manager_item_name = convertView.findViewById(R.id.tv_hidden_manager_item_name);
			holder.hidden_manager_item_time = convertView.findViewById(R.id.hidden_manager_item_time);
			holder.iv_hidden_manager_item_touxiang = convertView.findViewById(R.id.iv_hidden_manager_item_touxiang);
			holder.tv_hidden_manager_item_content = convertView.findViewById(R.id.tv_hidden_manager_item_content);
			holder.tv_hidden_manager_item_status = convertView.findViewById(R.id.tv_hidden_manager_item_status);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The bean at this position drives every field set below.
		ExamineVerifyBean coupon = itemList.get(position);
		holder.tv_hidden_manager_item_name.setText(coupon.getOndutyusername());
		holder.hidden_manager_item_time.setText(DateUtils.stampToDateMinDetail(coupon.getReqirementtime()));
		holder.tv_hidden_manager_item_content.setText(coupon.getContent());


		// The label is cleared first so that statuses 2 and 7, and any code without a branch, end
		// up empty instead of keeping text left on a recycled row.
		holder.tv_hidden_manager_item_status.setText("");
		// For example, status 0 shows correction_in_process and status 8 shows to_be_corrected,
		// while 6 and 9 both show review_denied.
		if (coupon.getStatus() == 0) {
			holder.tv_hidden_manager_item_status.setText(R.string.correction_in_process);
		} else if (coupon.getStatus() == 1) {
			holder.tv_hidden_manager_item_status.setText(R.string.to_be_confirmed);
		} else if (coupon.getStatus() == 2) {
			// no label for this status
		} else if (coupon.getStatus() == 3) {
			holder.tv_hidden_manager_item_status.setText(R.string.correction_overdue);
		} else if (coupon.getStatus() == 4) {
			holder.tv_hidden_manager_item_status.setText(R.string.to_be_reviewed);
		} else if (coupon.getStatus() == 5) {
			holder.tv_hidden_manager_item_status.setText(R.string.confirmation_denied);
		} else if (coupon.getStatus() == 6) {
			holder.tv_hidden_manager_item_status.setText(R.string.review_denied);
		} else if (coupon.getStatus() == 7) {
			// no label for this status
		} else if (coupon.getStatus() == 8) {
			holder.tv_hidden_manager_item_status.setText(R.string.to_be_corrected);
		}else if (coupon.getStatus() == 9) {
			holder.tv_hidden_manager_item_status.setText(R.string.review_denied);
		}

		// The level icon goes into the view named touxiang, where levels 1 to 5 pick pass_rank1 to
		// pass_rank5.
		switch (coupon.getLevel()) {
			case 1:
				holder.iv_hidden_manager_item_touxiang.setImageResource(R.drawable.pass_rank1);
				break;
			case 2:
				holder.iv_hidden_manager_item_touxiang.setImageResource(R.drawable.pass_rank2);
				break;
			case 3:
				holder.iv_hidden_manager_item_touxiang.setImageResource(R.drawable.pass_rank3);
				break;
			case 4:
				holder.iv_hidden_manager_item_touxiang.setImageResource(R.drawable.pass_rank4);
				break;
			case 5:
				holder.iv_hidden_manager_item_touxiang.setImageResource(R.drawable.pass_rank5);
				break;
		}
		return convertView;
	}

	/**
	 * One instance exists per inflated row; it is attached with setTag and read back with getTag.
	 */
	static class ViewHolder {
		TextView tv_hidden_manager_item_name;
		TextView hidden_manager_item_time;
		ImageView iv_hidden_manager_item_touxiang;
		TextView tv_hidden_manager_item_content;
		TextView tv_hidden_manager_item_status;

	}

}
