/*
 * Lets the user apply for a delay on the task named by the "taskid" extra, with an editable
 * description and up to five photos. The description starts as a preset string; tapping it opens
 * ShowPropertyNameActivity, and the edited text comes back through onActivityResult. Photo paths
 * collect in allurl and show through NewSelectionQuickPhotoAdapter. refreshUI reads the camera
 * file path from that adapter's static picPath and saves a compressed copy under /.pic5/.
 * Submitting uploads the files converted by BitmapUtils.sendImage, then sends the delay request
 * with the returned ids.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.NewSelectionQuickPhotoAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.util.BitmapUtils;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.view.MyGridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 名称：延期整改
 */
public class DelayActivityNew extends YBaseActivity {
    private LinearLayout ll_gv;
    private MyGridView myGridView;
    /**
     * list_path buffers album picks from KEY_PHOTOS. allurl is the displayed list of paths, capped
     * at five; request_addfile replaces it with element 0 of replaceName(allurl).
     */
    private List<String> list_path, allurl;
    /**
     * Copied from NewSelectionQuickPhotoAdapter.picPath at the start of refreshUI.
     */
    private String picPath;
    private NewSelectionQuickPhotoAdapter detailsAdapter;
    /**
     * The "ids" value from the upload reply, sent as delayImage. It is set only in the upload
     * success callback.
     */
    private String ids;
    private List<String> newAurll;
    private String pathsss;//存貌图片的路路径
    private TextView tv_yhms;
    /**
     * Request code for the description editor. Its result is accepted only together with
     * ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE.
     */
    private static final int  PASS_YHMS_SEARCHCODE = 500;
    private TextView tv_send;

    @Override
    protected void addActivity() {

    }

    @Override
    protected void loadViewLayout() {

        setContentView(R.layout.activity_delay_activity_new);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View view) {
            switch (view.getId()){
                case R.id.tv_send:
                    isnull();
                    break;
                case R.id.tv_yhms:
                    // Passes the editor a title, a limitnumber of 1000 and the current trimmed
                    // description.
                    Intent it6 = new Intent(DelayActivityNew.this, ShowPropertyNameActivity.class);
                    it6.putExtra("showpropertyName", "隐患描述");
                    it6.putExtra("limitnumber", 1000);
                    it6.putExtra("showContent", tv_yhms.getText().toString().trim());
                    startActivityForResult(it6,PASS_YHMS_SEARCHCODE);
                    break;
            }
    }

