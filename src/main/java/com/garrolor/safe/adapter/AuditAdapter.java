/*
 * Shows the review steps of a record as list rows and marks where the current user stands in that
 * chain. getColorCount finds the first step that belongs to the user id from RelationUtils and is
 * still unreviewed. getView compares each row's position with that index to style rows before it,
 * the row itself, and rows after it. Rows reuse a ViewHolder kept in the row view's tag, so
 * anything a branch does not set keeps the value from the row that view last showed. A tap on the
 * forward icon is passed to the AuditListener together with the row position.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.newmodulemodel.HiddenDetailsBean;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.RequestUtils;

import java.util.List;

/**
 * Audit List
 *
 */
public class AuditAdapter extends BaseAdapter {
    /**
     * Used for the inflater, the photo grid adapters and the drawable lookup in setDrawable.
     */
    private Context context;
    /**
     * The list is held by reference, not copied, and must not be null because getCount reads its
     * size.
     */
    private List<HiddenDetailsBean.ReviewBean> list;
    private LayoutInflater mInflater;
    /**
     * Holds the last photo adapter created in getView. Each bind of a row with images replaces it,
     * and the grid keeps its own reference.
     */
    private ShowPhotoAdapter adapter;

    /**
     * Receives forward taps. It is called without a null check, so a null listener fails once the
     * forward icon is tapped.
     */
    private AuditListener auditListener;

