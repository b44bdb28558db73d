/*
 * Binds MessageBean.ResultObjectBean items into a RecyclerView list, picking one of three row
 * layouts from each item's numeric type. The constructor maps types to layouts, and the library
 * calls convert each time a row is bound. convert first hides the project label, then passes the
 * row to a handler chosen by type. Each handler fills texts, icons and visibility from the item
 * and its nested result, and shows the project label again when an owning organization name
 * exists. Row buttons are registered as child clicks, so the screen that owns this adapter handles
 * taps through the library's child-click listener.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.MessageBean;
import com.garrolor.safe.util.DateUtils;

import java.util.List;

/**
 * RecyclerView pools view holders per view type, so a row is only rebound with a view last used by
 * an item of the same type. Each handler therefore has to reset any view state that can differ
 * between two items of its own type.
 */
public class MessageAdapter extends BaseMultiItemQuickAdapter<MessageBean.ResultObjectBean, BaseViewHolder> {


    /**
     * The list is handed to the base adapter, which reads each item's type to pick a layout from
     * the table below. The notice layout serves 1, 10 to 14 and 100. The kuaipai layout serves 2
     * to 5, 7 to 9 and 15. Only type 6 uses the xunjian layout.
     */
    public MessageAdapter(@Nullable List<MessageBean.ResultObjectBean> data) {
        super(data);

        addItemType(1, R.layout.message_layout_notice);//系统消息
        addItemType(2, R.layout.message_layout_kuaipai);//快拍
        addItemType(15, R.layout.message_layout_kuaipai);//质量快拍
        addItemType(3, R.layout.message_layout_kuaipai);//快拍人临
        addItemType(4, R.layout.message_layout_kuaipai);//上报
        addItemType(5, R.layout.message_layout_kuaipai);//上报
        addItemType(6, R.layout.message_layout_xunjian);//巡检
        addItemType(5, R.layout.message_layout_kuaipai);
        addItemType(7, R.layout.message_layout_kuaipai);//专检任务
        addItemType(8, R.layout.message_layout_kuaipai);//专检整改
        addItemType(9, R.layout.message_layout_kuaipai);//专检审核

        addItemType(10, R.layout.message_layout_notice);//危险源分析
        addItemType(11, R.layout.message_layout_notice);//安全会议创建
        addItemType(12, R.layout.message_layout_notice);//安全会议取消
        addItemType(13, R.layout.message_layout_notice);//安全会议通知
        addItemType(14, R.layout.message_layout_notice);//资质到期
        addItemType(100, R.layout.message_layout_notice);//质量验收

    }

    /**
     * Runs on every bind. The switch uses the holder's view type, which is the item type
     * registered in the constructor. A type with no case here writes nothing beyond hiding the
     * project label.
     */
    @Override
    protected void convert(BaseViewHolder helper, MessageBean.ResultObjectBean item) {

        // The project label is hidden before dispatch because holders are reused. Handlers turn it
        // back on only when result has a non-empty belongOrgName, so a row without one never shows
        // the name from the previously bound row. setGone with false sets the view to GONE.
        helper.setGone(R.id.tv_message_project, false);
        switch (helper.getItemViewType()) {
            case 1:
                //系统消息
                holderXIAOXI(helper, item);
                break;
            // Types 2 and 15 share holderKuaiPai. The third argument only selects the header text.
            case 2:
                //快拍
                holderKuaiPai(helper, item, 2);
                break;
            case 3:
                //人临
                holderRenLing(helper, item);
                break;
            // Types 4 and 5 are rendered identically by holderShangBao.
            case 4:
                //上报
                holderShangBao(helper, item);
                break;
            case 5:
                //上报
                holderShangBao(helper, item);
                break;
            case 6:
                //巡检
                holderXunJian(helper, item);
                break;
            case 7:
                //专检任务
                holderSpecialInspectionTasks(helper, item);
                break;
            case 8:
                //专检整改
                holderSpecialInspectionRectificaition(helper, item);
                break;
            case 9:
                //专检审核
                holderSpecialInspectionAudit(helper, item);
                break;
            case 10:
                //危险源分析
                holderHazardAnalysis(helper, item);
                break;
            case 11:
                //安全会议创建
                this.safeMeetingCreate(helper, item);
                break;
            case 12:
                //安全会议取消
                this.safeMeetingCancel(helper, item);
                break;
            case 13:
                //安全会议通知
                this.safeMeetingDetail(helper, item);
                break;
            case 14:
                //资质到期
                this.expireDetail(helper, item);
                break;
            case 100:
                //质量验收
                this.qualityAcceptance(helper, item);
                break;
            // Quality snapshots reuse the hazard handler. Passing 15 makes tv_type read 质量整改
            // instead of 隐患治理.
            case 15:
                //质量快拍
                holderKuaiPai(helper, item, 15);
                break;
        }
    }

