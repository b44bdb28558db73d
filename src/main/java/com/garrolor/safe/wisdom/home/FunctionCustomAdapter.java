/*
 * Shows menu entries as RecyclerView rows, each a TextView with the entry's name, an icon looked
 * up by the entry's code, and an optional count badge. onBindViewHolder drives each row: it sets
 * the text, calls initNum to pick the badge count from the shared CountBean, installs a click
 * listener that maps the code to a screen or a toast, and attaches the icon last. The list and
 * CountBean are stored at construction and read on every bind. Changes made to them elsewhere
 * appear only when RecyclerView rebinds the affected rows. One intent field is shared by every
 * click.
 */
package com.garrolor.safe.wisdom.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.List;

/**
 * Raw RecyclerView.Adapter, so each bind casts the holder to ViewHolder. onCreateViewHolder only
 * ever returns that type, which keeps those casts from failing.
 */
public class FunctionCustomAdapter extends RecyclerView.Adapter {
    /**
     * Used for two things: starting the target screens on click, and resolving drawable names
     * through its resources and package name.
     */
    private Context context;
    /**
     * Stored by reference, so later edits to the caller's list change what getItemCount and
     * onBindViewHolder see.
     */
    private List<FuctionBean> list;
    /**
     * Source of every badge number in initNum. When it is null, every badge ends up hidden.
     */
    private CountBean countBean;

    /**
     * Sets only the context. list and countBean stay null, and no method shown here assigns them
     * later.
     */
    public FunctionCustomAdapter(Context context) {
        this.context = context;
    }
    /**
     * Leaves countBean null. initNum then fails inside its own try block, so no badge is ever
     * shown.
     */
    public FunctionCustomAdapter(Context context, List<FuctionBean> list) {
        this.context = context;
        this.list = list;
    }


    /**
     * The only constructor that supplies counts, so only an adapter built through it can show
     * badges.
     */
    public FunctionCustomAdapter(Context context, List<FuctionBean> list,CountBean countBean) {
        this.context = context;
        this.list = list;
        this.countBean=countBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses item_function whatever viewType is. The holder binds tv_function and
        // tv_main_task_num from that layout, so both ids must exist in it.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_function, null));
    }

