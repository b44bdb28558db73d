/*
 * Shows one tracking entry per NewXiaDaBean row: its detail text, its last-modified time formatted
 * by DateUtils.stampToMyDate, a status label and a rank badge. The label comes from a fixed order
 * of checks on operator, status and dangerstatus. The badge comes from score, which the status
 * check may overwrite first. Views are found once per inflated row and kept in a ViewHolder tag.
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
import com.garrolor.safe.model.NewXiaDaBean;
import com.garrolor.safe.util.DateUtils;

public class NewXiaDaAdapter extends YBaseAdapter<NewXiaDaBean> {

	public NewXiaDaAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_select_tracking, parent, false);
			holder = new ViewHolder();
			holder.tv_time_tracking = (TextView) convertView.findViewById(R.id.tv_time_tracking);
			holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
			holder.iv_pass_rank = (ImageView) convertView.findViewById(R.id.iv_pass_rank);
			holder.tv_pass_content = (TextView) convertView.findViewById(R.id.tv_pass_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		NewXiaDaBean bean = itemList.get(position);
		holder.tv_pass_content.setText(bean.getDetail());
		holder.tv_time_tracking.setText(DateUtils.stampToMyDate(bean.getLastmodifytime()));
		// Cleared first so that a recycled row whose bean matches no branch, such as dangerstatus
		// 7 or 9, shows no label instead of the previous row's label.
		holder.tv_status.setText("");
		// An empty operator wins over every status. Otherwise status is parsed as an integer, so
		// it must be a numeric string or Integer.valueOf throws NumberFormatException. Only when
		// status is none of 0, 1, 2, 3 or 20 does dangerstatus pick the label.
		if (TextUtils.isEmpty(bean.getOperator())) {
			holder.tv_status.setText(R.string.to_be_claimed);
		} else if (Integer.valueOf(bean.getStatus()) == 0) {
			holder.tv_status.setText(R.string.to_be_processed);
		} else if (Integer.valueOf(bean.getStatus()) == 1) {
			holder.tv_status.setText(R.string.pass);
			// Statuses 1 and 2 write score "1" into the bean itself, so the badge below shows
			// pass_rank1 whatever score arrived, and the bean keeps that value.
			bean.setScore("1");
		} else if (Integer.valueOf(bean.getStatus()) == 2) {
			holder.tv_status.setText(R.string.corrected);
			bean.setScore("1");
		} else if (Integer.valueOf(bean.getStatus()) == 3) {
			holder.tv_status.setText(R.string.correction);
		} else if (Integer.valueOf(bean.getStatus()) == 20) {
			holder.tv_status.setText(R.string.report_to_a_superior);
		} else if (bean.getDangerstatus()== 0) {
            holder.tv_status.setText(R.string.correction_in_process);
        }  else if (bean.getDangerstatus()== 1) {
            holder.tv_status.setText(R.string.to_be_confirmed);
        } else if (bean.getDangerstatus()==2){
            holder.tv_status.setText(R.string.completed);
        } else if (bean.getDangerstatus()==3){
            holder.tv_status.setText(R.string.correction_overdue);
        } else if (bean.getDangerstatus()==4){
            holder.tv_status.setText(R.string.to_be_reviewed);
        } else if (bean.getDangerstatus()==5){
            holder.tv_status.setText(R.string.confirmation_denied);
        } else if (bean.getDangerstatus()==6){
            holder.tv_status.setText(R.string.review_denied);
        } else if (bean.getDangerstatus()==7){
        } else if (bean.getDangerstatus()==8){
            holder.tv_status.setText(R.string.to_be_corrected);
        }else if (bean.getDangerstatus()==9){
		}
		// Score 0 hides the badge but keeps its space, and 1 to 5 pick the matching pass_rank
		// image. Any other number leaves the badge as the reused view had it. Example: status "2"
		// with score "4" shows corrected and pass_rank1.
		switch (Integer.valueOf(bean.getScore())) {
			case 0:
				holder.iv_pass_rank.setVisibility(View.INVISIBLE);
				break;
			case 1:
				holder.iv_pass_rank.setVisibility(View.VISIBLE);
				holder.iv_pass_rank.setImageResource(R.drawable.pass_rank1);
				break;
			case 2:
				holder.iv_pass_rank.setVisibility(View.VISIBLE);
				holder.iv_pass_rank.setImageResource(R.drawable.pass_rank2);
				break;
			case 3:
				holder.iv_pass_rank.setVisibility(View.VISIBLE);
				holder.iv_pass_rank.setImageResource(R.drawable.pass_rank3);
				break;
			case 4:
				holder.iv_pass_rank.setVisibility(View.VISIBLE);
				holder.iv_pass_rank.setImageResource(R.drawable.pass_rank4);
				break;
			case 5:
				holder.iv_pass_rank.setVisibility(View.VISIBLE);
				holder.iv_pass_rank.setImageResource(R.drawable.pass_rank5);
				break;
		}
		return convertView;
	}

	static class ViewHolder {
		TextView tv_time_tracking;
		TextView tv_pass_content;
		TextView tv_status;
		ImageView iv_pass_rank;

	}

}