    /**
     * 质量验收
     */

    private void qualityAcceptance(BaseViewHolder helper, MessageBean.ResultObjectBean item) {
        // This handler also hides the label explicitly in the else branch. That gives the same
        // result as the reset in convert.
        if (item.getResult() != null && !TextUtils.isEmpty(item.getResult().getBelongOrgName()))
        {
            helper.setGone(R.id.tv_message_project, true);
            helper.setText(R.id.tv_message_project, item.getResult().getBelongOrgName());
        } else {
            helper.setGone(R.id.tv_message_project, false);
        }
        ImageView iv_msg = ((ImageView) helper.getView(R.id.iv_msg));
        iv_msg.setVisibility(View.INVISIBLE);
        ImageView iv_type = ((ImageView) helper.getView(R.id.iv_message_type));
        TextView tv_content = ((TextView) helper.getView(R.id.tv_content));
        TextView tv_look = ((TextView) helper.getView(R.id.item_look));

        // isRead 0 shows the charts_correct marker. Any other value makes it INVISIBLE, which
        // keeps its space so the row text does not shift.
        switch (item.getIsRead()) {
            case 0:
                iv_msg.setVisibility(View.VISIBLE);
                iv_msg.setImageResource(R.drawable.charts_correct);
                break;
            default:
                iv_msg.setVisibility(View.INVISIBLE);
                break;
        }
        iv_type.setImageResource(R.drawable.ic_message_sys);
        helper.setText(R.id.tv_type, "系统消息");
        // The content is a fixed sentence, and result is only read inside the guarded organization
        // check, so an item whose result is null still renders fully.
        String msg = "尊敬的用户，你收到一条已更新的验收信息。点击查看详情";
        tv_content.setText(msg);
        tv_look.setText("查看详情");
        TextView tv_time = ((TextView) helper.getView(R.id.tv_message_time));
        // The time comes from the outer item, not from result. Every handler formats
        // tv_message_time with DateUtils.stampToNewDatePoint.
        tv_time.setText(DateUtils.stampToNewDatePoint(item.getCreateTime()));
    }

    /**
     * 到期提醒
     */
    private void expireDetail(BaseViewHolder helper, MessageBean.ResultObjectBean item) {
        if (item.getResult() != null && !TextUtils.isEmpty(item.getResult().getBelongOrgName()))
        {
            helper.setGone(R.id.tv_message_project, true);
            helper.setText(R.id.tv_message_project, item.getResult().getBelongOrgName());
        }
        ImageView iv_msg = ((ImageView) helper.getView(R.id.iv_msg));
        iv_msg.setVisibility(View.INVISIBLE);
        ImageView iv_type = ((ImageView) helper.getView(R.id.iv_message_type));
        TextView tv_content = ((TextView) helper.getView(R.id.tv_content));
        TextView tv_look = ((TextView) helper.getView(R.id.item_look));
        // Read marker logic matches qualityAcceptance. The content is again fixed text that needs
        // no result data.
        switch (item.getIsRead()) {
            case 0:
                iv_msg.setVisibility(View.VISIBLE);
                iv_msg.setImageResource(R.drawable.charts_correct);
                break;
            default:
                iv_msg.setVisibility(View.INVISIBLE);
                break;
        }
        iv_type.setImageResource(R.drawable.ic_message_sys);
        helper.setText(R.id.tv_type, "系统消息");
        String msg = "尊敬的用户，您的资质即将到期，点击查看详情";
        tv_content.setText(msg);
        tv_look.setText("查看详情");
        TextView tv_time = ((TextView) helper.getView(R.id.tv_message_time));
        tv_time.setText(DateUtils.stampToNewDatePoint(item.getCreateTime()));
    }

