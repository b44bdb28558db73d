/*
 * Lets the user choose a report-period type plus a start and end month, then sends the choice back
 * as an EventHazareBean over EventBus and closes. loadViewLayout builds the date picker, reads the
 * incoming filters and creates the type grid adapter, then fills the seven grid items. That order
 * matters because setData both reads the incoming type and notifies the adapter made in initData.
 * Grid position doubles as the type code, with position 0 meaning all as "-1". Each month pick
 * updates both the shown text and the values that are later posted.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.bean.EventHazareBean;
import com.garrolor.safe.mvp.model.bean.NatureBean;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.mvp.view.adapter.CommonViewHolder;
import com.garrolor.safe.mvp.view.adapter.HazardSelectAdapter;
import com.garrolor.safe.view.dateview.CustomDatePicker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 筛选
 */
public class HazardSelectActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.ll_start_time)
    LinearLayout llStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.list_nature)
    RecyclerView listNature;
    @BindView(R.id.bt_reset)
    Button btReset;
    @BindView(R.id.bt_ok)
    Button btOk;

    private List<NatureBean> natureBeans = new ArrayList<>();
    private HazardSelectAdapter natureAdapter;
    /**
     * Type code sent back: "-1" for all, otherwise the grid position as text, "1" to "6".
     */
    private String type = "-1";
    private CustomDatePicker customDatePicker;
    private int timeType = -1;//输入时间类型：0：开始时间 1：结束时间
    private static final int TYPE_TIME_CHECK_START = 0, TYPE_TIME_CHECK_END = 1;
    /**
     * Chosen months as yyyy-MM text, empty when unset; these strings are what get posted.
     */
    private String timeStratStr = "";
    private String timeEndStr = "";
    /**
     * Millisecond values of the chosen months, used only for the start-not-after-end check. 0
     * means no month was picked on this screen, even when the intent supplied a month string.
     */
    private long timeStrat = 0;
    private long timeEnd = 0;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hazard_select);
        ButterKnife.bind(this);
        toolbar.setTitle("筛选");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initTime();
        initData();
        setData();
    }

    private void initData() {
        // Pre-fills from the extras sent by HazardAnalysisActivity. An empty month keeps the
        // layout's placeholder text.
        type = getIntent().getStringExtra("type");
        timeStratStr = getIntent().getStringExtra("createStart");
        timeEndStr = getIntent().getStringExtra("createEnd");
        if (!TextUtils.isEmpty(timeStratStr)) {
            tvStartTime.setText(timeStratStr);
        }

        if (!TextUtils.isEmpty(timeEndStr)) {
            tvEndTime.setText(timeEndStr);
        }

        // Three columns, so the seven type items take three rows.
        listNature.setLayoutManager(new GridLayoutManager(this, 3));
        natureAdapter = new HazardSelectAdapter(this, natureBeans, new CommonViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                attachButton(position);
                // Position 0 is the all item and maps to "-1". Positions 1 to 6 map to their own
                // number, e.g. tapping position 2 sets type "2".
                if (position == 0) {
                    type = "-1";
                } else {
                    type = position + "";
                }


            }

            @Override
            public void onItemLongClickListener(int position) {

            }
        });
        listNature.setAdapter(natureAdapter);
    }

    public void setData() {

        // Only items 1 to 6 are pre-checked from the incoming type. The all item is never
        // pre-checked, so with type "-1" nothing starts selected.
        for (int i = 0; i < 7; i++) {
            NatureBean natureBean = new NatureBean();
            switch (i) {
                case 0:
                    natureBean.setName("全部");
                    break;
                case 1:
                    if ("1".equals(type)) {
                        natureBean.setCheck(true);
                    }
                    natureBean.setName("周报");
                    break;
                case 2:
                    if ("2".equals(type)) {
                        natureBean.setCheck(true);
                    }
                    natureBean.setName("月报");
                    break;

                case 3:
                    if ("3".equals(type)) {
                        natureBean.setCheck(true);
                    }
                    natureBean.setName("季报");
                    break;

                case 4:
                    if ("4".equals(type)) {
                        natureBean.setCheck(true);
                    }
                    natureBean.setName("半年报");
                    break;
                case 5:
                    if ("5".equals(type)) {
                        natureBean.setCheck(true);
                    }
                    natureBean.setName("年报");
                    break;
                case 6:
                    if ("6".equals(type)) {
                        natureBean.setCheck(true);
                    }
                    natureBean.setName("临时报告");
                    break;


            }
            natureBeans.add(natureBean);
        }
        natureAdapter.notifyDataSetChanged();
    }

    public void attachButton(int i) {
        // Clears every item before checking the tapped one, so at most one stays selected.
        for (NatureBean nb : natureBeans) {
            nb.setCheck(false);
        }
        natureBeans.get(i).setCheck(true);

        natureAdapter.notifyDataSetChanged();
        natureAdapter.notifyDataSetChanged();


    }

    @OnClick({R.id.bt_ok, R.id.ll_start_time, R.id.ll_end_time, R.id.bt_reset})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_ok:
                // The event carries the current months and type even when unchanged, so the list
                // screen always receives a full filter set.
                EventHazareBean eventHazareBean = new EventHazareBean();
                eventHazareBean.setCreatStart(timeStratStr);
                eventHazareBean.setCreatEnd(timeEndStr);
                eventHazareBean.setType(type);
                EventBus.getDefault().post(eventHazareBean);
                finish();
                break;

            case R.id.bt_reset:
                resetData();
                break;

            case R.id.ll_end_time:
                timeType = TYPE_TIME_CHECK_END;
                // While the placeholder is shown the picker opens at the current system date.
                // Otherwise "-01" is appended to the shown yyyy-MM so the picker receives a full
                // day.
                if ("结束时间 (yyyy-MM)".equals(tvEndTime.getText().toString())) {
                    customDatePicker.show(CommonTools.getSystemDate());
                } else {
                    customDatePicker.show(tvEndTime.getText().toString() + "-01");
                }
                break;
            case R.id.ll_start_time:
                timeType = TYPE_TIME_CHECK_START;
                if ("开始时间 (yyyy-MM)".equals(tvStartTime.getText().toString())) {
                    customDatePicker.show(CommonTools.getSystemDate());
                } else {
                    customDatePicker.show(tvStartTime.getText().toString() + "-01");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化时间控件
     */
    private void initTime() {

        String startYear = CommonTools.changeXYear(-2);
        String endYear = CommonTools.changeXYear(5);
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                String[] times = time.split(" ");
                // Keeps the first seven characters of the date part, the yyyy-MM month, then
                // parses it with that same pattern to get comparable milliseconds.
                String timeStr = times[0].substring(0, 7);//选择结果
                long timelong = CommonTools.string2DateFormat(timeStr, "yyyy-MM").getTime();
                switch (timeType) {
                    case TYPE_TIME_CHECK_START:
                        // A start is refused only when an end has been chosen and the start is
                        // later. An end is refused when it is earlier than the chosen start, and
                        // with no start (0) any end passes.
                        if (timeEnd != 0 && timelong > timeEnd) {
                            showToast("开始时间不能大于结束时间");
                        } else {
                            tvStartTime.setText(timeStr);
                            timeStratStr = timeStr;
                            timeStrat = timelong;
                        }
                        break;
                    case TYPE_TIME_CHECK_END:
                        if (timeStrat > timelong) {
                            showToast("开始时间不能大于结束时间");
                        } else {
                            tvEndTime.setText(timeStr);
                            timeEndStr = timeStr;
                            timeEnd = timelong;
                        }
                        break;
                    default:
                        break;

                }
            }
        }, startYear, endYear);
        customDatePicker.hiddenSpecificTime();
        customDatePicker.setIsLoop(false); // 不允许循环滚动


    }

    /**
     * Returns to the unfiltered state: months cleared to empty and 0, no type item checked, type
     * "-1", and placeholders restored so the picker opens at the current date again. Nothing is
     * posted until OK is tapped.
     */
    private void resetData() {
        timeEnd = 0;
        timeStrat = 0;
        timeStratStr = "";
        timeEndStr = "";
        for (NatureBean nb : natureBeans) {
            nb.setCheck(false);
        }
        natureAdapter.notifyDataSetChanged();
        type = "-1";
        tvStartTime.setText("开始时间 (yyyy-MM)");
        tvEndTime.setText("结束时间 (yyyy-MM)");
    }


}
