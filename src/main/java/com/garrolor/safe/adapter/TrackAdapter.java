/*
 * Renders each TrackBean in a list as a row with its formatted modification time, its detail text,
 * a status label and a score badge. getView reuses recycled rows through a ViewHolder stored as
 * the view tag and reads the bean at the given position from the inherited item list. It picks the
 * status text by checking the operator first, then the status code, then the danger status.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseAdapter;
import com.garrolor.safe.model.TrackBean;
import com.garrolor.safe.util.DateUtils;

public class TrackAdapter extends YBaseAdapter<TrackBean> {

	public TrackAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a freshly inflated row looks up its child views; recycled rows take them from the
		// tag set here, so that tag must hold a ViewHolder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_track, parent, false);
			holder = new ViewHolder();
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_status = (TextView) convertView
					.findViewById(R.id.tv_status);
			holder.tv_content = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.iv_pass_rank = (ImageView) convertView
					.findViewById(R.id.iv_pass_rank);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The position indexes directly into the inherited itemList, so it must lie within that
		// list's size.
		TrackBean trackBean = itemList.get(position);
		holder.tv_time.setText(DateUtils.stampToDateMinDetail(trackBean
				.getLastmodifytime()));
		holder.tv_content.setText(trackBean.getDetail());

		// An empty or null operator takes priority over every status code, so such a track shows
		// as to be claimed whatever its status or danger status.
		if (TextUtils.isEmpty(trackBean.getOperator())) {
			holder.tv_status.setText(R.string.to_be_claimed);
		} else if (trackBean.getStatus() == 0) {
			holder.tv_status.setText(R.string.to_be_processed);
		} else if (trackBean.getStatus() == 1) {
			holder.tv_status.setText(R.string.to_be_processed);
		} else if (trackBean.getStatus() == 2) {
			holder.tv_status.setText(R.string.corrected);
		} else if (trackBean.getStatus() == 3) {
			holder.tv_status.setText(R.string.correction);
		} else if (trackBean.getStatus() == 20) {
			holder.tv_status.setText(R.string.report_to_a_superior);
		} else {
			// Danger status is read only when the status code is none of 0, 1, 2, 3 or 20; for
			// example, status 5 with danger status 3 shows correction overdue.
			if (trackBean.getDangerstatus() == 0) {
				holder.tv_status.setText(R.string.correction_in_process);
			} else if (trackBean.getDangerstatus() == 1) {
				holder.tv_status.setText(R.string.to_be_confirmed);
			} else if (trackBean.getDangerstatus() == 2) {
				holder.tv_status.setText(R.string.completed);
			} else if (trackBean.getDangerstatus() == 3) {
				holder.tv_status.setText(R.string.correction_overdue);
			} else if (trackBean.getDangerstatus() == 4) {
				holder.tv_status.setText(R.string.to_be_reviewed);
			} else if (trackBean.getDangerstatus() == 5) {
				holder.tv_status.setText(R.string.confirmation_denied);
			} else if (trackBean.getDangerstatus() == 6) {
				holder.tv_status.setText(R.string.review_denied);
			} else if (trackBean.getDangerstatus() == 7) {
				holder.tv_status.setText("");
			} else if (trackBean.getDangerstatus() == 8) {
				holder.tv_status.setText(R.string.to_be_corrected);
			} else if (trackBean.getDangerstatus() == 9) {
				holder.tv_status.setText("");
			}
		}
		// Scores 1 to 5 pick the matching pass_rank drawable; any other score clears the image.
		switch (trackBean.getScore()) {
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

		default:
			holder.iv_pass_rank.setImageDrawable(null);
			break;
		}
		return convertView;
	}

	/**
	 * Caches the four child views of one inflated row so that rebinding it skips the findViewById
	 * lookups.
	 */
	static class ViewHolder {
		TextView tv_time;
		TextView tv_status;
		TextView tv_content;
		ImageView iv_pass_rank;
	}
}
