/*
 * Collects a progress report made of a title, a position, an optional remark and up to five
 * photos, and sends it in two requests. Photos come from the camera or from an external picker.
 * Camera shots are compressed and saved again before their paths join allurl, the list that the
 * grid adapter shows and that every limit check reads. Commit first checks the form, then uploads
 * the photos, and the report itself is posted only with the ids that upload returns. A successful
 * post passes the submitted image paths to deleteCommiTtedBitmap and closes the screen. When a
 * network is present, a camera capture first asks the server for its time, and the photo is stored
 * however that request ends.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.QuickPhotoAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.util.BitmapUtils;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.TakePhotoUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 进度上报
 *
 */
public class ScheduleReportActivity extends YBaseActivity {
    private ImageView iv_search;
    private EditText et_title, et_position, et_beizhu;
    private TextView tv_commit;

    private GridView mgv_quick_photo;
    /**
     * Paths of the photos chosen so far, at most five. It is created empty in initPhoto and handed
     * to the grid adapter, and every add refreshes the adapter through upData because allurl may
     * be replaced by a subList of itself.
     */
    private List<String> allurl;
    /**
     * First of the two lists that replaceName builds from allurl; this is the list the upload
     * request sends.
     */
    private List<String> newAurll;
    /**
     * Ids string returned by the photo upload; requestNetCommit reads it, so it is set before the
     * commit runs.
     */
    private String ids;
    private QuickPhotoAdapter detailsAdapter;

    private LinearLayout ll_take_photo, ll_photo_album;

    /**
     * Paths delivered by the album picker in its most recent result.
     */
    private List<String> list_path;
    /**
     * Output path returned by TakePhotoUtils.take_photo; refreshUI reads it once the camera result
     * arrives.
     */
    private String picPath;

    /**
     * Path where refreshUI saves the compressed copy of the latest camera shot.
     */
    private String pathsss;

