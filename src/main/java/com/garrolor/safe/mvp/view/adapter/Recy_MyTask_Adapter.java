/*
 * Shows the user's inspection tasks in a RecyclerView and offers an action menu for each row.
 * Binding fills each row from its task bean and wires two buttons: one opens the task's inspection
 * standard, and the other shows a single shared popup menu and records which row it belongs to.
 * Tapping a menu entry reads that recorded row, opens the matching task screen with the task's id
 * and bean, and closes the popup. The popup is built in the constructor, before any row is bound.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.activity.FloatingDetaisDescriptionActivity;
import com.garrolor.safe.mvp.model.bean.CheckTaskResultBean;
import com.garrolor.safe.newmodule.activity.MyTaskCorrectionActivity;
import com.garrolor.safe.newmodule.activity.MyTaskReportActivity;
import com.garrolor.safe.newmodule.activity.MytaskPassCorrectActivity;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.ToastUtil;

import java.util.List;

public class Recy_MyTask_Adapter extends RecyclerView.Adapter<Recy_MyTask_Adapter.ViewHolder> implements View.OnClickListener {
    /**
     * Held by reference, so updateData clears and refills this same list object.
     */
    private List<CheckTaskResultBean.DataBean.ResultObjectBean> datas = null;

    /**
     * The row whose handle was tapped last; the popup entries act on this task.
     */
    private int currentPosition = 0;

    private Context context;
    private LayoutInflater mInflater;
    private PopupWindow popupWindow;
    private TextView tv_pop_modify;
    private TextView tv_pop_pass;
    private TextView tv_pop_report;
    private TextView tv_pop_correct;


    /**
     * Building the popup here means that every row and every handle tap share one PopupWindow.
     */
    public Recy_MyTask_Adapter(List<CheckTaskResultBean.DataBean.ResultObjectBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        initPopWindow();
    }

    /**
     * Replaces the contents in place and then redraws every row.
     */
    public void updateData(List<CheckTaskResultBean.DataBean.ResultObjectBean> viewModels) {
        datas.clear();
        datas.addAll(viewModels);
        notifyDataSetChanged();
    }

    public interface OnrecyclerViewItemClickListener{
        void onItemClick(View view, int position);

    }


    /**
     * Receives clicks from the four popup entries registered in initPopWindow. The pass and
     * correct entries open the same screen and differ only in the passcorrect extra, 0 or 1.
     */
    @Override
    public void onClick(View v) {
        CheckTaskResultBean.DataBean.ResultObjectBean bean = datas.get(currentPosition);
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_pop_correct:
                intent = new Intent(context, MytaskPassCorrectActivity.class);
                intent.putExtra("passcorrect",1);
                // The id is sent as a string together with the whole bean.
                intent.putExtra("reportedid",bean.getId() + "");
                intent.putExtra("taskBean",bean);
                context.startActivity(intent);
                popupWindow.dismiss();
                break;

            case R.id.tv_pop_modify:
                intent = new Intent(context, MyTaskCorrectionActivity.class);
                intent.putExtra("reportedid",bean.getId() + "");
                intent.putExtra("taskBean",bean);
                context.startActivity(intent);
                popupWindow.dismiss();
                break;
            case R.id.tv_pop_pass:
                intent = new Intent(context, MytaskPassCorrectActivity.class);
                intent.putExtra("passcorrect",0);
                intent.putExtra("reportedid",bean.getId() + "");
                intent.putExtra("taskBean",bean);
                context.startActivity(intent);
                popupWindow.dismiss();
                break;
            case R.id.tv_pop_report:
                intent = new Intent(context, MyTaskReportActivity.class);
                intent.putExtra("reportedid",bean.getId() + "");
                intent.putExtra("taskBean",bean);
                context.startActivity(intent);
                popupWindow.dismiss();
                break;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.mytask_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CheckTaskResultBean.DataBean.ResultObjectBean bean = datas.get(position);
        holder.tvItemWbstwoname.setText(bean.getOperationPartType());
        // searchNum is shown as the count still to do, and the total minus searchNum as the count
        // done. A total of 10 with searchNum 4 shows 4 to count and 6 counted.
        holder.tvToCount.setText("" + bean.getSearchNum());
        holder.tvCounted.setText("" + (bean.getSearchNumTotal()-bean.getSearchNum()));
        // An empty check point shows a fixed label instead.
        if(TextUtils.isEmpty(bean.getCheckPoint())){
            holder.tvItemTaskname.setText("随机检查");
        }else{
            holder.tvItemTaskname.setText(bean.getCheckPoint());
        }
        // Both times are parsed as long timestamps, formatted by DateUtils and joined with a dash.
        holder.tvItemTime.setText(DateUtils.stampToNewDatePoint2(Long.valueOf(bean.getStartTime())) + "-" + DateUtils.stampToNewDatePoint2(Long.valueOf(bean.getEndTime())));
        // Only sources 1 and 2 set an icon; other values leave the image as it is.
        switch (bean.getSource()){
            case 1:
                holder.ivLevel.setImageResource(R.drawable.jcrw_zp);
                break;
            case 2:
                holder.ivLevel.setImageResource(R.drawable.jcrw_zj);
                break;
        }
        holder.itemView.setTag(position);
        holder.ivStandard.setOnClickListener(v -> {
            // Without a standard, a toast is shown instead of opening the detail screen.
            if(TextUtils.isEmpty(bean.getInspectionStandard())){
                ToastUtil.show("暂无检查标准");
            }else{
                Intent intent = new Intent(context, FloatingDetaisDescriptionActivity.class);
                intent.putExtra("desctitle1","检查标准");
                intent.putExtra("decscontent",bean.getInspectionStandard());
                intent.putExtra("withrequire",false);
                context.startActivity(intent);
            }
        });
        holder.ivHandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                // The popup is placed at a quarter of the handle's screen x and at the same y. A
                // handle at x 800 puts the popup at x 200.
                int x = location[0] / 4;
                int y = location[1];
                showPop(v, x, y);
                // This is stored after the popup is shown, and the entry clicks that come later
                // read it to pick the task.
                currentPosition = position;
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_level)
        ImageView ivLevel;
        @BindView(R.id.iv_standard)
        ImageView ivStandard;
        @BindView(R.id.tv_item_wbstwoname)
        TextView tvItemWbstwoname;
        @BindView(R.id.tv_counted)
        TextView tvCounted;
        @BindView(R.id.tv_to_count)
        TextView tvToCount;
        @BindView(R.id.tv_item_taskname)
        TextView tvItemTaskname;
        @BindView(R.id.tv_item_time)
        TextView tvItemTime;
        @BindView(R.id.iv_handle)
        ImageView ivHandle;
        /**
         * ButterKnife.bind fills the annotated fields through the row binding class.
         */
        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    /**
     * Inflates the menu layout, wraps it in a content-sized popup and routes its four entries to
     * onClick.
     */
    private void initPopWindow() {
        View popView = mInflater.inflate(R.layout.item_pop_mytask, null);
        // 设置焦点可得到
        popView.setFocusable(true);
        //设置宽高
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置背景容器是透明 ，不是纯黑
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // 设置动画
        popupWindow.setAnimationStyle(R.style.popMenuAnimation);
        tv_pop_modify = (TextView) popView.findViewById(R.id.tv_pop_modify);
        tv_pop_modify.setOnClickListener(this);
        tv_pop_pass = (TextView) popView.findViewById(R.id.tv_pop_pass);
        tv_pop_pass.setOnClickListener(this);
        tv_pop_report = (TextView) popView.findViewById(R.id.tv_pop_report);
        tv_pop_report.setOnClickListener(this);
        tv_pop_correct = (TextView) popView.findViewById(R.id.tv_pop_correct);
        tv_pop_correct.setOnClickListener(this);
    }

    /**
     * 设置显示弹出窗口
     */
    public void showPop(View parent, int x, int y) {
        // With NO_GRAVITY, x and y are treated as plain offsets from the top-left.
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
        parent.getMeasuredWidth();
        // Focus and outside touch are set after the popup is shown, so update() is called to apply
        // them to the visible popup.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        if (popupWindow.isShowing()) {
        }
    }

}
