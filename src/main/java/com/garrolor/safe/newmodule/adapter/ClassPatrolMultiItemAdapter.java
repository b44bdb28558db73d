/*
 * Binds a two-level patrol checklist in a RecyclerView. Level-0 rows are expandable headers whose
 * arrow and expand flag flip on click. Level-1 rows show one check item with a status label and a
 * button that opens its reference standard. Expanding and collapsing go through the base adapter's
 * expand and collapse at the row's current position, and the header entity's own flag is kept in
 * step with them. Tapping a child's status first reports the row position and its current values
 * to the listener given through the setter, and may then switch the item to qualified locally.
 */
package com.garrolor.safe.newmodule.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.garrolor.safe.R;
import com.garrolor.safe.activity.FloatingDetaisDescriptionActivity;
import com.garrolor.safe.newmodule.adapter.entity.ClassPatrol2Item;
import com.garrolor.safe.newmodule.adapter.entity.ClassPatrolItem;

import java.util.List;

/**
 * View type 0 is bound with item_patrol and type 1 with item_patrol_two, and each entity's
 * getItemType decides which case of convert runs for it.
 */
public class ClassPatrolMultiItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private Context context;
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    private boolean thisItemExpand;
    /**
     * The status click handler calls this directly, so it has to be set before any child row's
     * status is tapped.
     */
    private ChangeStatusListenerInterface changeStatusListenerInterface;

    public ClassPatrolMultiItemAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        this.context = context;
        addItemType(TYPE_LEVEL_0, R.layout.item_patrol);
        addItemType(TYPE_LEVEL_1, R.layout.item_patrol_two);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                Log.d("level", "" + helper.getAdapterPosition());
                final ClassPatrolItem expandItem = (ClassPatrolItem) item;
                helper.setText(R.id.item_name, expandItem.getContent());
                final ImageView iv = helper.getView(R.id.item_iv);
                final LinearLayout ll = helper.getView(R.id.ll_patrol);
                thisItemExpand = expandItem.isExpand();
                // The arrow points down (rotation 0) when expanded and is turned -90 degrees when
                // collapsed. It is set on every bind because holders are recycled between headers.
                if (expandItem.isExpand()) {
                    iv.setRotation(0);
                } else {
                    iv.setRotation(-90);
                }
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, not when the row is bound,
                        // because expanding or collapsing other headers shifts row positions after
                        // this holder was bound.
                        if (expandItem.isExpand()) {
                            iv.setRotation(-90);
                            collapse(helper.getAdapterPosition());
                            expandItem.setExpand(false);
                        } else {
                            iv.setRotation(0);
                            expand(helper.getAdapterPosition());
                            expandItem.setExpand(true);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                Log.d("level1", "" + helper.getAdapterPosition());
                final ClassPatrol2Item expandItem2 = (ClassPatrol2Item) item;
                helper.setText(R.id.item_content, expandItem2.getContent());
                final TextView status = helper.getView(R.id.item_status);
                ImageView imageView = helper.getView(R.id.item_iv_standard);

                //巡检结果 1合格不合格 2合格 3待整改 4已整改

                if(expandItem2.getPatrolResult() == 1){
                    if(expandItem2.isQualified()){
                        status.setText("合格");
                        status.setBackgroundResource(R.drawable.check_track_enable);
                    }else {
                        status.setText("不合格");
                        status.setBackgroundResource(R.drawable.check_track_disable);
                    }
                }else if(expandItem2.getPatrolResult() == 2){
                    status.setText("合格");
                    status.setBackgroundResource(R.drawable.check_track_enable);
                }else if(expandItem2.getPatrolResult() == 3){
                    status.setText("待整改");
                    status.setBackgroundResource(R.drawable.check_track_enable);
                }else if(expandItem2.getPatrolResult() == 4){
                    status.setText("已整改");
                    status.setBackgroundResource(R.drawable.check_track_enable);
                }

                // Opens the floating description screen with the referenced-standards title, this
                // item's standard text, and withrequire set to false.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, FloatingDetaisDescriptionActivity.class);
                        intent.putExtra("desctitle1", context.getString(R.string.standards_referenced));
                        intent.putExtra("decscontent", expandItem2.getStandard());
                        intent.putExtra("withrequire", false);
                        context.startActivity(intent);
                    }
                });
                status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener receives the values as they were before this tap, since the
                        // local update below runs after the call.
                        changeStatusListenerInterface.setStatus(helper.getAdapterPosition(), expandItem2.isQualified(),expandItem2.getPatrolResult());
                        // Only an unqualified item with result 1 changes here: it is switched to
                        // qualified and restyled. A second tap finds it qualified and changes
                        // nothing locally, but the listener is still called.
                        if(expandItem2.getPatrolResult() == 1){
                            if (!expandItem2.isQualified()) {
                                status.setText("合格");
                                expandItem2.setQualified(true);
                                status.setBackgroundResource(R.drawable.check_track_enable);
                            }
                        }
                    }
                });
                break;
        }
    }


    public void setChangeStatusListenerInterface(ChangeStatusListenerInterface changeStatusListenerInterface) {
        this.changeStatusListenerInterface = changeStatusListenerInterface;
    }

    /**
     * Called from a child row's status click with that row's adapter position, its qualified flag
     * and its patrol result, before any local change.
     */
    public interface ChangeStatusListenerInterface {
        void setStatus(int position, boolean qualified,int patrolResult);
    }

}
