package com.garrolor.safe.mvp.view.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.SelectFileBean;
import com.garrolor.safe.mvp.model.bean.UserDetailsBean;
import com.garrolor.safe.mvp.model.dao.AboutDeviceDao;
import com.garrolor.safe.mvp.model.dao.DeviceCompanyDao;
import com.garrolor.safe.mvp.model.dao.SelectFileDao;
import com.garrolor.safe.mvp.presenter.TechnologyDevicePresenter;
import com.garrolor.safe.mvp.view.Iview.TechnologyDeviceView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.view.MyGridView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Device technical disclosure (设备技术交底, menu m_3_280): the signed-in user discloses to the
 * units picked in DeviceCompanyActivity, about the devices picked in AboutDeviceActivity, with the
 * materials picked in SelectFilesActivity, on the chosen date, with a written content. The pickers
 * keep their choices in their DAOs, which this screen reads whenever it comes back to the front
 * and clears once the disclosure is submitted.
 */
public class TechnologyDeviceActivity extends BaseActivity implements TechnologyDeviceView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rb_zx)
    RadioButton rbZx;
    @BindView(R.id.rb_fx)
    RadioButton rbFx;
    @BindView(R.id.rg_jd)
    RadioGroup rgJd;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv_jdr)
    TextView tvJdr;
    @BindView(R.id.ll_jdr)
    LinearLayout llJdr;
    @BindView(R.id.tv_jddw)
    TextView tvJddw;
    @BindView(R.id.ll_jddw)
    LinearLayout llJddw;
    @BindView(R.id.tv_bjddw)
    TextView tvBjddw;
    @BindView(R.id.ll_bjddw)
    LinearLayout llBjddw;
    @BindView(R.id.tv_xgsb)
    TextView tvXgsb;
    @BindView(R.id.ll_xgsb)
    LinearLayout llXgsb;
    @BindView(R.id.tv_technology_time)
    TextView tvTechnologyTime;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.qdb_currentNum)
    TextView qdbCurrentNum;
    @BindView(R.id.iv_qdb_photo)
    ImageView ivQdbPhoto;
    @BindView(R.id.ll_qdb_gradview)
    MyGridView llQdbGradview;
    @BindView(R.id.ll_qdb_photo)
    LinearLayout llQdbPhoto;
    @BindView(R.id.im_two)
    ImageView imTwo;
    @BindView(R.id.ll_file)
    LinearLayout llFile;
    @BindView(R.id.re_file)
    RecyclerView reFile;
    @BindView(R.id.tv_yhms)
    TextView tvYhms;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.tv_voice_line)
    TextView tvVoiceLine;
    @BindView(R.id.tv_content_line)
    TextView tvContentLine;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.btn_record)
    Button btnRecord;
    @BindView(R.id.imbtn_delete)
    ImageButton imbtnDelete;
    @BindView(R.id.tv_reminder)
    TextView tvReminder;
    @BindView(R.id.bt_commit)
    Button btCommit;
    @BindView(R.id.activity_my_info)
    LinearLayout activityMyInfo;
    @BindView(R.id.tv_device_content)
    TextView tvDeviceContent;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_fbt1)
    TextView tvFbt1;
    @BindView(R.id.tv_fbt2)
    TextView tvFbt2;

    private TechnologyDevicePresenter presenter;
    private final List<SelectFileBean> files = new ArrayList<>();
    private BaseQuickAdapter<SelectFileBean, BaseViewHolder> fileAdapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_technology_device);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvJdr.setText(RelationUtils.getSingleTon().getName());
        tvJddw.setText(RelationUtils.getSingleTon().getEnterpriseName());
        reFile.setLayoutManager(new LinearLayoutManager(this));
        fileAdapter = new BaseQuickAdapter<SelectFileBean, BaseViewHolder>(R.layout.item_file_name, files) {
            @Override
            protected void convert(BaseViewHolder helper, SelectFileBean item) {
                helper.setText(R.id.tv_sort_name, item.getMaterialName());
            }
        };
        reFile.setAdapter(fileAdapter);
        showContentInput(true);
        presenter = new TechnologyDevicePresenter();
        presenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pickers write their choices to the DAOs; they are shown again on every return.
        tvBjddw.setText(DeviceCompanyDao.getInstance().getAllValueShowText());
        tvXgsb.setText(AboutDeviceDao.getInstance().getShowText());
        files.clear();
        files.addAll(SelectFileDao.getInstance().getBeans());
        fileAdapter.notifyDataSetChanged();
    }

    /** The content is written (tv_content) or recorded (tv_voice); the other input is hidden. */
    private void showContentInput(boolean text) {
        editContent.setVisibility(text ? View.VISIBLE : View.GONE);
        tvContentLine.setVisibility(text ? View.VISIBLE : View.INVISIBLE);
        btnRecord.setVisibility(text ? View.GONE : View.VISIBLE);
        imbtnDelete.setVisibility(View.GONE);
        tvVoiceLine.setVisibility(text ? View.INVISIBLE : View.VISIBLE);
    }

    @OnClick({R.id.ll_content, R.id.ll_jdr, R.id.ll_bjddw, R.id.ll_xgsb, R.id.ll_time, R.id.iv_qdb_photo,
            R.id.ll_file, R.id.tv_voice, R.id.btn_record, R.id.imbtn_delete, R.id.bt_commit, R.id.tv_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_bjddw:
                startActivity(new Intent(this, DeviceCompanyActivity.class));
                break;
            case R.id.ll_xgsb:
                startActivity(new Intent(this, AboutDeviceActivity.class));
                break;
            case R.id.ll_file:
                startActivity(new Intent(this, SelectFilesActivity.class));
                break;
            case R.id.ll_time:
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int day) {
                        tvTechnologyTime.setText(String.format("%d-%02d-%02d", year, month + 1, day));
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.tv_content:
                showContentInput(true);
                break;
            case R.id.tv_voice:
                showContentInput(false);
                break;
            case R.id.bt_commit:
                commit();
                break;
        }
    }

    private void commit() {
        String content = editContent.getText().toString().trim();
        if (TextUtils.isEmpty(tvBjddw.getText())) {
            showToast("请选择被交底单位");
            return;
        }
        if (TextUtils.isEmpty(tvXgsb.getText())) {
            showToast("请选择相关设备");
            return;
        }
        if (TextUtils.isEmpty(tvTechnologyTime.getText())) {
            showToast("请选择交底时间");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            showToast("请输入交底内容");
            return;
        }
        Map<String, Object> maps = new HashMap<>();
        maps.put("projectId", RelationUtils.getSingleTon().getProjectID());
        maps.put("type", rbFx.isChecked() ? 2 : 1);
        maps.put("disclosureUnits", DeviceCompanyDao.getInstance().getBeans());
        maps.put("devices", AboutDeviceDao.getInstance().getBeansId());
        maps.put("materials", SelectFileDao.getInstance().getBeansId());
        maps.put("disclosureDate", tvTechnologyTime.getText().toString());
        maps.put("content", content);
        showDialog("提交中");
        presenter.sendData(maps);
    }

    @Override
    public void getUserDetail(UserDetailsBean bean) {
    }

    @Override
    public void uploadFile(int type, String path, Boolean isShowDialog) {
    }

    @Override
    public void sendDataOk() {
        missDialog();
        showToast("提交成功");
        DeviceCompanyDao.getInstance().onDestroy();
        AboutDeviceDao.getInstance().onDestroy();
        SelectFileDao.getInstance().onDestroy();
        finish();
    }
}