    /**
     * Order per row is name, badge, click listener, then icon. The badge visibility and the
     * listener are set on every pass, so a recycled holder does not keep them from the row it
     * showed before.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).tvFunction.setText(list.get(position).getName());
        // final so the anonymous listener can capture it. Each click acts on the bean of the
        // latest bind, because rebinding the holder replaces the listener.
        final FuctionBean bean=list.get(position);

        // Runs before the listener and icon. Its own try keeps a missing or incomplete CountBean
        // from stopping the rest of the bind.
        initNum((ViewHolder) holder,bean,countBean);
        ((ViewHolder) holder).tvFunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // While RelationUtils reports the enterprise level, no entry opens anything. The
                // toast asks the user to choose a project and the switch is skipped.
                if (RelationUtils.getSingleTon().isEnterprise()){
                    ToastUtil.show("请选择项目");
                    return;
                }
                // String switch on the code, so a null code throws NullPointerException at this
                // point. There are three outcomes: an under-development toast, a new Intent to a
                // screen, or nothing for codes with no case.
                switch (bean.getCode()){
                    // This run of ten codes, plus 206, 236 and 237 further down, only shows the
                    // under-development toast and opens no screen.
                    case "menu_m_3_209":
                        ToastUtil.show("该功能正在开发中...");
                        break;
                    case "menu_m_3_210":
                        ToastUtil.show("该功能正在开发中...");
                        break;
                    case "menu_m_3_213":
                        ToastUtil.show("该功能正在开发中...");
                        break;
                    case "menu_m_3_215":
                        ToastUtil.show("该功能正在开发中...");
                        break;
                    case "menu_m_3_216":
                        ToastUtil.show("该功能正在开发中...");
                        break;
                    case "menu_m_3_218":
                        ToastUtil.show("该功能正在开发中...");
                        break;
                    case "menu_m_3_224":
                        ToastUtil.show("该功能正在开发中...");
                        break;
                    case "menu_m_3_226":
                        ToastUtil.show("该功能正在开发中...");
                        break;
                    case "menu_m_3_233":
                        ToastUtil.show("该功能正在开发中...");
                        break;
                    case "menu_m_3_238":
                        ToastUtil.show("该功能正在开发中...");
                        break;
                    case "menu_m_3_254":
                        // Usual pattern: the whole bean goes in as "menu_bean" and its name as
                        // "menuname", so the target screen can read both the entry and its title.
                        intent = new Intent(context, Daily_affairsActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_256":
                        // 256, 255 and 254 also have badges in initNum. The count shown on the row
                        // belongs to the same code that opens this screen.
                        intent = new Intent(context, SpecialAuditTaskActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_255":
                        intent = new Intent(context, SpecialTaskActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_232":
                        intent = new Intent(context, Hidden_dubanActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_214":
                        intent = new Intent(context, KnowLedgeActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_250":
                        // This case and many below open PointWebActivity with identical extras.
                        // Only the bean inside menu_bean differs between them, so that screen has
                        // to tell the entries apart from it.
                        intent = new Intent(context, PointWebActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;

                    case "menu_m_3_251":
                        intent = new Intent(context, PointWebActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_252":
                        intent = new Intent(context, PointWebActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_207":
                        // Passes only menu_bean and no menuname. The same holds for 225, 235, 212,
                        // 217 and 219, so those screens cannot take their title from a menuname
                        // extra.
                        intent = new Intent(context, JobResponsibilitiesActivity.class);
                        intent.putExtra("menu_bean", bean);
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_208":
                        // Extras are keyed, so putting menuname before menu_bean here changes
                        // nothing compared with the other cases.
                        intent = new Intent(context, PointWebActivity.class);
                        intent.putExtra("menuname", bean.getName());
                        intent.putExtra("menu_bean", bean);
                        context.startActivity(intent);
                        break;

                    case "menu_m_3_225":
                        // 225 has an inspection-mission badge in initNum but sends no menuname
                        // extra.
                        intent = new Intent(context, CheckTaskActivityNew.class);
                        intent.putExtra("menu_bean", bean);
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_227":
                        // 227, 230, 231, 228 and 245 each pair with a badge in initNum, drawn from
                        // the wait, overdue, cope, reported and my-up counts respectively.
                        intent = new Intent(context, MyHiddenActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_285":
                        // 285 and 221 open the same photo screen with the same extras. Only the
                        // code in the passed bean differs.
                        intent = new Intent(context, HiddenQuickTakePhotoActivityNew.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_235":
                        intent = new Intent(context, EmergencyManagementActivity.class);
                        intent.putExtra("menu_bean", bean);
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_234":
                        // Unlike the other PointWebActivity cases, 234 sends no menuname, only
                        // menu_bean.
                        intent = new Intent(context, PointWebActivity.class);
                        intent.putExtra("menu_bean", bean);
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_222":
                        intent = new Intent(context, HiddenTroubleReportActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_228":
                        intent = new Intent(context, HiddenIssuesActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_229":
                        intent = new Intent(context, HiddenTrackingActivity.class);
                        intent.putExtra("menuname", bean.getName());
                        intent.putExtra("menu_bean", bean);
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_230":
                        intent = new Intent(context, Hidden_overdueActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_231":
                        intent = new Intent(context, HiddenCopeNewActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_245":
                        intent = new Intent(context, ReportToHandleActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_211":
                        intent = new Intent(context, Hidden_classActivity.class);
                        intent.putExtra("menu_bean", bean);
                        // Title is read back from the clicked TextView, which onBindViewHolder
                        // filled with bean.getName(), so it matches the name in the other cases.
                        // The cast holds because the listener is attached only to tvFunction.
                        intent.putExtra("menuname", ((TextView) v).getText().toString());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_212":
                        intent = new Intent(context, Hidden_meetingsActivity.class);
                        intent.putExtra("menu_bean", bean);
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_286":
                        // 286 to 288 open the AZH screens. 286 and 287 take their badges from
                        // getAzhResult() in initNum, not from the top-level counts used by 227 and
                        // 230.
                        intent = new Intent(context, AZHMyHiddenActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_287":
                        intent = new Intent(context, AZHHidden_overdueActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_288":
                        intent = new Intent(context, AZHHiddenTrackingActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;

                    case "menu_m_3_249":
                        intent = new Intent(context, PointWebActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;

                    case "menu_m_3_248":
                        intent = new Intent(context, PointWebActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;

                    case "menu_m_3_247":
                        intent = new Intent(context, PointWebActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;

                    case "menu_m_3_257":
                        intent = new Intent(context, SpecialInspectionTrackingActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;

                    case "menu_m_3_259":
                        intent = new Intent(context, SpecialCorrectListActivityNew.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_246":
                        intent = new Intent(context, SpecialProgrammeActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_265":
                        intent = new Intent(context, PointWebActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_262":
                        intent = new Intent(context, PointWebActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_263":
                        intent = new Intent(context, PointWebActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_264":
                        intent = new Intent(context, PointWebActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_266":
                        intent = new Intent(context, PunishmentActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_270":
                        intent = new Intent(context, PointWebActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_271":
                        intent = new Intent(context, PointWebActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_272":
                        // 272 opens HazardAnalysisActivity, while 276 below has the
                        // danger-analysis-meeting badge but opens SafeMeetingActivity. The badge
                        // is keyed to the code, not to the screen.
                        intent = new Intent(context, HazardAnalysisActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_273":
                        // 273 and 282 both open TeamMeetingActivity, as 275 and 281 both open
                        // TeamTrainingActivity. The bean in menu_bean is what separates each pair.
                        intent = new Intent(context, TeamMeetingActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_274":
                        intent = new Intent(context, PointWebActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_275":
                        intent = new Intent(context, TeamTrainingActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_276":
                        intent = new Intent(context, SafeMeetingActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_277":
                        // 277 opens HJTListActivity with the usual two extras.
                        intent = new Intent(context, HJTListActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_206":
                        ToastUtil.show("该功能正在开发中...");
                        break;
                    case "menu_m_3_278":
                        // 278, 279 and 280 open three separate device and technology screens, each
                        // with both extras.
                        intent = new Intent(context, DeviceCheckAcceptActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_279":
                        intent = new Intent(context, DeviceRevolveActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_280":
                        intent = new Intent(context, TechnologyDeviceActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;

                    case "menu_m_3_281":
                        intent = new Intent(context, TeamTrainingActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_282":
                        intent = new Intent(context, TeamMeetingActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_283":
                        intent = new Intent(context, SupervisionActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_284":
                        intent = new Intent(context, QualityAcceptanceActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_221":
                        intent = new Intent(context, HiddenQuickTakePhotoActivityNew.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_291":
                        intent = new Intent(context, PointWebActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;

                    case "menu_m_3_237":
                        ToastUtil.show("该功能正在开发中...");
                        break;
                    case "menu_m_3_236":
                        ToastUtil.show("该功能正在开发中...");
                        break;
                    case "menu_m_3_217":
                        intent = new Intent(context, TechnologyListActivity.class);
                        intent.putExtra("menu_bean", bean);
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_223":
                        intent = new Intent(context, EquipmentDataActivity.class);
                        intent.putExtra("menu_bean", bean);
                        // Like 211, the title comes from the clicked TextView's text rather than
                        // from bean.getName().
                        intent.putExtra("menuname", ((TextView) v).getText().toString());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_219":
                        intent = new Intent(context, ProgressReportActivity.class);
                        intent.putExtra("menu_bean", bean);
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_220":
                        intent = new Intent(context, VisualProgressActivity.class);
                        // The one case that sends no menu_bean, only the title taken from the
                        // TextView.
                        intent.putExtra("menuname", ((TextView) v).getText().toString());
                        context.startActivity(intent);
                        break;
                    case "menu_m_3_267":
                        // 267 opens ErWeiMaActivity with the usual two extras.
                        intent = new Intent(context, ErWeiMaActivity.class);
                        intent.putExtra("menu_bean", bean);
                        intent.putExtra("menuname", bean.getName());
                        context.startActivity(intent);
                        break;
                    // Codes without a case do nothing on click, so a new menu code needs its own
                    // case before its row reacts.
                    default:
                        break;
                }
            }
        });

        // The icon comes last and sits inside a try, so a missing drawable only clears the icon
        // instead of failing the whole bind. The catch also clears the compound drawables, so a
        // recycled row does not keep the icon of its previous entry.
        try {
            // The bean's code doubles as the drawable name: code "menu_m_3_227" loads drawable
            // menu_m_3_227. When no such drawable exists, getResource returns 0 and getDrawable(0)
            // throws Resources.NotFoundException, which the catch handles.
            Drawable image = context.getResources().getDrawable(getResource(bean.getCode()));
            if (image != null) {
                // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
                image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                ((ViewHolder) holder).tvFunction.setCompoundDrawables(null, image, null, null);
            }
        } catch (Exception e) {
            ((ViewHolder) holder).tvFunction.setCompoundDrawables(null, null, null, null);
            e.printStackTrace();
        }
    }

    /**
     * ButterKnife.bind fills both fields through FunctionCustomAdapter$ViewHolder_ViewBinding. The
     * fields are not private because that binding assigns them directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_function)
        TextView tvFunction;
        @BindView(R.id.tv_main_task_num)
        TextView tv_num;
        ViewHolder(View view) {
            super(view);
            // Must run in the constructor, before onBindViewHolder reads tvFunction and tv_num.
            // Otherwise both are still null at bind time.
            ButterKnife.bind(this,view);
        }
    }

    @Override
    public int getItemCount() {
        // One row per list element. The list is read on every call, so its current size is what
        // RecyclerView sees.
        return list.size();
    }

    /**
     * 根据图片名称获取 图片的索引
     */
    public int getResource(String imageName){
        // getIdentifier searches drawables of this app's package by name and returns 0 when none
        // matches. That 0 is what makes getDrawable throw in onBindViewHolder.
        int resId = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
        return resId;
    }
    /**
     * Shared by every click listener of this adapter. Each case that uses it assigns a new Intent
     * first, so extras from an earlier click never carry over.
     */
    Intent intent = null;

