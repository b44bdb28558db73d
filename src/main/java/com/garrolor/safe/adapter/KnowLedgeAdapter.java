/*
 * Binds each NearServiceBean from the base adapter's item list to a knowledge row showing its
 * title and its update time, formatted by DateUtils.stampToDateMinDetail. Row views are reused
 * through a ViewHolder kept in each row's tag.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseAdapter;
import com.garrolor.safe.model.NearServiceBean;
import com.garrolor.safe.util.DateUtils;

/**
 * 安全知识
 */
public class KnowLedgeAdapter extends YBaseAdapter<NearServiceBean> {

	public KnowLedgeAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// Inflated against the list with attachToRoot false, so the row's layout attributes
			// apply and the list adds the view itself.
			convertView = inflater.inflate(R.layout.item_knowledge, parent, false);
			holder = new ViewHolder();
			holder.tv_knowledge_title = (TextView) convertView.findViewById(R.id.tv_knowledge_title); // 标题
			holder.tv_knowledge_time = (TextView) convertView.findViewById(R.id.tv_knowledge_time); // 时间
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		NearServiceBean coupon = itemList.get(position);
		holder.tv_knowledge_title.setText(coupon.getTitle());
		holder.tv_knowledge_time.setText(DateUtils.stampToDateMinDetail(coupon.getUpdatetime()));

		return convertView;
	}
	
	static class ViewHolder {
		TextView tv_knowledge_title;
		TextView tv_knowledge_time;
		
	}

}
