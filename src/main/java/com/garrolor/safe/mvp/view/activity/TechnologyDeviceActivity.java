/*
 * Collects a disclosure form and submits it as a chain of uploads. btCommit validates the form and
 * uploads the voice file if one exists, then the sign-in photos, and the uploadFile callback
 * finally builds the request map and calls sendData. Text fields come back from
 * ShowPropertyNameActivity through onActivityResult, and picker results are reread by refreshPicks
 * on resume or on an EventBus "reload". Recording is driven by listeners on one button and a
 * Handler that runs mPollTask while recording and runnable while playing. The field path names the
 * current .mp3 and is replaced after each reset.
 */
package com.garrolor.safe.mvp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.mp3recorder.MP3Recorder;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.garrolor.safe.R;
import com.garrolor.safe.activity.ShowPropertyNameActivity;
import com.garrolor.safe.adapter.PhotosAdapter;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.bean.SelectFileBean;
import com.garrolor.safe.mvp.model.bean.UserDetailsBean;
import com.garrolor.safe.mvp.model.dao.AboutDeviceDao;
import com.garrolor.safe.mvp.model.dao.DeviceCompanyDao;
import com.garrolor.safe.mvp.model.dao.SelectFileDao;
import com.garrolor.safe.mvp.presenter.TechnologyDevicePresenter;
import com.garrolor.safe.mvp.view.Iview.TechnologyDeviceView;
import com.garrolor.safe.mvp.view.activity.base.TakePhotoActivity;
import com.garrolor.safe.newmodule.PictureExternalPreviewActivity;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.util.SystemUtils;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.view.MyGridView;
import com.garrolor.safe.view.PictureDialog;
import com.garrolor.safe.view.dateview.CustomDatePicker;
import com.shuyu.waveview.FileUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * New technology / new device disclosure (tile menu_m_3_280): the disclosure content and type,
 * the discloser and the units, the related devices (AboutDeviceActivity), the documents
 * (SelectFilesActivity), the date, the sign-in sheet photos and a text or voice description,
 * submitted through TechnologyDevicePresenter. The pickers keep their picks in the process-wide
 * AboutDeviceDao, SelectFileDao and DeviceCompanyDao, which this form reads when it shows again
 * and clears when it closes.
 */
public class TechnologyDeviceActivity extends TakePhotoActivity implements TechnologyDeviceView {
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

    /**
     * Request codes for the two fields edited in ShowPropertyNameActivity; onActivityResult uses
     * them to tell which TextView gets the returned text.
     */
    private static final int REQUEST_CONTENT = 1;
    private static final int REQUEST_JDR = 2;
    /**
     * Cap on sign-in photos: the add button refuses once 5 exist, and the gallery picker is
     * offered only the remaining slots.
     */
    private final int MAX_IMAGE_NUM = 5;
    /**
     * The upload type is passed to presenter.uploadFile and comes back to uploadFile(type, ...).
     * There it separates the voice step (0) from the photo step (1).
     */
    private final int IMAGE_TYPE_QDB = 1;
    private final int AUDIO_UPLOAD_TYPE = 0;

    private TechnologyDevicePresenter presenter;
    private CustomDatePicker customDatePicker;
    /**
     * Shared with photosQdbAdapter. Every change is made on this list and then followed by upData
     * or notifyDataSetChanged, and by checkQdbPhoto.
     */
    private List<LocalMedia> selectQdbImages = new ArrayList<LocalMedia>();
    private PhotosAdapter photosQdbAdapter;
    /**
     * Backing list of fileAdapter, so refreshPicks refills it in place rather than reassigning it.
     */
    private List<SelectFileBean> files = new ArrayList<>();
    private BaseQuickAdapter fileAdapter;
    /**
     * Id of the uploaded recording, sent as "description". It stays empty when there is no
     * recording, and resetRecord clears it.
     */
    private String recordId = "";

