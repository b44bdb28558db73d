/*
 * Lists project progress entries with a title, a time, the sender and a picture. Every row shows
 * the same time string from currentDate, which setCurrentDate sets and which is null until then.
 * Picture URLs come from the activity's getImages, and only the first one is loaded.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseAdapter;
import com.garrolor.safe.activity.ProjectProgressListActivity;
import com.garrolor.safe.model.ProjectProgressListBean;

import java.util.List;

import org.xutils.x;

public class ProjectProgressListAdapter extends YBaseAdapter<ProjectProgressListBean> {

    /**
     * Used only in getView, to turn an entry's image value into URLs.
     */
    private ProjectProgressListActivity projectProgressListActivity;


    private String currentDate;


    public ProjectProgressListAdapter(Context context,  ProjectProgressListActivity projectProgressListActivity) {
        super(context);
        this.projectProgressListActivity = projectProgressListActivity;
    }


    /**
     * Applies to rows bound after the call; rows already on screen change only once the list is
     * redrawn.
     */
    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        if (view == null) {

            view = inflater.inflate(R.layout.item_project_progress_list, viewGroup, false);

            viewHolder = new ViewHolder();
            viewHolder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.tv_sender = (TextView) view.findViewById(R.id.tv_sender);
            viewHolder.iv_progress_pic = (ImageView) view.findViewById(R.id.iv_progress_pic);

            view.setTag(viewHolder);

        } else {

            viewHolder = (ViewHolder) view.getTag();

        }

        ProjectProgressListBean projectProgressListBean = itemList.get(i);

        viewHolder.tv_title.setText(projectProgressListBean.getTitle());

        viewHolder.tv_time.setText(currentDate);

        // The sender label is the localized sender string with the username appended directly
        // after it.
        viewHolder.tv_sender.setText(context.getString(R.string.sender) + projectProgressListBean.getUsername());

        // A null image value clears the picture so a reused row does not show the previous entry's
        // image; an empty but non-null value still goes to getImages.
        if(projectProgressListBean.getImages() != null){
            List<String> imglist = projectProgressListActivity.getImages(projectProgressListBean.getImages());
            x.image().bind(viewHolder.iv_progress_pic,imglist.get(0));
        } else {
            viewHolder.iv_progress_pic.setImageDrawable(null);
        }

        return view;

    }


    static class ViewHolder {
        TextView tv_title;
        TextView tv_time;
        TextView tv_sender;
        ImageView iv_progress_pic;
    }
}
