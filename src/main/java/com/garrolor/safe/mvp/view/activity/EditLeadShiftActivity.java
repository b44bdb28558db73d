/*
 * Edits one leader shift-check record. It gathers a project, an operating position, a check type,
 * rich-text work conditions and linked hazard ids, sends them through EditLeadShiftPresenter, and
 * lists the record's hazards with their status. Picker screens are started with plain
 * startActivity and report back over EventBus. The subscriber methods store each choice in a
 * field; for the condition text and the hazard ids they also save at once with savePlan(false).
 * Each save response or detail load runs through showViewData. It refreshes every field, adopts
 * the server id so later saves target the same record, and locks pickers when the record dates
 * from another day or already has hazards.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.activity.FloatingDetaisDescriptionActivity;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.CheckPositionBean;
import com.garrolor.safe.mvp.model.bean.EventBean;
import com.garrolor.safe.mvp.model.bean.EventConditionBean;
import com.garrolor.safe.mvp.model.bean.EventIdsBean;
import com.garrolor.safe.mvp.model.bean.LeadShiftBean;
import com.garrolor.safe.mvp.model.bean.ProjectBean;
import com.garrolor.safe.mvp.presenter.EditLeadShiftPresenter;
import com.garrolor.safe.mvp.view.Iview.LeadShiftView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.newmodule.CorrectionCompleteDetailActivity;
import com.garrolor.safe.newmodule.HiddenCorrenctionDetailsActivity;
import com.garrolor.safe.newmodule.Hidden_Track_DetailActivity;
import com.garrolor.safe.newmodule.Hidden_overdueClose_DetailActivity;
import com.garrolor.safe.newmodule.Hidden_overdue_DetailActivity;
import com.garrolor.safe.newmodule.activity.HiddenQuickTakePhotoActivityNew;
import com.garrolor.safe.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EditLeadShiftActivity extends BaseActivity implements LeadShiftView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_title_date)
    TextView tvTitleDate;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.ll_iv)
    LinearLayout llIv;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.ll_shift)
    LinearLayout llShift;
    @BindView(R.id.ll_project)
    LinearLayout llProject;
    @BindView(R.id.ll_position)
    LinearLayout llPosition;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.ll_hidden)
    LinearLayout llHidden;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.iv_vedio)
    ImageView ivVedio;
    @BindView(R.id.ll_txt)
    LinearLayout llTxt;
    @BindView(R.id.re_list)
    RecyclerView reList;

    /**
     * Created and attached in loadViewLayout. Its results come back through
     * savePlan(LeadShiftBean, Boolean) and getPlanDetail.
     */
    private EditLeadShiftPresenter presenter;
    /**
     * Check type sent under the "type" key. It is 0 or 1, set from the type dialog's index or from
     * a loaded record.
     */
    private int checkType = 0;
    /**
     * Title date as yyyy-MM-dd. It starts as today and is replaced by a record's creation date
     * when the two differ, and that difference is also the test for locking the pickers.
     */
    private String systemDate;
    /**
     * Work-condition HTML, as last received from an EventConditionBean or from the server. Null or
     * empty hides the text block.
     */
    private String html;
    /**
     * Selected operating position; its id is sent as operationPartId. It is replaced by an empty
     * bean when the project changes, so the old project's position is not sent with the new
     * project.
     */
    private CheckPositionBean.DataBean wbsBean = new CheckPositionBean.DataBean();
    /**
     * Project choices parsed from RelationUtils. It stays null if the stored data is empty or
     * fails to parse, and then the project row does nothing when tapped.
     */
    private List<ProjectBean> projectBeans;
    /**
     * Held as a String so it can be compared with ProjectBean ids. It is first set by
     * concatenating the stored project id with an empty string.
     */
    private String thisProjectId;
    /**
     * Passed to the hazard photo screen, so hazards found there are tied to the current project.
     */
    private String projectUuid;
    /**
     * Hazard ids sent as dangerIds. showViewData replaces the whole list, and getIds appends to
     * it.
     */
    private List<String> ids = new ArrayList<>();
    /**
     * Record id. It is empty for a new record until the first save response supplies one.
     */
    private String thisId = "";
    private BaseQuickAdapter adapter;
    /**
     * Backing list of the adapter. It is cleared and refilled in place, never reassigned, because
     * the adapter holds this same list reference.
     */
    private List<LeadShiftBean.DangerDetailsBean> dangerDetailsBeans;
    /**
     * Sent as the "type" extra to the shift-record and hazard screens.
     */
    public final static int REQUEST_TYPE=1001;
    /**
     * Registers with EventBus before any picker can be opened, so picker events reach this
     * activity. It builds the hazard list before a detail load can fill it.
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_edit_lead);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        presenter = new EditLeadShiftPresenter();
        presenter.attachView(this);
        thisId = getIntent().getStringExtra("id");
        thisProjectId=""+RelationUtils.getSingleTon().getProjectID();
        projectUuid=RelationUtils.getSingleTon().getProjectUUID();
        tvProject.setText(RelationUtils.getSingleTon().getProjectName());
        dangerDetailsBeans=new ArrayList<>();
        // Binds each hazard row: position name, level as the star rating, check standard, creation
        // date as MM/dd/yyyy, and a status label chosen from the state code.
        adapter=new BaseQuickAdapter<LeadShiftBean.DangerDetailsBean,BaseViewHolder>(R.layout.item_lead_shift,dangerDetailsBeans) {
            @Override
            protected void convert(BaseViewHolder helper, LeadShiftBean.DangerDetailsBean item) {
                helper.setText(R.id.item_task_title,item.getWbsname());
                RatingBar ratingBar=helper.getView(R.id.itme_quick_ratingbar);
                ImageView ivWenhao=helper.getView(R.id.iv_wenhao);
                ratingBar.setRating((float)item.getLevel());
                helper.setText(R.id.item_task_title,item.getWbsname());
                helper.setText(R.id.item_content,item.getBaselaw());
                helper.setText(R.id.item_time,CommonTools.getDateToString(item.getCreatetime(),"MM/dd/yyyy"));
                // States 1 to 10 each set a label. Any other state sets no text, so a recycled row
                // keeps its previous label.
                switch (item.getState()){
                    case 1:
                        helper.setText(R.id.item_status,"待整改");
                        break;
                    case 2:
                        helper.setText(R.id.item_status,"待审核");
                        break;
                    case 3:
                        helper.setText(R.id.item_status,"驳回");
                        break;
                    case 4:
                        helper.setText(R.id.item_status,"整改逾期");
                        break;
                    case 5:
                        helper.setText(R.id.item_status,"逾期关闭");
                        break;
                    case 6:
                        helper.setText(R.id.item_status,"整改完成");
                        break;
                    case 7:
                        helper.setText(R.id.item_status,"逾期重新发起");
                        break;
                    case 8:
                        helper.setText(R.id.item_status,"驳回重新发起");
                        break;
                    case 9:
                        helper.setText(R.id.item_status,"整改中");
                        break;
                    case 10:
                        helper.setText(R.id.item_status,"驳回待整改");
                        break;
                }

                // The question-mark icon opens the check standard in a floating description
                // screen, or shows a toast when the standard is empty.
                ivWenhao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(TextUtils.isEmpty(item.getBaselaw())){
                            ToastUtil.show("暂无检查标准");
                        }else{
                            Intent intent = new Intent(EditLeadShiftActivity.this, FloatingDetaisDescriptionActivity.class);//规范内容
                            intent.putExtra("desctitle1",  "检查标准");
                            intent.putExtra("decscontent", item.getBaselaw());
                            intent.putExtra("withrequire", false);
                            startActivity(intent);
                        }

                    }
                });
            }
        };
        // Opens a detail screen chosen by the tapped hazard's state. States 1, 3, 7, 8, 9 and 10
        // go to the correction screen with the raw id under dangerid. States 2, 4, 5 and 6 pass
        // the id as a String under "id". A state outside 1 to 10 opens nothing.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (dangerDetailsBeans.get(position).getState()){
                    case 1:
                    {
                        Intent it = new Intent(EditLeadShiftActivity.this, HiddenCorrenctionDetailsActivity.class);
                        it.putExtra("dangerid", dangerDetailsBeans.get(position).getDangerid());//隐患ID
                        it.putExtra("isfromTracking", true);
                        it.putExtra("cansupvise", true);
                        startActivity(it);
                        break;
                    }
                    case 2:
                        Intent it2 = new Intent(EditLeadShiftActivity.this, Hidden_Track_DetailActivity.class);
                        it2.putExtra("id", dangerDetailsBeans.get(position).getDangerid()+"");//隐患ID
                        it2.putExtra("isfromTracking", true);
                        it2.putExtra("cansupvise", true);
                        startActivity(it2);
                        break;
                    // Same screen as state 1, but with a reject extra added; state 10 repeats this
                    // combination.
                    case 3:
                        Intent it3 = new Intent(EditLeadShiftActivity.this, HiddenCorrenctionDetailsActivity.class);
                        it3.putExtra("dangerid", dangerDetailsBeans.get(position).getDangerid());//隐患ID
                        it3.putExtra("isfromTracking", true);
                        it3.putExtra("cansupvise", true);
                        it3.putExtra("reject","驳回待整改");
                        startActivity(it3);
                        break;
                    case 4:
                        Intent it4 = new Intent(EditLeadShiftActivity.this, Hidden_overdue_DetailActivity.class);
                        it4.putExtra("id", dangerDetailsBeans.get(position).getDangerid()+"");//隐患ID
                        it4.putExtra("isfromTracking", true);
                        it4.putExtra("cansupvise", true);
                        startActivity(it4);
                        break;
                    // Overdue-closed hazards get only the id, with no tracking or supervise flags.
                    case 5:
                       Intent intent5 = new Intent(EditLeadShiftActivity.this, Hidden_overdueClose_DetailActivity.class);
                        intent5.putExtra("id", dangerDetailsBeans.get(position).getDangerid()+"");//隐患ID
                        startActivity(intent5);
                        break;
                    case 6:
                        Intent it6 = new Intent(EditLeadShiftActivity.this, CorrectionCompleteDetailActivity.class);
                        it6.putExtra("id", dangerDetailsBeans.get(position).getDangerid()+"");//隐患ID
                        it6.putExtra("isfromTracking", true);
                        startActivity(it6);
                        break;
                    // States 7, 8 and 9 open the correction screen with cansupvise false, unlike
                    // states 1, 3 and 10.
                    case 7:
                        Intent it7 = new Intent(EditLeadShiftActivity.this, HiddenCorrenctionDetailsActivity.class);
                        it7.putExtra("dangerid", dangerDetailsBeans.get(position).getDangerid());//隐患ID
                        it7.putExtra("isfromTracking", true);
                        it7.putExtra("cansupvise", false);
                        startActivity(it7);
                        break;
                    case 8:
                        Intent it8 = new Intent(EditLeadShiftActivity.this, HiddenCorrenctionDetailsActivity.class);
                        it8.putExtra("dangerid", dangerDetailsBeans.get(position).getDangerid());//隐患ID
                        it8.putExtra("isfromTracking", true);
                        it8.putExtra("cansupvise", false);
                        startActivity(it8);
                        break;
                    case 9:
                        Intent it9 = new Intent(EditLeadShiftActivity.this, HiddenCorrenctionDetailsActivity.class);
                        it9.putExtra("dangerid", dangerDetailsBeans.get(position).getDangerid());//隐患ID
                        it9.putExtra("isfromTracking", true);
                        it9.putExtra("cansupvise", false);
                        startActivity(it9);
                        break;
                    case 10:
                        Intent it10 = new Intent(EditLeadShiftActivity.this, HiddenCorrenctionDetailsActivity.class);
                        it10.putExtra("dangerid", dangerDetailsBeans.get(position).getDangerid());//隐患ID
                        it10.putExtra("isfromTracking", true);
                        it10.putExtra("cansupvise", true);
                        it10.putExtra("reject","驳回待整改");
                        startActivity(it10);
                        break;

                }
                }
        });
        reList.setLayoutManager(new LinearLayoutManager(this));

        reList.setAdapter(adapter);
        String projectStr=RelationUtils.getSingleTon().getProjectData();
        if(!TextUtils.isEmpty(projectStr)){
           // A parse failure is swallowed and projectBeans stays null, so the project picker stays
           // inert.
           try {
               projectBeans=JSON.parseArray(projectStr,ProjectBean.class);
          }catch (Exception e){

           }
            }
        tvType.setText("带班检查/巡检");
        initTitle();
        // Only an existing record is loaded. A null or empty id leaves the form as a new record
        // showing today's date.
        if (!TextUtils.isEmpty(thisId)) {
            presenter.getPlanDetail(thisId);
        }
    }

    private void initTitle() {
        systemDate = CommonTools.getSystemDateFormat("yyyy-MM-dd");
        tvTitleDate.setText(systemDate);
    }

    @OnClick({R.id.tv_back, R.id.tv_save, R.id.ll_shift, R.id.ll_project, R.id.ll_position, R.id.ll_type,R.id.ll_hidden})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            // Saves with isSaveFinish true, so the activity closes once the presenter reports
            // success.
            case R.id.tv_save:
                savePlan(true);
                break;
            // The current HTML is handed over so the shift-record screen starts from the existing
            // content.
            case R.id.ll_shift:
                Intent it3=new Intent(EditLeadShiftActivity.this, ShiftRecordActivity.class);
                it3.putExtra("type",REQUEST_TYPE);
                it3.putExtra("html", html);
                it3.putExtra("title", "施工情况");
                startActivity(it3);
                break;
            // The picker opens only when at least one project was parsed.
            case R.id.ll_project:
                if(projectBeans!=null&&projectBeans.size()>0){
                Intent  intent=new Intent(EditLeadShiftActivity.this, SelectProjectActivity.class);
               intent.putExtra("project", (Serializable) projectBeans);
               intent.putExtra("type",1);
               startActivity(intent);
                }
                break;
            case R.id.ll_position:
                startActivity(new Intent(EditLeadShiftActivity.this, CheckPositionActivity.class));
                break;
            case R.id.ll_type:
                typeDialog();
                break;
            // Hazards recorded on this screen are created against projectUuid.
            case R.id.ll_hidden:
                Intent intent=new Intent(EditLeadShiftActivity.this, HiddenQuickTakePhotoActivityNew.class);
                intent.putExtra("type",REQUEST_TYPE);
                intent.putExtra("titleName","发现隐患");
                intent.putExtra("projectUuid",projectUuid);
                startActivity(intent);
                break;
        }
    }

    /**
     * Lists the R.array.plan entries, and the tapped index becomes checkType. Only indexes 0 and 1
     * update the label, so any further entry would change checkType without changing the text.
     */
    private void typeDialog() {
        new AlertDialog.Builder(EditLeadShiftActivity.this).setAdapter(new ArrayAdapter<>(EditLeadShiftActivity.this, R.layout.item_dialog_text, android.R.id.text1,
                getResources().getStringArray(R.array.plan)), (dialog1, which) -> {
            checkType = which;
            switch (which) {
                case 0:
                    tvType.setText("带班检查/巡查");
                    break;
                case 1:
                    tvType.setText("带班生产/蹲点");
                    break;
            }

        }).show();
    }

    @Subscribe
    public void getProjectInfo(ProjectBean bean){
        // Re-picking the current project changes nothing. A different project also clears the
        // position, since a position belongs to the project it was picked under.
        if(!thisProjectId.equals(bean.getId())){
            thisProjectId=bean.getId();
            wbsBean=new CheckPositionBean.DataBean();
            tvPosition.setText("");
            tvProject.setText(bean.getShortName());
            projectUuid=bean.getUuid();
        }
    }
    /**
     * The event's common bean is cast to a position bean. An EventBean carrying any other payload
     * type would throw a ClassCastException here.
     */
    @Subscribe
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void getCheckPoint(EventBean bean) {
        wbsBean = (CheckPositionBean.DataBean) bean.getCommonBean();
        tvPosition.setText(wbsBean.getName());
    }

    /**
     * Stores the new work-condition HTML, refreshes its preview and saves without closing the
     * screen.
     */
    @Subscribe
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void getCondition(EventConditionBean bean) {
        html = bean.getHtmlStr();
        showHtmlText();
        savePlan(false);
    }

    @Subscribe
    public void getIds(EventIdsBean idsBean){
        // The comma-separated ids are appended to the current list with no check for repeats, then
        // saved without closing. For example, "12,15" adds two entries, and posting it twice
        // leaves four.
        String[] ss=idsBean.getIds().split(",");
        for (int i = 0; i <ss.length ; i++) {
            ids.add(ss[i]);
        }
        savePlan(false);
    }

    /**
     * Builds the request from the current fields. While thisId is empty the presenter receives an
     * empty id. isSaveFinish travels through the presenter and returns in the success callback,
     * where it decides whether to close.
     */
    public void savePlan(Boolean isSaveFinish) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", thisId);
        maps.put("projectId", thisProjectId);
        maps.put("operationPartId", wbsBean.getId());
        maps.put("type", checkType);
        maps.put("workCondition", html);
        maps.put("dangerIds", CommonTools.getStrings(ids));
        presenter.savePlan(maps, isSaveFinish);
    }
    @Override
    protected void onDestroy() {
        // Posts "reload" for other subscribers before unregistering. Unregistering is needed
        // because the bus otherwise keeps a reference to this finished activity.
        EventBus.getDefault().post("reload");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void savePlan(LeadShiftBean bean, Boolean isSaveFinish) {
        // Adopting the returned id makes later auto-saves and the final save update this record
        // instead of creating another.
        thisId = bean.getId() + "";
        showViewData(bean);
        showToast("保存成功");
        // Auto-saves pass false and stay on screen; only the Save button closes the activity.
        if (isSaveFinish) {
            finish();
        }

    }

    @Override
    public void getPlanDetail(LeadShiftBean bean) {
        showViewData(bean);
    }

    public void showViewData(LeadShiftBean bean) {
        // When the record's creation date differs from systemDate, the title takes that date, and
        // the project, hazard, position and type rows stop responding to taps.
        if (!CommonTools.getDateToString(bean.getCreateTime(), "yyyy-MM-dd").equals(systemDate)) {
            systemDate = CommonTools.getDateToString(bean.getCreateTime(), "yyyy-MM-dd");
            tvTitleDate.setText(systemDate);
            llProject.setClickable(false);
            llHidden.setClickable(false);
            llPosition.setClickable(false);
            llType.setClickable(false);
        }
        html = bean.getWorkCondition();
        // The position bean is updated in place rather than replaced, so its id is what the next
        // save sends as operationPartId.
        wbsBean.setName(bean.getOperationPartName());
        wbsBean.setId(bean.getOperationPartId());
        showHtmlText();
        tvPosition.setText(bean.getOperationPartName());
        tvProject.setText(bean.getProjectName());
        // Concatenated with an empty string so thisProjectId stays a String for the comparison in
        // getProjectInfo.
        thisProjectId = bean.getProjectId() + "";
        projectUuid=bean.getProjectUuid();
        // A type other than 0 or 1 leaves both the label and checkType unchanged.
        if (bean.getType() == 0) {
            tvType.setText("带班检查/巡查");
            checkType = 0;
        } else if (bean.getType() == 1) {
            tvType.setText("带班生产/蹲点");
            checkType = 1;
        }
        // Once a record has hazards, project, position and type are locked. The hazard row stays
        // clickable so more hazards can be added.
        if(bean.getDangerDetails()!=null&&bean.getDangerDetails().size()>0){
            llProject.setClickable(false);
            llPosition.setClickable(false);
            llType.setClickable(false);
        }
        // Ids and hazards are replaced, not merged. getDangerIds and getDangerDetails must not
        // return null, because addAll throws on a null argument.
        ids.clear();
        ids.addAll(bean.getDangerIds());
        dangerDetailsBeans.clear();
        dangerDetailsBeans.addAll(bean.getDangerDetails());
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the plain text of html and one icon per media kind, detected by substring. For
     * example, html containing "<img" and "audio.html" shows the picture and voice icons and hides
     * the video icon. Html with none of the three markers hides the whole icon row.
     */
    private void showHtmlText() {
        if (!TextUtils.isEmpty(html)) {
            String txt = CommonTools.getHtmlTxt(html);
            vLine.setVisibility(View.VISIBLE);
            llTxt.setVisibility(View.VISIBLE);
            tvText.setText(txt);
            if (html.contains("<img") || html.contains("audio.html") || html.contains("video.html")) {
                llIv.setVisibility(View.VISIBLE);
                ivPicture.setVisibility(html.contains("<img") ? View.VISIBLE : View.GONE);
                ivVoice.setVisibility(html.contains("audio.html") ? View.VISIBLE : View.GONE);
                ivVedio.setVisibility(html.contains("video.html") ? View.VISIBLE : View.GONE);
            } else {
                llIv.setVisibility(View.GONE);
            }
        } else {
            vLine.setVisibility(View.GONE);
            llTxt.setVisibility(View.GONE);
            llIv.setVisibility(View.GONE);
        }
    }

}
