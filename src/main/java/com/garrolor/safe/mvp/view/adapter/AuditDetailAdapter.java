/*
 * Binds the rows of an audit detail timeline in a RecyclerView, with each item's view type picking
 * the row layout. convert() sends each type to one binder: 0 and 1 fill a shared header row that
 * differs only by icon, 2 the check row, 3 the rectification row and 5 the review row. The
 * rectification and review binders switch between an active look and a greyed look on isAudit().
 * Several rows build a HiddenPhotoAdapter over RequestUtils.getImages() for their photo grid. Taps
 * on names or arrows open FloatingDetaisDescriptionActivity, with the item's text passed as
 * extras.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.activity.FloatingDetaisDescriptionActivity;
import com.garrolor.safe.adapter.HiddenPhotoAdapter;
import com.garrolor.safe.mvp.model.bean.SpecialAuditDetailItems;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.RequestUtils;

import java.util.List;

public class AuditDetailAdapter extends BaseMultiItemQuickAdapter<SpecialAuditDetailItems , BaseViewHolder> {
    /**
     * Loads drawables and strings, builds the photo adapters and starts the description activity.
     * Because startActivity is called on it directly, a non-Activity context would start without
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private Context context;
    public AuditDetailAdapter(Context context,List<SpecialAuditDetailItems> data) {
        super(data);
        this.context = context;
        // Each item's getItemType() value selects one of these layouts. Types 0 and 1 share a
        // layout, as do 5 and 6.
        addItemType(0, R.layout.item_audit_wbscheckpoint);
        addItemType(1, R.layout.item_audit_wbscheckpoint);
        addItemType(2, R.layout.newmodule_detail_check_m1);
        addItemType(3, R.layout.newmodule_detail_correct_d5);//整改
        addItemType(4, R.layout.newmodule_details_correct_m3);
        addItemType(5, R.layout.newmodule_detail_correct_d2);
        addItemType(6, R.layout.newmodule_detail_correct_d2);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SpecialAuditDetailItems item) {
        // Row views are recycled, so each binder must set every view state it changes, on every
        // call.
        switch (helper.getItemViewType()){
            case 0:
                setWBS(helper,item);
                break;
            case 1:
                setCheckPoint(helper,item);
                break;
            case 2:
                setCheck(helper,item);
                break;
            case 3:
              setCorrection(helper,item);
                break;
            case 5:
                setAudit(helper,item);
                break;

        }

    }

    /**
     * Fills the rectification row. isAudit() chooses between the active look (dot and blue frame,
     * arrow, photo grid, elapsed-time text) and the greyed look.
     */
    private void setCorrection(BaseViewHolder helper, final SpecialAuditDetailItems item) {
        ImageView iv_point = helper.getView(R.id.iv_point);
        TextView view = helper.getView(R.id.tv_reviewer_states);
        LinearLayout layout_zg = helper.getView(R.id.layout_zg);
        TextView tvD1Zhenggai = helper.getView(R.id.tv_d1_zhenggai);
        TextView tvD1ZhenggaiTime = helper.getView(R.id.tv_d1_zhenggai_time);
        TextView d1ZhenggaiPerson = helper.getView(R.id.d1_zhenggai_person);
        ImageView iv_zg_totransmit = helper.getView(R.id.iv_zg_totransmit);
        View line = helper.getView(R.id.line);
        GridView gvD1Zhenggai = helper.getView(R.id.gv_d1_zhenggai);
        TextView tvZhenggaiInitdiffer = helper.getView(R.id.tv_reviewer_time_gv);
        LinearLayout view2 = helper.getView(R.id.ll_reviewer);
        TextView view3 = helper.getView(R.id.tv_reviewer_name);
        TextView view4 = helper.getView(R.id.tv_reviewer_time);
        // In the active branch, the name and the arrow get identical listeners. Each passes
        // getExplain() as the only content, with withrequire false and no second title or content
        // extra.
        if(item.isAudit()){
            iv_point.setImageResource(R.drawable.charts_report);
            layout_zg.setBackgroundResource(R.drawable.dikuangblue);
            tvD1ZhenggaiTime.setText(DateUtils.stampToNewDatePoint(item.getOriginaltime()));
            d1ZhenggaiPerson.setText(item.getOriginalusername());
            tvZhenggaiInitdiffer.setVisibility(View.VISIBLE);
            tvZhenggaiInitdiffer.setText(item.getInitdiffer());
            iv_zg_totransmit.setImageResource(R.drawable.slide_menu_arrow);
            iv_zg_totransmit.setVisibility(View.VISIBLE);
            gvD1Zhenggai.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            HiddenPhotoAdapter zgPersonAdapter = new HiddenPhotoAdapter(context, RequestUtils.getImages(item.getReformimages()));
            gvD1Zhenggai.setAdapter(zgPersonAdapter);
            d1ZhenggaiPerson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, FloatingDetaisDescriptionActivity.class);
                    intent.putExtra("desctitle1","整改意见");
                    intent.putExtra("decscontent",item.getExplain());
                    intent.putExtra("withrequire",false);
                    context.startActivity(intent);
                }
            });
            iv_zg_totransmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, FloatingDetaisDescriptionActivity.class);
                    intent.putExtra("desctitle1","整改意见");
                    intent.putExtra("decscontent",item.getExplain());
                    intent.putExtra("withrequire",false);
                    context.startActivity(intent);
                }
            });
        }else {
            // The greyed branch hides the arrow, grid, divider and elapsed text. It also removes
            // the name's listener, so a holder reused from an active row stops opening the
            // description screen from the name.
            iv_point.setImageResource(R.drawable.ad_dots_disable);
            iv_zg_totransmit.setVisibility(View.GONE);
            layout_zg.setBackgroundResource(R.drawable.usual_dikuang_hui);
            d1ZhenggaiPerson.setText(item.getOriginalusername());
            tvD1ZhenggaiTime.setText("");
            d1ZhenggaiPerson.setOnClickListener(null);
            gvD1Zhenggai.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            tvZhenggaiInitdiffer.setVisibility(View.GONE);
        }
        // This runs after either branch, so time, name, elapsed text and a fresh photo adapter are
        // set every time. In the greyed case this replaces the empty time text set above, while
        // the grid and elapsed text stay hidden only through their visibility.
        tvD1ZhenggaiTime.setText(DateUtils.stampToNewDatePoint(item.getOriginaltime()));
        d1ZhenggaiPerson.setText(item.getOriginalusername());
        tvZhenggaiInitdiffer.setText(item.getInitdiffer());
        HiddenPhotoAdapter zgPersonAdapter = new HiddenPhotoAdapter(context, RequestUtils.getImages(item.getReformimages()));
        gvD1Zhenggai.setAdapter(zgPersonAdapter);
    }

    /**
     * Fills the review row in three states. It is greyed when isAudit() is false. It shows a
     * finished review when getCurrentreviewername() is empty. It shows a forwarded review when a
     * current reviewer is named, which fills ll_reviewer with that name and getReviewdiffer(). The
     * finished state varies further on whether review images and an explanation exist.
     */
    private void setAudit(BaseViewHolder helper, final SpecialAuditDetailItems item) {
        ImageView iv_transmit = helper.getView(R.id.iv_reviewer_transmit);
        ImageView iv_point = helper.getView(R.id.iv_point);
        TextView tv_States = helper.getView(R.id.tv_reviewer_states);
        TextView tv_Time = helper.getView(R.id.tv_time_correction_totransmit);
        TextView tv_person = helper.getView(R.id.tv_person_totransmit);
        ImageView iv_to_transmit = helper.getView(R.id.iv_totransmit);
        GridView gv_reviewer = helper.getView(R.id.gv_reviewer);
        View line = helper.getView(R.id.line);
        TextView tv_ReviewerName = helper.getView(R.id.tv_reviewer_name);
        TextView tv_reviewer_time = helper.getView(R.id.tv_reviewer_time);
        LinearLayout llReviewer = helper.getView(R.id.ll_reviewer);
        LinearLayout layout = helper.getView(R.id.layout);
        TextView tv_time_gv = helper.getView(R.id.tv_reviewer_time_gv);
        if(item.isAudit()){
            iv_point.setImageResource(R.drawable.charts_report);
            iv_to_transmit.setVisibility(View.GONE);
            // A null or empty current reviewer name is treated as a finished review rather than a
            // forwarded one.
            if(TextUtils.isEmpty(item.getCurrentreviewername())){
                iv_transmit.setVisibility(View.GONE);
                layout.setBackgroundResource(R.drawable.dikuangblue);
                tv_States.setText(R.string.review);
                tv_States.setTextColor(Color.parseColor("#515151"));
                tv_person.setText(item.getReviewername());
                tv_person.setTextColor(Color.parseColor("#6c6c6c"));//石墨灰色

                // The divider and reviewer block start hidden, and the image branch below turns
                // the divider back on.
                line.setVisibility(View.GONE);
                llReviewer.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(item.getReviewimage())){
                    line.setVisibility(View.VISIBLE);
                    gv_reviewer.setVisibility(View.VISIBLE);
                    HiddenPhotoAdapter adapter = new HiddenPhotoAdapter(context, RequestUtils.getImages(item.getReviewimage()));
                    gv_reviewer.setAdapter(adapter);
                    gv_reviewer.setFocusable(false);
                    layout.setBackgroundResource(R.drawable.dikuangblue);
                    // The right-side arrow on the reviewer name appears only when explanation text
                    // exists. Passing -1 removes it.
                    if(!TextUtils.isEmpty(item.getExplain())){
                        setDrawable(R.drawable.slide_menu_arrow,tv_person);
                    }else {
                        setDrawable(-1,tv_person);
                    }
                    tv_time_gv.setVisibility(View.VISIBLE);
                    tv_time_gv.setText(item.getReviewdiffer());
                }else{
                    // Without review images, the elapsed text is shown only when getReviewdiffer()
                    // is non-empty; null or "" hides it.
                    if(TextUtils.isEmpty(item.getReviewdiffer())){
                        tv_time_gv.setVisibility(View.GONE);
                    }else{
                        tv_time_gv.setVisibility(View.VISIBLE);
                        tv_time_gv.setText(item.getReviewdiffer());
                    }
                    gv_reviewer.setVisibility(View.GONE);
                    setDrawable(-1,tv_person);
                    layout.setBackgroundResource(R.drawable.dikuangblue);
                }
            }else{
                // In the forwarded state, the forward icon and the current reviewer block are
                // shown in place of the photo grid and elapsed text.
                iv_transmit.setVisibility(View.VISIBLE);
                gv_reviewer.setVisibility(View.GONE);
                tv_time_gv.setVisibility(View.GONE);
                layout.setBackgroundResource(R.drawable.dikuangblue);
                tv_States.setText("审核转发：");
                tv_States.setTextColor(Color.parseColor("#515151"));
                tv_person.setText(item.getReviewername());
                tv_person.setTextColor(Color.parseColor("#6c6c6c"));//石墨灰色

                line.setVisibility(View.VISIBLE);
                llReviewer.setVisibility(View.VISIBLE);
                tv_ReviewerName.setText(item.getCurrentreviewername());
                tv_reviewer_time.setText(item.getReviewdiffer());
                setDrawable(-1,tv_person);
            }
        }else {
            // The greyed state resets every view the active states may have shown, and switches
            // the texts to the lighter grey, because the holder may come from an active row.
            layout.setBackgroundResource(R.drawable.usual_dikuang_hui);
            gv_reviewer.setVisibility(View.GONE);
            llReviewer.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            tv_time_gv.setVisibility(View.GONE);
            iv_point.setImageResource(R.drawable.ad_dots_disable);
            iv_to_transmit.setVisibility(View.GONE);
            tv_States.setText(R.string.review);
            tv_States.setTextColor(Color.parseColor("#8c8c8c"));
            tv_Time.setText("");
            tv_Time.setTextColor(Color.parseColor("#8c8c8c"));
            tv_person.setText(item.getReviewername());
            tv_person.setTextColor(Color.parseColor("#8c8c8c"));
            iv_transmit.setVisibility(View.GONE);
        }
    }

    /**
     * Sets res as the right-side drawable of the TextView, or clears all four compound drawables
     * when res is -1. setBounds is required because setCompoundDrawables draws with the drawable's
     * existing bounds, which are empty until set. Here the bounds are the drawable's minimum width
     * and height.
     */
    private void setDrawable(int res,TextView tv_person) {
        if(res==-1){
            tv_person.setCompoundDrawables(null,null,null,null);
        }else {
            Drawable drawable = context.getResources().getDrawable(res);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            tv_person.setCompoundDrawables(null,null,drawable,null);
        }

    }

    /**
     * Fills the check row with the formatted check time, the checker name and the check photos.
     * Tapping the name opens the description screen with two sections: the issue text from
     * getRemark() and the rectification requirement from getClaim(), flagged by withrequire true.
     */
    private void setCheck(BaseViewHolder helper, final SpecialAuditDetailItems item) {
        TextView tvTimeJc = helper.getView(R.id.tv_time_jc);
        TextView jcPerson = helper.getView(R.id.jc_person);
        GridView gvCheck = helper.getView(R.id.gv_check);
        tvTimeJc.setText(DateUtils.stampToNewDatePoint(item.getChecktime()));
        if(!TextUtils.isEmpty(item.getCheckusername())){
            jcPerson.setText(item.getCheckusername());
        }else{
            jcPerson.setText("");
        }
        // A null image string sets a null adapter, which clears a grid left over from a recycled
        // row. Any non-null string, even an empty one, goes through RequestUtils.getImages().
        if(item.getCheckimages() != null){
            HiddenPhotoAdapter adapter = new HiddenPhotoAdapter(context, RequestUtils.getImages(item.getCheckimages()));
            gvCheck.setAdapter(adapter);
        }else{
            gvCheck.setAdapter(null);
        }
        jcPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FloatingDetaisDescriptionActivity.class);
                intent.putExtra("desctitle1",context.getString(R.string.description_of_issues));
                intent.putExtra("decscontent",item.getRemark());
                intent.putExtra("withrequire",true);
                intent.putExtra("desctitle2",context.getString(R.string.Rectification_requirements));
                intent.putExtra("decscontent2",item.getClaim());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Checkpoint header row. It uses the same layout and text source as setWBS and differs only by
     * hidden_rectify_icon2.
     */
    private void setCheckPoint(BaseViewHolder helper, final SpecialAuditDetailItems item) {
        ((ImageView)helper.getView(R.id.iv_zybw)).setImageResource(R.drawable.hidden_rectify_icon2);
        TextView tv_zybw = helper.getView(R.id.tv_zybw);
        tv_zybw.setText(item.getWBS_CHECKPOINT());
    }

    /**
     * WBS header row, marked with hidden_rectify_icon1. Its text also comes from
     * getWBS_CHECKPOINT().
     */
    private void setWBS( BaseViewHolder helper, final SpecialAuditDetailItems item) {
       ((ImageView)helper.getView(R.id.iv_zybw)).setImageResource(R.drawable.hidden_rectify_icon1);
       TextView tv_zybw = helper.getView(R.id.tv_zybw);
       tv_zybw.setText(item.getWBS_CHECKPOINT());
    }

}