    /**
     * 安全会议详情
     *
     * @param helper
     * @param item
     */
    private void safeMeetingDetail(BaseViewHolder helper, MessageBean.ResultObjectBean item) {
        if (item.getResult() != null && !TextUtils.isEmpty(item.getResult().getBelongOrgName()))
        {
            helper.setGone(R.id.tv_message_project, true);
            helper.setText(R.id.tv_message_project, item.getResult().getBelongOrgName());
        }
        ImageView iv_msg = ((ImageView) helper.getView(R.id.iv_msg));
        // The marker starts INVISIBLE and, unlike the other notice rows, this handler has no
        // isRead switch to show it again.
        iv_msg.setVisibility(View.INVISIBLE);
        ImageView iv_type = ((ImageView) helper.getView(R.id.iv_message_type));
        TextView tv_content = ((TextView) helper.getView(R.id.tv_content));
        TextView tv_look = ((TextView) helper.getView(R.id.item_look));
        // Meeting notices use the gongshi icon and the 安全会议 label rather than the system icon and
        // 系统消息.
        iv_type.setImageResource(R.drawable.ic_message_gongshi);
        helper.setText(R.id.tv_type, "安全会议");
        tv_content.setText("您收到一条【安全会议】通知点击详情查看");
        tv_look.setText("查看详情");
        TextView tv_time = ((TextView) helper.getView(R.id.tv_message_time));
        tv_time.setText(DateUtils.stampToNewDatePoint(item.getCreateTime()));
    }

    /**
     * 专检审核
     *
     * @param helper
     * @param item
     */
    private void holderSpecialInspectionAudit(BaseViewHolder helper, MessageBean.ResultObjectBean item) {
        // Every detail line comes from result: check point, hazard remark, rectifier name and
        // rectification note, each prefixed with a fixed label.
        helper.setText(R.id.tv_message_time, DateUtils.stampToNewDatePoint(item.getCreateTime()));
        helper.setText(R.id.tv_type, "专检审核");
        helper.setText(R.id.tv_wbs, "检查点：" + item.getResult().getCheck_point_name());
        helper.setText(R.id.tv_point, "隐患描述：" + item.getResult().getRemark());
        helper.setText(R.id.tv_createtime, "整改人：" + item.getResult().getAbaruserName());
        helper.setText(R.id.tv_reqirementtime, "整改说明：" + item.getResult().getExplain());
        // Defaults are written first, so a state missing from the switch shows an empty state and
        // 查看详情 rather than text from a reused row. For example, state 10, which the rectification
        // row handles, falls to these defaults here.
        helper.setText(R.id.tv_state, "");
        helper.setText(R.id.tv_action, "查看详情");
        // States 1 and 9 lead to 去整改, 2 leads to 去审核, and 6 and 4 lead to 查看详情 with their own
        // state labels.
        switch (item.getResult().getState()) {
            case 1:
                helper.setText(R.id.tv_action, "去整改");
                helper.setText(R.id.tv_state, "待整改");
                break;
            case 2:
                helper.setText(R.id.tv_state, "待审核");
                helper.setText(R.id.tv_action, "去审核");
                break;
            case 9:
                helper.setText(R.id.tv_state, "整改中");
                helper.setText(R.id.tv_action, "去整改");
                break;
            case 6:
                helper.setText(R.id.tv_state, "整改完成");
                helper.setText(R.id.tv_action, "查看详情");
                break;
            case 4:
                helper.setText(R.id.tv_state, "逾期未改");
                helper.setText(R.id.tv_action, "查看详情");
                break;
        }
    }

    /**
     * 专检整改
     *
     * @param helper
     * @param item
     */
    private void holderSpecialInspectionRectificaition(BaseViewHolder helper, MessageBean.ResultObjectBean item) {
        if (item.getResult() != null && !TextUtils.isEmpty(item.getResult().getBelongOrgName()))
        {
            helper.setGone(R.id.tv_message_project, true);
            helper.setText(R.id.tv_message_project, item.getResult().getBelongOrgName());
        }
        helper.setText(R.id.tv_message_time, DateUtils.stampToNewDatePoint(item.getCreateTime()));
        helper.setText(R.id.tv_type, "专检整改");
        helper.setText(R.id.tv_wbs, "检查点：" + item.getResult().getCheck_point_name());
        helper.setText(R.id.tv_point, "隐患描述：" + item.getResult().getRemark());
        // Only the deadline, result.reqirementtime through stampToMyDate, is shown, and it is
        // placed in tv_createtime. The next line hides tv_reqirementtime for this type.
        helper.setText(R.id.tv_createtime, "整改时间：" + DateUtils.stampToMyDate(item.getResult().getReqirementtime()));
        helper.getView(R.id.tv_reqirementtime).setVisibility(View.GONE);
        // Same default-then-switch scheme as the audit row, plus state 10. A rejected item with
        // state 10 reads 驳回待整改 with 去整改.
        helper.setText(R.id.tv_state, "");
        helper.setText(R.id.tv_action, "查看详情");
        switch (item.getResult().getState()) {
            case 1:
                helper.setText(R.id.tv_action, "去整改");
                helper.setText(R.id.tv_state, "待整改");
                break;
            case 2:
                helper.setText(R.id.tv_state, "待审核");
                helper.setText(R.id.tv_action, "去审核");
                break;
            case 9:
                helper.setText(R.id.tv_state, "整改中");
                helper.setText(R.id.tv_action, "去整改");
                break;
            case 6:
                helper.setText(R.id.tv_state, "整改完成");
                helper.setText(R.id.tv_action, "查看详情");
                break;
            case 4:
                helper.setText(R.id.tv_state, "逾期未改");
                helper.setText(R.id.tv_action, "查看详情");
                break;
            case 10:
                helper.setText(R.id.tv_state, "驳回待整改");
                helper.setText(R.id.tv_action, "去整改");
                break;
        }
    }