    /**
     * Constructor
     *
     * @param context  Context
     * @param list     data List
     * @param listener Audit Listener
     */
    public AuditAdapter(Context context, List<HiddenDetailsBean.ReviewBean> list, AuditListener listener) {
        this.context = context;
        this.list = list;
        // Created once from the given context and reused for every new row.
        mInflater = LayoutInflater.from(this.context);
        auditListener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Get the position of the first review item assigned to the current user that is not yet reviewed
     *
     * @return that position, or -1 if there is none
     */
    public int getColorCount() {
        // Scans from the top and turns the reviewer into text with + "" so it can be compared to
        // the id string. Example: for user "u7" and rows [u3 flag 1, u7 flag 1, u7 flag 0], the
        // result is 2, because index 1 is already reviewed.
        for (int i = 0; i < list.size(); i++) {
            if (RelationUtils.getSingleTon().getUserUUID().equals(list.get(i).getReviewer() + "")
                    && list.get(i).getReviewflag() == 0) {
                return i;
            }

        }
        // With -1, no position is below or equal to it, so getView sends every row to the greyed
        // branches.
        return -1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the ReviewBean at that index; a position out of range throws from the list.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Carries the same API level annotation as setDrawable, which this method calls.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and binds only for a new row; a recycled view brings back the holder stored in
        // its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.newmodule_detail_correct_d2, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HiddenDetailsBean.ReviewBean msgInfo = list.get(position);

        // Clears the arrow on tv_person first so that a recycled row never keeps it. Only the
        // branch with images and an explanation adds the arrow back.
        setDrawable(holder, -1);
        // getColorCount rescans the list on each call, here and in the tests below. Example: with
        // the user's pending step at index 2, rows 0 and 1 land in this branch, row 2 in the next
        // one, and rows 3 onward in the greyed branches.
        if (position < getColorCount()) {
            holder.iv_point.setImageResource(R.drawable.charts_report);
            holder.iv_to_transmit.setVisibility(View.GONE);
            // A row without a current reviewer name shows the review time and the reviewer. The
            // divider and the reviewer panel are hidden first, and the divider comes back only
            // when the row has images.
            if (TextUtils.isEmpty(msgInfo.getCurrentreviewername())) {
                holder.iv_transmit.setVisibility(View.GONE);
                holder.layout.setBackgroundResource(R.drawable.dikuangblue);
                holder.tv_States.setText(R.string.review);
                holder.tv_States.setTextColor(Color.parseColor("#515151"));
                holder.tv_Time.setText(DateUtils.stampToNewDatePoint(msgInfo.getReviewtime()));
                holder.tv_Time.setTextColor(Color.parseColor("#8c8c8c"));
                holder.tv_person.setText(msgInfo.getReviewername());
                holder.tv_person.setTextColor(Color.parseColor("#6c6c6c"));

                holder.line.setVisibility(View.GONE);
                holder.llReviewer.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(msgInfo.getReviewimage())) {
                    holder.line.setVisibility(View.VISIBLE);
                    holder.gv_reviewer.setVisibility(View.VISIBLE);
                    // The image string is split by RequestUtils.getImages into the grid's list,
                    // and a new adapter is made on every bind of such a row.
                    adapter = new ShowPhotoAdapter(context, RequestUtils.getImages(msgInfo.getReviewimage()));
                    holder.gv_reviewer.setAdapter(adapter);
                    // Keeps the grid from taking focus away from the list row.
                    holder.gv_reviewer.setFocusable(false);
                    holder.layout.setBackgroundResource(R.drawable.dikuangblue);
                    // The arrow beside the name shows only for rows that have both images and an
                    // explanation.
                    if (!TextUtils.isEmpty(msgInfo.getExplain())) {
                        setDrawable(holder, R.drawable.slide_menu_arrow);
                    } else {
                        setDrawable(holder, -1);
                    }
                    holder.tv_time_gv.setVisibility(View.VISIBLE);
                    holder.tv_time_gv.setText(msgInfo.getReviewdiffer());
                } else {
                    // Without images, the time text under the grid is shown only when reviewdiffer
                    // has text.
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
                // A row that names a current reviewer shows the forward label, the transmit icon,
                // and the reviewer panel with that name and reviewdiffer. Its photos are hidden.
                holder.iv_transmit.setVisibility(View.VISIBLE);
                holder.gv_reviewer.setVisibility(View.GONE);
                holder.tv_time_gv.setVisibility(View.GONE);
                holder.layout.setBackgroundResource(R.drawable.dikuangblue);
                holder.tv_States.setText("审核转发：");
                holder.tv_States.setTextColor(Color.parseColor("#515151"));
                holder.tv_Time.setText(DateUtils.stampToNewDatePoint(msgInfo.getReviewtime()));
                holder.tv_Time.setTextColor(Color.parseColor("#8c8c8c"));
                holder.tv_person.setText(msgInfo.getReviewername());
                holder.tv_person.setTextColor(Color.parseColor("#6c6c6c"));
                holder.line.setVisibility(View.VISIBLE);
                holder.llReviewer.setVisibility(View.VISIBLE);
                holder.tv_ReviewerName.setText(msgInfo.getCurrentreviewername());
                holder.tv_reviewer_time.setText(msgInfo.getReviewdiffer());
            }
        } else if (position == getColorCount()) {
            holder.iv_point.setImageResource(R.drawable.charts_report);
            if (TextUtils.isEmpty(msgInfo.getCurrentreviewername())) {
                holder.iv_transmit.setVisibility(View.GONE);
                if (msgInfo.getIsforword() == 1 && position == getColorCount()) {
                    holder.iv_to_transmit.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_to_transmit.setVisibility(View.GONE);
                }
                holder.layout.setBackgroundResource(R.drawable.dikuangblue);
                holder.tv_States.setText(R.string.review);
                holder.tv_States.setTextColor(Color.parseColor("#515151"));
                holder.tv_Time.setText("");
                holder.tv_Time.setTextColor(Color.parseColor("#8c8c8c"));
                holder.tv_person.setText(msgInfo.getReviewername());
                holder.tv_person.setTextColor(Color.parseColor("#6c6c6c"));

                holder.line.setVisibility(View.GONE);
                holder.llReviewer.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(msgInfo.getReviewimage())) {
                    holder.line.setVisibility(View.VISIBLE);
                    holder.gv_reviewer.setVisibility(View.VISIBLE);
                    adapter = new ShowPhotoAdapter(context, RequestUtils.getImages(msgInfo.getReviewimage()));
                    holder.gv_reviewer.setAdapter(adapter);
                    holder.layout.setBackgroundResource(R.drawable.dikuangblue);
                    holder.tv_time_gv.setVisibility(View.VISIBLE);
                    holder.tv_time_gv.setText(msgInfo.getReviewdiffer());
                } else {
                    holder.tv_time_gv.setVisibility(View.GONE);
                    holder.gv_reviewer.setVisibility(View.GONE);
                    holder.layout.setBackgroundResource(R.drawable.dikuangblue);
                }
            } else {
                holder.iv_transmit.setVisibility(View.GONE);
                // Applies the same isforword rule to a pending row that already names a current
                // reviewer.
                holder.iv_to_transmit.setVisibility(msgInfo.getIsforword() == 1 ? View.VISIBLE : View.GONE);
                holder.gv_reviewer.setVisibility(View.GONE);
                holder.tv_time_gv.setVisibility(View.GONE);
                holder.layout.setBackgroundResource(R.drawable.dikuangblue);
                holder.tv_States.setText("审核转发：");
                holder.tv_States.setTextColor(Color.parseColor("#515151"));
                // Formats the time with stampToDateMinDetail, where the earlier rows use
                // stampToNewDatePoint.
                holder.tv_Time.setText(DateUtils.stampToDateMinDetail(msgInfo.getReviewtime()));
                holder.tv_Time.setTextColor(Color.parseColor("#8c8c8c"));
                holder.tv_person.setText(msgInfo.getReviewername());
                holder.tv_person.setTextColor(Color.parseColor("#6c6c6c"));
                holder.line.setVisibility(View.VISIBLE);
                holder.llReviewer.setVisibility(View.VISIBLE);
                holder.tv_ReviewerName.setText(msgInfo.getCurrentreviewername());
                holder.tv_reviewer_time.setText(msgInfo.getReviewdiffer());
            }
        } else if (position > getColorCount() && msgInfo.getReviewflag() != 0) {
            holder.layout.setBackgroundResource(R.drawable.usual_dikuang_hui);
            holder.gv_reviewer.setVisibility(View.GONE);
            holder.llReviewer.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
            holder.tv_time_gv.setVisibility(View.GONE);
            holder.iv_point.setImageResource(R.drawable.ad_dots_disable);
            holder.iv_to_transmit.setVisibility(View.GONE);
            holder.tv_States.setText(R.string.review);
            holder.tv_States.setTextColor(Color.parseColor("#8c8c8c"));
            holder.tv_Time.setText("");
            holder.tv_Time.setTextColor(Color.parseColor("#8c8c8c"));
            holder.tv_person.setText(msgInfo.getReviewername());
            holder.tv_person.setTextColor(Color.parseColor("#8c8c8c"));
        } else {
            holder.layout.setBackgroundResource(R.drawable.usual_dikuang_hui);
            holder.gv_reviewer.setVisibility(View.GONE);
            holder.llReviewer.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
            holder.tv_time_gv.setVisibility(View.GONE);
            holder.iv_point.setImageResource(R.drawable.ad_dots_disable);
            holder.iv_to_transmit.setVisibility(View.GONE);
            holder.tv_States.setText(R.string.review);
            holder.tv_States.setTextColor(Color.parseColor("#8c8c8c"));
            holder.tv_Time.setText("");
            holder.tv_Time.setTextColor(Color.parseColor("#8c8c8c"));
            holder.tv_person.setText(msgInfo.getReviewername());
            holder.tv_person.setTextColor(Color.parseColor("#8c8c8c"));
        }

        // A new listener is set on every bind, so the captured position matches the row this view
        // now shows. The icon is visible only on the user's pending row when isforword is 1.
        holder.iv_to_transmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the list index, which the caller can hand back to getItem.
                auditListener.auditForward(position);
            }
        });

        return convertView;
    }


    /**
     * Listener for Audit
     */
    public interface AuditListener {
        // forward Audit
        void auditForward(int position);
    }

    // View Holder
    static class ViewHolder {
        /**
         * These fields are package-private because the binding class assigns them directly. Each
         * id must exist in newmodule_detail_correct_d2, or binding throws.
         */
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
            // Fills all thirteen fields through AuditAdapter$ViewHolder_ViewBinding, so a missing
            // view throws here, when the row is first inflated.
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
        // -1 stands for no drawable and removes every compound drawable from tv_person.
        if (resid == -1) {
            holder.tv_person.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable mDrawable = context.getResources().getDrawable(resid);
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // minimum size. For example, a 24 by 24 minimum gives bounds 0, 0, 24, 24.
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
            // Only the right-hand slot is filled; left, top and bottom stay empty.
            holder.tv_person.setCompoundDrawables(null, null, mDrawable, null);
        }
    }
}
