/*
 * Shows the signed-in user's profile and lets them change their avatar, open the password screen
 * or sign out. When the views are found, the avatar is bound from the cached login record, and
 * getNet fetches name, department, unit and position into four text views. An avatar change runs
 * as a chain: headClick offers camera or album, onActivityResult gathers the chosen path, postFile
 * uploads it and stores the returned ids, and postNetFile submits those ids as the new avatar. On
 * success it updates the cached and stored login record and rebinds the image. Sign-out deletes
 * the stored login rows and returns to LoginActivity.
 */
package com.garrolor.safe.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.UserInfoBean;
import com.garrolor.safe.mvp.view.activity.ModifyPasswordActivity;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.view.SortPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.x;

/**
 * 个人中心
 */
public class PersonalCenterActivity extends YBaseActivity {
    private TextView tv_modify_password_commit;
    private TextView tv_sign_out;
    private ImageView iv_user_head_img;
    private TextView tv_name;
    private TextView tv_depname;
    private TextView tv_unitname;
    private TextView tv_position;
    /**
     * Set when the camera option is chosen and read back in onActivityResult, so it must survive
     * from headClick until the camera returns.
     */
    private String picPath;
    /**
     * Written by postFile's success callback and then read by postNetFile and its callback, so the
     * upload must finish before the avatar submission starts.
     */
    private String ids;