    /**
     * 专检任务
     *
     * @param helper
     * @param item
     */
    private void holderSpecialInspectionTasks(BaseViewHolder helper, MessageBean.ResultObjectBean item) {
        if (item.getResult() != null && !TextUtils.isEmpty(item.getResult().getBelongOrgName()))
        {
            helper.setGone(R.id.tv_message_project, true);
            helper.setText(R.id.tv_message_project, item.getResult().getBelongOrgName());
        }
        helper.setText(R.id.tv_message_time, DateUtils.stampToNewDatePoint(item.getCreateTime()));
        helper.setText(R.id.tv_type, "专检任务");
        // The state label is fixed at 待处理 for this type. result.state is not read.
        helper.setText(R.id.tv_state, "待处理");
        helper.setText(R.id.tv_wbs, "任务名称：" + item.getResult().getTaskName());
        // Parent and child inspection type names are joined by a spaced hyphen. For example,
        // parent A and child B give 检查项：A  -  B.
        helper.setText(R.id.tv_point, "检查项：" + item.getResult().getSpecialInspectionTypeParentName() + "  -  " + item.getResult().getSpecialInspectionTypeName());
        helper.setText(R.id.tv_createtime, "检查点：" + item.getResult().getSpecialInspectionName());
        helper.setText(R.id.tv_reqirementtime, "完成时间：" + DateUtils.stampToMyDate(item.getResult().getEndTime()));
        TextView tv_points = (TextView) helper.getView(R.id.tv_points);
        // scoreMethod 0 shows checkScore followed by 分, so a score of 5 becomes 5分. A value of 1
        // hides the score. Any other value leaves tv_points as it was.
        switch (item.getResult().getScoreMethod()) {
            case 0:
                tv_points.setVisibility(View.VISIBLE);
                tv_points.setText(item.getResult().getCheckScore() + "分");
                break;
            case 1:
                tv_points.setVisibility(View.GONE);
                break;
        }

        // This row replaces the single tv_action with the bottom button bar, which is made visible
        // just below.
        helper.getView(R.id.tv_action).setVisibility(View.GONE);
        // 底部按钮：提交 | 整改 | 异常上报 | 组织安排
        TextView tv_pass = (TextView) helper.getView(R.id.tv_pass);
        View view_pass = helper.getView(R.id.view_pass);
        TextView tv_corrected = (TextView) helper.getView(R.id.tv_corrected);
        View view_corrected = helper.getView(R.id.view_corrected);
        TextView tv_report = (TextView) helper.getView(R.id.tv_report);
        View view_report = helper.getView(R.id.view_report);
        TextView tv_correction = (TextView) helper.getView(R.id.tv_correction);
        View layout_bottom = helper.getView(R.id.layout_bottom);
        layout_bottom.setVisibility(View.VISIBLE);
        // Only 提交 and 整改 stay visible. The divider after 整改 and the report and correction buttons
        // are hidden, so the bar reads 提交 | 整改.
        tv_pass.setText("提交");
        tv_corrected.setText("整改");
        view_corrected.setVisibility(View.GONE);
        tv_report.setVisibility(View.GONE);
        view_report.setVisibility(View.GONE);
        tv_correction.setVisibility(View.GONE);
        // All four buttons are registered as child-click targets, even the hidden ones. A GONE
        // view receives no touches, so only the visible buttons can reach the listener.
        helper.addOnClickListener(R.id.tv_pass);
        helper.addOnClickListener(R.id.tv_corrected);
        helper.addOnClickListener(R.id.tv_report);
        helper.addOnClickListener(R.id.tv_correction);
    }