    @Override
    protected void findView_AddListener() {
        tv_yhms = (TextView) findViewById(R.id.tv_yhms);
        tv_yhms.setOnClickListener(this);
        // The preset text means a description exists even if the user never edits it.
        tv_yhms.setText(R.string.不具备检查条件);
        ll_gv = (LinearLayout) findViewById(R.id.ll_zp);
        // The grid is looked up inside the ll_zp container, and the send button inside ll_fs.
        myGridView = (MyGridView) ll_gv.findViewById(R.id.mgv_quick_photo);

        LinearLayout ll_fs= (LinearLayout) findViewById(R.id.ll_fs);
        tv_send = (TextView)ll_fs.findViewById(R.id.tv_send);
        tv_send.setOnClickListener(this);

    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.Request_an_extension));
        initPhoto();
    }
    //是否为空判断
    private void isnull() {
        // Only photos are checked; the description is sent as it stands.
        if(allurl.size()==0){
            Toast.makeText(this, R.string.Please_add_photos, Toast.LENGTH_SHORT).show();
        }else{
            request_addfile();
        }
    }

    private void request_addfile() {
        try{
            LoginBean loginBean=application.getLoginBean();
            // allurl is replaced by element 0 of replaceName(allurl). The upload list and
            // requestNetCommit's deletion then apply replaceName to this new list again.
            List<String> newAurll=(List)replaceName(allurl).get(0);
            allurl=newAurll;
            // deteleUrls is both the upload payload and the set removed once the upload ends.
            final List<String> deteleUrls = BitmapUtils.sendImage((List) replaceName(allurl).get(0));
            requestNetFile(RequestURI.ADDFILE,loginBean.getToken(),loginBean.getUserid(),deteleUrls,true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int totalPageCount) {
                    try{
                        // If the outer try throws before the request is queued, nothing is deleted
                        // and no toast shows.
                        deleteMydaoBitmap(deteleUrls);
                        JSONObject jsonObject=new JSONObject(data);
                        // A reply without "ids" throws here, which skips the commit and shows the
                        // failure toast. The converted files were already deleted just above.
                        ids=jsonObject.getString("ids");
                        requestNetCommit();
                    }catch (Exception e){
                        Toast.makeText(DelayActivityNew.this, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onFailure(String errorEvent, String message) {
                    deleteMydaoBitmap(deteleUrls);
                    Toast.makeText(DelayActivityNew.this, "提交失败", Toast.LENGTH_SHORT).show();
                }
            });
        }catch (Exception e){

        }

    }

    /**
     * Sends the description text as delayReason, with the "taskid" extra and the uploaded ids. On
     * success it shows a toast, deletes the files in element 1 of replaceName(allurl) and closes
     * the screen. The failure callback and any exception show nothing.
     */
    private void requestNetCommit() {
        try{
            LoginBean loginBean=application.getLoginBean();
            Map<String , Object> map=new HashMap<>();
            map.put("hid","s100211s");
            map.put("id",getIntent().getStringExtra("taskid"));
            map.put("delayReason",tv_yhms.getText().toString());
            map.put("delayImage",ids);
            String bodyContent=getBodyContent(map,loginBean.getKey());
            requestNet(RequestURI.CHECKTODAY_APPLYDELAY,loginBean.getToken(),loginBean.getUserid(),bodyContent,true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int totalPageCount) {
                    try{
                        Toast.makeText(DelayActivityNew.this, R.string.Submitted_successfully, Toast.LENGTH_LONG).show();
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

        }

    }


    /**
     * Creates the empty photo list and binds the adapter to it. The adapter also receives this
     * activity.
     */
    private void initPhoto() {
        allurl=new ArrayList<>();
        detailsAdapter=new NewSelectionQuickPhotoAdapter(this,this,allurl);
        myGridView.setAdapter(detailsAdapter);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The album picker must return result code 10011. Merging and trimming to five work as in
        // the camera branch below: fewer than five are needed to merge, and 2 held plus 4 picked
        // is cut to 5.
        if (requestCode == 10011 && resultCode == 10011) {//相册回调
            if (data != null ){
                if (data.hasExtra("KEY_PHOTOS")) {
                    list_path = data.getStringArrayListExtra("KEY_PHOTOS");
                    if (allurl.size()>=0) {
                        if (allurl.size()<5) {
                            allurl.addAll(list_path);
                            if (allurl.size()>=5) {
                                allurl=allurl.subList(0, 5);
                                Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    detailsAdapter.upData(allurl);
                }
            }

        } else if (requestCode == 100 && resultCode == -1 ) {//拍照回调
            if(allurl.size()<5) {
                if (!isNetworkConnected(this)) {
                    refreshUI("");
                } else {
                    requestNetTime();
                }
            }
        }else if (requestCode == PASS_YHMS_SEARCHCODE && resultCode == ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE) {
             String content = data.getStringExtra("content");
             tv_yhms.setText(content);
         }


    }
    /**
     * Every callback path ends in refreshUI: a parsed and formatted servertime on success,
     * otherwise an empty string. An exception before the request is sent skips saving the shot.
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
    /**
     * Saves a compressed copy of the adapter's camera file under a millisecond-named path in
     * /.pic5/, adds it, trims to five with a toast when the fifth photo arrives, and then deletes
     * the camera file. On IOException nothing is added and the camera file is kept.
     */
    private void refreshUI(String str) {
        // If the adapter has not set a path, it is null and the method does nothing.
        picPath = NewSelectionQuickPhotoAdapter.picPath;
        if (picPath!=null){
            Bitmap compressed= TakePhotoUtils.compressPictures(picPath);
            String imgName = System.currentTimeMillis() + ".mydao.keystore";
            pathsss = Environment.getExternalStorageDirectory() + "/.pic5/" + imgName;
        try {
            String savedPath = BitmapUtils.saveBitmapToFile(compressed,pathsss).toString();
            allurl.add(savedPath);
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
}
