/*
 * Shows one crane's safety details from a CraneBean passed in the launching Intent and lets the
 * user record a check result with an optional description and up to five photos. A two-option
 * spinner drives the form: position 1 reveals the description box and photo row, and position 0
 * hides them along with the photo grid. Photos come either from the camera, whose file path is
 * kept in picPath across instance-state saves, or from a picker activity. Both routes return
 * through onActivityResult, which appends to selectImages, trims it to five and refreshes the grid
 * through checkPhoto. findView_AddListener and prepareData use views bound by ButterKnife in
 * loadViewLayout, so they rely on running after it.
 */
package com.garrolor.safe.newmodule.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.ThemedSpinnerAdapter;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.PhotosAdapter;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.newmodule.PictureExternalPreviewActivity;
import com.garrolor.safe.newmodule.SelectFilePhotos_hiddenActivity;
import com.garrolor.safe.newmodulemodel.CraneBean;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.view.ContainsEmojiEditText;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Function：塔吊安全详情
 */

public class CraneDetailsActivity extends YBaseActivity implements DialogInterface.OnClickListener, CallbackListener {
    /**
     * Bundle key that carries picPath through onSaveInstanceState and getInstanceState, so a
     * camera result that arrives after the activity is recreated can still find its file.
     */
    private static final String BUNDLE_CAMERA_PATH = "CameraPath";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private static final String TAG = "CraneDetailsActivity";
    private CraneBean bean;
    @BindView(R.id.tv_cranename)
    TextView tvCranename;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.edt_desc)
    ContainsEmojiEditText edtDesc;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.gv_add)
    GridView gvAdd;
    @BindView(R.id.tv_send)
    TextView tvSend;
    /**
     * Static so the static nested MyAdapter can read colors without an enclosing instance; it is
     * assigned in findView_AddListener, so dropdown rows depend on that having run first.
     */
    static Context context;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_time_content)
    TextView tvTimeContent;
    @BindView(R.id.tv_qualified)
    TextView tvQualified;
    private Dialog photosDialog;
    /**
     * Path of the file the camera writes to; set when a capture starts and read by updataImages
     * when TAKE_PHOTO_CODE returns.
     */
    private String picPath;
    private File file;
    private PhotosAdapter photosAdapter;
    /**
     * Photos currently attached, also handed to photosAdapter; updataImages keeps it at no more
     * than five entries.
     */
    private List<LocalMedia> selectImages = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_crane_details);
        ButterKnife.bind(this);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {

    }

    /**
     * Loads the crane from the Intent through inidata before anything else, then wires the result
     * spinner and the description length counter.
     */
    @Override
    protected void findView_AddListener() {
        context = getApplicationContext();
        inidata();

        // onItemSelected switches on the position in this array: 0 hides the description and photo
        // inputs, 1 shows them.
        String[] resultOptions = new String[]{"合格", "不合格"};
        spinner.setAdapter(new MyAdapter(toolbar.getContext(),
                resultOptions));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The selected view is the spinner_item row, so it is cast to TextView and
                // recolored on every selection. A Spinner also reports its initial selection, so
                // position 0 runs once at layout and the inputs start hidden.
                TextView tv = (TextView) view;
                tv.setGravity(Gravity.CENTER_HORIZONTAL);
                switch (position) {
                    case 0:
                        initVisble(false);
                        tv.setTextColor(context.getResources().getColor(R.color.app_basic_color));
                        break;
                    case 1:
                        initVisble(true);
                        tv.setTextColor(context.getResources().getColor(R.color.c1));
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //限制100字
        edtDesc.addTextChangedListener(new TextWatcher() {
                                           // enteredText keeps the text from the latest change so
                                           // afterTextChanged can test its length; the two
                                           // selection fields hold the cursor range read there.
                                           private CharSequence enteredText;
                                           private int selectionStart;
                                           private int selectionEnd;

                                           @Override
                                           public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                               Log.d(TAG, "before");
                                           }

                                           @Override
                                           public void onTextChanged(CharSequence s, int start, int before, int count) {
                                               Log.d(TAG, "Changed");
                                               enteredText = s;
                                           }

                                           @Override
                                           public void afterTextChanged(Editable s) {
                                               Log.d(TAG, "after");
                                               /** 得到光标开始和结束位置 ,超过最大数后记录刚超出的数字索引进行控制  */
                                               selectionStart = edtDesc.getSelectionStart();
                                               selectionEnd = edtDesc.getSelectionEnd();
                                               // Counter shows the current length over the limit,
                                               // for example 37 characters gives "37/100".
                                               tvCount.setText(new StringBuilder().append(s.length()).append("/100"));
                                               // Once the text reaches 101 characters, the
                                               // character just before the cursor plus any selected
                                               // range is removed from the Editable; typing a 101st
                                               // character at the end puts the cursor at 101, so
                                               // delete(100, 101) drops it. setText then fires this
                                               // watcher again with the shortened text.
                                               if (enteredText.length() >= 101) {
                                                   Log.d(TAG, "toast");
                                                   s.delete(selectionStart - 1, selectionEnd);
                                                   int tempSelection = selectionEnd;
                                                   edtDesc.setText(s);
                                                   edtDesc.setSelection(tempSelection);
                                               }
                                           }
                                       }
        );
    }

    private void inidata() {
        // Requires the launching Intent to carry a Serializable CraneBean under "bean"; if it is
        // absent, bean is null and the next getter call throws.
        bean = (CraneBean) getIntent().getSerializableExtra("bean");
        toolbar.setTitle(bean.getName());
        tvCranename.setText(bean.getName());
        tvContent.setText(bean.getContent());
        tvCranename.setText(bean.getName());
        tvCranename.setText(bean.getName());
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        // State 1 shows the fixed recent-check text; every other state value shows the alternative
        // label.
        if (bean.getState() == 1) {
            tvCheck.setText("近期检查: 08.09 17:00");
        } else {
            tvCheck.setText("近期检查: 无");

        }
    }

    @Override
    protected void addActivity() {

    }

    /**
     * Passing true shows the photo row and description but not the grid, because checkPhoto
     * decides that from the photo count; passing false also hides the grid.
     */
    private void initVisble(boolean b) {
        if (b) {
            llAdd.setVisibility(View.VISIBLE);
            edtDesc.setVisibility(View.VISIBLE);
        } else {
            llAdd.setVisibility(View.GONE);
            edtDesc.setVisibility(View.GONE);
            gvAdd.setVisibility(View.GONE);

        }
    }

    @Override
    protected void prepareData() {
        initPhotos();
    }

    /**
     * ArrayAdapter whose dropdown rows are inflated through ThemedSpinnerAdapter.Helper, so they
     * follow any theme given to setDropDownViewTheme; the closed spinner uses spinner_item, the
     * open list uses noteissue_spinner.
     */
    private static class MyAdapter extends ArrayAdapter<String> implements ThemedSpinnerAdapter {
        private final Helper mDropDownHelper;

        public MyAdapter(Context context, String[] strings) {
            super(context, R.layout.spinner_item, strings);
            mDropDownHelper = new Helper(context);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View view;
            // Reuses a recycled row when offered; otherwise inflates with the helper's inflater,
            // which applies the dropdown theme.
            if (convertView == null) {
                LayoutInflater inflater = mDropDownHelper.getDropDownViewInflater();
                view = inflater.inflate(R.layout.noteissue_spinner, parent,
                        false);
            } else {
                view = convertView;
            }

            TextView textView = (TextView) view.findViewById(android.R.id.text1);

            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            // Every dropdown row gets the same color, while the closed spinner's text color
            // changes with the chosen position in onItemSelected.
            textView.setTextColor(context.getResources().getColor(R.color.app_basic_color));
            textView.setText(getItem(position));

            return view;
        }

        @Override
        public Resources.Theme getDropDownViewTheme() {
            return mDropDownHelper.getDropDownViewTheme();
        }

        @Override
        public void setDropDownViewTheme(Resources.Theme theme) {
            mDropDownHelper.setDropDownViewTheme(theme);
        }
    }

    /**
     * tv_send reads none of the form fields; it only shows a confirmation toast and closes the
     * screen.
     */
    @OnClick({R.id.iv_add, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                initDialog();
                break;
            case R.id.tv_send:
                Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                back();
                break;
        }
    }

    /**
     * The activity itself is the item listener, so a tap on entry N of R.array.photos arrives in
     * onClick with which = N: 0 starts the camera, 1 opens the picker.
     */
    private void initDialog() {
        photosDialog = new AlertDialog.Builder(this).setAdapter(new ArrayAdapter<String>(
                this, R.layout.item_dialog_text, android.R.id.text1, getResources().getStringArray(R.array.photos)), this
        ).show();

    }

    /**
     * Both branches refuse with a toast when five photos are already attached, so neither
     * permission request starts at the cap.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // 拍照
                if (selectImages != null && selectImages.size() >= 5) {
                    com.garrolor.safe.util.ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                } else {
                    RxPermissions rxPermission = new RxPermissions(this);
                    // The permission result arrives asynchronously; only on grant does
                    // takePhotoFinal start the capture and return its target file, whose path is
                    // stored for the result handler to compress.
                    rxPermission.request(Manifest.permission.CAMERA).subscribe(granted -> {
                        if (!granted) {
                            return;
                        }
                        file = TakePhotoUtils.takePhotoFinal(this);

                        picPath = file.getPath();
                    });
                }
                break;
            case 1:
                // 从相册选择
                if (selectImages != null && selectImages.size() >= 5) {
                    com.garrolor.safe.util.ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                } else {
                    RxPermissions rxPermission = new RxPermissions(this);
                    rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                        if (!granted) {
                            return;
                        }

                        Intent intent2 = new Intent();
                        intent2.setClass(this, SelectFilePhotos_hiddenActivity.class);
                        if (selectImages != null) {
                            // The picker is limited to the remaining room, for example 3 attached
                            // photos allow 2 more.
                            int num = 5 - selectImages.size();
                            intent2.putExtra("KEY_MAX_PHOTOS", num);
                        } else {
                            intent2.putExtra("KEY_MAX_PHOTOS", 5);
                        }
                        startActivityForResult(intent2, SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS);
                    });
                }

                break;
        }
    }

    @Override
    public void onSuccess(Object object, String time, int count, String url) {

    }

    @Override
    public void onFailure(String error, String message, String url) {

    }

    /**
     * Restores picPath saved by onSaveInstanceState so a capture that finishes after recreation
     * can still be loaded.
     */
    @Override
    public void getInstanceState(Bundle savedInstanceState) {
        super.getInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            picPath = savedInstanceState.getString(BUNDLE_CAMERA_PATH);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(BUNDLE_CAMERA_PATH, picPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker is recognised by returning REQUEST_PHOTOS as its result code, whereas the
        // camera needs RESULT_OK; any other pair, including request 2587 from the preview screen,
        // is ignored.
        if ((requestCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS && resultCode == SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS)) {
            updataImages(requestCode, data);
            checkPhoto();
        } else if ((requestCode == TakePhotoUtils.TAKE_PHOTO_CODE && resultCode == RESULT_OK)) {//拍照
            updataImages(requestCode, data);
            checkPhoto();
        }
    }

    /**
     * The grid is shown only when at least one photo exists, and the add icon switches drawable
     * once five are attached; an empty or null list is replaced with a new ArrayList and the grid
     * hidden.
     */
    private void checkPhoto() {
        if (selectImages != null && selectImages.size() > 0) {
            gvAdd.setVisibility(View.VISIBLE);
            if (selectImages.size() >= 5)
                ivAdd.setImageResource(R.drawable.hidden_pictures_camera);
            else {
                ivAdd.setImageResource(R.drawable.hidden_pictures_camera1);

            }
        } else {
            selectImages = new ArrayList<>();
            gvAdd.setVisibility(View.GONE);
        }
    }

    /**
     * After adding, subList(5, size).clear() keeps the first five entries: 4 attached plus 3
     * picked gives 7, and indices 5 and 6 are dropped. At exactly five the sublist is empty but
     * the limit toast still shows.
     */
    private void updataImages(int requestCode, Intent data) {
        switch (requestCode) {
            case TakePhotoUtils.TAKE_PHOTO_CODE:
                if (picPath != null) {
                    try {
                        // Compresses the captured file into a LocalMedia; an IOException is only
                        // logged, so that photo is not added.
                        LocalMedia localMedia = TakePhotoUtils.compressPicturesFinal(picPath);
                        selectImages.add(localMedia);
                        if (selectImages.size() >= 5){
                            selectImages.subList(5, selectImages.size()).clear();
                            ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                        }
                        photosAdapter.upData(selectImages);
                    }catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case SelectFilePhotos_hiddenActivity.REQUEST_PHOTOS:
                if (data != null && data.hasExtra("KEY_PHOTOS")) {
                    if (selectImages.size() >= 0 && selectImages.size() <= 5) {
                        // The picker returns its selection as a Serializable list under
                        // "KEY_PHOTOS", cast here without a type check.
                        List<LocalMedia> selectImages_a = (List<LocalMedia>) data.getSerializableExtra("KEY_PHOTOS");
                        selectImages.addAll(selectImages_a);
                        if (selectImages.size() >= 5){
                            selectImages.subList(5, selectImages.size()).clear();
                            ToastUtil.show(R.string.Can_add_up_to_5_pictures);
                        }
                    }
                    photosAdapter.upData(selectImages);
                }
                break;
        }
    }

    /**
     * Builds the adapter once over selectImages and attaches it to the grid. A delete removes the
     * photo by position and reruns checkPhoto to update grid visibility and the add icon.
     */
    private void initPhotos() {
        if (photosAdapter == null)
            photosAdapter = new PhotosAdapter(this, selectImages, new PhotosAdapter.photosLinener() {
                @Override
                public void onPicDeleteLinener(int position, LocalMedia media, View view) {
                    selectImages.remove(position);
                    photosAdapter.notifyDataSetChanged();
                    checkPhoto();
                }

                @Override
                public void onPicLinstenr(int postion, LocalMedia localMedia) {
                    checkPhoto();
                    // When getStatus reports true for the tapped position the adapter handles the
                    // tap itself; otherwise the whole list and the position go to the preview
                    // screen under request code 2587, which onActivityResult does not handle.
                    if (photosAdapter.getStatus(postion)) {
                        photosAdapter.onPhotoClick(postion);
                    } else {
                        Intent intent = new Intent(CraneDetailsActivity.this, PictureExternalPreviewActivity.class);
                        intent.putExtra("EXTRA_PREVIEW_SELECT_LIST", (Serializable) selectImages);
                        intent.putExtra("pic_position", postion);
                        startActivityForResult(intent, 2587);
                    }
                }
            });
        gvAdd.setAdapter(photosAdapter);
    }
}
