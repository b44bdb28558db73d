/*
 * Lists the review steps of a record as rows, without marking the user's own step and without a
 * forward action. getView picks one of two looks by whether the step names a current reviewer: a
 * plain review row, or a forward row that also shows the reviewer panel. In both looks the photo
 * grid appears when reviewimage has text, the arrow on the name follows whether explain has text,
 * and the forward icon is hidden at the end. Rows reuse the ViewHolder kept in the view's tag.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.newmodulemodel.HiddenDetailsBean;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.RequestUtils;

import java.util.List;

public class AuditAdapterTracking extends BaseAdapter {
    private Context context;
    private List<HiddenDetailsBean.ReviewBean> list;
    private LayoutInflater mInflater;
    /**
     * Holds the last photo adapter created in getView; each bind with images replaces it.
     */
    private ShowPhotoAdapter adapter;

    /**
     * Takes no listener, since no click handling is set up in this adapter.
     */
    public AuditAdapterTracking(Context context, List<HiddenDetailsBean.ReviewBean> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns the index of the first row whose reviewer, as text, equals the login bean's user id
     * and whose reviewflag is 0, or -1 when no row matches. Example: for user 12 and rows [12 flag
     * 1, 12 flag 0], the result is 1.
     */
    public int getColorCount() {
        for (int i = 0; i < list.size(); i++) {
            if (YBaseApplication.getInstance().getLoginBean().getUserid().equals(list.get(i).getReviewer() + "")
                    && list.get(i).getReviewflag() == 0) {
                return i;
            }

        }
        return -1;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only for a new row; a recycled view returns its holder from the tag. iv_point
        // and the text colors are never changed here, so they keep the values from
        // newmodule_detail_correct_m5.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.newmodule_detail_correct_m5, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HiddenDetailsBean.ReviewBean msgInfo = list.get(position);
        // A row without a current reviewer name shows the review time and the reviewer name.
        if (TextUtils.isEmpty(msgInfo.getCurrentreviewername())) {
            holder.iv_transmit.setVisibility(View.GONE);
            holder.layout.setBackgroundResource(R.drawable.dikuangblue);
            holder.tv_States.setText(R.string.review);
            holder.tv_Time.setText(DateUtils.stampToNewDatePoint(msgInfo.getReviewtime()));
            holder.tv_person.setText(msgInfo.getReviewername());

            // The divider and the reviewer panel are hidden first, and the divider returns only
            // with photos, so a recycled forward row does not leave them showing.
            holder.line.setVisibility(View.GONE);
            holder.llReviewer.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(msgInfo.getReviewimage())) {
                holder.line.setVisibility(View.VISIBLE);
                holder.gv_reviewer.setVisibility(View.VISIBLE);
                adapter = new ShowPhotoAdapter(context, RequestUtils.getImages(msgInfo.getReviewimage()));
                holder.gv_reviewer.setAdapter(adapter);
                holder.gv_reviewer.setFocusable(false);
                holder.layout.setBackgroundResource(R.drawable.dikuangblue);
                holder.tv_time_gv.setVisibility(View.VISIBLE);
                holder.tv_time_gv.setText(msgInfo.getReviewdiffer());
            } else {
                // Without images, the time text is shown only when reviewdiffer has text.
                if (TextUtils.isEmpty(msgInfo.getReviewdiffer())) {
                    holder.tv_time_gv.setVisibility(View.GONE);
                } else {
                    holder.tv_time_gv.setVisibility(View.VISIBLE);
                    holder.tv_time_gv.setText(msgInfo.getReviewdiffer());
                }
                holder.gv_reviewer.setVisibility(View.GONE);
                holder.layout.setBackgroundResource(R.drawable.dikuangblue);
            }
        } else {
            // A forward row fills the reviewer panel with the current reviewer and reviewdiffer.
            // Unlike in AuditAdapter, it can also show photos.
            holder.iv_transmit.setVisibility(View.VISIBLE);
            holder.layout.setBackgroundResource(R.drawable.dikuangblue);
            holder.tv_States.setText("审核转发：");
            holder.tv_Time.setText(DateUtils.stampToNewDatePoint(msgInfo.getReviewtime()));
            holder.tv_person.setText(msgInfo.getReviewername());
            holder.line.setVisibility(View.VISIBLE);
            holder.llReviewer.setVisibility(View.VISIBLE);
            holder.tv_ReviewerName.setText(msgInfo.getCurrentreviewername());
            holder.tv_reviewer_time.setText(msgInfo.getReviewdiffer());

            if (!TextUtils.isEmpty(msgInfo.getReviewimage())) {
                holder.line.setVisibility(View.VISIBLE);
                holder.gv_reviewer.setVisibility(View.VISIBLE);
                adapter = new ShowPhotoAdapter(context, RequestUtils.getImages(msgInfo.getReviewimage()));
                holder.gv_reviewer.setAdapter(adapter);
                holder.gv_reviewer.setFocusable(false);
                holder.layout.setBackgroundResource(R.drawable.dikuangblue);
                holder.tv_time_gv.setVisibility(View.VISIBLE);
                holder.tv_time_gv.setText(msgInfo.getReviewdiffer());
            } else {
                holder.tv_time_gv.setVisibility(View.GONE);
                holder.gv_reviewer.setVisibility(View.GONE);
                holder.layout.setBackgroundResource(R.drawable.dikuangblue);
            }
        }
        // Runs after both branches, so the arrow is set or cleared on every row, including
        // recycled ones.
        if (!TextUtils.isEmpty(msgInfo.getExplain())) {
            setDrawable(holder, R.drawable.slide_menu_arrow);
        } else {
            setDrawable(holder, -1);
        }
        // Always hidden, because no click listener is attached to it here.
        holder.iv_to_transmit.setVisibility(View.GONE);
        return convertView;
    }

    // View Holder
    static class ViewHolder {
        @BindView(R.id.iv_reviewer_transmit)
        ImageView iv_transmit;
        @BindView(R.id.iv_point)
        ImageView iv_point;
        @BindView(R.id.tv_reviewer_states)
        TextView tv_States;
        @BindView(R.id.tv_time_correction_totransmit)
        TextView tv_Time;
        @BindView(R.id.tv_person_totransmit)
        TextView tv_person;
        @BindView(R.id.iv_totransmit)
        ImageView iv_to_transmit;
        @BindView(R.id.gv_reviewer)
        GridView gv_reviewer;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.tv_reviewer_name)
        TextView tv_ReviewerName;
        @BindView(R.id.tv_reviewer_time)
        TextView tv_reviewer_time;
        @BindView(R.id.ll_reviewer)
        LinearLayout llReviewer;
        @BindView(R.id.layout)
        LinearLayout layout;
        @BindView(R.id.tv_reviewer_time_gv)
        TextView tv_time_gv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * set Drawable at right
     *
     * @param holder
     * @param resid drawable resource, or -1 to clear it
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setDrawable(ViewHolder holder, int resid) {
        // -1 stands for no drawable and clears every compound drawable on tv_person.
        if (resid == -1) {
            holder.tv_person.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable mDrawable = context.getResources().getDrawable(resid);
            // setCompoundDrawables needs bounds, so they are set to the drawable's minimum size; a
            // 24 by 24 minimum gives 0, 0, 24, 24.
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
            holder.tv_person.setCompoundDrawables(null, null, mDrawable, null);
        }
    }
}
