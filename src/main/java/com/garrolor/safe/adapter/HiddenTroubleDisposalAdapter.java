/*
 * Binds HiddenTroubleDisposalBean items to item_daily_manage2 rows, with two display modes chosen
 * by the adapter's own tag string. When tag equals "Content2", the name is blank and a givenstatus
 * check runs before the status label is chosen; otherwise the issuer name is shown and the label
 * comes straight from status. Both modes then set a score icon and always hide the supervision
 * flag. Rows are recycled through a ViewHolder stored in the row view's tag, which is separate
 * from the adapter's tag field.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseAdapter;
import com.garrolor.safe.model.HiddenTroubleDisposalBean;
import com.garrolor.safe.util.DateUtils;

public class HiddenTroubleDisposalAdapter extends YBaseAdapter<HiddenTroubleDisposalBean> {

	/**
	 * This mode selector is read on each getView call, so set it before the list draws rows; rows
	 * already on screen keep their text until they are bound again.
	 */
	private String tag;
	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}


	public HiddenTroubleDisposalAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// With no row to recycle, the layout is inflated and its six children are cached;
		// otherwise the holder is taken from the row's tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_daily_manage2, parent, false);
			holder = new ViewHolder();
			holder.tv_is_pass = convertView.findViewById(R.id.tv_is_pass);
			holder.tv_name = convertView.findViewById(R.id.tv_name);
			holder.iv_pass_rank = convertView.findViewById(R.id.iv_pass_rank);
			holder.tv_pass_content = convertView.findViewById(R.id.tv_pass_content);
			holder.tv_time = convertView.findViewById(R.id.tv_time);
			holder.iv_is_duban_flag = convertView.findViewById(R.id.iv_is_duban_flag);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HiddenTroubleDisposalBean coupon = itemList.get(position);
		// This adapter never shows the flag, so it is hidden on every bind.
		holder.iv_is_duban_flag.setVisibility(View.GONE);
		//设置隐患标题
		holder.tv_pass_content.setText(coupon.getDetail());
		holder.tv_time.setText(DateUtils.stampToDateMinDetail(coupon.getTime()));
		// The constant is compared first, so a null tag falls to the else branch instead of
		// throwing.
		if ("Content2".equals(tag)){
			holder.tv_name.setText("");
			// A givenstatus of 1 shows to_be_claimed whatever the status is, a givenstatus of 3
			// sets no label, and any other givenstatus falls through to the status mapping.
			if (coupon.getGivenstatus() == 1) {
				holder.tv_is_pass.setText(R.string.to_be_claimed);
			} else if (coupon.getGivenstatus() != 3) {
				// Several codes share a label: 3 and 4 give correction_in_process, 9 and 10 give
				// confirmation_denied, and 6 and 11 give completed, while 20 gives
				// report_to_a_superior.
				if (coupon.getStatus() == 4) {
					holder.tv_is_pass.setText(R.string.correction_in_process);
				} else if (coupon.getStatus() == 0) {
					holder.tv_is_pass.setText(R.string.to_be_processed);
				} else if (coupon.getStatus() == 1) {
					holder.tv_is_pass.setText(R.string.pass);
				} else if (coupon.getStatus() == 2) {
					holder.tv_is_pass.setText(R.string.corrected);
				} else if (coupon.getStatus() == 5) {
					holder.tv_is_pass.setText(R.string.to_be_confirmed);
				} else if (coupon.getStatus() == 6) {
					holder.tv_is_pass.setText(R.string.completed);
				} else if (coupon.getStatus() == 20){
					holder.tv_is_pass.setText(R.string.report_to_a_superior);
				} else if (coupon.getStatus() == 7){
					holder.tv_is_pass.setText(R.string.correction_overdue);
				} else if (coupon.getStatus() == 8){
					holder.tv_is_pass.setText(R.string.to_be_reviewed);
				} else if (coupon.getStatus() == 9){
					holder.tv_is_pass.setText(R.string.confirmation_denied);
				} else if (coupon.getStatus() == 10){
					holder.tv_is_pass.setText(R.string.confirmation_denied);
				} else if (coupon.getStatus() == 6){
					holder.tv_is_pass.setText(R.string.review_denied);
				} else if (coupon.getStatus() == 11){
					holder.tv_is_pass.setText(R.string.completed);
				} else if (coupon.getStatus() == 13){
					holder.tv_is_pass.setText(R.string.review_denied);
				}  else if (coupon.getStatus() == 12){
					holder.tv_is_pass.setText(R.string.to_be_corrected);
				}  else if (coupon.getStatus() == 3){
					holder.tv_is_pass.setText(R.string.correction_in_process);
				}
			}

		} else {
			// Outside Content2 mode, the issuer name fills the name slot and the status mapping
			// runs without the givenstatus check; for example, givenstatus 1 with status 0 shows
			// to_be_processed here but to_be_claimed in Content2 mode.
			holder.tv_name.setText(coupon.getIssuedname());
			if (coupon.getStatus() == 4) {
				holder.tv_is_pass.setText(R.string.correction_in_process);
			} else if (coupon.getStatus() == 0) {
				holder.tv_is_pass.setText(R.string.to_be_processed);
			} else if (coupon.getStatus() == 1) {
				holder.tv_is_pass.setText(R.string.pass);
			} else if (coupon.getStatus() == 2) {
				holder.tv_is_pass.setText(R.string.corrected);
			} else if (coupon.getStatus() == 5) {
				holder.tv_is_pass.setText(R.string.to_be_confirmed);
			} else if (coupon.getStatus() == 6) {
				holder.tv_is_pass.setText(R.string.completed);
			} else if (coupon.getStatus() == 20){
				holder.tv_is_pass.setText(R.string.report_to_a_superior);
			} else if (coupon.getStatus() == 7){
				holder.tv_is_pass.setText(R.string.correction_overdue);
			} else if (coupon.getStatus() == 8){
				holder.tv_is_pass.setText(R.string.to_be_reviewed);
			} else if (coupon.getStatus() == 9){
				holder.tv_is_pass.setText(R.string.confirmation_denied);
			} else if (coupon.getStatus() == 10){
				holder.tv_is_pass.setText(R.string.confirmation_denied);
			} else if (coupon.getStatus() == 6){
				holder.tv_is_pass.setText(R.string.review_denied);
			} else if (coupon.getStatus() == 11){
				holder.tv_is_pass.setText(R.string.completed);
			} else if (coupon.getStatus() == 13){
				holder.tv_is_pass.setText(R.string.review_denied);
			}  else if (coupon.getStatus() == 12){
				holder.tv_is_pass.setText(R.string.to_be_corrected);
			}  else if (coupon.getStatus() == 3){
				holder.tv_is_pass.setText(R.string.correction_in_process);
			}
		}

		// The score goes through Integer.valueOf before matching, where 1 to 5 pick pass_rank1 to
		// pass_rank5 and any other value clears the image; for example, a score of 0 shows no
		// icon.
		switch (Integer.valueOf(coupon.getScore())) {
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
	 * Holds the child views of one row, cached so that rebinding skips findViewById.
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
