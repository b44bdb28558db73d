/*
 * Lets the user apply for a delay on the task named by the "taskid" intent extra, with a typed
 * reason and up to five photos from the album or the camera. Photo paths collect in allurl, and
 * the QuickPhotoAdapter grid shows them; each change is pushed to the grid with upData. A camera
 * shot first asks for the server time when online, then refreshUI compresses it into a new file
 * under /.pic5/ on external storage and adds that path. Submitting checks photos and reason,
 * uploads the files, and sends the delay request only after the upload reply carries ids.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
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
 * 类描述: 延期整改
 */
public class DelayActivity extends YBaseActivity {
    /**
     * Submit button; its click runs isNullJudge.
     */
    private TextView tv_modify_password_commit;
    private EditText et_reason;
    /**
     * Read-only labels filled from the "buwei" and "pointname" intent extras in
     * findView_AddListener.
     */
    private TextView tv_buwei;
    private TextView tv_jianchadian;
    /**
     * Buffer for the paths the album picker returns in its KEY_PHOTOS extra, before they are
     * merged into allurl.
     */
    private List<String> list_path;
    private LinearLayout ll_take_photo;
    private LinearLayout ll_photo_album;
    private GridView mgv_quick_photo;
    private QuickPhotoAdapter detailsAdapter;
    /**
     * Selected local image paths in display order, capped at five. Trimming replaces this list
     * rather than changing it in place, so every change has to be pushed to the adapter with
     * upData.
     */
    private List<String> allurl;
    /**
     * Element 0 of replaceName(allurl); this is the file list handed to the upload.
     */
    private List<String> newAurll;
    private String pathsss;//存貌图片的路路径
    /**
     * Camera file path returned by TakePhotoUtils.take_photo. refreshUI reads the raw shot from
     * here and does nothing while it is null.
     */
    private String picPath;
    /**
     * The "ids" value from the upload reply, sent as delayImage. It is set only in the upload
     * success callback, so requestNetCommit must run after that callback.
     */
    private String ids;
    @Override
    protected void addActivity() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_delay);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()){
            case R.id.ll_photo_album://相册

                // Both photo sources are ignored once five paths are held. The picker is always
                // told five as its maximum, so 3 held plus 5 picked gives 8, which
                // onActivityResult trims back to 5.
                if(allurl.size()<5) {
                    Intent intent = new Intent("com.saferspecal.intent.PHOTO_SELECTER");
                    intent.putExtra("KEY_MAX_PHOTOS", 5);
                    // 10011 is the request code onActivityResult checks; the picker must also
                    // return 10011 as its result code.
                    startActivityForResult(intent, 10011);
                }
                break;
            case R.id.ll_take_photo:
                if(allurl.size()<5) {
                    // The path is kept so refreshUI can find the shot once the camera result
                    // arrives.
                    picPath =TakePhotoUtils.take_photo(this);
                }
                break;
            case R.id.tv_modify_password_commit://提交
                isNullJudge();
                break;
        }
    }

    /**
     * Photos are checked before the reason, so with no photos the upload prompt shows even when
     * the reason is blank. The upload starts only with at least one photo and a non-empty reason.
     */
    private void isNullJudge() {
        if (allurl!=null && allurl.size()>0) {
            if(TextUtils.isEmpty(et_reason.getText().toString())){
                Toast.makeText(this,R.string.请输入延期原因, Toast.LENGTH_SHORT).show();
            }else{
                request_first_addfile();
            }
        }else {
            Toast.makeText(getApplicationContext(),R.string.Please_upload_the_picture, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Submitting takes two steps. Photos are uploaded first, and the delay request is sent only
     * when the upload reply carries "ids". On a failure callback or an exception a failure message
     * is shown and nothing further happens.
     */
    private void request_first_addfile() {
        try{
            LoginBean loginBean=application.getLoginBean();
            // Element 0 of replaceName's result is uploaded. Element 1 is deleted later, after the
            // delay request succeeds.
            newAurll=(List)replaceName(allurl).get(0);
            requestNetFile(RequestURI.ADDFILE,loginBean.getToken(),loginBean.getUserid(),newAurll,true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int totalPageCount) {
                    try{
                        JSONObject jsonObject=new JSONObject(data);
                        ids=jsonObject.getString("ids");
                        requestNetCommit();
                    }catch (Exception e){
                        Toast.makeText(DelayActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onFailure(String errorEvent, String message) {
                    Toast.makeText(DelayActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                }
            });
        }catch (Exception e){
            Toast.makeText(DelayActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds the delay request from the task id extra, the typed reason and the uploaded ids, and
     * encodes the map with the login key through getBodyContent. On success it shows a toast,
     * deletes the files in element 1 of replaceName(allurl) and closes the screen. A failure
     * callback shows nothing and leaves the screen open.
     */
    private void requestNetCommit() {
        try{
            LoginBean loginBean=application.getLoginBean();
            Map<String , Object> map=new HashMap<>();
            map.put("hid","s100211s");
            map.put("id",getIntent().getStringExtra("taskid"));
            map.put("delayReason",et_reason.getText().toString());
            map.put("delayImage",ids);
            String bodyContent=getBodyContent(map,loginBean.getKey());
            requestNet(RequestURI.CHECKTODAY_APPLYDELAY,loginBean.getToken(),loginBean.getUserid(),bodyContent,true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int totalPageCount) {
                    try{
                        Toast.makeText(DelayActivity.this, R.string.Submitted_successfully, Toast.LENGTH_LONG).show();
                        deleteCommiTtedBitmap((List) replaceName(allurl).get(1));
                        finish();
                    }catch (Exception e){
                    }
                }
                @Override
                public void onFailure(String errorEvent, String message) {
                }
            });
        }catch (Exception e){
            Toast.makeText(DelayActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    protected void findView_AddListener() {
        et_reason = (EditText) findViewById(R.id.et_reason);
        tv_modify_password_commit = (TextView) findViewById(R.id.tv_modify_password_commit);
        tv_modify_password_commit.setOnClickListener(this);
        tv_buwei = (TextView) findViewById(R.id.tv_buwei);
        tv_buwei.setText(getIntent().getStringExtra("buwei"));
        tv_jianchadian = (TextView) findViewById(R.id.tv_jianchadian);
        tv_jianchadian.setText(getIntent().getStringExtra("pointname"));

        ll_take_photo = (LinearLayout) findViewById(R.id.ll_take_photo);
        ll_take_photo.setOnClickListener(this);
        ll_photo_album = (LinearLayout) findViewById(R.id.ll_photo_album);
        ll_photo_album.setOnClickListener(this);
        // initPhoto binds its adapter to this grid, so it depends on this method having run first.
        mgv_quick_photo = (GridView) findViewById(R.id.mgv_quick_photo);

    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.Request_an_extension));
        initPhoto();
    }
    /**
     * Creates the empty photo list and binds a new adapter to it. Later trims replace allurl, so
     * the adapter only sees them through upData.
     */
    private void initPhoto() {
        allurl=new ArrayList<>();
        detailsAdapter=new QuickPhotoAdapter(this,allurl);
        mgv_quick_photo.setAdapter(detailsAdapter);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The album branch accepts only result code 10011, not RESULT_OK.
        if (requestCode == 10011 && resultCode == 10011) {//相册回调
            if (data != null ){
                if (data.hasExtra("KEY_PHOTOS")) {
                    list_path = data.getStringArrayListExtra("KEY_PHOTOS");
                    if (allurl.size()>=0) {
                        // Picks are merged only while fewer than five are held. For example, 2
                        // held plus 4 picked gives 6, which is cut to the first 5 with a toast.
                        // Reaching exactly 5 also shows the toast.
                        if (allurl.size()<5) {
                            allurl.addAll(list_path);
                            if (allurl.size()>=5) {
                                allurl=allurl.subList(0, 5);
                                Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    // Runs even when nothing was merged.
                    detailsAdapter.upData(allurl);
                }
            }

        } else if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE && resultCode == -1) {//拍照回调
            if(allurl.size()<5) {
                // Offline, the shot is saved at once. Online, the server time request comes first
                // and refreshUI runs from its callback.
                if (!isNetworkConnected(this)) {
                    refreshUI("");
                } else {
                    requestNetTime();
                }
            }
        }
    }
    /**
     * Compresses the camera file at picPath, writes it to a new file under /.pic5/, adds the saved
     * path, trims to five and deletes the camera file. On IOException nothing is added and the
     * camera file is kept, because the delete comes after the save inside the try.
     */
    private void refreshUI(String str) {
        if (picPath!=null){
            Bitmap compressed= TakePhotoUtils.compressPictures(picPath);
            // Naming by the current millisecond gives each shot its own file.
            String imgName = System.currentTimeMillis() + ".mydao.keystore";
            pathsss = Environment.getExternalStorageDirectory() + "/.pic5/" + imgName;
        try {
            String savedPath = BitmapUtils.saveBitmapToFile(compressed,pathsss).toString();
            allurl.add(savedPath);
            // The caller only runs this with fewer than five held, so the trim fires when the
            // fifth photo arrives (4 becomes 5) and the toast shows then.
            if (allurl.size()>=5) {
                allurl = allurl.subList(0, 5);
                Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
            }
            detailsAdapter.upData(allurl);
            deleteCommiTtedBitmap(picPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        }
    }

    /**
     * Asks the server for its current time. A non-empty servertime is parsed as a long and
     * formatted by DateUtils.stampToDate. Empty or unparsable values and the failure callback fall
     * back to an empty string. Every callback path ends in refreshUI, so the shot is saved either
     * way; only an exception before the request is sent skips saving.
     */
    private void requestNetTime() {
        try{
            LoginBean loginBean=application.getLoginBean();
            Map<String , Object> map=new HashMap<>();
            map.put("hid","s100119s");
            String bodyContent=getBodyContent(map,loginBean.getKey());
            requestNet(RequestURI.DATE_CURRENTTIME,loginBean.getToken(),loginBean.getUserid(),bodyContent,false, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int totalPageCount) {
                    if (!TextUtils.isEmpty(servertime)) {
                        try {
                            refreshUI(DateUtils.stampToDate(Long.parseLong(servertime)));
                        }catch (Exception e) {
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
        }catch (Exception e){
        }

    }


}
