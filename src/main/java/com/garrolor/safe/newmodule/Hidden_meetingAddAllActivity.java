/*
 * Runs a form for recording a meeting. The form has three photo groups (attendees, sign-in and
 * content), a grid of participants, three text fields filled in by a shared editor screen, a start
 * time, and a place read from preferences. Each photo group has its own LocalMedia list and its
 * own PhotosAdapter bound to a grid, plus a check method that keeps the group's counter, area and
 * camera icon in step with the list. The shared TYPE field records which group the last add-photo
 * tap targeted, so dialog choices, camera and gallery results, and EventBus image lists all land
 * in that group. A chosen participant is read in onNewIntent from an intent carrying fromwhere
 * 107, and a duplicate id is refused.
 */
package com.garrolor.safe.newmodule;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.activity.ShowPropertyNameActivity;
import com.garrolor.safe.adapter.NewModuleGvAdapter;
import com.garrolor.safe.adapter.PhotosAdapter;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.entity.SelectPersonBeanTs;
import com.garrolor.safe.mvp.view.activity.SelectPersonActivity;
import com.garrolor.safe.newmodulemodel.SelectorMemberBean;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.PreferenceUtils;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.view.ContainsEmojiEditText;
import com.garrolor.safe.view.MyGridView;
import com.garrolor.safe.view.selectdate.SlideDateTimeListener;
import com.garrolor.safe.view.selectdate.SlideDateTimePicker;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

//隐患-添加会议
public class Hidden_meetingAddAllActivity extends YBaseActivity implements DialogInterface.OnClickListener {
    @BindView(R.id.layout_type)
    LinearLayout layoutType;
    @BindView(R.id.layout_theme)
    LinearLayout layoutTheme;
    @BindView(R.id.layout_man)
    LinearLayout layoutMan;
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;

