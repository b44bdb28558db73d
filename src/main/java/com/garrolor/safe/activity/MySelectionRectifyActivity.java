/*
 * Drives a rectification form for a special inspection item: it reads the part and check point
 * handed over in the launching intent, lets the user fill in the requirement, issue description,
 * responsible person, verifying person, deadline, severity rating and up to five photos, then
 * submits it. Each editing sub-screen is opened with its own request code, and its answer returns
 * through onActivityResult, which fills the text fields and keeps the chosen user ids. Submitting
 * runs isnull, then request_addfile uploads compressed copies of the photos, and only after that
 * upload succeeds does request_commit check the remaining fields and post the form. A camera photo
 * is saved as a compressed copy by refreshUI; when the network is up, the server time is fetched
 * first.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.NewSelectionQuickPhotoAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.SearchCheckPointBean;
import com.garrolor.safe.model.SearchPartBean;
import com.garrolor.safe.util.BitmapUtils;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.view.MyGridView;
import com.garrolor.safe.view.selectdate.SlideDateTimeListener;
import com.garrolor.safe.view.selectdate.SlideDateTimePicker;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 专项排查-整改页面
 */
public class MySelectionRectifyActivity extends YBaseActivity {

    private RatingBar raB_yzdj;//严重等级
    private TextView tv_zgyq;//整改要求
    private TextView tv_zgr;//整改人
    private TextView tv_yzr;//验证人
    private TextView tv_jcr;//检查人
    private TextView tv_zgsj;//整改时间
    private TextView tv_yhms;//隐患描述
    private TextView tv_send;//提交
    private MyGridView myGridView;
    private LinearLayout ll_checkscore;
    private LinearLayout ll_gv;
    /**
     * Set again in prepareData from getStringExtra, which returns null when the extra is absent,
     * so these may be null rather than empty when sent.
     */
    private String partContent = "";//传递过来的 部位内容
    private String pointContent = "";//传递过来的 检查点内容
    private SearchPartBean partBean;//传递过来的部位
    /**
     * Stays -1 when the intent lacks the extra; request_commit treats -1 like a missing bean when
     * it chooses which location fields to send.
     */
    private int partPoistion;//传递过来的部位位置
    private SearchCheckPointBean pointBean;//传递过来的检查点
    private int pointPoistion;//传递过来的检查点位置
    /**
     * Destination path of the compressed copy written by refreshUI under external storage.
     */
    private String pathsss;//当前点击拍照的图片路径
    private NewSelectionQuickPhotoAdapter detailsAdapter;//照片
    private List<String> list_path;//从相册选择多张图片

    /**
     * These four codes tell onActivityResult which sub-screen answered; the photo picker (10011)
     * and camera (100) codes are compared as literals there.
     */
    private static final int RECTIFY_ZGYQ_SEARCHCODE = 601;
    private static final int RECTIFY_ZGR_SEARCHCODE = 701;
    private static final int RECTIFY_YZR_SEARCHCODE = 702;
    private static final int RECTIFY_YHMS_SEARCHCODE = 501;

    /**
     * Backs the photo grid and is capped at five entries; when it is replaced by a subList or by
     * the renamed list, the adapter is only told through upData.
     */
    private List<String> allurl;//该集合存放所有图片路径
    /**
     * Filled only by a successful upload response and sent by request_commit as checkimages.
     */
    private String ids;//上传图片后返回的id

    private String picPath;//当前拍照图片路径
    private String zgr_userid;//整改人的id
    private String yzr_userid;//验证人的id

