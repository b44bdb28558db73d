/*
 * Lets the user draw over one picture from a list passed in the launching Intent, then saves the
 * drawing as a compressed JPEG. onCreate binds the layout and builds the save dialog, and initData
 * picks the picture, decodes the best available file and places a GraffitiView in the frame; the
 * radio group then sends each color choice either to the selected text or to the pen. Tapping
 * complete on a modified drawing shows the dialog and calls save. Its onSaved callback compresses
 * the saved file with Luban, stores the new path on the LocalMedia, posts the list and the item
 * through EventBus, and closes the activity. The list, position and media fields are shared
 * between initData and these callbacks.
 */
package com.garrolor.safe.newmodule;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrolor.safe.R;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.util.FileUtils;
import com.garrolor.safe.util.luban.Luban;
import com.garrolor.safe.util.luban.OnCompressListener;
import com.garrolor.safe.view.graffitiview.GraffitiListener;
import com.garrolor.safe.view.graffitiview.GraffitiView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

public class PictureGraffitiActivity extends AppCompatActivity {

    /**
     * 图片在文件中路径
     */
    public final static String IMG_PATH = "img_path";

    /**
     * 图片在列表中的位置
     */
    public final static String IMG_POSITION = "img_position";

    /**
     * 经过涂鸦后的文件地址
     */
    public final static String GRAFFITI_IMG_PATH = "graffiti_img_path";
    public static final int GRAFFITI_CODE = 10010;

    @BindView(R.id.graffiti_frame)
    FrameLayout graffitiFrame;
    @BindView(R.id.graffiti_rg)
    RadioGroup graffitiRg;
    @BindView(R.id.graffiti_btn_cancel)
    TextView graffitiBtnCancel;
    @BindView(R.id.graffiti_btn_complete)
    TextView graffitiBtnComplete;