    // 录音
    private MP3Recorder mRecorder;
    private MediaPlayer player;
    /**
     * Target file of the current recording. Whether this file exists is the test every voice
     * branch uses to decide whether a recording exists.
     */
    private String path;
    private Handler handler = new Handler();
    /**
     * Seconds recorded so far, advanced by mPollTask. It is also the starting value of the
     * playback countdown.
     */
    private int count = 0;
    /**
     * Seconds left during playback, counted down by runnable.
     */
    private int playerCount = 0;
    /**
     * Stays 0 until the click that follows a finished recording has been swallowed; after that,
     * taps on the button play or stop the recording.
     */
    private int isfirstRecord = 0;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_technology_device);
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("menuname");
        toolbar.setTitle(TextUtils.isEmpty(title) ? "新技术新设备" : title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressedSupport();
            }
        });
        // Registered before any picker can post, so "reload" and edited photo lists reach onReload
        // and getImages. onDestroy unregisters.
        EventBus.getDefault().register(this);
        presenter = new TechnologyDevicePresenter();
        presenter.attachView(this);
        tvYhms.setText("描述（非必填）");
        editContent.setHint("请填写描述内容");
        // Sets path before the record listeners and the voice tab test it for an existing file.
        initPath();
        initRecordListener();
        initTime();
        // Must come before the first onResume, because refreshPicks notifies fileAdapter.
        initFileList();
        initQdbPhotos();
        // Shows a count of 0 and hides the empty photo grid before any photo is added.
        checkQdbPhoto();
        // The profile answer arrives in getUserDetail and fills the discloser and the disclosing
        // unit.
        presenter.getUserDetails();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshPicks();
    }

    /** Shows what the device, document and unit pickers hold now. */
    private void refreshPicks() {
        tvXgsb.setText(AboutDeviceDao.getInstance().getShowText());
        tvBjddw.setText(DeviceCompanyDao.getInstance().getAllValueShowText());
        // files is the adapter's own list, so it is cleared and refilled instead of replaced.
        files.clear();
        files.addAll(SelectFileDao.getInstance().getBeans());
        fileAdapter.notifyDataSetChanged();
    }

    /** DeviceCompanyActivity posts "reload" when it closes. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReload(String event) {
        // Any other String posted on the bus is ignored.
        if ("reload".equals(event)) {
            refreshPicks();
        }
    }

    private void initTime() {
        tvTechnologyTime.setText(CommonTools.getSystemDateFormat("yyyy-MM-dd"));
        // The date can be picked from two years back up to today.
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker returns date and time separated by a space; only the part before the
                // first space, the date, is kept.
                tvTechnologyTime.setText(time.split(" ")[0]);
            }
        }, CommonTools.changeXYear(-2), CommonTools.getSystemDate());
        // Date only, and the wheels stop at the ends of the range instead of wrapping around.
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(false);
    }

    private void initFileList() {
        reFile.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        fileAdapter = new BaseQuickAdapter<SelectFileBean, BaseViewHolder>(R.layout.itme_technology_file_name, files) {
            @Override
            protected void convert(BaseViewHolder helper, SelectFileBean item) {
                // Each file row shows only the material name.
                helper.setText(R.id.itme_file_name, item.getMaterialName());
            }
        };
        reFile.setAdapter(fileAdapter);
    }

    @OnClick({R.id.ll_content, R.id.ll_jdr, R.id.ll_bjddw, R.id.ll_xgsb, R.id.ll_time, R.id.iv_qdb_photo, R.id.ll_file,
            R.id.tv_voice, R.id.btn_record, R.id.imbtn_delete, R.id.bt_commit, R.id.tv_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_content:
                // The current text is passed in so editing starts from it; content is limited to
                // 300 and the discloser's name to 25.
                editText(REQUEST_CONTENT, "交底内容", tvDeviceContent.getText().toString(), 300);
                break;
            case R.id.ll_jdr:
                editText(REQUEST_JDR, "交底人", tvJdr.getText().toString(), 25);
                break;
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
                customDatePicker.show(tvTechnologyTime.getText().toString());
                break;
            case R.id.iv_qdb_photo:
                // size > 4 means 5 photos already exist, so a sixth is refused. With 4 photos the
                // dialog still opens.
                if (selectQdbImages.size() > MAX_IMAGE_NUM - 1) {
                    showToast("最多只能添加" + MAX_IMAGE_NUM + "张签到表照片");
                } else {
                    addMyImage();
                }
                break;
            // Switches to the text tab and hides every voice control.
            case R.id.tv_content:
                btnRecord.setVisibility(View.INVISIBLE);
                tvVoice.setTextColor(getResources().getColor(R.color.text_content_color));
                tvVoiceLine.setVisibility(View.GONE);
                editContent.setVisibility(View.VISIBLE);
                tvContent.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvContentLine.setVisibility(View.VISIBLE);
                imbtnDelete.setVisibility(View.GONE);
                tvTime.setVisibility(View.INVISIBLE);
                tvReminder.setVisibility(View.INVISIBLE);
                break;
            // Switches to the voice tab: play and delete when a recording exists, else the hint.
            case R.id.tv_voice:
                boolean recorded = SystemUtils.fileExists(path);
                tvReminder.setVisibility(View.VISIBLE);
                btnRecord.setBackground(getResources().getDrawable(recorded ? R.drawable.video_player : R.drawable.video_speak));
                tvReminder.setText(recorded ? "点击播放" : "长按录音");
                btnRecord.setVisibility(View.VISIBLE);
                tvVoice.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvVoiceLine.setVisibility(View.VISIBLE);
                editContent.setVisibility(View.GONE);
                tvContent.setTextColor(getResources().getColor(R.color.text_content_color));
                tvContentLine.setVisibility(View.GONE);
                imbtnDelete.setVisibility(recorded ? View.VISIBLE : View.GONE);
                tvTime.setVisibility(recorded ? View.VISIBLE : View.INVISIBLE);
                break;
            case R.id.imbtn_delete:
                resetRecord();
                break;
            case R.id.btn_record:
                // Releasing a long press also delivers a click; the first one is swallowed, later
                // taps toggle playback.
                if (isfirstRecord == 0) {
                    // A plain tap with no recording leaves the counter at 0, so only a real
                    // recording enables playback on later taps.
                    if (SystemUtils.fileExists(path)) {
                        isfirstRecord++;
                    }
                } else {
                    soundUse();
                }
                break;
            case R.id.bt_commit:
                btCommit();
                break;
        }
    }

    /**
     * Opens the shared single-field editor with a title, the current text, a hint and a limit. The
     * request code comes back with the result and chooses the field to update.
     */
    private void editText(int requestCode, String name, String content, int limit) {
        Intent intent = new Intent(this, ShowPropertyNameActivity.class);
        intent.putExtra("showpropertyName", name);
        intent.putExtra("showContent", content);
        intent.putExtra("showHint", "请填写" + name);
        intent.putExtra("limitnumber", limit);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editor signals success with its SHOW_PROPERTY_NAME_CODE rather than RESULT_OK; any
        // other result code leaves both fields as they were.
        if (resultCode == ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE && data != null) {
            String content = data.getStringExtra("content");
            if (requestCode == REQUEST_CONTENT) {
                tvDeviceContent.setText(content);
            } else if (requestCode == REQUEST_JDR) {
                tvJdr.setText(content);
            }
        }
    }

    /**
     * The content, the disclosed-to units and at least one sign-in sheet photo are required, checked
     * in this order. The recording (when there is one) is uploaded first, then the photos, then the
     * form is sent.
     */
    private void btCommit() {
        // Content is trimmed only for this check, so whitespace-only content counts as empty, but
        // the untrimmed text is what gets sent. The units check reads the text refreshPicks set
        // from DeviceCompanyDao.
        if (TextUtils.isEmpty(tvDeviceContent.getText().toString().trim())) {
            showToast("请填写交底内容");
        } else if (TextUtils.isEmpty(tvBjddw.getText().toString())) {
            showToast("请选择被交底单位");
        } else if (selectQdbImages.size() == 0) {
            showToast("请添加签到表照片");
        } else {
            // The dialog stays up through every upload step and is closed in sendDataOk.
            showDialog("提交中");
            if (SystemUtils.fileExists(path)) {
                List<String> paths = new ArrayList<>();
                paths.add(path);
                // Type 0 marks the voice upload, so the callback continues to the photos instead
                // of submitting.
                presenter.uploadFile(paths, 1, AUDIO_UPLOAD_TYPE, false);
            } else {
                // Clears an id left from an earlier attempt, so no stale voice file id is sent.
                recordId = "";
                uploadSignPhotos();
            }
        }
    }

    /**
     * One path per photo, in selectQdbImages order. All photos go up in one call of type 1, and
     * the id it returns becomes "signFile".
     */
    private void uploadSignPhotos() {
        List<String> qdbImages = new ArrayList<>();
        // A drawn-over copy takes precedence over the compressed image.
        for (LocalMedia localMedia : selectQdbImages) {
            qdbImages.add(!TextUtils.isEmpty(localMedia.getGraffitiPath()) ? localMedia.getGraffitiPath() : localMedia.getCompressPath());
        }
        presenter.uploadFile(qdbImages, 1, IMAGE_TYPE_QDB, false);
    }

    /**
     * Second step of the chain. For type 0, fileId is the voice file: it is stored and the photo
     * upload starts. For any other type, fileId belongs to the photos and the form is posted.
     */
    @Override
    public void uploadFile(int type, String fileId, Boolean isShowDialog) {
        if (type == AUDIO_UPLOAD_TYPE) {
            recordId = fileId;
            uploadSignPhotos();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("content", tvDeviceContent.getText().toString());
        // rbFx checked gives type 2; anything else, including no selection, gives 1.
        map.put("type", rbFx.isChecked() ? 2 : 1);
        map.put("disclosureUserName", tvJdr.getText().toString());
        map.put("disclosureOrganizationName", tvJddw.getText().toString());
        // Units go as the DAO's bean list; devices and materials go as the id collections their
        // DAOs provide.
        map.put("receiveOrganizations", DeviceCompanyDao.getInstance().getBeans());
        map.put("equipments", AboutDeviceDao.getInstance().getBeansId());
        map.put("materials", SelectFileDao.getInstance().getBeansId());
        map.put("actuallyDate", tvTechnologyTime.getText().toString());
        map.put("signFile", fileId);
        map.put("description", recordId);
        // The typed text is sent even while the voice tab is showing; voice and text go under
        // separate keys.
        map.put("descriptionText", editContent.getText().toString());
        map.put("source", "app");
        presenter.sendData(map);
    }

    /**
     * Finishing leads to onDestroy, which clears the picker DAOs so the next form starts empty.
     */
    @Override
    public void sendDataOk() {
        missDialog();
        showToast("提交成功");
        finish();
    }

    @Override
    public void getUserDetail(UserDetailsBean bean) {
        // The discloser is filled only while still empty, so a name typed before the profile
        // arrives is kept. The unit prefers the department name and falls back to the enterprise
        // name.
        if (bean.getPerson() != null && TextUtils.isEmpty(tvJdr.getText())) {
            tvJdr.setText(bean.getPerson().getName());
        }
        tvJddw.setText(TextUtils.isEmpty(bean.getDepartmentName()) ? bean.getEnterpriseName() : bean.getDepartmentName());
    }

    // 签到表照片
    private void initQdbPhotos() {
        photosQdbAdapter = new PhotosAdapter(this, selectQdbImages, new PhotosAdapter.photosLinener() {
            @Override
            public void onPicDeleteLinener(int position, LocalMedia media, View view) {
                // Removing by position keeps list and adapter in step. checkQdbPhoto then updates
                // the count, the grid's visibility and the camera icon.
                selectQdbImages.remove(position);
                photosQdbAdapter.notifyDataSetChanged();
                checkQdbPhoto();
            }

            @Override
            public void onPicLinstenr(int position, LocalMedia media) {
                // getStatus chooses between the adapter's own handling of the tap and the
                // full-screen preview, which gets the whole list and the tapped index.
                if (photosQdbAdapter.getStatus(position)) {
                    photosQdbAdapter.onPhotoClick(position);
                } else {
                    Intent intent = new Intent(TechnologyDeviceActivity.this, PictureExternalPreviewActivity.class);
                    intent.putExtra("EXTRA_PREVIEW_SELECT_LIST", (Serializable) selectQdbImages);
                    intent.putExtra("pic_position", position);
                    startActivityForResult(intent, 2587);
                }
            }
        });
        llQdbGradview.setAdapter(photosQdbAdapter);
    }

    /**
     * Example: 5 photos show "5", the grid and the full-state camera icon; 0 photos hide the grid.
     */
    private void checkQdbPhoto() {
        qdbCurrentNum.setText(selectQdbImages.size() + "");
        llQdbPhoto.setVisibility(selectQdbImages.size() > 0 ? View.VISIBLE : View.GONE);
        ivQdbPhoto.setImageResource(selectQdbImages.size() >= MAX_IMAGE_NUM ? R.drawable.hidden_pictures_camera : R.drawable.hidden_pictures_camera1);
    }

    private void addMyImage() {
        PictureDialog confirmDialog = new PictureDialog(this);
        confirmDialog.show();
        confirmDialog.setClicklistener(new PictureDialog.ClickListenerInterface() {
            @Override
            public void doCamera() {
                getTakePhoto().onPickFromCapture(getImageUri());
            }

            @Override
            public void doLocal() {
                // The gallery is limited to the free slots, for example 2 more when 3 photos
                // exist.
                getTakePhoto().onPickMultiple(MAX_IMAGE_NUM - selectQdbImages.size());
            }
        });
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Each returned image keeps its original and compressed paths. uploadSignPhotos sends the
        // compressed one unless a drawn-over copy exists.
        for (TImage t : result.getImages()) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(t.getOriginalPath());
            localMedia.setCompressPath(t.getCompressPath());
            selectQdbImages.add(localMedia);
        }
        photosQdbAdapter.upData(selectQdbImages);
        checkQdbPhoto();
    }

    /** The preview posts the edited (doodled) list back; it replaces the photos. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getImages(List<LocalMedia> images) {
        selectQdbImages.clear();
        selectQdbImages.addAll(images);
        photosQdbAdapter.upData(selectQdbImages);
        checkQdbPhoto();
    }

    /** A new random .mp3 in the app folder for the next recording. */
    private void initPath() {
        // If the folder cannot be created, only a toast is shown; path is still assigned below.
        File dir = new File(FileUtils.getAppPath());
        if (!dir.exists() && !dir.mkdirs()) {
            ToastUtil.show("创建文件失败");
        }
        // A new UUID name on each call, so after a reset fileExists(path) is false until the next
        // recording writes the file.
        path = FileUtils.getAppPath() + UUID.randomUUID().toString() + ".mp3";
    }

    private void initRecordListener() {
        btnRecord.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // RECORD_AUDIO is requested on every long press. Recording starts only when it is
                // granted, nothing is playing and no recording exists yet.
                rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
                    if (!granted) {
                        Toast.makeText(TechnologyDeviceActivity.this, "请添加录音权限", Toast.LENGTH_SHORT).show();
                    } else if (player == null && !SystemUtils.fileExists(path)) {
                        // An existing recording has to be deleted before recording again.
                        resolveRecord();
                        // The poll task runs at once, so the first tick shows "00:00:59"
                        // immediately (count 1 gives 60 - 1).
                        handler.post(mPollTask);
                    }
                });
                // Returning false lets the release also count as a click; the btn_record case
                // depends on that click.
                return false;
            }
        });
        btnRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Lifting the finger ends recording once the file exists. A gesture cancelled
                // mid-recording discards the recording.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (player == null && SystemUtils.fileExists(path)) {
                        resolveStopRecord();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL && mRecorder != null && mRecorder.isRecording()) {
                    resetRecord();
                }
                // Not consuming the event keeps the long-press and click handling of the button
                // working.
                return false;
            }
        });
    }

    /** Ticks once a second while recording; a recording stops at one minute. */
    private Runnable mPollTask = new Runnable() {
        @Override
        public void run() {
            // count reaches 60 on the tick about 59 seconds in. The next tick sees 60 and stops,
            // so a recording lasts about one minute.
            if (count == 60) {
                tvTime.setText(showTimeCount(count));
                resolveStopRecord();
            } else {
                tvTime.setVisibility(View.VISIBLE);
                count++;
                tvTime.setText(showTimeCount(count));
                handler.postDelayed(mPollTask, 1000);
            }
        }
    };

    /** Playback countdown from the recorded length. */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (playerCount > 0) {
                playerCount--;
                // Seconds are padded to two digits: 7 shows "00:00:07" and 12 shows "00:00:12".
                // The task reposts itself even at 0 until removeCallbacks stops it.
                tvTime.setText(playerCount > 9 ? "00:00:" + playerCount : "00:00:0" + playerCount);
            }
            handler.postDelayed(runnable, 1000);
        }
    };

    /** The seconds left out of 60, e.g. 5 gives "00:00:55". */
    private String showTimeCount(long time) {
        // Example: 55 is above 50, so a zero is padded in, giving "00:00:05"; 50 gives "00:00:10".
        if (time > 59) {
            return "00:01:00";
        }
        return "00:00:" + (time > 50 ? "0" : "") + (60 - time);
    }

    /**
     * Creates the recorder on path once the storage request has answered, then starts writing the
     * mp3. An error message from the recorder or an IOException from start shows a toast and runs
     * resetRecord, which deletes the partial file and stops the ticker.
     */
    private void resolveRecord() {
        rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            mRecorder = new MP3Recorder(new File(path));
            mRecorder.setErrorHandler(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 22) {
                        Toast.makeText(TechnologyDeviceActivity.this, "没有麦克风权限", Toast.LENGTH_SHORT).show();
                        resetRecord();
                    }
                }
            });
            try {
                mRecorder.start();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(TechnologyDeviceActivity.this, "录音出现异常", Toast.LENGTH_SHORT).show();
                resetRecord();
            }
        });
    }

    /**
     * Stops the recorder only if it is running and cancels both tickers. If the file exists, the
     * button shows the play icon and the view shows the elapsed time and the delete button;
     * otherwise the record icon returns. Example: count 7 shows "00:00:07".
     */
    private void resolveStopRecord() {
        tvReminder.setText("点击播放");
        if (mRecorder != null && mRecorder.isRecording()) {
            mRecorder.setPause(false);
            mRecorder.stop();
        }
        handler.removeCallbacks(mPollTask);
        handler.removeCallbacks(runnable);
        if (SystemUtils.fileExists(path)) {
            btnRecord.setBackground(getResources().getDrawable(R.drawable.video_player));
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(count > 59 ? "00:01:00" : count > 9 ? "00:00:" + count : "00:00:0" + count);
            imbtnDelete.setVisibility(View.VISIBLE);
        } else {
            btnRecord.setBackground(getResources().getDrawable(R.drawable.video_speak));
            tvTime.setVisibility(View.INVISIBLE);
        }
    }

    /** Deletes the recording and returns the voice controls to their first state. */
    private void resetRecord() {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        releasePlayer();
        if (mRecorder != null && mRecorder.isRecording()) {
            mRecorder.setPause(false);
            mRecorder.stop();
        }
        handler.removeCallbacks(mPollTask);
        handler.removeCallbacks(runnable);
        imbtnDelete.setVisibility(View.GONE);
        recordId = "";
        btnRecord.setBackground(getResources().getDrawable(R.drawable.video_speak));
        tvTime.setText("00:01:00");
        count = 0;
        playerCount = 0;
        tvReminder.setText("长按录音");
        // Reset to 0 so the click after the next recording is swallowed again.
        isfirstRecord = 0;
        // A new path means the deleted file's name is not reused.
        initPath();
    }

    /** Plays the recording, or stops it when it is playing. */
    private void soundUse() {
        if (!SystemUtils.fileExists(path)) {
            return;
        }
        if (player == null) {
            // prepare is synchronous, so start follows at once. playerCount copies the recorded
            // seconds so the countdown begins from the recording's length.
            player = new MediaPlayer();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlaying();
                }
            });
            try {
                player.setDataSource(path);
                player.prepare();
                player.start();
                playerCount = count;
                handler.postDelayed(runnable, 1000);
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                // On failure the half-built player is released and nulled, so the next tap starts
                // over.
                handler.removeCallbacks(runnable);
                player.release();
                player = null;
                Toast.makeText(TechnologyDeviceActivity.this, "播放失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            stopPlaying();
        }
    }

    /**
     * Called on completion and on a second tap. It stops the countdown, shows the full recorded
     * length again and releases the player, so the next tap replays from the start.
     */
    private void stopPlaying() {
        handler.removeCallbacks(runnable);
        tvTime.setText(count > 59 ? "00:01:00" : count > 9 ? "00:00:" + count : "00:00:0" + count);
        releasePlayer();
        tvReminder.setText("点击播放");
        btnRecord.setBackground(getResources().getDrawable(R.drawable.palyer));
    }

    /**
     * Nulling player is what the touch and long-press handlers test to know that nothing is
     * playing.
     */
    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Both tickers are removed first so no pending tick touches views after the activity is
        // gone.
        handler.removeCallbacks(mPollTask);
        handler.removeCallbacks(runnable);
        releasePlayer();
        if (mRecorder != null && mRecorder.isRecording()) {
            mRecorder.stop();
        }
        // The picks belong to this form; the next disclosure starts empty.
        AboutDeviceDao.getInstance().onDestroy();
        SelectFileDao.getInstance().onDestroy();
        DeviceCompanyDao.getInstance().onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