    /**
     * Maps a row's code to one CountBean count and shows it when positive. For example, when
     * getWaitcount() returns 3, the 227 row shows "3", while 0 or a negative count hides the
     * badge. Codes with no count fall to the last else and are hidden.
     */
    private void initNum(ViewHolder holder, FuctionBean bean, CountBean countBean) {

        // Any exception ends the method early: a null countBean, a null getAzhResult() for 286 or
        // 287, or a null holder field. It is swallowed, and tv_num is hidden.
        try {
            if ("menu_m_3_227".equals(bean.getCode())) {
                if (countBean.getWaitcount() <= 0) {
                    // INVISIBLE rather than GONE keeps the badge's space, so rows with and without
                    // a count lay out alike.
                    holder.tv_num.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_num.setVisibility(View.VISIBLE);
                    // The + "" turns the count into text. A bare int would go to setText(int),
                    // which reads it as a string resource id.
                    holder.tv_num.setText(countBean.getWaitcount() + "");
                }
            } else if ("menu_m_3_230".equals(bean.getCode())) {
                // Same rule with the overdue count: for example, 5 shows "5" on the 230 row, while
                // 0 hides it.
                if (countBean.getOverduecount() <= 0) {
                    holder.tv_num.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_num.setVisibility(View.VISIBLE);
                    holder.tv_num.setText(countBean.getOverduecount() + "");
                }
            } else if ("menu_m_3_231".equals(bean.getCode())) {
                if (countBean.getCopetotal() <= 0) {
                    holder.tv_num.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_num.setVisibility(View.VISIBLE);
                    holder.tv_num.setText(countBean.getCopetotal() + "");
                }
            } else if ("menu_m_3_225".equals(bean.getCode())) {
                // 225 uses the inspection mission count. Each getter is called twice, once to test
                // and once to display.
                if (countBean.getInspectionMissionCount() <= 0) {
                    holder.tv_num.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_num.setVisibility(View.VISIBLE);
                    holder.tv_num.setText(countBean.getInspectionMissionCount() + "");
                }
            } else if ("menu_m_3_228".equals(bean.getCode())) {
                if (countBean.getReportedcount() <= 0) {
                    holder.tv_num.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_num.setVisibility(View.VISIBLE);
                    holder.tv_num.setText(countBean.getReportedcount() + "");
                }
            } else if ("menu_m_3_256".equals(bean.getCode())) {
                if (countBean.getSpecialAuditCount() <= 0) {
                    holder.tv_num.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_num.setVisibility(View.VISIBLE);
                    holder.tv_num.setText(countBean.getSpecialAuditCount() + "");
                }
            } else if ("menu_m_3_259".equals(bean.getCode())) {
                if (countBean.getSpecialDangerCount() <= 0) {
                    holder.tv_num.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_num.setVisibility(View.VISIBLE);
                    holder.tv_num.setText(countBean.getSpecialDangerCount() + "");
                }
            } else if ("menu_m_3_255".equals(bean.getCode())) {
                if (countBean.getSpecialMissionCount() <= 0) {
                    holder.tv_num.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_num.setVisibility(View.VISIBLE);
                    holder.tv_num.setText(countBean.getSpecialMissionCount() + "");
                }
            } else if ("menu_m_3_245".equals(bean.getCode())) {
                if (countBean.getMyupcount() <= 0) {
                    holder.tv_num.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_num.setVisibility(View.VISIBLE);
                    holder.tv_num.setText(countBean.getMyupcount() + "");
                }
            } else if ("menu_m_3_254".equals(bean.getCode())) {
                if (countBean.getTaskCount() <= 0) {
                    holder.tv_num.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_num.setVisibility(View.VISIBLE);
                    holder.tv_num.setText(countBean.getTaskCount() + "");
                }
            }else if ("menu_m_3_208".equals(bean.getCode())) {
                if (countBean.getTeamInspectingRecordCount() <= 0) {
                    holder.tv_num.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_num.setVisibility(View.VISIBLE);
                    holder.tv_num.setText(countBean.getTeamInspectingRecordCount() + "");
                }
            }else if ("menu_m_3_232".equals(bean.getCode())) {
                if (countBean.getSuperviseCount() <= 0) {
                    holder.tv_num.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_num.setVisibility(View.VISIBLE);
                    holder.tv_num.setText(countBean.getSuperviseCount() + "");
                }
            }else if ("menu_m_3_271".equals(bean.getCode())) {
                if (countBean.getDutyRecordCount() <= 0) {
                    holder.tv_num.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_num.setVisibility(View.VISIBLE);
                    holder.tv_num.setText(countBean.getDutyRecordCount() + "");
                }
            }else if ("menu_m_3_276".equals(bean.getCode())) {
                if (countBean.getDangerAnalysisMeetingCount() <= 0) {
                    holder.tv_num.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_num.setVisibility(View.VISIBLE);
                    holder.tv_num.setText(countBean.getDangerAnalysisMeetingCount() + "");
                }
            }else if ("menu_m_3_270".equals(bean.getCode())) {
                if (countBean.getForeseeRiskCount() <= 0) {
                    holder.tv_num.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_num.setVisibility(View.VISIBLE);
                    holder.tv_num.setText(countBean.getForeseeRiskCount() + "");
                }
            }else if ("menu_m_3_286".equals(bean.getCode())) {
                // Reads the nested result returned by getAzhResult(), using the same wait and
                // overdue counts as 227 and 230 but from that object.
                if (countBean.getAzhResult().getWaitcount() <= 0) {
                    holder.tv_num.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_num.setVisibility(View.VISIBLE);
                    holder.tv_num.setText(countBean.getAzhResult().getWaitcount() + "");
                }
            }
            else if ("menu_m_3_287".equals(bean.getCode())) {
                if (countBean.getAzhResult().getOverduecount() <= 0) {
                    holder.tv_num.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_num.setVisibility(View.VISIBLE);
                    holder.tv_num.setText(countBean.getAzhResult().getOverduecount() + "");
                }
            }else if ("menu_m_3_284".equals(bean.getCode())) {
                // Last code with a badge, the quality inspection count, paired with
                // QualityAcceptanceActivity on click.
                if (countBean.getQualityInspectionCount() <= 0) {
                    holder.tv_num.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_num.setVisibility(View.VISIBLE);
                    holder.tv_num.setText(countBean.getQualityInspectionCount() + "");
                }
            } else {
                // Every path sets visibility, which matters because holders are recycled. Without
                // this else, a row whose code has no count could keep the badge of a previous
                // entry.
                holder.tv_num.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            // Hides the badge that might still be visible from the row this holder showed earlier,
            // since the exception may come before any visibility was set.
            holder.tv_num.setVisibility(View.INVISIBLE);
        }
    }
}