    @Override
    protected void addActivity() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_personal_center);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.tv_modify_password_commit:
                Intent intentmp = new Intent(this, ModifyPasswordActivity.class);
                startActivity(intentmp);
                break;
            case R.id.tv_sign_out:
                try {
                    // DbManager.delete with a class removes every stored LoginBean row, so the
                    // next launch has no saved session to restore.
                    db.delete(LoginBean.class);
                    JPushInterface.clearAllNotifications(this);

                    Intent intent_setting = new Intent(this, LoginActivity.class);
                    startActivity(intent_setting);
                    // Finishes the main screen through its static reference so that pressing back
                    // on the login screen cannot return to the signed-in app.
                    MainActivity.myActivity.finish();
                    finish();
                } catch (Exception e) {

                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void findView_AddListener() {
        iv_user_head_img = (ImageView) findViewById(R.id.iv_user_head_img);
        // The avatar is bound only when the cached login record has a headimages value, using the
        // first entry of the list that getImages derives from it.
        if(!TextUtils.isEmpty(application.getLoginBean().getHeadimages())){
            x.image().bind(iv_user_head_img,getImages(application.getLoginBean().getHeadimages()).get(0));
        }
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_depname = (TextView) findViewById(R.id.tv_depname);
        tv_unitname = (TextView) findViewById(R.id.tv_unitname);
        tv_position = (TextView) findViewById(R.id.tv_position);
        tv_modify_password_commit = (TextView) findViewById(R.id.tv_modify_password_commit);
        tv_modify_password_commit.setOnClickListener(this);
        tv_sign_out = (TextView) findViewById(R.id.tv_sign_out);
        tv_sign_out.setOnClickListener(this);
    }

    @Override
    protected void prepareData() {

    }

    @Override
    protected void getNet() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100040s");
            // getBodyContent combines the request map with the user's key, and the token and user
            // id travel as separate arguments to requestNet.
            String bodyContent = getBodyContent(map, loginBean.getKey());
            // On success the response is parsed into UserInfoBean and its four fields fill the
            // profile text views; a failure leaves them as laid out.
            requestNet(RequestURI.USER_USERINFO, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {
                        //防止空指针
                        UserInfoBean userInfoBean = JSON.parseObject(data, UserInfoBean.class);
                        tv_name.setText(userInfoBean.getUsername());
                        tv_depname.setText(userInfoBean.getDepname());
                        tv_unitname.setText(userInfoBean.getUnitname());
                        tv_position.setText(userInfoBean.getPosition());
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
     * 上传头像
     *
     * @param v
     */
    public void headClick(View v) {
        // The order of these titles fixes the click positions handled below: index 0 is the camera
        // and index 1 is the album.
        List<String> sortTitles1 = new ArrayList<>();
        sortTitles1.add(getString(R.string.take_photos));
        sortTitles1.add(getString(R.string.photos));
        final SortPopupWindow sortPopupWindow1 = new SortPopupWindow(context, v, sortTitles1);
        sortPopupWindow1.changeTitle(getString(R.string.select));
        sortPopupWindow1.show();
        ListView lv_popwindow = (ListView) sortPopupWindow1.getContentView().findViewById(R.id.lv_popwindow);
        lv_popwindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 starts the camera and keeps the file path it will write to, so the
                // result handler knows what to upload.
                if (position == 0) {
                    picPath = TakePhotoUtils.take_photo(PersonalCenterActivity.this);
                } else if (position == 1) {
                    // 从相册选择
                    Intent intent = new Intent("com.saferspecal.intent.PHOTO_SELECTER");
                    // 根据需求选择的图片张数
                    intent.putExtra("KEY_MAX_PHOTOS",1);
                    // The picker is started with request code 10011, and onActivityResult only
                    // accepts it when the result code is also 10011 rather than RESULT_OK.
                    startActivityForResult(intent,10011);
                }
                // The popup is hidden after either choice, and also for any other position, which
                // adds no action.
                sortPopupWindow1.hide();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Album results need both codes equal to 10011 and a KEY_PHOTOS extra; a cancelled or
        // empty pick uploads nothing.
        if (requestCode == 10011 && resultCode == 10011) {
            if (data != null && data.hasExtra("KEY_PHOTOS")) {
                // 获取新添加的图片
                List<String> list_path = data.getStringArrayListExtra("KEY_PHOTOS");
                postFile(list_path);
            }
        }  else if (requestCode == TakePhotoUtils.TAKE_PHOTO_CODE && resultCode == Activity.RESULT_OK) {
            // Camera results are uploaded only when a path was recorded, wrapped in a one-element
            // list so both branches reach postFile with the same shape.
            if (picPath != null && !TextUtils.isEmpty(picPath)) {
                List<String> list_path = new ArrayList<>();
                list_path.add(picPath);
                postFile(list_path);
            }
        }
    }

    /**
     * 上传文件
     *
     * @param list
     */
    private void postFile(List<String> list) {
        try {
            final LoginBean loginBean = application.getLoginBean();
            // Only the first list that replaceName returns is sent to requestNetFile.
            List<String> newAurll = replaceName(list).get(0);
            requestNetFile(RequestURI.ADDFILE, loginBean.getToken(), loginBean.getUserid(), newAurll, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    //将上传的图片地址保存
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // The response must carry an ids key; a missing key or invalid JSON falls
                        // to the catch, which shows the network failure toast and skips the avatar
                        // submission.
                        ids = jsonObject.getString("ids");
                        postNetFile();
                    } catch (Exception e) {
                        Toast.makeText(PersonalCenterActivity.this, R.string.network_connection_failed_please_try_again_later, Toast.LENGTH_SHORT).show();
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
     * 提交头像
     */
    private void postNetFile() {
        try {
            final LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100300s");
            // The ids returned by the upload become the new headimages value, tying the submitted
            // avatar to the file just uploaded.
            map.put("headimages", ids);

            String bodyContent = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.USER_EDITUSERHEAD, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {
                        Toast.makeText(PersonalCenterActivity.this, R.string.Submitted_successfully, Toast.LENGTH_LONG).show();
                        // The in-memory login record is updated first, so the avatar shown on this
                        // and later screens matches without another request.
                        application.getLoginBean().setHeadimages(ids);
                        //db保存
                        LoginBean loginBean = application.getLoginBean();
                        loginBean.setHeadimages(ids);
                        // The record is saved only when the application has a database, and
                        // saveOrUpdate lets the next launch start with the new avatar.
                        DbManager db = application.getDB();
                        if (db != null) {
                            db.saveOrUpdate(loginBean);
                        }
                        // Rebinds the avatar from the new ids immediately instead of waiting for
                        // the screen to reload.
                        refreshUI(ids);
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
     * 刷新UI数据
     *
     * @param ids
     */
    private void refreshUI(String ids) {

        // Binds the first image derived from the given ids, the same rule used when the views are
        // first found.
        x.image().bind(iv_user_head_img, getImages(ids).get(0));

    }
}