    /**
     * Decoded source image handed to GraffitiView; if decoding gives null, the activity finishes
     * instead.
     */
    private Bitmap bitmap;
    private GraffitiView graffitiView;
    private ProgressDialog progressDialog;
    private LocalMedia media;
    /**
     * Replaced in initData by the list from the Intent; the edited item is written back at pos,
     * and the whole list is posted when saving succeeds.
     */
    private List<LocalMedia> images = new ArrayList<>();
    /**
     * Index into images of the picture being edited; it is also stored on the media after saving.
     */
    private int pos;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.picture_activity_graffiti);

        ButterKnife.bind(this);

        // The dialog must exist before initData, because the GraffitiView callbacks created there
        // dismiss it.
        initLubanDialog();
        initData();
        // When decoding yields no bitmap, initData calls finish and returns early, leaving
        // graffitiView null; finish does not stop onCreate, so this return keeps the listener from
        // touching a missing view.
        if (graffitiView == null) {
            return;
        }
        graffitiView.getColor();
        graffitiRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each button id maps to one fixed color value; when GraffitiView reports selected
                // text, the value recolors that text instead of changing the pen color for later
                // strokes.
                switch (checkedId) {
                    case R.id.graffiti_rb_red:
                        if (graffitiView.isSelectedText()) {
                            graffitiView.setSelectedTextColor(0xFFE80005);
                        } else {
                            graffitiView.setColor(0xFFE80005);
                        }
                        break;
                    case R.id.graffiti_rb_blue:
                        if (graffitiView.isSelectedText()) {
                            graffitiView.setSelectedTextColor(0xFF004FFF);
                        } else {
                            graffitiView.setColor(0xFF004FFF);
                        }
                        break;
                    case R.id.graffiti_rb_green:
                        if (graffitiView.isSelectedText()) {
                            graffitiView.setSelectedTextColor(0xFF00FF3B);
                        } else {
                            graffitiView.setColor(0xFF00FF3B);
                        }
                        break;
                    case R.id.graffiti_rb_yellow:
                        if (graffitiView.isSelectedText()) {
                            graffitiView.setSelectedTextColor(0xFFF3FF00);
                        } else {
                            graffitiView.setColor(0xFFF3FF00);
                        }
                        break;
                    case R.id.graffiti_rb_white:
                        if (graffitiView.isSelectedText()) {
                            graffitiView.setSelectedTextColor(0xFFFFFFFF);
                        } else {
                            graffitiView.setColor(0xFFFFFFFF);
                        }
                        break;
                }
            }
        });
    }

    private void initLubanDialog() {
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the user cannot dismiss it while saving and compressing run; it
        // closes only in onSuccess or in either onError.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在保存图片..");
        progressDialog.setIndeterminate(true);
    }


    private void initData() {

        // Defaults to -1 when the extra is absent; the value is used directly as the list index
        // below.
        pos = getIntent().getIntExtra(IMG_POSITION, -1);
        // The list comes from this serializable extra, not from IMG_PATH; pos indexes into it.
        images = (List<LocalMedia>) getIntent().getSerializableExtra("EXTRA_PREVIEW_SELECT_GRALIST");
        media = images.get(pos);
        // Source priority: a previous graffiti result first, so a repeat edit builds on the
        // earlier drawing, then the compressed copy, then the original path.
        if (!TextUtils.isEmpty(media.getGraffitiPath())) {
            bitmap = BitmapFactory.decodeFile(media.getGraffitiPath());
        } else if (!TextUtils.isEmpty(media.getCompressPath())) {
            bitmap = BitmapFactory.decodeFile(media.getCompressPath());
        } else {
            bitmap = BitmapFactory.decodeFile(media.getPath());
        }


        // decodeFile returns null for a missing or undecodable file; no GraffitiView is created or
        // added in that case.
        if (bitmap == null) {
            finish();
            return;
        }

        graffitiView = new GraffitiView(this, bitmap, new GraffitiListener() {
            @Override
            public void onSaved(Bitmap bitmap, Bitmap bitmapEraser) {
                // Only the drawn bitmap is needed to save, so the eraser bitmap is recycled at
                // once to free its memory.
                if (bitmapEraser != null) {
                    bitmapEraser.recycle();
                }
                final String path = FileUtils.getsavePhotoPath(PictureGraffitiActivity.this, bitmap, false);
                // Luban compresses the saved file with a max size of 250 in JPEG format and
                // reports through the listener below; the dialog text switches when compression
                // starts.
                Luban.compress(PictureGraffitiActivity.this, new File(path))
                        .setMaxSize(250).setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .launch(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                progressDialog.setMessage("正在压缩图片..");
                            }

                            @Override
                            public void onSuccess(File file) {
                                // If the compressed output is a different file from the saved one,
                                // the uncompressed copy is deleted; if the output path contains
                                // the saved path, the file is kept because it is the result.
                                if (!file.getAbsolutePath().contains(path)) {
                                    deletePic(path);
                                }
                                progressDialog.dismiss();
                                // The media now points at the compressed file, so reopening this
                                // picture makes initData decode this drawing first.
                                media.setGraffitiPath(file.getAbsolutePath());
                                media.setPosition(pos);
                                images.set(pos, media);
                                // The list is posted sticky, so subscribers that register later
                                // still receive the last updated list; the single media goes out
                                // as a normal event to current subscribers only.
                                EventBus.getDefault().postSticky(images);
                                EventBus.getDefault().post(media);
                                finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On a compression failure the dialog closes but the activity
                                // stays open, so complete can be tapped again.
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }
                        });
            }

            @Override
            public void onError(int i, String msg) {
                progressDialog.dismiss();
            }

            @Override
            public void onReady() {
                // The stroke width is applied once the view reports it is ready, not at
                // construction.
                graffitiView.setPaintSize(3);
            }

            @Override
            public void onSelectedText(boolean isReadyEdit) {
            }

            @Override
            public void onEditText(boolean isSave, String text) {

            }
        });

        graffitiView.setPen(GraffitiView.Pen.HAND);
        graffitiView.setIsDrawableOutside(false);

        graffitiFrame.addView(graffitiView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @OnClick({R.id.graffiti_btn_cancel, R.id.graffiti_btn_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.graffiti_btn_cancel:
                finish();
                break;
            case R.id.graffiti_btn_complete:
                // An unmodified drawing skips saving and compression and just closes, leaving the
                // media unchanged.
                if (graffitiView.isModified()) {
                    progressDialog.show();
                    graffitiView.save();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Deletes the file only if it exists and logs whether the delete succeeded; a missing file
     * logs nothing.
     */
    public void deletePic(String picPath) {
        File f = new File(picPath);
        String filePath = f.getAbsolutePath();
        if (f.exists()) {
            if (f.delete()) {
                LogUtil.e("已删除：" + filePath);
            } else {
                LogUtil.e("未删除：" + filePath);
            }
        }
    }
}