    /**
     * Used only for the text shown in tv_zgsj; the value submitted is reqirementtime in
     * milliseconds.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Rejects any picked time earlier than DateUtils.getCurrTime(): picking one minute before now
     * shows a toast and leaves both tv_zgsj and reqirementtime unchanged, so the deadline text and
     * the millisecond value are always set together.
     */
    private SlideDateTimeListener listener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date) {
            //判断选择的时间
            if(DateUtils.getCurrTime()>date.getTime()){
                //本地时间大于选择的时间,选择时间不合法
                Toast.makeText(getApplicationContext(),getString(R.string.Choose_the_time_is_not_legal),Toast.LENGTH_SHORT).show();
            }else{
                //本地时间小于选择的时间,选择时间合法
                reqirementtime = date.getTime();//选择的时间
                tv_zgsj.setText(mFormatter.format(date));
            }
        }

        @Override
        public void onDateTimeCancel() {
        }

    };
    /**
     * Remains 0 until a valid time is picked; request_commit guards it indirectly by checking that
     * tv_zgsj is not empty.
     */
    private long reqirementtime;//整改时间(毫秒)

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_selection_rectify);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.ll_zgyq: {
                //整改要求
                Intent showPropertyIntent = new Intent(this, ShowPropertyNameActivity.class);
                // The current text goes along so the editor opens with it; the edited text comes
                // back under the "content" extra.
                showPropertyIntent.putExtra("showpropertyName", getString(R.string.Rectification_requirements));
                showPropertyIntent.putExtra("limitnumber", 1000);
                showPropertyIntent.putExtra("showContent", tv_zgyq.getText().toString().trim());
                startActivityForResult(showPropertyIntent, RECTIFY_ZGYQ_SEARCHCODE);
                break;
            }
            case R.id.select_person_yzr: {
                //选择验证人
                Intent selectYZRIntent = new Intent(this, SelectPersonActivity.class);
                // The two person pickers differ only in menucode and request code; both send the
                // check point and its position, and the chosen name and id return as childPname
                // and childPid.
                selectYZRIntent.putExtra("hid", "s100212s");
                selectYZRIntent.putExtra("menucode", "work004");
                selectYZRIntent.putExtra("pointBean", pointBean);
                selectYZRIntent.putExtra("workgroup", "zxpc");
                selectYZRIntent.putExtra("pointPoistion", pointPoistion);
                startActivityForResult(selectYZRIntent, RECTIFY_YZR_SEARCHCODE);
                break;
            }
            case R.id.select_person_zgr: {
                //选择整改人
                Intent selectZGRIntent = new Intent(this, SelectPersonActivity.class);
                selectZGRIntent.putExtra("hid", "s100212s");
                selectZGRIntent.putExtra("menucode", "work003");
                selectZGRIntent.putExtra("pointBean", pointBean);
                selectZGRIntent.putExtra("workgroup", "zxpc");
                selectZGRIntent.putExtra("pointPoistion", pointPoistion);
                startActivityForResult(selectZGRIntent, RECTIFY_ZGR_SEARCHCODE);
                break;
            }
            case R.id.tv_quick_change_time:
                // 整改时间
                new SlideDateTimePicker.Builder(getSupportFragmentManager())
                        .setListener(listener)
                        .setInitialDate(new Date())
                        .build()
                        .show();
                break;
            case R.id.tv_send:
                //提交参数
                isnull();
                break;
            case R.id.tv_yhms: {
                //隐患描述
                Intent showPropertyIntent = new Intent(this, ShowPropertyNameActivity.class);
                showPropertyIntent.putExtra("showpropertyName", getString(R.string.description_of_issues));
                showPropertyIntent.putExtra("limitnumber", 1000);
                showPropertyIntent.putExtra("showContent", tv_yhms.getText().toString().trim());
                startActivityForResult(showPropertyIntent, RECTIFY_YHMS_SEARCHCODE);
                break;
            }
        }
    }

    @Override
    protected void findView_AddListener() {
        ll_checkscore = (LinearLayout) findViewById(R.id.ll_checkscore);
        // The check score row is not used on this screen.
        ll_checkscore.setVisibility(View.GONE);
        //隐患描述
        tv_yhms = (TextView) findViewById(R.id.tv_yhms);
        tv_yhms.setOnClickListener(this);
        //照片
        ll_gv = (LinearLayout) findViewById(R.id.ll_zp);
        myGridView = (MyGridView) ll_gv.findViewById(R.id.mgv_quick_photo);
        //严重等级
        RelativeLayout rl_yzdj = (RelativeLayout) findViewById(R.id.rl_yzdj);
        raB_yzdj = (RatingBar) rl_yzdj.findViewById(R.id.quick_ratingbar);
        //提交参数
        LinearLayout ll_fs = (LinearLayout) findViewById(R.id.ll_fs);
        tv_send = (TextView) ll_fs.findViewById(R.id.tv_send);
        tv_send.setOnClickListener(this);
        //整改要求
        tv_zgyq = (TextView) findViewById(R.id.ll_zgyq);
        tv_zgyq.setOnClickListener(this);
        //整改人
        RelativeLayout rl_zgr = (RelativeLayout) findViewById(R.id.rl_zgr);
        tv_zgr = (TextView) rl_zgr.findViewById(R.id.select_person_zgr);
        tv_zgr.setOnClickListener(this);
        //验证人
        RelativeLayout rl_yzr = (RelativeLayout) findViewById(R.id.rl_yzr);
        tv_yzr = (TextView) rl_yzr.findViewById(R.id.select_person_yzr);
        tv_yzr.setOnClickListener(this);
        //检查人
        RelativeLayout rl_jcr = (RelativeLayout) findViewById(R.id.rl_jcr);
        tv_jcr = (TextView) rl_jcr.findViewById(R.id.tv_quick_change_person);
        // Shows the logged-in user's name; request_commit sends that user's id as checkuser,
        // whatever this text says.
        tv_jcr.setText(application.getLoginBean().getUsername());
        //整改时间
        RelativeLayout rl_zgsj = (RelativeLayout) findViewById(R.id.rl_zgsj);
        tv_zgsj = (TextView) rl_zgsj.findViewById(R.id.tv_quick_change_time);
        tv_zgsj.setOnClickListener(this);
    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        // Uses tv_yhms and myGridView, so it needs findView_AddListener to have run first.
        setTitle("整改");
        //获取传递过来的部位
        partBean = (SearchPartBean) getIntent().getSerializableExtra("partBean");
        //获取传递过来的部位位置
        partPoistion = getIntent().getIntExtra("partPoistion", -1);
        //获取传递过来的检查点
        pointBean = (SearchCheckPointBean) getIntent().getSerializableExtra("pointBean");
        //获取传递过来的检查点位置
        pointPoistion = getIntent().getIntExtra("pointPoistion", -1);
        //获取部位内容
        partContent = getIntent().getStringExtra("partContent");
        //获取检查点内容
        pointContent = getIntent().getStringExtra("pointContent");
        //设置检查点内容
        tv_yhms.setText(pointContent);
        //初始化照片
        initPhoto();
    }

    /**
     * 判断照片是否为空
     */
    private void isnull() {
        //判断整改图片是否为空
        if (allurl.size() == 0) {
            // With no photos, nothing is uploaded or submitted.
            Toast.makeText(this, getString(R.string.Please_add_photos), Toast.LENGTH_SHORT).show();
        } else {
            request_addfile();
        }
    }

    /**
     * 上传图片接口
     */
    private void request_addfile() {
        try {
            LoginBean loginBean = application.getLoginBean();
            //处理图片名称
            allurl = replaceName(allurl).get(0);
            //压缩新图片使用完后删除
            final List<String> deteleUrls = BitmapUtils.sendImage(allurl);
            requestNetFile(RequestURI.ADDFILE, loginBean.getToken(), loginBean.getUserid(), deteleUrls, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int pagesize) {
                    try {
                        //删除使用完后的文件
                        deleteMydaoBitmap(deteleUrls);
                        JSONObject jsonObject = new JSONObject(data);
                        // A response without an "ids" key throws here; it is shown as an upload
                        // failure and request_commit is not called.
                        ids = jsonObject.getString("ids");
                        //提交
                        request_commit();
                    } catch (Exception e) {
                        Toast.makeText(MySelectionRectifyActivity.this, R.string.Upload_picture_failed, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String errorEvent, String message) {
                    deleteMydaoBitmap(deteleUrls);
                    Toast.makeText(MySelectionRectifyActivity.this, R.string.Upload_picture_failed, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Catches failures thrown before the request is sent, such as from replaceName,
            // sendImage or a missing login bean.
            Toast.makeText(this, R.string.Upload_picture_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 提交参数
     */
    private void request_commit() {
        // Fields are checked in a fixed order (requirement, responsible person, verifier,
        // deadline), and the first empty one shows its toast and stops the send; the person checks
        // look at the displayed names, not at the stored ids.
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hid", "s100221s");//hid
            if(!TextUtils.isEmpty(tv_zgyq.getText().toString().trim())){
                map.put("claim", tv_zgyq.getText().toString().trim());//整改要求
                map.put("checkuser", application.getLoginBean().getUserid());//检查人
                if(!TextUtils.isEmpty(tv_zgr.getText())){
                    map.put("chargeuser", zgr_userid);//整改人id
                    if(!TextUtils.isEmpty(tv_yzr.getText())){
                        map.put("verifyuser", yzr_userid);//验证人id
                        map.put("checkimages", ids);//图片
                        if(!TextUtils.isEmpty(tv_zgsj.getText())){
                            map.put("reqirementtime", reqirementtime + "");//整改时间
                            map.put("level", (int) raB_yzdj.getRating() + "");//严重等级
                            map.put("remark", tv_yhms.getText().toString().trim());//隐患描述
                            // Four cases decide which location fields are filled. For example, if
                            // both beans are present but partPoistion is -1, neither of the next
                            // two branches matches (each needs one bean to be null), so the final
                            // branch sends every id field empty.
                            if (partBean != null && partPoistion != -1 && pointBean != null && pointPoistion != -1) {
                                //部位和检查点都有
                                map.put("wbsone", partBean.getWbsone());
                                map.put("wbsonename", partBean.getWbsonename());
                                map.put("wbstwo", partBean.getWbstwo());
                                map.put("wbstowname", partBean.getWbstowname());
                                // partPoistion indexes the bean's wbss list, and the chosen
                                // entry's wid is made a string by concatenation.
                                map.put("wbsid", partBean.getWbss().get(partPoistion).getWid() + "");
                                map.put("wbsname", partContent);
                                map.put("pointtypeid", pointBean.getPointtypeid());
                                map.put("pointtypename", pointBean.getPointtypename());
                                map.put("pointtypeone", pointBean.getPointtypeone());
                                map.put("pointtypeonename", pointBean.getPointtypeonename());
                                map.put("pointid", pointBean.getPoints().get(pointPoistion).getPid() + "");
                                map.put("pointname", pointContent);
                            } else if (pointBean != null && pointPoistion != -1 && partBean == null) {
                                //部位没有检查点有
                                map.put("wbsone", "");
                                map.put("wbsonename", "");
                                map.put("wbstwo", "");
                                map.put("wbstowname", "");
                                map.put("wbsid", "");
                                // Even with no part bean, the passed part text is still sent as
                                // wbsname.
                                map.put("wbsname", partContent);
                                map.put("pointtypeid", pointBean.getPointtypeid());
                                map.put("pointtypename", pointBean.getPointtypename());
                                map.put("pointtypeone", pointBean.getPointtypeone());
                                map.put("pointtypeonename", pointBean.getPointtypeonename());
                                // pointPoistion indexes the bean's points list, and the chosen
                                // entry's pid is sent as the point id.
                                map.put("pointid", pointBean.getPoints().get(pointPoistion).getPid() + "");
                                map.put("pointname", pointContent);
                            } else if (partBean != null && partPoistion != -1 && pointBean == null) {
                                //部位有检查点没有
                                map.put("wbsone", partBean.getWbsone());
                                map.put("wbsonename", partBean.getWbsonename());
                                map.put("wbstwo", partBean.getWbstwo());
                                map.put("wbstowname", partBean.getWbstowname());
                                map.put("wbsid", partBean.getWbss().get(partPoistion).getWid() + "");
                                map.put("wbsname", partContent);
                                map.put("pointtypeid", "");
                                map.put("pointtypename", "");
                                map.put("pointtypeone", "");
                                map.put("pointtypeonename", "");
                                map.put("pointid", "");
                                map.put("pointname", pointContent);
                            } else {
                                //部位和检查点都没有
                                map.put("wbsone", "");
                                map.put("wbsonename", "");
                                map.put("wbstwo", "");
                                map.put("wbstowname", "");
                                map.put("wbsid", "");
                                map.put("wbsname", partContent);
                                map.put("pointtypeid", "");
                                map.put("pointtypename", "");
                                map.put("pointtypeone", "");
                                map.put("pointtypeonename", "");
                                map.put("pointid", "");
                                map.put("pointname", pointContent);
                            }
                            // The body is built from the map with the login key before being
                            // posted with the token and user id.
                            String bodyContent = getBodyContent(map, loginBean.getKey());
                            requestNet(RequestURI.ABARBEITUNG_INSABARBYOPTIONAL, loginBean.getToken(), loginBean.getUserid(), bodyContent,
                                    true, new ActionCallbackListener<String>() {
                                        @Override
                                        public void onSuccess(String data, String servertime, int pagesize) {
                                            Toast.makeText(MySelectionRectifyActivity.this, R.string.Submitted_successfully, Toast.LENGTH_SHORT).show();
                                            // The activity closes only on success; a failed submit
                                            // leaves the form open with no message.
                                            finish();
                                        }

                                        @Override
                                        public void onFailure(String errorEvent, String message) {
                                        }
                                    });
                        }else{
                            //提示用户请选择整改时间
                            Toast.makeText(this, R.string.请选择整改时间, Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        //提示用户请选择验证人
                        Toast.makeText(this, R.string.Please_select_verify_person, Toast.LENGTH_SHORT).show();
                    }
                }else{
                    //提示用户请选择整改人
                    Toast.makeText(this, R.string.Please_select_the_rectification_person, Toast.LENGTH_SHORT).show();
                }
            }else{
                //提示用户请输入整改要求
                Toast.makeText(this, R.string.请输入整改要求, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 初始化照片
     */
    private void initPhoto() {
        // The adapter starts with this same list instance, so later additions are seen without a
        // new adapter.
        allurl = new ArrayList<String>();
        detailsAdapter = new NewSelectionQuickPhotoAdapter(this, this, allurl);
        myGridView.setAdapter(detailsAdapter);
    }

    // 根据请求的结果码进行相应的处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 10011 with a KEY_PHOTOS extra carries the paths of several chosen
        // images.
        if (requestCode == 10011 && resultCode == 10011) {
            if (data == null) {
                return;
            }
            if (data.hasExtra("KEY_PHOTOS")) {
                list_path = data.getStringArrayListExtra("KEY_PHOTOS");
                // Example: with 3 photos present and 4 picked, the list grows to 7, is cut to its
                // first 5 and a toast is shown; with 5 already present, nothing is added.
                if (allurl.size() >= 0 && allurl.size() < 5) {
                    allurl.addAll(list_path);
                    if (allurl.size() >= 5) {
                        allurl = allurl.subList(0, 5);
                        Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
                    }
                }
                detailsAdapter.upData(allurl);
            }
        } else if (requestCode == 100 && resultCode == -1) {
            if (allurl.size() < 5) {
                //判断当前网络状态
                if (!isNetworkConnected(this)) {
                    //此种情况无网络,图片随便加
                    refreshUI("");
                } else {
                    //此种情况网络可用,进行网络获取当前时间
                    requestNetTime();
                }
            }
        } else if (requestCode == RECTIFY_YHMS_SEARCHCODE && resultCode == ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE) {
            //隐患描述
            String content = data.getStringExtra("content");
            // Clearing the description restores the check point text passed in the intent.
            if (TextUtils.isEmpty(content)) {
                tv_yhms.setText(pointContent);
            } else {
                tv_yhms.setText(content);
            }
        } else if (requestCode == RECTIFY_ZGYQ_SEARCHCODE && resultCode == ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE) {
            //整改要求
            String content = data.getStringExtra("content");
            tv_zgyq.setText(content);
        } else if (requestCode == RECTIFY_ZGR_SEARCHCODE && resultCode == SelectPersonActivity.SELECT_PERSON_CHILD) {
            //整改人
            String content = data.getStringExtra("childPname");
            // The id is kept for submission, while the name shown is what request_commit checks.
            zgr_userid = data.getStringExtra("childPid");//整改人的id
            tv_zgr.setText(content);
        } else if (requestCode == RECTIFY_YZR_SEARCHCODE && resultCode == SelectPersonActivity.SELECT_PERSON_CHILD) {
            //验证人
            String content = data.getStringExtra("childPname");
            yzr_userid = data.getStringExtra("childPid");//验证人的id
            tv_yzr.setText(content);
        }
    }

    /**
     * 获取当前时间
     */
    private void requestNetTime() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            // The callback's servertime argument is parsed as a millisecond timestamp; if parsing
            // throws, refreshUI gets an empty string instead.
            map.put("hid", "s100119s");
            String bodyContent = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.DATE_CURRENTTIME, loginBean.getToken(), loginBean.getUserid(), bodyContent,false, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int pagesize) {
                    if (!TextUtils.isEmpty(servertime)) {
                        try {
                            refreshUI(DateUtils.stampToDate(Long.parseLong(servertime)));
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

    /**
     * 刷新界面列表
     *
     * @param servertime 服务器时间
     */
    private void refreshUI(String servertime) {
        // Reads the static path set by the adapter; when it is null, nothing is added.
        picPath = NewSelectionQuickPhotoAdapter.picPath;
        if (picPath != null) {
            Bitmap bitmap = TakePhotoUtils.compressPictures(picPath);
            //以当前时间重命名图片文件
            String imgName = System.currentTimeMillis() + ".mydao.keystore";

            pathsss = Environment.getExternalStorageDirectory() + "/.pic5/" + imgName;

            try {
                //保存文件到本地
                String targetPath = BitmapUtils.saveBitmapToFile(bitmap, pathsss).toString();
                // This runs only after the save succeeds; an IOException leaves the list unchanged
                // and the original file in place.
                allurl.add(targetPath);
                // Reaching 5 after this add trims the list to its first 5 and warns that no more
                // can be added.
                if (allurl.size() >= 5) {
                    allurl = allurl.subList(0, 5);
                    Toast.makeText(getApplicationContext(), R.string.Can_add_up_to_5_pictures, Toast.LENGTH_LONG).show();
                }
                detailsAdapter.upData(allurl);
                //删除使用完后的文件
                deleteCommiTtedBitmap(picPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls the listener's cancel method (which is empty) and then drops the listener.
        if (listener != null) {
            listener.onDateTimeCancel();
            listener = null;
        }
    }
}