    @Override
    protected void addActivity() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_schedule_report);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:// 提交
                isNullJudge();
                break;
            case R.id.ll_take_photo:// 拍照
                // At five photos the tap is ignored with no message; the same cap is checked again
                // when the result comes back.
                if (allurl.size() < 5) {
                    picPath = TakePhotoUtils.take_photo(this);
                }
                break;
            case R.id.ll_photo_album:
                if (allurl.size() < 5) {
                    // The picker is opened through an implicit intent action and asked for at most
                    // five photos; its answer is accepted only when both the request code and the
                    // result code are 10011.
                    Intent intent = new Intent("com.saferspecal.intent.PHOTO_SELECTER");
                    intent.putExtra("KEY_MAX_PHOTOS", 5); // 最大可选择图片数量
                    startActivityForResult(intent, 10011);
                }
                break;
        }
    }

    @Override
    protected void findView_AddListener() {
        iv_search = (ImageView) findViewById(R.id.iv_search);

        et_title = (EditText) findViewById(R.id.et_title);
        et_position = (EditText) findViewById(R.id.et_position);
        et_beizhu = (EditText) findViewById(R.id.et_beizhu);

        tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(this);

        ll_take_photo = (LinearLayout) findViewById(R.id.ll_take_photo);
        ll_take_photo.setOnClickListener(this);
        ll_photo_album = (LinearLayout) findViewById(R.id.ll_photo_album);
        ll_photo_album.setOnClickListener(this);
        mgv_quick_photo = (GridView) findViewById(R.id.mgv_quick_photo);
    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.progress_report));

        // Must run before any click or photo result, since onMyClick and onActivityResult read
        // allurl.size().
        initPhoto();
    }

    /**
     * 判断非空
     */
    private void isNullJudge() {
        // Checks run in the order photos, title, position, and the first failure shows its toast
        // and stops; the remark is not checked.
        if (allurl != null && allurl.size() > 0) {
            if (TextUtils.isEmpty(et_title.getText().toString())) {
                Toast.makeText(this, R.string.请输入标题, Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(et_position.getText().toString())) {
                Toast.makeText(this, R.string.请输入部位, Toast.LENGTH_SHORT).show();
            } else {
                request_first_addfile();// 上传图片
            }
        } else {
            Toast.makeText(getApplicationContext(), R.string.Please_add_photos, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 服务器文件(图片)添加 上传图片
     */
    private void request_first_addfile() {
        try {
            LoginBean mLoginBean = application.getLoginBean();
            // replaceName returns two lists built from allurl; index 0 is uploaded here and index
            // 1 is used after a successful commit.
            List<List<String>> li = replaceName(allurl);
            newAurll = li.get(0);

            // onFailure does nothing and exceptions are caught here, so a failed upload leaves the
            // form filled and commit can be tapped again.
            requestNetFile(RequestURI.ADDFILE, mLoginBean.getToken(), mLoginBean.getUserid(), newAurll, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // The report is committed only after the upload succeeds, and the returned
                        // "ids" string becomes the "images" field. If the JSON is unreadable, the
                        // user is told and nothing is committed.
                        ids = jsonObject.getString("ids");// 上传成功后提交
                        requestNetCommit();
                    } catch (Exception e) {
                        Toast.makeText(ScheduleReportActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String errorEvent, String message) {

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 提交
     */
    private void requestNetCommit() {
        try {
            LoginBean mLoginBean = application.getLoginBean();

            Map<String, Object> maps = new HashMap<>();
            // Fixed hid sent with every progress insert; getBodyContent builds the body from this
            // map and the login key.
            maps.put("hid", "s100065s");
            maps.put("images", ids);
            maps.put("title", et_title.getText().toString());
            maps.put("unit", et_position.getText().toString());
            // The remark is sent only when filled; an empty field leaves the key out of the map.
            if (!TextUtils.isEmpty(et_beizhu.getText().toString())) {
                maps.put("remark", et_beizhu.getText().toString());
            }
            String bodyContent = getBodyContent(maps, mLoginBean.getKey());
            requestNet(RequestURI.PROGRESS_PROGRESSINSERT, mLoginBean.getToken(), mLoginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {
                        // replaceName runs again on the current allurl, and its second list names
                        // the files passed to deleteCommiTtedBitmap before the screen closes.
                        List<List<String>> li = replaceName(allurl);
                        List<String> newAurl = li.get(1);
                        deleteCommiTtedBitmap(newAurl);// 删除已提交的图片

                        Toast.makeText(ScheduleReportActivity.this, R.string.Submitted_successfully, Toast.LENGTH_LONG).show();
                        // The screen closes only on success, so a failed commit keeps the typed
                        // fields and photos on screen.
                        finish();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(String errorEvent, String message) {

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 初始化图片列表
     */
    private void initPhoto() {
        // The adapter receives this same list object, and later changes also go through upData to
        // refresh the grid.
        allurl = new ArrayList<>();
        detailsAdapter = new QuickPhotoAdapter(this, allurl);
        mgv_quick_photo.setAdapter(detailsAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10011
                && resultCode == 10011) {// 图库
            if (null == data) {
                return;
            }

            if (data.hasExtra("KEY_PHOTOS")) {
                list_path = data.getStringArrayListExtra("KEY_PHOTOS");
                // Example: with 3 photos present and 4 picked, allurl grows to 7 and is cut to the
                // first 5, which keeps the older 3 and the first 2 new ones. The toast appears
                // whenever the total reaches 5, even when nothing is cut.
                if (allurl.size() >= 0 && allurl.size() < 5) {
                    allurl.addAll(list_path);
                    if (allurl.size() >= 5) {
                        allurl = allurl.subList(0, 5);
                        Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
                    }
                }
                // The grid is refreshed even when nothing was added because five photos were
                // already present.
                detailsAdapter.upData(allurl);
            }
            return;
        }

        // A result other than RESULT_OK, such as a cancelled capture, adds nothing.
        if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE && resultCode == RESULT_OK) {// 手机拍照
            if (allurl.size() < 5) {
                // Offline the photo is stored at once with an empty time. Online it waits for the
                // server-time request, and every outcome of that request ends in refreshUI.
                if (!isNetworkConnected(this)) {
                    refreshUI("");
                } else {
                    requestNetTime();
                }
                return;
            }
        }
    }

    private void refreshUI(String lic_time) {
        // picPath is null when no capture was started, and then nothing is added.
        if (picPath != null) {
            Bitmap bitmap = TakePhotoUtils.compressPictures(picPath);
            // The name starts with the current time in milliseconds, so each capture gets its own
            // file under .pic5 on external storage.
            String imgName = System.currentTimeMillis() + ".mydao.keystore";
            pathsss = Environment.getExternalStorageDirectory() + "/.pic5/" + imgName;
            try {
                String huanjingc = BitmapUtils.saveBitmapToFile(bitmap, pathsss).toString();
                allurl.add(huanjingc);
                // Reaching five shows the limit toast, and subList keeps only the first five
                // paths.
                if (allurl.size() >= 5) {
                    allurl = allurl.subList(0, 5);
                    Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
                }
                detailsAdapter.upData(allurl);
                // Once the compressed copy is saved, the original camera file at picPath goes to
                // deleteCommiTtedBitmap. An IOException skips both the add and this step.
                deleteCommiTtedBitmap(picPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void requestNetTime() {
        try {
            LoginBean mLoginBean = application.getLoginBean();
            Map<String, Object> maps = new HashMap<>();
            // Fixed hid for the current-time request.
            maps.put("hid", "s100119s");
            String bodyContent = getBodyContent(maps, mLoginBean.getKey());
            requestNet(RequestURI.DATE_CURRENTTIME, mLoginBean.getToken(), mLoginBean.getUserid(), bodyContent, false, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    // servertime is in milliseconds. An empty or unparsable
                    // servertime, or a failed request, still stores the photo with an empty time.
                    if (!TextUtils.isEmpty(servertime)) {
                        try {
                            String time = DateUtils.stampToDate(Long.parseLong(servertime));
                            refreshUI(time);
                        } catch (Exception e) {
                            refreshUI("");
                        }
                    } else {
                        refreshUI("");
                    }
                }

                @Override
                public void onFailure(String errorEvent, String message) {
                    refreshUI("");
                }
            });
        } catch (Exception e) {
        }
    }
}
