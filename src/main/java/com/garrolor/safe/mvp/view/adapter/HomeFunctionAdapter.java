/*
 * Feeds a RecyclerView grid of home-screen function tiles, one per FuctionBean, each showing the
 * bean's name, an icon found as a drawable named after the bean's code, and a count badge.
 * onBindViewHolder fills each tile and attaches a click listener that switches on the code to
 * start a matching activity, or shows a toast for codes marked as under development. Badge numbers
 * come from the CountBean last passed to update(CountBean) and are read per tile in initNum. Every
 * update method and upSpecialMissionRecord stores its argument, then calls notifyDataSetChanged so
 * every shown tile is rebound.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.azh.AZHHiddenTrackingActivity;
import com.garrolor.safe.azh.AZHHidden_overdueActivity;
import com.garrolor.safe.azh.AZHMyHiddenActivity;
import com.garrolor.safe.hjt.mvp.view.HJTListActivity;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.mvp.view.activity.CheckTaskActivityNew;
import com.garrolor.safe.mvp.view.activity.Daily_affairsActivity;
import com.garrolor.safe.mvp.view.activity.DeviceCheckAcceptActivity;
import com.garrolor.safe.mvp.view.activity.DeviceRevolveActivity;
import com.garrolor.safe.mvp.view.activity.HazardAnalysisActivity;
import com.garrolor.safe.mvp.view.activity.HiddenCopeNewActivity;
import com.garrolor.safe.mvp.view.activity.JobResponsibilitiesActivity;
import com.garrolor.safe.mvp.view.activity.KnowLedgeActivity;
import com.garrolor.safe.mvp.view.activity.ProgressReportActivity;
import com.garrolor.safe.mvp.view.activity.QualityAcceptanceActivity;
import com.garrolor.safe.mvp.view.activity.SafeMeetingActivity;
import com.garrolor.safe.mvp.view.activity.SpecialAuditTaskActivity;
import com.garrolor.safe.mvp.view.activity.SpecialCorrectListActivityNew;
import com.garrolor.safe.mvp.view.activity.SpecialInspectionTrackingActivity;
import com.garrolor.safe.mvp.view.activity.SpecialProgrammeActivity;
import com.garrolor.safe.mvp.view.activity.SpecialTaskActivity;
import com.garrolor.safe.mvp.view.activity.SupervisionActivity;
import com.garrolor.safe.mvp.view.activity.TeamMeetingActivity;
import com.garrolor.safe.mvp.view.activity.TeamTrainingActivity;
import com.garrolor.safe.mvp.view.activity.TechnologyDeviceActivity;
import com.garrolor.safe.mvp.view.activity.TechnologyListActivity;
import com.garrolor.safe.mvp.view.activity.VisualProgressActivity;
import com.garrolor.safe.newmodule.HiddenTrackingActivity;
import com.garrolor.safe.newmodule.Hidden_classActivity;
import com.garrolor.safe.newmodule.Hidden_dubanActivity;
import com.garrolor.safe.newmodule.Hidden_meetingsActivity;
import com.garrolor.safe.newmodule.Hidden_overdueActivity;
import com.garrolor.safe.newmodule.MyHiddenActivity;
import com.garrolor.safe.newmodule.activity.EmergencyManagementActivity;
import com.garrolor.safe.newmodule.activity.EquipmentDataActivity;
import com.garrolor.safe.newmodule.activity.HiddenIssuesActivity;
import com.garrolor.safe.newmodule.activity.HiddenQuickTakePhotoActivityNew;
import com.garrolor.safe.newmodule.activity.HiddenTroubleReportActivity;
import com.garrolor.safe.newmodule.activity.PunishmentActivity;
import com.garrolor.safe.newmodule.activity.ReportToHandleActivity;
import com.garrolor.safe.newmodulemodel.CountBean;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.wisdom.home.ErWeiMaActivity;
import com.garrolor.safe.wisdom.home.PointWebActivity;

import java.util.List;

/**
 * Adapter that uses one item layout, home_gridview_item, for every position; getItemViewType is
 * not overridden, so viewType in onCreateViewHolder is always the default. Tiles follow list
 * order, and if the same code appears twice, both tiles get the same icon, badge and destination,
 * since all three are chosen by code.
 */
