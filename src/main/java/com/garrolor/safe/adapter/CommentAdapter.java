/*
 * Binds CommentBean entries to item_comment rows. A ViewHolder stored in each view's tag lets
 * recycled rows skip the findViewById lookups. The name and text are shown as given, while the
 * creation stamp is turned into a date string by DateUtils.stampToDate.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseAdapter;
import com.garrolor.safe.model.CommentBean;
import com.garrolor.safe.util.DateUtils;

import java.util.List;

/**
 * Comment rows of a news item: who wrote it, when, and the text. The rows are the caller's own
 * list, so the caller adds pages to it and only notifies.
 */
public class CommentAdapter extends YBaseAdapter<CommentBean> {

    public CommentAdapter(Context context, List<CommentBean> list) {
        super(context);
        // itemList is the caller's own object, so YBaseAdapter's setItems or clearItems would
        // empty the caller's list too.
        itemList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_comment, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_comment_name = (TextView) convertView.findViewById(R.id.tv_comment_name);
            viewHolder.tv_comment_time = (TextView) convertView.findViewById(R.id.tv_comment_time);
            viewHolder.tv_comment_content = (TextView) convertView.findViewById(R.id.tv_comment_content);
            convertView.setTag(viewHolder);
        } else {
            // A recycled view always carries a holder, because every view handed back was first
            // inflated and tagged in the branch above.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CommentBean bean = itemList.get(position);
        viewHolder.tv_comment_name.setText(bean.getUsername());
        viewHolder.tv_comment_time.setText(DateUtils.stampToDate(bean.getCreatetime()));
        viewHolder.tv_comment_content.setText(bean.getContent());
        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static class ViewHolder {
        TextView tv_comment_name;
        TextView tv_comment_time;
        TextView tv_comment_content;
    }
}