    /**
     * 巡检
     *
     * @param helper
     * @param item
     */
    private void holderXunJian(BaseViewHolder helper, MessageBean.ResultObjectBean item) {
        if (item.getResult() != null && !TextUtils.isEmpty(item.getResult().getBelongOrgName()))
        {
            helper.setGone(R.id.tv_message_project, true);
            helper.setText(R.id.tv_message_project, item.getResult().getBelongOrgName());
        }
        helper.setText(R.id.tv_message_time, DateUtils.stampToNewDatePoint(item.getCreateTime()));
        // No state, action or bottom-bar visibility is written for patrol rows, so those come from
        // the xunjian layout as inflated.
        helper.setText(R.id.tv_type, "巡检任务");
        // The labels differ from the kuaipai rows. tv_wbs holds the operation part type and
        // tv_point holds the check point.
        helper.setText(R.id.tv_wbs, "检查部位：" + item.getResult().getOperationPartType());
        helper.setText(R.id.tv_point, "隐患内容：" + item.getResult().getCheckPoint());
        helper.setText(R.id.tv_createtime, "开始时间：" + DateUtils.stampToMyDate(item.getResult().getStartTime()));
        helper.setText(R.id.tv_reqirementtime, "结束时间：" + DateUtils.stampToMyDate(item.getResult().getEndTime()));

        // 提交 | 整改 | 异常上报 | 组织安排
        helper.addOnClickListener(R.id.tv_pass);
        helper.addOnClickListener(R.id.tv_corrected);
        helper.addOnClickListener(R.id.tv_report);
        helper.addOnClickListener(R.id.tv_correction);

    }