    /**
     * Request codes for the three text editors; onActivityResult matches them to decide which
     * detail view receives the returned text.
     */
    private static final int REQUEST_MEETING_TYPE = 1001;
    private static final int REQUEST_MEETING_THEME = 1002;
    private static final int REQUEST_MEETING_MAN = 1003;
    /**
     * Tapping this camera icon sets TYPE to 0 and opens the photo-source dialog; the sign-in and
     * content icons below do the same with TYPE 1 and 2.
     */
    @BindView(R.id.iv_photo_renyuan)
    ImageView ivPhotoRenyuan;
    @BindView(R.id.currentNum_renyuan)
    TextView currentNumRenyuan;
    @BindView(R.id.ll_gradview_renyuan)
    MyGridView llGradviewRenyuan;
    @BindView(R.id.ll_photo_renyuan)
    LinearLayout llPhotoRenyuan;
    @BindView(R.id.iv_photo_qiandao)
    ImageView ivPhotoQiandao;
    @BindView(R.id.currentNum_qiandao)
    TextView currentNumQiandao;
    @BindView(R.id.ll_gradview_qiandao)
    MyGridView llGradviewQiandao;
    @BindView(R.id.ll_photo_qiandao)
    LinearLayout llPhotoQiandao;
    @BindView(R.id.iv_photo_neirong)
    ImageView ivPhotoNeirong;
    @BindView(R.id.currentNum_neirong)
    TextView currentNumNeirong;
    @BindView(R.id.ll_gradview_neirong)
    MyGridView llGradviewNeirong;
    @BindView(R.id.ll_photo_neirong)
    LinearLayout llPhotoNeirong;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.text_content)
    ContainsEmojiEditText textContent;
    @BindView(R.id.tv_text_content)
    TextView tvTextContent;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.activity_hidden_meeting_add)
    LinearLayout activityHiddenMeetingAdd;
    @BindView(R.id.tv_type_detail)
    TextView tvTypeDetail;
    @BindView(R.id.tv_theme_detail)
    TextView tvThemeDetail;
    @BindView(R.id.tv_man_detail)
    TextView tvManDetail;
    @BindView(R.id.tv_time_detail)
    TextView tvTimeDetail;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_shr)
    TextView tvShr;
    /**
     * Participant grid backed by nameLists through myadpter; its click listener is set up in
     * initData.
     */
    @BindView(R.id.gv_csr)
    GridView gv_member;
    @BindView(R.id.tv_csr_canbedel)
    TextView tvCsrCanbedel;

    /**
     * Holds the most recent photo-source dialog; initDialog builds a new one on every tap.
     */
    private Dialog photosDialog;
    /**
     * File created by TakePhotoUtils.takePhotoFinal for the camera shot; its path is copied into
     * picPath.
     */
    private File file;
    /**
     * Chosen meeting time; it starts as the creation time and is replaced by the picker's result.
     */
    private Date date = new Date();
    private String isbelongFrom = "";
    private static final String BUNDLE_CAMERA_PATH = "CameraPath";
    /**
     * Selected images per group, each capped at five by updataImages; the check methods can swap
     * in a new empty list, so code should read these fields each time rather than keep references.
     */
    private List<LocalMedia> member_SelectImages = new ArrayList<>();
    private List<LocalMedia> sign_SelectImages = new ArrayList<>();
    private List<LocalMedia> content_SelectImages = new ArrayList<>();
    private boolean isGraffiti = true;
    private String member_originalimage = "";
    private String sign_originalimage = "";
    private String content_originalimage = "";


    private String member_graffitiimage = "";
    private String sign_graffitiimage = "";
    private String content_graffitiimage = "";
    /**
     * Path of the pending camera shot. It is saved in onSaveInstanceState so the shot can still be
     * compressed if the activity is recreated while the camera is in front.
     */
    private String picPath;
    /**
     * Target photo group: 0 attendees, 1 sign-in, 2 content. Set only in onViewClicked and read by
     * onClick, updataImages and getImages.
     */
    private int TYPE = 0;
    private PhotosAdapter member_photosAdapter;//人员部分的图片数据
    private PhotosAdapter sign_photosAdapter;//签到部分的图片数据
    private PhotosAdapter content_photosAdapter;//会议内容部分的图片数据
    private static final int SELECT_RECENT_PERSON = 1102;//选择负责人范围控制
    private List<SelectorMemberBean> nameLists;//存放已选择人员的信息
    /**
     * Displays nameLists; it must be notified after every change to that list.
     */
    private NewModuleGvAdapter myadpter;
    /**
     * Scratch list of participant ids, rebuilt on every duplicate check.
     */
    private List<Long> reviewers;
    private IntentFilter iFilter;
    private BroadcastReceiver bReceiver;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_hidden_meeting_add);
        ButterKnife.bind(this);
        // Guarded because EventBus throws when the same subscriber registers twice; registration
        // lets getImages receive posted image lists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in loadViewLayout so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {

    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        // These steps use the views bound in loadViewLayout. Each photo init creates its adapter
        // only once, so a repeat call just rebinds the grid.
        initToolbar();
        initData();
        initMemberphotos();
        initSignphotos();
        initContentphotos();
    }

    /**
     * Wires the content group's grid: delete removes the tapped image and refreshes the group, and
     * a tap is either handled by the adapter or opens the preview screen.
     */
    private void initContentphotos() {
        if (content_photosAdapter == null) {
            content_photosAdapter = new PhotosAdapter(this, content_SelectImages, new PhotosAdapter.photosLinener() {
                @Override
                public void onPicDeleteLinener(int position, LocalMedia localMedia, View view) {
                    // Removal is by grid position, which relies on adapter positions matching list
                    // indices.
                    content_SelectImages.remove(position);
                    content_photosAdapter.notifyDataSetChanged();
                    checkContentPhoto();
                }

                @Override
                public void onPicLinstenr(int position, LocalMedia localMedia) {
                    checkContentPhoto();
                    // getStatus decides per position whether the adapter handles the tap itself
                    // via onPhotoClick; otherwise the whole list goes to the preview screen with
                    // the tapped index.
                    if (content_photosAdapter.getStatus(position)) {
                        content_photosAdapter.onPhotoClick(position);
                    } else {
                        Intent intent = new Intent(Hidden_meetingAddAllActivity.this, PictureExternalPreviewActivity.class);
                        // The cast holds because the field is always an ArrayList; passing it as
                        // an extra also needs every LocalMedia to be Serializable.
                        intent.putExtra("EXTRA_PREVIEW_SELECT_LIST", (Serializable) content_SelectImages);
                        intent.putExtra("pic_position", position);
                        startActivityForResult(intent, 2587);
                    }
                }
            });
        }

        llGradviewNeirong.setAdapter(content_photosAdapter);
    }

    /**
     * Syncs the content counter, area and icon with the list. For example, 3 images shows "3", a
     * visible area and the hidden_pictures_camera1 icon; at 5 or more the icon is
     * hidden_pictures_camera; a null or empty list hides the area.
     */
    private void checkContentPhoto() {
        if (content_SelectImages != null && content_SelectImages.size() > 0) {
            currentNumNeirong.setText(content_SelectImages.size() + "");

            llPhotoNeirong.setVisibility(View.VISIBLE);
            if (content_SelectImages.size() >= 5) {
                ivPhotoNeirong.setImageResource(R.drawable.hidden_pictures_camera);
            } else {
                ivPhotoNeirong.setImageResource(R.drawable.hidden_pictures_camera1);
            }

        } else {
            // This replaces the field with a new list, so the adapter keeps the old one until
            // upData is next called with this field.
            content_SelectImages = new ArrayList<>();
            currentNumNeirong.setText("0");
            llPhotoNeirong.setVisibility(View.GONE);
        }
    }

    /**
     * Same wiring as initContentphotos, applied to the sign-in list and its grid.
     */
    private void initSignphotos() {
        if (sign_photosAdapter == null) {
            sign_photosAdapter = new PhotosAdapter(this, sign_SelectImages, new PhotosAdapter.photosLinener() {
                @Override
                public void onPicDeleteLinener(int position, LocalMedia localMedia, View view) {
                    sign_SelectImages.remove(position);
                    sign_photosAdapter.notifyDataSetChanged();
                    checkSignPhoto();
                }

                @Override
                public void onPicLinstenr(int position, LocalMedia localMedia) {
                    checkSignPhoto();
                    if (sign_photosAdapter.getStatus(position)) {
                        sign_photosAdapter.onPhotoClick(position);
                    } else {
                        Intent intent = new Intent(Hidden_meetingAddAllActivity.this, PictureExternalPreviewActivity.class);
                        intent.putExtra("EXTRA_PREVIEW_SELECT_LIST", (Serializable) sign_SelectImages);
                        intent.putExtra("pic_position", position);
                        startActivityForResult(intent, 2587);
                    }
                }
            });
        }

        llGradviewQiandao.setAdapter(sign_photosAdapter);

    }

    /**
     * Same rules as checkContentPhoto, applied to the sign-in counter, area and icon.
     */
    private void checkSignPhoto() {
        if (sign_SelectImages != null && sign_SelectImages.size() > 0) {
            currentNumQiandao.setText(sign_SelectImages.size() + "");

            llPhotoQiandao.setVisibility(View.VISIBLE);
            if (sign_SelectImages.size() >= 5) {
                ivPhotoQiandao.setImageResource(R.drawable.hidden_pictures_camera);
            } else {
                ivPhotoQiandao.setImageResource(R.drawable.hidden_pictures_camera1);
            }

        } else {
            // As in checkContentPhoto, the adapter sees this new list only after the next upData
            // call.
            sign_SelectImages = new ArrayList<>();
            currentNumQiandao.setText("0");
            llPhotoQiandao.setVisibility(View.GONE);
        }
    }

    /**
     * Same wiring as initContentphotos, applied to the attendee list and its grid.
     */
    private void initMemberphotos() {
        if (member_photosAdapter == null) {
            member_photosAdapter = new PhotosAdapter(this, member_SelectImages, new PhotosAdapter.photosLinener() {
                @Override
                public void onPicDeleteLinener(int position, LocalMedia localMedia, View view) {
                    member_SelectImages.remove(position);
                    member_photosAdapter.notifyDataSetChanged();
                    checkMemberPhoto();
                }

                @Override
                public void onPicLinstenr(int position, LocalMedia localMedia) {
                    checkMemberPhoto();
                    if (member_photosAdapter.getStatus(position)) {
                        member_photosAdapter.onPhotoClick(position);
                    } else {
                        Intent intent = new Intent(Hidden_meetingAddAllActivity.this, PictureExternalPreviewActivity.class);
                        intent.putExtra("EXTRA_PREVIEW_SELECT_LIST", (Serializable) member_SelectImages);
                        intent.putExtra("pic_position", position);
                        startActivityForResult(intent, 2587);
                    }
                }
            });
        }

        llGradviewRenyuan.setAdapter(member_photosAdapter);

    }


    /**
     * Same rules as checkContentPhoto, applied to the attendee counter, area and icon.
     */
    private void checkMemberPhoto() {
        if (member_SelectImages != null && member_SelectImages.size() > 0) {
            currentNumRenyuan.setText(member_SelectImages.size() + "");

            llPhotoRenyuan.setVisibility(View.VISIBLE);
            if (member_SelectImages.size() >= 5) {
                ivPhotoRenyuan.setImageResource(R.drawable.hidden_pictures_camera);
            } else {
                ivPhotoRenyuan.setImageResource(R.drawable.hidden_pictures_camera1);
            }

        } else {
            member_SelectImages = new ArrayList<>();
            currentNumRenyuan.setText("0");
            llPhotoRenyuan.setVisibility(View.GONE);
        }

    }

    @Override
    public void getInstanceState(Bundle savedInstanceState) {
        super.getInstanceState(savedInstanceState);
        // Restores the pending camera path after recreation; without it a returning camera result
        // would find picPath null, and updataImages would skip the shot.
        if (savedInstanceState != null) {
            picPath = savedInstanceState.getString(BUNDLE_CAMERA_PATH);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(BUNDLE_CAMERA_PATH, picPath);
    }


    private void initData() {
        // Shows the stored place, or a fallback text when the preference holds nothing.
        tvPlace.setText(PreferenceUtils.getString("place", "定位失败暂无具体信息"));
        tvShr.setText("参会人员");

        /**
         * 初始化adapter
         */
        nameLists = new ArrayList<>();
        myadpter=new NewModuleGvAdapter(this,nameLists);
        gv_member.setAdapter(myadpter);
        // The grid is read as showing one extra cell after the names. A position equal to
        // nameLists.size() opens the person picker, and any smaller position removes that person
        // at once. For example, with two names, position 2 opens the picker and position 0 removes
        // the first name.
        gv_member.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //判断是否是点击了加号
                if (i==nameLists.size()){
                    Intent it=new Intent(Hidden_meetingAddAllActivity.this,SelectPersonActivity.class);
                    it.putExtra("isbelong", "aqhy_sh");
                    it.putExtra("menucode",""+ RelationUtils.getSingleTon().get_CodeId(Hidden_meetingAddAllActivity.this,"menu_m_3_227"));
                    // 107 is the fromwhere value onNewIntent checks to recognise the returning
                    // person.
                    it.putExtra("fromwhere", 107);
                    startActivityForResult(it,SELECT_RECENT_PERSON);
                }else {
                    //清除掉所选的
                    nameLists.remove(i);
                    myadpter.notifyDataSetChanged();
                }

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents with fromwhere 107 are handled; their personBean extra is copied field by
        // field into a SelectorMemberBean for the grid.
        if (intent.getIntExtra("fromwhere", 0) ==107){
            String s=""+RelationUtils.getSingleTon().getUserID();
            SelectorMemberBean bean=new SelectorMemberBean();
            // Requires the personBean extra to be present and to be a UserBean; the getters below
            // read it directly.
            SelectPersonBeanTs.DataBean.UserBean userBean= (SelectPersonBeanTs.DataBean.UserBean) intent.getSerializableExtra("personBean");
            bean.setName(userBean.getName());
            bean.setOrg(userBean.getPersonSource());
            bean.setId(Long.valueOf(userBean.getId()));
            bean.setHeadimages(userBean.getAvatar());
            bean.setUuid(userBean.getUuid());
            YBaseApplication.getProjectId();
            // The person is added only when no listed entry has the same id, so ids stay unique in
            // nameLists.
            if (reviewerWetherValuable(bean.getId(), nameLists)) {
                nameLists.add(bean);
                myadpter.notifyDataSetChanged();
            }
        }

    }
    /**
     * 判断是否人员已经存在
     */
    private boolean reviewerWetherValuable(long id,List<SelectorMemberBean> alnameLists){
        // Returns true when id is absent from alnameLists; otherwise it shows the already-exists
        // toast and returns false. For example, ids [12, 40] with id 40 gives false. The long
        // argument is boxed to Long, so contains compares by value.
        boolean whter=true;
        reviewers=new ArrayList<>();
        for (int i = 0; i <alnameLists.size() ; i++) {
            reviewers.add(alnameLists.get(i).getId());
        }
        if (reviewers.contains(id)){
            whter=false;
            ToastUtil.show(getResources().getString(R.string.reviewer_already_exist));
        }
        return whter;
    }
    private void initToolbar() {
        setSupportActionBar(toolbar);
        // The navigation arrow goes through back(), which only finishes the activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @OnClick({R.id.iv_photo_renyuan, R.id.iv_photo_qiandao, R.id.iv_photo_neirong, R.id.layout_type, R.id.layout_theme, R.id.layout_man, R.id.layout_time, R.id.tv_send})
    public void onViewClicked(View view) {
        Intent intent = null;
        // The camera icons only record the target group in TYPE before opening the dialog; TYPE
        // must be set first because the dialog's handler reads it. Each text row opens the shared
        // editor with a label, a character limit and a hint.
        switch (view.getId()) {
            case R.id.tv_send:
                finish();
                break;
            case R.id.iv_photo_renyuan:
                TYPE = 0;
                initDialog();
                break;
            case R.id.iv_photo_qiandao:
                TYPE = 1;
                initDialog();
                break;
            case R.id.iv_photo_neirong:
                TYPE = 2;
                initDialog();
                break;
            case R.id.layout_type:
                intent = new Intent(this, ShowPropertyNameActivity.class);
                intent.putExtra("showpropertyName", "会议类型");//属性名称
                intent.putExtra("limitnumber", 10);//限制多少字的
                intent.putExtra("showHint", "请填写会议类型如商讨会，周例会等");//提示语句
                // Existing text is passed on so the editor opens with it; an empty detail sends no
                // showContent extra.
                if (!TextUtils.isEmpty(tvTypeDetail.getText().toString())) {
                    intent.putExtra("showContent", tvTypeDetail.getText().toString());
                }
                startActivityForResult(intent, REQUEST_MEETING_TYPE);
                break;
            case R.id.layout_theme:
                //针对显示输入属性的
                intent = new Intent(this, ShowPropertyNameActivity.class);
                intent.putExtra("showpropertyName", "会议主题");//属性名称
                intent.putExtra("limitnumber", 100);//限制多少字的
                intent.putExtra("showHint", "请填写会议主题");//提示语句
                if (!TextUtils.isEmpty(tvThemeDetail.getText().toString())) {
                    intent.putExtra("showContent", tvThemeDetail.getText().toString());
                }
                startActivityForResult(intent, REQUEST_MEETING_THEME);
                break;
            case R.id.layout_man:
                //针对显示输入属性的
                intent = new Intent(this, ShowPropertyNameActivity.class);
                intent.putExtra("showpropertyName", "会议主持人");//属性名称
                intent.putExtra("limitnumber", 5);//限制多少字的
                intent.putExtra("showHint", "请填写会议主持人");//提示语句
                if (!TextUtils.isEmpty(tvManDetail.getText().toString())) {
                    intent.putExtra("showContent", tvManDetail.getText().toString());
                }
                startActivityForResult(intent, REQUEST_MEETING_MAN);
                break;
            case R.id.layout_time:
                // The picker starts at the current time and refuses earlier dates. The chosen Date
                // is stored in the date field and shown through DateUtils.stampToMyDate using its
                // epoch milliseconds.
                new SlideDateTimePicker.Builder(Hidden_meetingAddAllActivity.this.getSupportFragmentManager())
                        .setListener(new SlideDateTimeListener() {
                            @Override
                            public void onDateTimeSet(final Date date) {
                                Hidden_meetingAddAllActivity.this.date = date;

                                tvTime.setText(DateUtils.stampToMyDate(Hidden_meetingAddAllActivity.this.date.getTime()));
                            }
                        }).setInitialDate(new Date())
                        .setMinDate(new Date())
                        .setShowTime(true)
                        .build().show();
                break;
        }
    }

    private void initDialog() {
        // Lists the R.array.photos entries with this activity as the listener, so the tapped index
        // arrives in onClick(DialogInterface, int).
        photosDialog = new AlertDialog.Builder(this)
                .setAdapter(new ArrayAdapter<CharSequence>(this, R.layout.item_dialog_text, android.R.id.text1,
                        getResources().getStringArray(R.array.photos)), this).show();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Index 0 starts the camera and index 1 the gallery picker, both for the group in TYPE. A
        // group already holding five images gets only the limit toast.
        switch (i) {
            case 0:
                switch (TYPE) {
                    case 0://判断是否能选择里面
                        if ((member_SelectImages != null && member_SelectImages.size() >= 5)) {
                            ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                        } else {
                            // Camera permission is requested on each attempt. Only when it is
                            // granted is the output file created and its path stored in picPath
                            // for updataImages to compress; a denial does nothing.
                            RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity instance
                            rxPermissions.request( Manifest.permission.CAMERA)
                                    .subscribe(granted -> {
                                        if (granted) {
                                            file = TakePhotoUtils.takePhotoFinal(this);
                                            picPath = file.getPath();
                                        }
                                    });

                        }
                        break;
                    case 1:
                        if ((sign_SelectImages != null && sign_SelectImages.size() >= 5)) {
                            ToastUtil.show(R.string.Can_add_up_to_5_pictures);

                        } else {

                            RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity instance
                            rxPermissions.request( Manifest.permission.CAMERA)
                                    .subscribe(granted -> {
                                        if (granted) {
                                            file = TakePhotoUtils.takePhotoFinal(this);
                                            picPath = file.getPath();
                                        }
                                    });

                        }
                        break;
                    case 2:
                        if ((content_SelectImages != null && content_SelectImages.size() >= 5)) {
                            ToastUtil.show(R.string.Can_add_up_to_5_pictures);

                        } else {

                            RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity instance
                            rxPermissions.request( Manifest.permission.CAMERA)
                                    .subscribe(granted -> {
                                        if (granted) {
                                            file = TakePhotoUtils.takePhotoFinal(this);
                                            picPath = file.getPath();
                                        }
                                    });

                        }
                        break;
                }


                break;
            case 1:

                if (TYPE == 0) {
                    if ((member_SelectImages != null && member_SelectImages.size() >= 5)) {
                        ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(this, SelectFilePhotos_hiddenActivity.class);
                        if (member_SelectImages != null) {
                            // KEY_MAX_PHOTOS is the room left in the group; for example, with 2
                            // images the picker may return at most 3.
                            intent.putExtra("KEY_MAX_PHOTOS", 5 - member_SelectImages.size());
                        } else {
                            intent.putExtra("KEY_MAX_PHOTOS", 5);
                        }
                        startActivityForResult(intent, SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS);
                    }
                } else if (TYPE == 1) {
                    if ((sign_SelectImages != null && sign_SelectImages.size() >= 5)) {
                        ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(this, SelectFilePhotos_hiddenActivity.class);
                        if (sign_SelectImages != null) {
                            intent.putExtra("KEY_MAX_PHOTOS", 5 - sign_SelectImages.size());
                        } else {
                            intent.putExtra("KEY_MAX_PHOTOS", 5);
                        }
                        startActivityForResult(intent, SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS);
                    }

                } else if (TYPE == 2) {
                    if ((content_SelectImages != null && content_SelectImages.size() >= 5)) {
                        ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(this, SelectFilePhotos_hiddenActivity.class);
                        if (content_SelectImages != null) {
                            intent.putExtra("KEY_MAX_PHOTOS", 5 - content_SelectImages.size());
                        } else {
                            intent.putExtra("KEY_MAX_PHOTOS", 5);
                        }
                        startActivityForResult(intent, SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS);
                    }

                }


                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery result counts only when its resultCode equals REQUEST_PHOTOS itself, and a
        // camera result only on RESULT_OK. After the TYPE group is updated, all three check
        // methods refresh every counter.
        if (requestCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS && resultCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS) {
            updataImages(SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS, data);
            checkMemberPhoto();
            checkSignPhoto();
            checkContentPhoto();
        } else if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE && resultCode == RESULT_OK) {
            updataImages(TakePhotoUtils.TAKE_PHOTO_CODE, data);
            checkMemberPhoto();
            checkSignPhoto();
            checkContentPhoto();
        }
        // Editor results are recognised by resultCode alone; requestCode then picks which detail
        // view shows the text and becomes visible. This path reads data without a null check.
        if (ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE == resultCode) {

            String content = data.getStringExtra("content");

            switch (requestCode) {
                case REQUEST_MEETING_TYPE:
                    tvTypeDetail.setVisibility(View.VISIBLE);
                    tvTypeDetail.setText(content);
                    break;
                case REQUEST_MEETING_THEME:
                    tvThemeDetail.setText(content);
                    tvThemeDetail.setVisibility(View.VISIBLE);
                    break;
                case REQUEST_MEETING_MAN:
                    tvManDetail.setText(content);
                    tvManDetail.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    private void updataImages(int code, Intent data) {
        // Appends new images to the TYPE group and caps it at five: subList(5, size).clear() drops
        // everything past index 4. For example, 4 images plus 3 picked gives 7, trimmed to the
        // first 5. The toast appears whenever the size reaches 5, even when nothing was dropped.
        switch (code) {
            case TakePhotoUtils.TAKE_PHOTO_CODE:
                // A null picPath means no camera file was prepared, so the result is ignored. A
                // compression IOException is printed and the image is not added.
                if (picPath != null) {
                    try {
                        LocalMedia localMedia = TakePhotoUtils.compressPicturesFinal(picPath);
                        switch (TYPE) {
                            case 0:
                                member_SelectImages.add(localMedia);
                                if (member_SelectImages.size() >= 5) {
                                    member_SelectImages.subList(5, member_SelectImages.size()).clear();
                                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                                }
                                member_photosAdapter.upData(member_SelectImages);

                                break;
                            case 1:
                                sign_SelectImages.add(localMedia);
                                if (sign_SelectImages.size() >= 5) {
                                    sign_SelectImages.subList(5, sign_SelectImages.size()).clear();
                                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                                }
                                sign_photosAdapter.upData(sign_SelectImages);
                                break;
                            case 2:
                                content_SelectImages.add(localMedia);
                                if (content_SelectImages.size() >= 5) {
                                    content_SelectImages.subList(5, content_SelectImages.size()).clear();
                                    ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                                }
                                content_photosAdapter.upData(content_SelectImages);
                                break;

                        }


                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                break;
            case SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS:
                if (data != null) {
                    // KEY_PHOTOS must hold a List of LocalMedia for the unchecked cast below.
                    // Because size() >= 0 always holds, the guard only skips groups already above
                    // five.
                    if (data.hasExtra("KEY_PHOTOS")) {
                        switch (TYPE) {
                            case 0:
                                if ((member_SelectImages.size() >= 0 && member_SelectImages.size() <= 5)) {

                                    member_SelectImages.addAll((List<LocalMedia>) data.getSerializableExtra("KEY_PHOTOS"));

                                    if (member_SelectImages.size() >= 5) {
                                        member_SelectImages.subList(5, member_SelectImages.size()).clear();
                                        ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                                    }
                                }
                                member_photosAdapter.upData(member_SelectImages);

                                break;
                            case 1:
                                if ((sign_SelectImages.size() >= 0 && sign_SelectImages.size() <= 5)) {

                                    sign_SelectImages.addAll((List<LocalMedia>) data.getSerializableExtra("KEY_PHOTOS"));
                                    if (sign_SelectImages.size() >= 5) {
                                        sign_SelectImages.subList(5, sign_SelectImages.size()).clear();
                                        ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                                    }
                                }
                                sign_photosAdapter.upData(sign_SelectImages);
                                break;
                            case 2:
                                if ((content_SelectImages.size() >= 0 && content_SelectImages.size() <= 5)) {

                                    content_SelectImages.addAll((List<LocalMedia>) data.getSerializableExtra("KEY_PHOTOS"));
                                    if (content_SelectImages.size() >= 5) {
                                        content_SelectImages.subList(5, content_SelectImages.size()).clear();
                                        ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                                    }
                                }
                                content_photosAdapter.upData(content_SelectImages);
                                break;

                        }

                    }
                }
                break;
        }

    }


    /**
     * Main-thread EventBus subscriber that replaces the whole TYPE group with the posted list.
     * Unlike updataImages, it applies no five-image cap and calls no check method, so counters
     * change only on a later check call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getImages(List<LocalMedia> list) {
        LogUtil.e("接收到新的涂鸦的集合");
        switch (TYPE) {
            case 0:
                member_SelectImages.clear();
                member_SelectImages.addAll(list);

                member_photosAdapter.upData(member_SelectImages);
                break;
            case 1:
                sign_SelectImages.clear();
                sign_SelectImages.addAll(list);
                sign_photosAdapter.upData(sign_SelectImages);
                break;
            case 2:
                content_SelectImages.clear();
                content_SelectImages.addAll(list);
                content_photosAdapter.upData(content_SelectImages);
                break;

        }

    }
}
