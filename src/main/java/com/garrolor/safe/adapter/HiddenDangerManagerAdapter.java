/*
 * Binds HiddenDangerManagerBean items to the shared item_daily_manage2 row layout, using a
 * ViewHolder stored in each row's tag. Each row shows the danger content, the user name, a time
 * formatted by DateUtils.stampToMyDate, a fixed report_to_a_superior label and an icon for the
 * priority level. The supervision flag is always hidden.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseAdapter;
import com.garrolor.safe.model.HiddenDangerManagerBean;
import com.garrolor.safe.util.DateUtils;

public class HiddenDangerManagerAdapter extends YBaseAdapter<HiddenDangerManagerBean> {

	public HiddenDangerManagerAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The first use of a row inflates the layout and caches all six child views; recycled rows
		// read that cache back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_daily_manage2, parent, false);
			holder = new ViewHolder();
			holder.tv_name = convertView.findViewById(R.id.tv_name);
			holder.iv_pass_rank = convertView.findViewById(R.id.iv_pass_rank);
			holder.tv_pass_content = convertView.findViewById(R.id.tv_pass_content);
			holder.tv_time = convertView.findViewById(R.id.tv_time);
			holder.tv_is_pass = convertView.findViewById(R.id.tv_is_pass);
			holder.iv_is_duban_flag = convertView.findViewById(R.id.iv_is_duban_flag);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HiddenDangerManagerBean coupon = itemList.get(position);
		holder.iv_is_duban_flag.setVisibility(View.GONE);
		//设置隐患标题
		holder.tv_pass_content.setText(coupon.getDangercontent());
		holder.tv_name.setText(coupon.getUsername());
		holder.tv_time.setText(DateUtils.stampToMyDate(coupon.getTime()));
		// This label is the same for every item, since no status field is read here.
		holder.tv_is_pass.setText(R.string.report_to_a_superior);
		// Priorities 1 to 5 select pass_rank1 to pass_rank5; for example, priority 3 sets
		// pass_rank3.
		switch (coupon.getPrioritylevel()) {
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
	 * Holds the looked-up children of one row so they can be reused.
	 */
	static class ViewHolder {
		TextView tv_name;
		TextView tv_is_pass;
		TextView tv_pass_content;
		TextView tv_time;
		ImageView iv_pass_rank;
		ImageView iv_is_duban_flag;
	}

}