    /**
     * 上报
     *
     * @param helper
     * @param item
     */
    private void holderShangBao(BaseViewHolder helper, MessageBean.ResultObjectBean item) {
        if (item.getResult() != null && !TextUtils.isEmpty(item.getResult().getBelongOrgName()))
        {
            helper.setGone(R.id.tv_message_project, true);
            helper.setText(R.id.tv_message_project, item.getResult().getBelongOrgName());
        }
        helper.setText(R.id.tv_message_time, DateUtils.stampToNewDatePoint(item.getCreateTime()));
        // datasource 1 gives 隐患提报-上报. Every other value, including 0, gives 巡检任务-上报.
        if (item.getResult().getDatasource() == 1) {
            helper.setText(R.id.tv_type, "隐患提报-上报");
        } else {
            helper.setText(R.id.tv_type, "巡检任务-上报");
        }
        // State and action are fixed for reports and do not depend on result.state.
        helper.setText(R.id.tv_state, "待处置");
        helper.setText(R.id.tv_action, "查看详情");
        // Part, equipment code and equipment name are joined with two spaces. A null value appears
        // as the text null, as with any Java string concatenation.
        helper.setText(R.id.tv_wbs, "隐患部位：" + item.getResult().getExtendOperationPartD() + "  " + item.getResult().getEquipment_code() + "  " + item.getResult().getEquipment_name());
        helper.setText(R.id.tv_point, "隐患内容：" + item.getResult().getExtendPoint());
        // The description line is shown only for a non-empty describe. Visibility is set in both
        // branches because holders of this type are reused.
        if (TextUtils.isEmpty(item.getResult().getDescribe())) {
            helper.getView(R.id.tv_createtime).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_createtime).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_createtime, "隐患描述：" + item.getResult().getDescribe());
        }
        // The report explanation is always written, even when it is empty.
        helper.setText(R.id.tv_reqirementtime, "上报说明：" + item.getResult().getExplain());
    }

    /**
     * 人临
     *
     * @param helper
     * @param item
     */
    private void holderRenLing(BaseViewHolder helper, MessageBean.ResultObjectBean item) {
        if (item.getResult() != null && !TextUtils.isEmpty(item.getResult().getBelongOrgName()))
        {
            helper.setGone(R.id.tv_message_project, true);
            helper.setText(R.id.tv_message_project, item.getResult().getBelongOrgName());
        }
        helper.setText(R.id.tv_message_time, DateUtils.stampToNewDatePoint(item.getCreateTime()));
        helper.setText(R.id.tv_type, "隐患提报");
        helper.setText(R.id.tv_state, "待处置");
        helper.setText(R.id.tv_action, "查看详情");
        // Uses extendOperationPartR. The report rows use extendOperationPartD and the snapshot
        // rows use extendOperationPartW.
        helper.setText(R.id.tv_wbs, "隐患部位：" + item.getResult().getExtendOperationPartR());
        // tv_point shows the description when one exists. Otherwise it is cleared.
        if (TextUtils.isEmpty(item.getResult().getDescribe())) {
            helper.getView(R.id.tv_createtime).setVisibility(View.GONE);
            helper.setText(R.id.tv_point, "");
        } else {
            helper.setText(R.id.tv_point, "隐患描述：" + item.getResult().getDescribe());
        }
        // tv_createtime receives the D part text, but both it and tv_reqirementtime are hidden at
        // the end whichever branch ran. The row therefore shows only the part and the description
        // line.
        helper.setText(R.id.tv_createtime, "隐患部位：" + item.getResult().getExtendOperationPartD());

        helper.getView(R.id.tv_createtime).setVisibility(View.GONE);
        helper.getView(R.id.tv_reqirementtime).setVisibility(View.GONE);
    }

    /**
     * 快拍
     *
     * @param helper
     * @param item
     */
    private void holderKuaiPai(BaseViewHolder helper, MessageBean.ResultObjectBean item, int type) {
        // A null item writes nothing, so the row keeps whatever it showed when the holder was last
        // bound.
        if (item != null) {
            if (item.getResult() != null && !TextUtils.isEmpty(item.getResult().getBelongOrgName()))
            {
                helper.setGone(R.id.tv_message_project, true);
                helper.setText(R.id.tv_message_project, item.getResult().getBelongOrgName());
            }
            helper.setText(R.id.tv_message_time, DateUtils.stampToNewDatePoint(item.getCreateTime()));
            // type is the value passed from convert. 2 gives 隐患治理, and anything else, here 15,
            // gives 质量整改.
            if (type == 2) {
                helper.setText(R.id.tv_type, "隐患治理");
            } else {
                helper.setText(R.id.tv_type, "质量整改");
            }

            helper.setText(R.id.tv_wbs, "隐患部位：" + item.getResult().getExtendOperationPartW() + "  " + item.getResult().getEquipment_code() + "  " + item.getResult().getEquipment_name());
            helper.setText(R.id.tv_point, "隐患描述：" + item.getResult().getExtendPoint());
            // The start time uses result.createtime (lower-case). This is separate from the outer
            // item's createTime, which is shown as the message time.
            helper.setText(R.id.tv_createtime, "开始时间：" + DateUtils.stampToMyDate(item.getResult().getCreatetime()));
            helper.setText(R.id.tv_reqirementtime, "结束时间：" + DateUtils.stampToMyDate(item.getResult().getReqirementtime()));
            // supervise 0 hides both marker icons, 1 shows only iv_subversion, and 2 shows only
            // iv_xiaohao. Other values change neither icon, so the reused holder's icons remain.
            switch (item.getResult().getSupervise()) {
                case 0:
                    helper.getView(R.id.iv_xiaohao).setVisibility(View.GONE);
                    helper.getView(R.id.iv_subversion).setVisibility(View.GONE);
                    break;
                case 1:
                    helper.getView(R.id.iv_xiaohao).setVisibility(View.GONE);
                    helper.getView(R.id.iv_subversion).setVisibility(View.VISIBLE);
                    break;
                case 2:
                    helper.getView(R.id.iv_xiaohao).setVisibility(View.VISIBLE);
                    helper.getView(R.id.iv_subversion).setVisibility(View.GONE);
                    break;
            }
            // No defaults are written before this switch. A state outside 1, 2, 4, 6 and 9 keeps
            // tv_state and tv_action as they were.
            switch (item.getResult().getState()) {
                case 1:
                    helper.setText(R.id.tv_action, "去整改");
                    helper.setText(R.id.tv_state, "待整改");
                    // TextUtils.isEmpty is true for null, so the equals call only runs on a
                    // non-empty actionState. For example, state 1 with actionState "10" shows
                    // 驳回待整改, while actionState "3" keeps 待整改.
                    if (!TextUtils.isEmpty(item.getResult().getActionState())) {
                        if (item.getResult().getActionState().equals("10")) {
                            helper.setText(R.id.tv_state, "驳回待整改");
                            helper.setText(R.id.tv_action, "去整改");
                        }
                    }
                    break;
                case 2:
                    helper.setText(R.id.tv_state, "待审核");
                    helper.setText(R.id.tv_action, "去审核");
                    break;
                case 9:
                    helper.setText(R.id.tv_state, "整改中");
                    helper.setText(R.id.tv_action, "去整改");
                    break;
                case 6:
                    helper.setText(R.id.tv_state, "整改完成");
                    helper.setText(R.id.tv_action, "查看详情");
                    break;
                case 4:
                    helper.setText(R.id.tv_state, "逾期未改");
                    helper.setText(R.id.tv_action, "查看详情");
                    break;
            }
        }

    }

    /**
     * 安全会议创建
     *
     * @param helper
     * @param item
     */
    private void safeMeetingCreate(BaseViewHolder helper, MessageBean.ResultObjectBean item) {
        if (item.getResult() != null && !TextUtils.isEmpty(item.getResult().getBelongOrgName()))
        {
            helper.setGone(R.id.tv_message_project, true);
            helper.setText(R.id.tv_message_project, item.getResult().getBelongOrgName());
        }
        ImageView iv_msg = ((ImageView) helper.getView(R.id.iv_msg));
        // Read marker follows isRead as in the other notice rows.
        switch (item.getIsRead()) {
            case 0:
                iv_msg.setVisibility(View.VISIBLE);
                iv_msg.setImageResource(R.drawable.charts_correct);
                break;
            default:
                iv_msg.setVisibility(View.INVISIBLE);
                break;
        }
        ImageView iv_type = ((ImageView) helper.getView(R.id.iv_message_type));
        TextView tv_content = ((TextView) helper.getView(R.id.tv_content));
        TextView tv_look = ((TextView) helper.getView(R.id.item_look));
        View itemLine = helper.getView(R.id.item_line);
        // System icon and label. The fixed content asks the user to sign in to the meeting.
        iv_type.setImageResource(R.drawable.ic_message_sys);
        helper.setText(R.id.tv_type, "系统消息");
        String msg = "您收到一条《安全会议》通知，点击去签到。";
        tv_content.setText(msg);
        // The sign-in label is set only when meetingRecorderFlag is not 1. Otherwise the action
        // shows 查看详情.
        if (item.getMeetingRecorderFlag() != 1) {
            tv_look.setText("去签到");
        } else {
            tv_look.setText("查看详情");
        }
        TextView tv_time = ((TextView) helper.getView(R.id.tv_message_time));
        tv_time.setText(DateUtils.stampToNewDatePoint(item.getCreateTime()));
    }

    /**
     * 安全会议取消
     *
     * @param helper
     * @param item
     */
    private void safeMeetingCancel(BaseViewHolder helper, MessageBean.ResultObjectBean item) {
        if (item.getResult() != null && !TextUtils.isEmpty(item.getResult().getBelongOrgName()))
        {
            helper.setGone(R.id.tv_message_project, true);
            helper.setText(R.id.tv_message_project, item.getResult().getBelongOrgName());
        }
        ImageView iv_msg = ((ImageView) helper.getView(R.id.iv_msg));
        switch (item.getIsRead()) {
            case 0:
                iv_msg.setVisibility(View.VISIBLE);
                iv_msg.setImageResource(R.drawable.charts_correct);
                break;
            default:
                iv_msg.setVisibility(View.INVISIBLE);
                break;
        }
        ImageView iv_type = ((ImageView) helper.getView(R.id.iv_message_type));
        TextView tv_content = ((TextView) helper.getView(R.id.tv_content));
        TextView tv_look = ((TextView) helper.getView(R.id.item_look));
        View itemLine = helper.getView(R.id.item_line);
        // A cancelled meeting has no action, so the divider and the link are hidden. Type 12 rows
        // are only rendered here, so pooled holders of this type keep them hidden.
        itemLine.setVisibility(View.GONE);
        tv_look.setVisibility(View.GONE);
        iv_type.setImageResource(R.drawable.ic_message_sys);
        helper.setText(R.id.tv_type, "系统消息");
        // The meeting name from result is wrapped in 《》. For example, a name of A gives
        // 尊敬的用户，您需要参与的《A》会议已取消.
        String msg = "尊敬的用户，您需要参与的《" + item.getResult().getName() + "》会议已取消";
        tv_content.setText(msg);
        TextView tv_time = ((TextView) helper.getView(R.id.tv_message_time));
        tv_time.setText(DateUtils.stampToNewDatePoint(item.getCreateTime()));
    }


    /**
     * 危险源分析详情
     *
     * @param helper
     * @param item
     */
    private void holderHazardAnalysis(BaseViewHolder helper, MessageBean.ResultObjectBean item) {

        if (item.getResult() != null && !TextUtils.isEmpty(item.getResult().getBelongOrgName()))
        {
            helper.setGone(R.id.tv_message_project, true);
            helper.setText(R.id.tv_message_project, item.getResult().getBelongOrgName());
        }

        ImageView iv_msg = ((ImageView) helper.getView(R.id.iv_msg));
        // Read marker follows isRead as in the other notice rows.
        switch (item.getIsRead()) {
            case 0:
                iv_msg.setVisibility(View.VISIBLE);
                iv_msg.setImageResource(R.drawable.charts_correct);
                break;
            default:
                iv_msg.setVisibility(View.INVISIBLE);
                break;
        }
        ImageView iv_type = ((ImageView) helper.getView(R.id.iv_message_type));
        TextView tv_content = ((TextView) helper.getView(R.id.tv_content));
        TextView tv_look = ((TextView) helper.getView(R.id.item_look));
        iv_type.setImageResource(R.drawable.ic_message_sys);
        helper.setText(R.id.tv_type, "系统消息");
        // The analysis is named from result.name in 《》, followed by a fixed completion sentence.
        String msg = "《" + item.getResult().getName() + "》已创建完成，点击详情查看";
        tv_content.setText(msg);
        tv_look.setText("查看详情");
        TextView tv_time = ((TextView) helper.getView(R.id.tv_message_time));
        tv_time.setText(DateUtils.stampToNewDatePoint(item.getCreateTime()));

    }

    /**
     * 消息界面详情
     *
     * @param helper
     * @param item
     */
    private void holderXIAOXI(BaseViewHolder helper, MessageBean.ResultObjectBean item) {
        if (item.getResult() != null && !TextUtils.isEmpty(item.getResult().getBelongOrgName()))
        {
            helper.setGone(R.id.tv_message_project, true);
            helper.setText(R.id.tv_message_project, item.getResult().getBelongOrgName());
        }
        ImageView iv_msg = ((ImageView) helper.getView(R.id.iv_msg));
        switch (item.getIsRead()) {
            case 0:
                iv_msg.setVisibility(View.VISIBLE);
                iv_msg.setImageResource(R.drawable.charts_correct);
                break;
            default:
                iv_msg.setVisibility(View.INVISIBLE);
                break;
        }
        ImageView iv_type = ((ImageView) helper.getView(R.id.iv_message_type));
        TextView tv_content = ((TextView) helper.getView(R.id.tv_content));
        TextView tv_look = ((TextView) helper.getView(R.id.item_look));
        TextView tv_time = ((TextView) helper.getView(R.id.tv_message_time));

        // Types 111 to 115 and 90 show result.title as their content with 查看详情. Any other type
        // gets the outdated-version prompt with 点击更新.
        if (item.getType() == 111 || item.getType() == 112 || item.getType() == 113
                || item.getType() == 114 || item.getType() == 90 || item.getType() == 115) {
            tv_content.setText(item.getResult().getTitle());
            tv_look.setText("查看详情");
            // Type 90 passes the check above but has no case here, so iv_type and tv_type keep
            // their inflated or previously bound values.
            switch (item.getType()) {
                case 111:
                    iv_type.setImageResource(R.drawable.ic_message_gonggao);
                    helper.setText(R.id.tv_type, "公告");
                    break;
                case 112:
                    iv_type.setImageResource(R.drawable.ic_message_tongzhi);
                    helper.setText(R.id.tv_type, "通知");
                    break;
                case 113:
                    iv_type.setImageResource(R.drawable.ic_message_sys);
                    helper.setText(R.id.tv_type, "新闻");
                    break;
                case 114:
                    iv_type.setImageResource(R.drawable.ic_message_gongshi);
                    helper.setText(R.id.tv_type, "公示");
                    break;
                case 115:
                    iv_type.setImageResource(R.drawable.ic_message_zhiling);
                    helper.setText(R.id.tv_type, "指令");
                    break;
            }

        } else {
            // Fixed update prompt. result is not read in this branch.
            iv_type.setImageResource(R.drawable.ic_message_sys);
            tv_look.setText("点击更新");
            helper.setText(R.id.tv_type, "系统消息");
            String msg = "您当前app版本过旧，请及时更新";
            tv_content.setText(msg);
        }
        // The time is set after both branches, so every system message shows it.
        tv_time.setText(DateUtils.stampToNewDatePoint(item.getCreateTime()));

    }

}