public class HomeFunctionAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list reference is kept as is, so changes the caller later makes to it reach the
     * screen only after a notify call such as update(List). Positions index into it directly in
     * onBindViewHolder.
     */
    private List<FuctionBean> list;
    /**
     * Used both to start the target activities and to look up drawables. No Intent here adds
     * FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from a non-Activity
     * context, so this should be an Activity.
     */
    private Context context;
    /**
     * This stays null until update(CountBean) is first called. Until then initNum fails on every
     * counted tile and hides its badge.
     */
    private CountBean countBean;
    /**
     * Stored by update(int), which then rebinds every tile.
     */
    private int taskNum;
    /**
     * Stored by upSpecialMissionRecord, which then rebinds every tile.
     */
    private int specialMissionRecord;


    /**
     * Stores both arguments without checks; a null list makes getItemCount throw
     * NullPointerException on the first layout pass, because it calls list.size().
     */
    public HomeFunctionAdapter(Context context, List<FuctionBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the counts used for badges and rebinds every tile so each badge is recomputed.
     * Passing null is tolerated: every counted tile then falls into initNum's catch and gets a
     * hidden badge.
     */
    public void update(CountBean countBean) {
        this.countBean = countBean;
        notifyDataSetChanged();
    }

    /**
     * Java picks this overload for an int argument and update(CountBean) for a CountBean, so a
     * call with a number never touches the badge counts. notifyDataSetChanged rebinds every
     * visible tile, not just one.
     */
    public void update(int taskNum) {
        this.taskNum = taskNum;
        notifyDataSetChanged();

    }

    /**
     * Same pattern as update(int): store the value, then run a full notifyDataSetChanged rebind of
     * every tile.
     */
    public void upSpecialMissionRecord(int specialMissionRecord) {
        this.specialMissionRecord = specialMissionRecord;
        notifyDataSetChanged();
    }
    /**
     * Swaps in a new list reference and rebinds; getItemCount is re-read, so the tile count
     * becomes the smaller of the size and nine, for example 4 for a four-item list. A null list
     * here makes the next getItemCount throw.
     */
    public void update(List<FuctionBean> list){
        this.list=list;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_gridview_item, null);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((ViewHolder) holder).tv_name.setText(list.get(position).getName());
        // Declared final so the anonymous listener can capture it. A tap therefore routes on the
        // bean bound at this position, and rebinding the holder to another item sets a new
        // listener with that item's bean.
        final FuctionBean bean = list.get(position);

        ((ViewHolder) holder).layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, not at bind time, so tiles always render but none opens
                // while the enterprise flag is set. The toast asks the user to choose a project,
                // and the switch is skipped.
                if (RelationUtils.getSingleTon().isEnterprise()) {
                    ToastUtil.show("请选择项目");
                    return;
                }
                // A Java switch on a String matches by value and throws NullPointerException when
                // the value is null, so each tapped bean needs a non-null code. A code with no
                // case falls out of the switch and the tap does nothing, not even a toast. Case
                // order has no effect, so out-of-order codes such as menu_m_3_246 and menu_m_3_270
                // still match.
                switch (bean.getCode()) {
                    // The toast says the feature is under development; this code and the others
                    // with the same toast open no screen.
                    case "menu_m_3_206":
                        ToastUtil.show("该功能正在开发中...");
                        break;
                    case "menu_m_3_207":
                        Intent intent = new Intent(context, JobResponsibilitiesActivity.class);
                        // The whole bean goes under "menu_bean". Most other cases also add its
                        // name under "menuname", but this case and menu_m_3_217, 219, 225, 234 and
                        // 235 send the bean alone.
                        intent.putExtra("menu_bean", bean);
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_208":
                        // Many codes open PointWebActivity: 208, 234, 247 to 252, 262 to 265, 270,
                        // 271, 274 and 291. Only the extras differ between them, so the bean
                        // passed here is what tells one tile from another. This tile's badge comes
                        // from getTeamInspectingRecordCount.
                        Intent intent1 = new Intent(context, PointWebActivity.class);
                        intent1.putExtra("menuname", bean.getName());
                        intent1.putExtra("menu_bean", bean);
                        context.startActivity(intent1);
                        break;
                    case "menu_m_3_209":
                        ToastUtil.show("该功能正在开发中...");

                        break;
                    case "menu_m_3_210":
                        ToastUtil.show("该功能正在开发中...");

                        break;
                    case "menu_m_3_211":
                        // Opens the screen with both the bean and its name, the pattern most cases
                        // below follow.
                        Intent intent2 = new Intent(context, Hidden_classActivity.class);
                        intent2.putExtra("menu_bean", bean);
                        intent2.putExtra("menuname", bean.getName());
                        context.startActivity(intent2);
                        break;
                    case "menu_m_3_212":
                        Intent intent3 = new Intent(context, Hidden_meetingsActivity.class);
                        intent3.putExtra("menu_bean", bean);
                        intent3.putExtra("menuname", bean.getName());
                        context.startActivity(intent3);
                        break;
                    case "menu_m_3_213":
                        ToastUtil.show("该功能正在开发中...");
                        break;
                    case "menu_m_3_214":
                        // Same two extras as above; this tile has no branch in initNum, so its
                        // badge always ends hidden.
                        Intent intent5 = new Intent(context, KnowLedgeActivity.class);
                        intent5.putExtra("menu_bean", bean);
                        intent5.putExtra("menuname", bean.getName());
                        context.startActivity(intent5);
                        break;
                    case "menu_m_3_215":
                        ToastUtil.show("该功能正在开发中...");
                        break;
                    case "menu_m_3_216":
                        ToastUtil.show("该功能正在开发中...");
                        break;
                    case "menu_m_3_217":
                        // Only the bean is sent; the target gets no "menuname" extra from this
                        // tile.
                        Intent intent6 = new Intent(context, TechnologyListActivity.class);
                        intent6.putExtra("menu_bean", bean);


                        context.startActivity(intent6);
                        break;
                    case "menu_m_3_218":
                        ToastUtil.show("该功能正在开发中...");
                        break;
                    case "menu_m_3_219":

                        Intent intent7 = new Intent(context, ProgressReportActivity.class);
                        intent7.putExtra("menu_bean", bean);
                        context.startActivity(intent7);
                        break;
                    case "menu_m_3_220":
                        //形象进度
                        Intent intent8 = new Intent(context, VisualProgressActivity.class);
                        // Unlike the other cases, this one sends only the name under "menuname"
                        // and no "menu_bean" extra.
                        intent8.putExtra("menuname", bean.getName());
                        context.startActivity(intent8);
                        break;
                    case "menu_m_3_221":
                        //隐患快拍
                        Intent intent9 = new Intent(context, HiddenQuickTakePhotoActivityNew.class);
                        intent9.putExtra("menu_bean", bean);
                        intent9.putExtra("menuname", bean.getName());
                        context.startActivity(intent9);
                        break;
                    case "menu_m_3_222":
                        //隐患上报
                        Intent intent10 = new Intent(context, HiddenTroubleReportActivity.class);
                        intent10.putExtra("menu_bean", bean);
                        intent10.putExtra("menuname", bean.getName());
                        context.startActivity(intent10);
                        break;
                    case "menu_m_3_223":
                        //设备数据
                        Intent intent11 = new Intent(context, EquipmentDataActivity.class);
                        intent11.putExtra("menu_bean", bean);
                        intent11.putExtra("menuname", bean.getName());
                        context.startActivity(intent11);
                        break;
                    case "menu_m_3_224":
                        ToastUtil.show("该功能正在开发中...");
                        break;
                    case "menu_m_3_225":
                        // The intent carries the bean only. This tile's badge is driven by
                        // getInspectionMissionCount in initNum.
                        Intent intent13 = new Intent(context, CheckTaskActivityNew.class);
                        intent13.putExtra("menu_bean", bean);
                        context.startActivity(intent13);
                        break;
                    case "menu_m_3_226":
                        ToastUtil.show("该功能正在开发中...");
                        break;
                    case "menu_m_3_227":
                        //我的隐患
                        Intent intent14 = new Intent(context, MyHiddenActivity.class);
                        // Badge for this tile comes from getWaitcount. menu_m_3_286 opens a
                        // separate screen whose badge reads a count with the same getter name from
                        // getAzhResult instead.
                        intent14.putExtra("menu_bean", bean);
                        intent14.putExtra("menuname", bean.getName());
                        context.startActivity(intent14);
                        break;
                    case "menu_m_3_228":
                        //上报隐患
                        Intent intent15 = new Intent(context, HiddenIssuesActivity.class);
                        // Badge for this tile comes from getReportedcount.
                        intent15.putExtra("menu_bean", bean);
                        intent15.putExtra("menuname", bean.getName());
                        context.startActivity(intent15);

                        break;
                    case "menu_m_3_229":
                        //隐患跟踪
                        Intent intent16 = new Intent(context, HiddenTrackingActivity.class);
                        intent16.putExtra("menuname", bean.getName());
                        intent16.putExtra("menu_bean", bean);
                        context.startActivity(intent16);

                        break;
                    case "menu_m_3_230":
                        //逾期隐患
                        Intent intent17 = new Intent(context, Hidden_overdueActivity.class);
                        // Badge for this tile comes from getOverduecount; menu_m_3_287 reads the
                        // same-named count from getAzhResult.
                        intent17.putExtra("menu_bean", bean);
                        intent17.putExtra("menuname", bean.getName());
                        context.startActivity(intent17);

                        break;
                    case "menu_m_3_231":
                        //隐患整改
                        Intent intent18 = new Intent(context, HiddenCopeNewActivity.class);
                        // Badge for this tile comes from getCopetotal.
                        intent18.putExtra("menu_bean", bean);
                        intent18.putExtra("menuname", bean.getName());
                        context.startActivity(intent18);

                        break;
                    case "menu_m_3_232":
                        //隐患督办
                        Intent intent19 = new Intent(context, Hidden_dubanActivity.class);
                        // Badge for this tile comes from getSuperviseCount.
                        intent19.putExtra("menu_bean", bean);
                        intent19.putExtra("menuname", bean.getName());
                        context.startActivity(intent19);

                        break;
                    case "menu_m_3_233":
                        ToastUtil.show("该功能正在开发中...");
                        break;
                    case "menu_m_3_234":
                        Intent intent20 = new Intent(context, PointWebActivity.class);
                        // Only the bean is sent here, while the PointWebActivity cases from
                        // menu_m_3_247 on add "menuname" too.
                        intent20.putExtra("menu_bean", bean);
                        context.startActivity(intent20);
                        break;
                    case "menu_m_3_235":
                        Intent intent21 = new Intent(context, EmergencyManagementActivity.class);
                        // Only the bean is sent, and this tile has no badge branch in initNum.
                        intent21.putExtra("menu_bean", bean);
                        context.startActivity(intent21);
                        break;
                    case "menu_m_3_236":
                        ToastUtil.show("该功能正在开发中...");
                        break;
                    case "menu_m_3_237":
                        ToastUtil.show("该功能正在开发中...");
                        break;
                    case "menu_m_3_238":
                        ToastUtil.show("该功能正在开发中...");
                        break;
                    case "menu_m_3_245":
                        Intent intent22 = new Intent(context, ReportToHandleActivity.class);
                        // Badge for this tile comes from getMyupcount.
                        intent22.putExtra("menu_bean", bean);
                        intent22.putExtra("menuname", bean.getName());
                        context.startActivity(intent22);

                        break;
                    case "menu_m_3_247":
                        Intent intent24 = new Intent(context, PointWebActivity.class);
                        intent24.putExtra("menu_bean", bean);
                        intent24.putExtra("menuname", bean.getName());
                        context.startActivity(intent24);
                        break;
                    case "menu_m_3_248":
                        Intent intent25 = new Intent(context, PointWebActivity.class);
                        intent25.putExtra("menu_bean", bean);
                        intent25.putExtra("menuname", bean.getName());
                        context.startActivity(intent25);
                        break;
                    case "menu_m_3_249":
                        Intent intent26 = new Intent(context, PointWebActivity.class);
                        intent26.putExtra("menu_bean", bean);
                        intent26.putExtra("menuname", bean.getName());
                        context.startActivity(intent26);
                        break;
                    case "menu_m_3_250":
                        Intent intent27 = new Intent(context, PointWebActivity.class);
                        intent27.putExtra("menu_bean", bean);
                        intent27.putExtra("menuname", bean.getName());
                        context.startActivity(intent27);
                        break;
                    case "menu_m_3_251":
                        Intent intent28 = new Intent(context, PointWebActivity.class);
                        intent28.putExtra("menu_bean", bean);
                        intent28.putExtra("menuname", bean.getName());
                        context.startActivity(intent28);
                        break;
                    case "menu_m_3_252":
                        Intent intent29 = new Intent(context, PointWebActivity.class);
                        intent29.putExtra("menu_bean", bean);
                        intent29.putExtra("menuname", bean.getName());
                        context.startActivity(intent29);
                        break;
                    case "menu_m_3_254":
                        Intent intent30 = new Intent(context, Daily_affairsActivity.class);

                        // Badge for this tile comes from getTaskCount.
                        intent30.putExtra("menu_bean", bean);
                        intent30.putExtra("menuname", bean.getName());
                        context.startActivity(intent30);
                        break;
                    case "menu_m_3_246":
                        Intent intent31 = new Intent(context, SpecialProgrammeActivity.class);
                        intent31.putExtra("menu_bean", bean);
                        intent31.putExtra("menuname", bean.getName());
                        context.startActivity(intent31);
                        break;
                    //专项任务
                    case "menu_m_3_255":
                        Intent intent32 = new Intent(context, SpecialTaskActivity.class);
                        // Badge for this tile comes from getSpecialMissionCount on the CountBean,
                        // not from the specialMissionRecord field.
                        intent32.putExtra("menu_bean", bean);
                        intent32.putExtra("menuname", bean.getName());
                        context.startActivity(intent32);
                        break;
                    case "menu_m_3_256":
                        Intent intent33 = new Intent(context, SpecialAuditTaskActivity.class);
                        // Badge for this tile comes from getSpecialAuditCount.
                        intent33.putExtra("menu_bean", bean);
                        intent33.putExtra("menuname", bean.getName());
                        context.startActivity(intent33);
                        break;
                    case "menu_m_3_257":
                        //专项排查记录
                        Intent intent34 = new Intent(context, SpecialInspectionTrackingActivity.class);
                        intent34.putExtra("menu_bean", bean);
                        intent34.putExtra("menuname", bean.getName());
                        context.startActivity(intent34);
                        break;

                    case "menu_m_3_259":
                        // The trailing underscore keeps the name distinct because all case blocks
                        // share one switch scope, so declaring a second local named intent34 would
                        // not compile. Badge for this tile comes from getSpecialDangerCount.
                        Intent intent34_ = new Intent(context, SpecialCorrectListActivityNew.class);
                        intent34_.putExtra("menu_bean", bean);
                        intent34_.putExtra("menuname", bean.getName());
                        context.startActivity(intent34_);
                        break;
                    case "menu_m_3_262":
                        Intent intent36 = new Intent(context, PointWebActivity.class);
                        intent36.putExtra("menu_bean", bean);
                        intent36.putExtra("menuname", bean.getName());
                        context.startActivity(intent36);
                        break;

                    case "menu_m_3_263":
                        Intent intent37 = new Intent(context, PointWebActivity.class);
                        intent37.putExtra("menu_bean", bean);
                        intent37.putExtra("menuname", bean.getName());
                        context.startActivity(intent37);
                        break;
                    case "menu_m_3_264":
                        Intent intent38 = new Intent(context, PointWebActivity.class);
                        intent38.putExtra("menu_bean", bean);
                        intent38.putExtra("menuname", bean.getName());
                        context.startActivity(intent38);
                        break;
                    case "menu_m_3_265":
                        Intent intent39 = new Intent(context, PointWebActivity.class);
                        intent39.putExtra("menu_bean", bean);
                        intent39.putExtra("menuname", bean.getName());
                        context.startActivity(intent39);
                        break;
                    case "menu_m_3_266":
                        Intent intent40 = new Intent(context, PunishmentActivity.class);
                        intent40.putExtra("menu_bean", bean);
                        intent40.putExtra("menuname", bean.getName());
                        context.startActivity(intent40);
                        break;
                    case "menu_m_3_267":
                        // Locals from here on use an It prefix; each still needs a name not used
                        // by any other case in the switch, for the same shared-scope reason.
                        Intent It41 = new Intent(context, ErWeiMaActivity.class);
                        It41.putExtra("menu_bean", bean);
                        It41.putExtra("menuname", bean.getName());

                        context.startActivity(It41);
                        break;
                    case "menu_m_3_271"://履职记录
                        Intent It42 = new Intent(context, PointWebActivity.class);
                        // Badge for this tile comes from getDutyRecordCount.
                        It42.putExtra("menu_bean", bean);
                        It42.putExtra("menuname", bean.getName());

                        context.startActivity(It42);
                        break;
                    case "menu_m_3_272"://危险源辨识
                        Intent It43 = new Intent(context, HazardAnalysisActivity.class);
                        It43.putExtra("menu_bean", bean);
                        It43.putExtra("menuname", bean.getName());

                        context.startActivity(It43);
                        break;

                    case "menu_m_3_276":
                        Intent It45 = new Intent(context, SafeMeetingActivity.class);
                        // Badge for this tile comes from getDangerAnalysisMeetingCount.
                        It45.putExtra("menu_bean", bean);
                        It45.putExtra("menuname", bean.getName());

                        context.startActivity(It45);
                        break;
                    case "menu_m_3_277":
                        Intent It46 = new Intent(context, HJTListActivity.class);
                        It46.putExtra("menu_bean", bean);
                        It46.putExtra("menuname", bean.getName());
                        context.startActivity(It46);
                        break;
                    case "menu_m_3_270":
                        Intent It47 = new Intent(context, PointWebActivity.class);
                        // Badge for this tile comes from getForeseeRiskCount.
                        It47.putExtra("menu_bean", bean);
                        It47.putExtra("menuname", bean.getName());
                        context.startActivity(It47);
                        break;
                    case "menu_m_3_273":
                        Intent It48 = new Intent(context, TeamMeetingActivity.class);
                        It48.putExtra("menu_bean", bean);
                        It48.putExtra("menuname", bean.getName());
                        context.startActivity(It48);
                        break;
                    case "menu_m_3_274":
                        Intent It49 = new Intent(context, PointWebActivity.class);
                        It49.putExtra("menu_bean", bean);
                        It49.putExtra("menuname", bean.getName());
                        context.startActivity(It49);
                        break;
                    case "menu_m_3_275":
                        // TeamTrainingActivity is opened by both menu_m_3_275 and menu_m_3_281,
                        // with the bean and name as extras each time.
                        Intent It50 = new Intent(context, TeamTrainingActivity.class);
                        It50.putExtra("menu_bean", bean);
                        It50.putExtra("menuname", bean.getName());
                        context.startActivity(It50);
                        break;
                    case "menu_m_3_278"://设备进场验收
                        Intent It51 = new Intent(context, DeviceCheckAcceptActivity.class);
                        It51.putExtra("menu_bean", bean);
                        It51.putExtra("menuname", bean.getName());
                        context.startActivity(It51);
                        break;
                    case "menu_m_3_279"://旋转设备
                        Intent It52 = new Intent(context, DeviceRevolveActivity.class);
                        It52.putExtra("menu_bean", bean);
                        It52.putExtra("menuname", bean.getName());
                        context.startActivity(It52);
                        break;
                    case "menu_m_3_280"://新技术新设备
                        Intent It53 = new Intent(context, TechnologyDeviceActivity.class);
                        It53.putExtra("menu_bean", bean);
                        It53.putExtra("menuname", bean.getName());
                        context.startActivity(It53);
                        break;
                    case "menu_m_3_281"://员工培训教育
                        Intent It54 = new Intent(context, TeamTrainingActivity.class);
                        It54.putExtra("menu_bean", bean);
                        It54.putExtra("menuname", bean.getName());
                        context.startActivity(It54);

                        break;
                    case "menu_m_3_282":
                        // Same target as menu_m_3_273; the two tiles differ only by the bean they
                        // pass.
                        Intent It55 = new Intent(context, TeamMeetingActivity.class);
                        It55.putExtra("menu_bean", bean);
                        It55.putExtra("menuname", bean.getName());
                        context.startActivity(It55);
                        break;

                    case "menu_m_3_283"://监专督察
                        Intent It56 = new Intent(context, SupervisionActivity.class);
                        It56.putExtra("menu_bean", bean);
                        It56.putExtra("menuname", bean.getName());
                        context.startActivity(It56);
                        break;
                    case "menu_m_3_284"://质量验收
                        // Badge for this tile comes from getQualityInspectionCount.
                        Intent It57 = new Intent(context, QualityAcceptanceActivity.class);
                        It57.putExtra("menu_bean", bean);
                        It57.putExtra("menuname", bean.getName());
                        context.startActivity(It57);
                        break;
                    case "menu_m_3_285"://质量检测隐患快拍
                        // Same target class as menu_m_3_221; the passed bean tells the two entries
                        // apart.
                        Intent It58 = new Intent(context, HiddenQuickTakePhotoActivityNew.class);
                        It58.putExtra("menu_bean", bean);
                        It58.putExtra("menuname", bean.getName());
                        context.startActivity(It58);
                        break;
                    case "menu_m_3_286":
                        // menu_m_3_286 to 288 open three separate screens. The first two take
                        // their badges from getAzhResult in initNum; menu_m_3_288 has no badge
                        // branch, so its badge is always hidden.
                        Intent It59 = new Intent(context, AZHMyHiddenActivity.class);
                        It59.putExtra("menu_bean", bean);
                        It59.putExtra("menuname", bean.getName());
                        context.startActivity(It59);
                        break;
                    case "menu_m_3_287":
                        Intent It60 = new Intent(context, AZHHidden_overdueActivity.class);
                        It60.putExtra("menu_bean", bean);
                        It60.putExtra("menuname", bean.getName());
                        context.startActivity(It60);
                        break;
                    case "menu_m_3_288":
                        Intent It61 = new Intent(context, AZHHiddenTrackingActivity.class);
                        It61.putExtra("menu_bean", bean);
                        It61.putExtra("menuname", bean.getName());
                        context.startActivity(It61);
                        break;
                    case "menu_m_3_291":
                        Intent It62 = new Intent(context, PointWebActivity.class);
                        It62.putExtra("menu_bean", bean);
                        It62.putExtra("menuname", bean.getName());
                        context.startActivity(It62);
                        break;

                }

            }
        });
        // Icon and badge are set on every bind, after the listener. The badge reads the countBean
        // field as it is at bind time, so a later update(CountBean) shows only through the rebind
        // that update triggers.
        initImageResource((ViewHolder) holder, bean);
        //根据菜单编码显示角标数量
        initNum((ViewHolder) holder, bean, countBean);
    }

    /**
     * Maps each counted code to one CountBean getter and shows that number on tv_num only when it
     * is positive. For example, code menu_m_3_230 with getOverduecount() of 7 shows "7"; with 0 or
     * a negative value the badge is hidden. Codes with no branch, such as menu_m_3_288, always end
     * in the final else and get a hidden badge.
     */
    private void initNum(ViewHolder holder, FuctionBean bean, CountBean countBean) {
        // Any exception is swallowed so that binding carries on. Examples are countBean still
        // being null before the first update(CountBean), or getAzhResult() returning null. When
        // that happens, the badge is hidden.
        try {
            // Each test puts the constant on the left of equals, so a null code is simply
            // unmatched instead of throwing; it runs through every test and reaches the final
            // else.
            if ("menu_m_3_227".equals(bean.getCode())) {//我的隐患
                if (countBean.getWaitcount() <= 0) {

                    // INVISIBLE keeps the badge's space in the layout, so the tile's layout does
                    // not shift between a hidden and a shown badge.
                    holder.tv_num.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_num.setVisibility(View.VISIBLE);
                    // Appending "" turns the count into a String; passing an int directly would
                    // select TextView.setText(int), which treats the value as a string resource
                    // id. VISIBLE is set explicitly just above because a recycled holder may still
                    // carry INVISIBLE from an earlier tile.
                    holder.tv_num.setText(countBean.getWaitcount() + "");

                }
            } else if ("menu_m_3_230".equals(bean.getCode())){//逾期隐患
                if (countBean.getOverduecount() <= 0) {

                    holder.tv_num.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_num.setVisibility(View.VISIBLE);
                    holder.tv_num.setText(countBean.getOverduecount() + "");

                }
            }else if ("menu_m_3_231".equals(bean.getCode())){//隐患整改
                if (countBean.getCopetotal() <= 0) {

                    holder.tv_num.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_num.setVisibility(View.VISIBLE);
                    holder.tv_num.setText(countBean.getCopetotal() + "");

                }
            }else if ("menu_m_3_225".equals(bean.getCode())){ //检查任务
                if (countBean.getInspectionMissionCount() <= 0) {

                    holder.tv_num.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_num.setVisibility(View.VISIBLE);
                    holder.tv_num.setText(countBean.getInspectionMissionCount() + "");

                }
            }else if ("menu_m_3_228".equals(bean.getCode())){//上报隐患
                if (countBean.getReportedcount() <= 0) {

                    holder.tv_num.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_num.setVisibility(View.VISIBLE);
                    holder.tv_num.setText(countBean.getReportedcount() + "");

                }
            }else if ("menu_m_3_256".equals(bean.getCode())){//专项审核任务
                if (countBean.getSpecialAuditCount() <= 0) {

                    holder.tv_num.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_num.setVisibility(View.VISIBLE);
                    holder.tv_num.setText(countBean.getSpecialAuditCount() + "");

                }
            }else if ("menu_m_3_259".equals(bean.getCode())){//专项整改
                if (countBean.getSpecialDangerCount() <= 0) {

                    holder.tv_num.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_num.setVisibility(View.VISIBLE);
                    holder.tv_num.setText(countBean.getSpecialDangerCount() + "");

                }
            }else if ("menu_m_3_255".equals(bean.getCode())){
                //专项任务
                if (countBean.getSpecialMissionCount() <= 0) {

                    holder.tv_num.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_num.setVisibility(View.VISIBLE);
                    holder.tv_num.setText(countBean.getSpecialMissionCount() + "");

                }

            }else if ("menu_m_3_245".equals(bean.getCode())){

                if (countBean.getMyupcount() <= 0) {

                    holder.tv_num.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_num.setVisibility(View.VISIBLE);
                    holder.tv_num.setText(countBean.getMyupcount() + "");

                }
            }else if ("menu_m_3_254".equals(bean.getCode())){

                if (countBean.getTaskCount() <= 0) {

                    holder.tv_num.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_num.setVisibility(View.VISIBLE);
                    holder.tv_num.setText(countBean.getTaskCount() + "");

                }


            }else if ("menu_m_3_208".equals(bean.getCode())){
                if (countBean.getTeamInspectingRecordCount() <= 0) {

                    holder.tv_num.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_num.setVisibility(View.VISIBLE);
                    holder.tv_num.setText(countBean.getTeamInspectingRecordCount() + "");

                }

            }else if ("menu_m_3_232".equals(bean.getCode())){
                //督办
                if (countBean.getSuperviseCount() <= 0) {

                    holder.tv_num.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_num.setVisibility(View.VISIBLE);
                    holder.tv_num.setText(countBean.getSuperviseCount() + "");

                }
            } else if ("menu_m_3_271".equals(bean.getCode())) {
                //履职记录

                if (countBean.getDutyRecordCount() <= 0) {

                    holder.tv_num.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_num.setVisibility(View.VISIBLE);
                    holder.tv_num.setText(countBean.getDutyRecordCount() + "");

                }
            } else if ("menu_m_3_276".equals(bean.getCode())){

                if (countBean.getDangerAnalysisMeetingCount() <= 0) {

                    holder.tv_num.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_num.setVisibility(View.VISIBLE);
                    holder.tv_num.setText(countBean.getDangerAnalysisMeetingCount() + "");

                }

            } else if ("menu_m_3_270".equals(bean.getCode())){

                if (countBean.getForeseeRiskCount() <= 0) {

                    holder.tv_num.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_num.setVisibility(View.VISIBLE);
                    holder.tv_num.setText(countBean.getForeseeRiskCount() + "");

                }

            } else if ("menu_m_3_286".equals(bean.getCode())) {
                // These two codes read their counts from the nested getAzhResult() object rather
                // than from CountBean directly. The getter is called twice, once for the test and
                // once for the text.
                if (countBean.getAzhResult().getWaitcount() <= 0) {
                    holder.tv_num.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_num.setVisibility(View.VISIBLE);
                    holder.tv_num.setText(countBean.getAzhResult().getWaitcount() + "");

                }
            } else if ("menu_m_3_287".equals(bean.getCode())) {
                if (countBean.getAzhResult().getOverduecount() <= 0) {
                    holder.tv_num.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_num.setVisibility(View.VISIBLE);
                    holder.tv_num.setText(countBean.getAzhResult().getOverduecount() + "");

                }
            }else if ("menu_m_3_284".equals(bean.getCode())){
                //质量验收
                if (countBean.getQualityInspectionCount() <= 0) {

                    holder.tv_num.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_num.setVisibility(View.VISIBLE);
                    holder.tv_num.setText(countBean.getQualityInspectionCount() + "");

                }
            }

            else {
                // Needed because holders are reused: without this reset, a tile with no count
                // could still show the badge left visible by a counted tile previously bound to
                // the same holder.
                holder.tv_num.setVisibility(View.INVISIBLE);

            }
        } catch (Exception ignored) {
            // Hiding here also resets any badge a recycled holder still shows when the lookup
            // fails partway.
            holder.tv_num.setVisibility(View.INVISIBLE);
        }

    }

    //图标按菜单编码从 drawable 资源中查找
    private void initImageResource(ViewHolder holder, FuctionBean bean) {
        // The icon's drawable name must equal the code exactly, so code menu_m_3_227 needs a
        // drawable named menu_m_3_227 in the app package. Adding a tile code therefore also means
        // adding a drawable of that name.
        holder.iv_icon.setImageResource(getResource(bean.getCode()));
    }

    @Override
    public int getItemCount() {
        // Caps the grid at nine tiles: a 12-item list shows positions 0 to 8, and a 5-item list
        // shows all 5. Items past the ninth are never bound, so they show no icon or badge and
        // cannot be tapped.
        return list.size() <= 9 ? list.size() : 9;
    }

    public int getResource(String imageName) {
        // Resolves the name at run time through Resources.getIdentifier, which returns 0 when no
        // drawable of that name exists in the package. The match is case-sensitive and runs on
        // every bind.
        int resId = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
        return resId;
    }

    /**
     * Static, so it holds no reference to the adapter. Its views are looked up once per created
     * holder, not on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_item)
        LinearLayout layout;
        @BindView(R.id.iv_mainpage_item)
        ImageView iv_icon;
        @BindView(R.id.tv_home_girdview_item)
        TextView tv_name;
        @BindView(R.id.tv_main_task_num)
        TextView tv_num;


        ViewHolder(View view) {
            super(view);
            // Runs once per created holder; onBindViewHolder relies on these fields being set
            // before its first use.
            ButterKnife.bind(this, view);
        }
    }
}
