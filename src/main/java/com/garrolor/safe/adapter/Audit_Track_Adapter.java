/*
 * Draws an audit trail as a list with one row per review record, showing the reviewer, the time,
 * any photos and any forwarding to another reviewer. getColorCount finds the first record whose
 * reviewflag is 0. getView compares each position with that index: rows before it are styled as
 * done, the row at it as current, and rows after it in grey. Rows are reused through a
 * ButterKnife-bound ViewHolder stored as the row's tag, so each branch sets the visibility of the
 * views it touches. setDrawable puts an arrow to the right of the reviewer name, or clears it.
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
import com.garrolor.safe.newmodulemodel.HiddenDetailsBean;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.RequestUtils;

import java.util.List;

public class Audit_Track_Adapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference and must be non-null: getCount, getItem, getColorCount and getView all
     * read it directly.
     */
    private List<HiddenDetailsBean.ReviewBean> list;
    private LayoutInflater mInflater;
    /**
     * Holds only the photo adapter built by the latest getView call that had images; each such
     * call replaces it.
     */
    private ShowPhotoAdapter adapter;

    public Audit_Track_Adapter(Context context, List<HiddenDetailsBean.ReviewBean> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Scans from the start and returns the index of the first record with reviewflag 0, or -1 if
     * there is none. For flags [1, 1, 0, 1] it returns 2. getView calls it several times per row,
     * and each call repeats the scan.
     */
    public int getColorCount() {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getReviewflag() == 0) {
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
        ViewHolder viewHolder;
        // A new row is inflated, and its holder stored as the tag, only when convertView is null.
        // Otherwise the saved holder is reused, so the branches below must reset whatever a
        // previous record left on the views.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.newmodule_detail_correct_d2, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final HiddenDetailsBean.ReviewBean reviewBean = list.get(position);
        // Clears any arrow left on tv_person by a reused row. Only the first branch, for a record
        // with images and an explanation, puts the arrow back.
        setDrawable(viewHolder, -1);

        // With flags [1, 1, 0, 1] the index is 2: rows 0 and 1 take this branch, row 2 takes the
        // next one, and row 3 is grey. When no record has flag 0 the index is -1, so neither of
        // the first two branches can match and every row is grey.
        if (position < getColorCount()) {
            viewHolder.iv_point.setImageResource(R.drawable.charts_report);
            viewHolder.iv_to_transmit.setVisibility(View.GONE);
            //此处为原记录提交人所记录的信息
            if (TextUtils.isEmpty(reviewBean.getCurrentreviewername())) {
                viewHolder.iv_transmit.setVisibility(View.GONE);
                viewHolder.layout.setBackgroundResource(R.drawable.dikuangblue);
                viewHolder.tv_States.setText(R.string.review);
                viewHolder.tv_Time.setText(DateUtils.stampToNewDatePoint(reviewBean.getReviewtime()));
                viewHolder.tv_person.setText(reviewBean.getReviewername());
                // line is hidden first; the image case below shows it again, so this order
                // matters.
                viewHolder.line.setVisibility(View.GONE);
                viewHolder.llReviewer.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(reviewBean.getReviewimage())) {
                    //此时有图片显示
                    viewHolder.line.setVisibility(View.VISIBLE);
                    viewHolder.gv_reviewer.setVisibility(View.VISIBLE);
                    //此处接收图片进行填充
                    adapter = new ShowPhotoAdapter(context, RequestUtils.getImages(reviewBean.getReviewimage()));
                    viewHolder.gv_reviewer.setAdapter(adapter);
                    // Stops the grid inside the row from taking focus away from the list.
                    viewHolder.gv_reviewer.setFocusable(false);
                    viewHolder.layout.setBackgroundResource(R.drawable.dikuangblue);
                    // The arrow appears only for a record that has both images and non-empty
                    // explain text.
                    if (!TextUtils.isEmpty(reviewBean.getExplain())) {
                        setDrawable(viewHolder, R.drawable.slide_menu_arrow);
                    } else {
                        setDrawable(viewHolder, -1);
                    }
                    viewHolder.tv_reviewer_time_gv.setVisibility(View.VISIBLE);
                    viewHolder.tv_reviewer_time_gv.setText(reviewBean.getReviewdiffer()); //设置图片后面的时间
                } else {
                    // Without images, tv_reviewer_time_gv is still shown when reviewdiffer has
                    // text. Hiding it first means an empty value leaves it gone.
                    viewHolder.tv_reviewer_time_gv.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(reviewBean.getReviewdiffer())) {
                        viewHolder.tv_reviewer_time_gv.setVisibility(View.GONE);
                    } else {
                        viewHolder.tv_reviewer_time_gv.setVisibility(View.VISIBLE);
                        viewHolder.tv_reviewer_time_gv.setText(reviewBean.getReviewdiffer()); //设置图片后面的时间
                    }
                    //此时没有图片
                    viewHolder.gv_reviewer.setVisibility(View.GONE);
                    viewHolder.layout.setBackgroundResource(R.drawable.dikuangblue);
                }
            } else {
                /*
                有记录人转发
                 */
                viewHolder.iv_transmit.setVisibility(View.VISIBLE);
                viewHolder.layout.setBackgroundResource(R.drawable.dikuangblue);
                viewHolder.tv_States.setText("审核转发：");
                viewHolder.tv_Time.setText(DateUtils.stampToNewDatePoint(reviewBean.getReviewtime())); //审核时间
                viewHolder.tv_person.setText(reviewBean.getReviewername());//提交人
                viewHolder.line.setVisibility(View.VISIBLE);
                viewHolder.llReviewer.setVisibility(View.VISIBLE);
                //审核转发人名称（记录人审核）
                viewHolder.tv_ReviewerName.setText(reviewBean.getCurrentreviewername());
                viewHolder.tv_reviewer_time.setText(reviewBean.getReviewdiffer()); //审核的时间
                viewHolder.gv_reviewer.setVisibility(View.GONE);
                viewHolder.tv_reviewer_time_gv.setVisibility(View.GONE);

            }
        } else if (position == getColorCount()) {
            // The current row uses the same dot as the finished rows, but tv_Time is left empty
            // instead of showing reviewtime.
            viewHolder.iv_point.setImageResource(R.drawable.charts_report);
            //填写人
            if (TextUtils.isEmpty(reviewBean.getCurrentreviewername())) {
                viewHolder.iv_transmit.setVisibility(View.GONE);
                if (reviewBean.getIsforword() == 1 && position == getColorCount()) {
                    viewHolder.iv_to_transmit.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.iv_to_transmit.setVisibility(View.GONE);
                }
                viewHolder.layout.setBackgroundResource(R.drawable.dikuangblue);
                viewHolder.tv_States.setText(R.string.review);
                viewHolder.tv_Time.setText("");
                viewHolder.tv_person.setText(reviewBean.getReviewername());
                viewHolder.line.setVisibility(View.GONE);
                viewHolder.llReviewer.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(reviewBean.getReviewimage())) {
                    //此时有图片显示
                    viewHolder.line.setVisibility(View.VISIBLE);
                    viewHolder.gv_reviewer.setVisibility(View.VISIBLE);
                    //此处接收图片进行填充
                    adapter = new ShowPhotoAdapter(context, RequestUtils.getImages(reviewBean.getReviewimage()));
                    viewHolder.gv_reviewer.setAdapter(adapter);
                    viewHolder.layout.setBackgroundResource(R.drawable.dikuangblue);
                    viewHolder.tv_reviewer_time_gv.setVisibility(View.VISIBLE);
                    viewHolder.tv_reviewer_time_gv.setText(reviewBean.getReviewdiffer()); //设置图片后面的时间
                } else {
                    viewHolder.tv_reviewer_time_gv.setVisibility(View.GONE);
                    //此时没有图片
                    viewHolder.gv_reviewer.setVisibility(View.GONE);
                    viewHolder.layout.setBackgroundResource(R.drawable.dikuangblue);
                }
            } else {
                /*
                有审核人转发
                 */
                viewHolder.iv_transmit.setVisibility(View.GONE);
                viewHolder.gv_reviewer.setVisibility(View.GONE);
                viewHolder.tv_reviewer_time_gv.setVisibility(View.GONE);
                viewHolder.layout.setBackgroundResource(R.drawable.dikuangblue);
                viewHolder.tv_States.setText("审核转发：");
                // Unlike the finished rows, this time is formatted with stampToDateMinDetail
                // rather than stampToNewDatePoint.
                viewHolder.tv_Time.setText(DateUtils.stampToDateMinDetail(reviewBean.getReviewtime())); //审核时间
                viewHolder.tv_person.setText(reviewBean.getReviewername());//提交人
                viewHolder.line.setVisibility(View.VISIBLE);
                viewHolder.llReviewer.setVisibility(View.VISIBLE);
                //审核转发人名称
                viewHolder.tv_ReviewerName.setText(reviewBean.getCurrentreviewername());
                viewHolder.tv_reviewer_time.setText(reviewBean.getReviewdiffer());
            }

        } else if (position > getColorCount() && reviewBean.getReviewflag() != 0) {
            viewHolder.layout.setBackgroundResource(R.drawable.usual_dikuang_hui);
            viewHolder.iv_point.setImageResource(R.drawable.ad_dots_disable);
            viewHolder.iv_to_transmit.setVisibility(View.GONE);
            viewHolder.tv_States.setText(R.string.review);
            viewHolder.tv_Time.setText("");
            viewHolder.tv_person.setText(reviewBean.getReviewername());
            viewHolder.gv_reviewer.setVisibility(View.GONE);
            viewHolder.llReviewer.setVisibility(View.GONE);
            viewHolder.line.setVisibility(View.GONE);
            viewHolder.tv_reviewer_time_gv.setVisibility(View.GONE);
        } else {
            viewHolder.layout.setBackgroundResource(R.drawable.usual_dikuang_hui);
            viewHolder.iv_point.setImageResource(R.drawable.ad_dots_disable);
            viewHolder.iv_to_transmit.setVisibility(View.GONE);
            viewHolder.tv_States.setText(R.string.review);
            viewHolder.tv_Time.setText("");
            viewHolder.tv_person.setText(reviewBean.getReviewername());
            viewHolder.gv_reviewer.setVisibility(View.GONE);
            viewHolder.llReviewer.setVisibility(View.GONE);
            viewHolder.line.setVisibility(View.GONE);
            viewHolder.tv_reviewer_time_gv.setVisibility(View.GONE);
        }

        viewHolder.iv_to_transmit.setVisibility(View.GONE);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_time_correction_totransmit)
        TextView tv_Time;
        @BindView(R.id.tv_person_totransmit)
        TextView tv_person;
        @BindView(R.id.tv_reviewer_states)
        TextView tv_States;
        @BindView(R.id.iv_reviewer_transmit)
        ImageView iv_transmit;//转发人
        @BindView(R.id.iv_totransmit)
        ImageView iv_to_transmit;
        @BindView(R.id.iv_point)
        ImageView iv_point;
        @BindView(R.id.gv_reviewer)
        GridView gv_reviewer;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.tv_reviewer_name)
        TextView tv_ReviewerName; //审核转发人名称行的人名
        @BindView(R.id.tv_reviewer_time)
        TextView tv_reviewer_time; //审核的时间
        @BindView(R.id.ll_reviewer)
        LinearLayout llReviewer; //审核转发人名称
        @BindView(R.id.layout)
        LinearLayout layout;
        @BindView(R.id.tv_reviewer_time_gv)
        TextView tv_reviewer_time_gv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setDrawable(Audit_Track_Adapter.ViewHolder holder, int resource_id) {
        // -1 means no drawable: all four compound drawables of tv_person are cleared.
        if (resource_id == -1) {
            holder.tv_person.setCompoundDrawables(null, null, null, null);
        } else {
            // setCompoundDrawables draws the drawable at its current bounds, which is why the
            // bounds are set to its minimum size before the drawable is attached.
            Drawable mdrawable = context.getResources().getDrawable(resource_id);

            // 这一步必须要做,否则不会显示.
            mdrawable.setBounds(0, 0, mdrawable.getMinimumWidth(), mdrawable.getMinimumHeight());

            holder.tv_person.setCompoundDrawables(null, null, mdrawable, null);
            // 为了防止多次setCompoundDrawables()导致Drawable叠加的问题,每次都要把四个方向都重置一下
        }
    }
}
