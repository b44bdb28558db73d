/*
 * Shows the progress of one tracked item as a set of stage sections. prepareData reads the
 * TrackBean passed in by TrackActivity and uses its operator, status and dangerstatus to set the
 * title and to show or hide eight stage containers. getNet then posts the item id, parses the
 * reply as a TrackDetailBean and hands it to one setter per stage; these setters fill times,
 * remarks, names, the rating and the photo grids. findView_AddListener must bind the views before
 * prepareData touches them, and prepareData must set trackBean before getNet reads its id.
 */
package com.garrolor.safe.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.ShowPhotoAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.TrackBean;
import com.garrolor.safe.model.TrackDetailBean;
import com.garrolor.safe.util.DateUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrackDetailAcitivity extends YBaseActivity {

    /**
     * Set once in prepareData from the intent; its operator, status and dangerstatus choose the
     * visible sections, and its id keys the detail request.
     */
    private TrackBean trackBean;
    //	提报
    private LinearLayout ll_a2, ll_a3, ll_a4_1,ll_a4_2, ll_a5, ll_a6, ll_a7,ll_a9;
    /**
     * Filled by setData_a1; no prepareData branch changes their visibility, since it only toggles
     * the ll_a containers.
     */
    private TextView tv_position, tv_time, tv_content;
    private RatingBar rb_ratingbar;
    private GridView mgv_tibao_photo;
    /**
     * Each image list is rebuilt by getImages from a string in the reply and wrapped by the
     * adapter declared next to it, which is then set on its grid.
     */
    private List<String> images;
    private ShowPhotoAdapter adapter;

    // 领取
    private TextView tv_renling_time, tv_renling_person;

    //	上报
    private TextView tv_shangbao_time, tv_shangbao_remark, tv_jieshou_person;
    private GridView mgv_shangbao_photo;
    private List<String> drImages;
    private ShowPhotoAdapter drAdapter;

    //	通过
    private TextView tv_tongguo_time, tv_tongguo_remark;
    private GridView mgv_tongguo_photo;
    /**
     * Shared by setData_a4_1 and setData_a4_2: both rebuild it from the same pass images, and the
     * later call leaves these fields pointing at the list and adapter given to mgv_jiuzheng_photo.
     */
    private List<String> passImages;
    private ShowPhotoAdapter passAdapter;


    //	整改
    private TextView tv_zhenggai2_time, tv_zhenggai_remark;
    private GridView mgv_zhenggai_photo;
    private List<String> overImages;
    private ShowPhotoAdapter overAdapter;

    //	整改整改部门，时间
    private TextView tv_zhenggai_time, tv_zhenggai_type, tv_zhenggai_require, tv_zhenggai_person, tv_yanzheng_person;
    /**
     * Grid for the photos in the reply's aimages string, filled by setData_a5.
     */
    private GridView mgv_tijiaozhenggai_photo;
    private List<String> aImages;
    private ShowPhotoAdapter aAdapter;

    //	整改验证
    private TextView tv_yanzheng_time, tv_yanzheng_remark;
    private GridView mgv_yanzheng_photo;
    private List<String> verifyImages;
    private ShowPhotoAdapter verifyAdapter;

    //	审核
    private TextView tv_shenhe_time, tv_shenhe_remark;
    private GridView mgv_shenhe_photo;
    private List<String> auditImages;
    private ShowPhotoAdapter auditAdapter;


    //	纠正
    private GridView mgv_jiuzheng_photo;

    private TextView tv_jiuzheng_time, tv_jiuzheng_remark;

    @Override
    protected void addActivity() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_track_detail_acitivity);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {
        // Every view the other methods touch is bound here. This must run before prepareData,
        // which would otherwise throw on its first setVisibility, and before the setters, which
        // would fail into their logged catches.
        ll_a2 = (LinearLayout) findViewById(R.id.ll_a2);
        ll_a3 = (LinearLayout) findViewById(R.id.ll_a3);
        ll_a4_1 = (LinearLayout) findViewById(R.id.ll_a4_1);
        ll_a4_2= (LinearLayout) findViewById(R.id.ll_a4_2);
        ll_a5 = (LinearLayout) findViewById(R.id.ll_a5);
        ll_a6 = (LinearLayout) findViewById(R.id.ll_a6);
        ll_a7 = (LinearLayout) findViewById(R.id.ll_a7);
        ll_a9 = (LinearLayout) findViewById(R.id.ll_a9);

        mgv_shenhe_photo = (GridView) findViewById(R.id.mgv_shenhe_photo);
        tv_shenhe_time = (TextView) findViewById(R.id.tv_shenhe_time);
        tv_shenhe_remark = (TextView) findViewById(R.id.tv_shenhe_remark);

        mgv_yanzheng_photo = (GridView) findViewById(R.id.mgv_yanzheng_photo);
        tv_yanzheng_time = (TextView) findViewById(R.id.tv_yanzheng_time);
        tv_yanzheng_remark = (TextView) findViewById(R.id.tv_yanzheng_remark);

        mgv_zhenggai_photo = (GridView) findViewById(R.id.mgv_zhenggai_photo);
        tv_zhenggai2_time = (TextView) findViewById(R.id.tv_zhenggai2_time);
        tv_zhenggai_remark = (TextView) findViewById(R.id.tv_zhenggai_remark);

        mgv_tijiaozhenggai_photo = (GridView) findViewById(R.id.mgv_tijiaozhenggai_photo);
        tv_zhenggai_time = (TextView) findViewById(R.id.tv_zhenggai_time);
        tv_zhenggai_type = (TextView) findViewById(R.id.tv_zhenggai_type);
        tv_zhenggai_require = (TextView) findViewById(R.id.tv_zhenggai_require);
        tv_zhenggai_person = (TextView) findViewById(R.id.tv_zhenggai_person);
        tv_yanzheng_person=(TextView) findViewById(R.id.tv_yanzheng_person);

        mgv_jiuzheng_photo= (GridView) findViewById(R.id.mgv_jiuzheng_photo);
        tv_jiuzheng_time= (TextView) findViewById(R.id.tv_jiuzheng_time);
        tv_jiuzheng_remark= (TextView) findViewById(R.id.tv_jiuzheng_remark);

        mgv_tongguo_photo = (GridView) findViewById(R.id.mgv_tongguo_photo);
        tv_tongguo_time = (TextView) findViewById(R.id.tv_tongguo_time);
        tv_tongguo_remark = (TextView) findViewById(R.id.tv_tongguo_remark);

        mgv_shangbao_photo = (GridView) findViewById(R.id.mgv_shangbao_photo);
        tv_shangbao_remark = (TextView) findViewById(R.id.tv_shangbao_remark);
        tv_jieshou_person = (TextView) findViewById(R.id.tv_jieshou_person);
        tv_shangbao_time = (TextView) findViewById(R.id.tv_shangbao_time);

        tv_renling_person = (TextView) findViewById(R.id.tv_renling_person);
        tv_renling_time = (TextView) findViewById(R.id.tv_renling_time);

        //	提报
        rb_ratingbar = (RatingBar) findViewById(R.id.rb_ratingbar);
        tv_position = (TextView) findViewById(R.id.tv_position);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_time = (TextView) findViewById(R.id.tv_time);
        mgv_tibao_photo = (GridView) findViewById(R.id.mgv_tibao_photo);
    }

    @Override
    protected void prepareData() {
        // Reads the bean TrackActivity stored under trackBean; without that extra the field is
        // null and the check below throws NullPointerException.
        trackBean = (TrackBean) getIntent().getSerializableExtra("trackBean");
        // An operator that is null or empty hides all eight stage containers and skips the status
        // checks entirely.
        if(TextUtils.isEmpty(trackBean.getOperator())) {
            setTitle(getString(R.string.to_be_claimed));
            ll_a2.setVisibility(View.GONE);
            ll_a3.setVisibility(View.GONE);
            ll_a4_1.setVisibility(View.GONE);
            ll_a4_2.setVisibility(View.GONE);
            ll_a5.setVisibility(View.GONE);
            ll_a6.setVisibility(View.GONE);
            ll_a7.setVisibility(View.GONE);
            ll_a9.setVisibility(View.GONE);
        }else{
            // Status is tested before dangerstatus, and dangerstatus is consulted only when status
            // is none of 0, 1, 2, 3 or 20. For example, status 5 with dangerstatus 1 misses every
            // status branch and lands on the dangerstatus 1 case, which shows ll_a2, ll_a5 and
            // ll_a6.
            if(trackBean.getStatus()==0){
                // Status 0 shows ll_a2 alone.
                setTitle(getString(R.string.to_be_processed));
                ll_a2.setVisibility(View.VISIBLE);
                ll_a3.setVisibility(View.GONE);
                ll_a4_1.setVisibility(View.GONE);
                ll_a4_2.setVisibility(View.GONE);
                ll_a5.setVisibility(View.GONE);
                ll_a6.setVisibility(View.GONE);
                ll_a7.setVisibility(View.GONE);
                ll_a9.setVisibility(View.GONE);
            }else if(trackBean.getStatus()==1){
                // Status 1 shows ll_a4_1 and status 2 shows ll_a4_2; no branch shows both. This
                // matters because setData_a4_1 and setData_a4_2 fill the pass and correct views
                // with the same time, remark and photos.
                setTitle(getString(R.string.pass));
                ll_a2.setVisibility(View.VISIBLE);
                ll_a3.setVisibility(View.GONE);
                ll_a4_1.setVisibility(View.VISIBLE);
                ll_a4_2.setVisibility(View.GONE);
                ll_a5.setVisibility(View.GONE);
                ll_a6.setVisibility(View.GONE);
                ll_a7.setVisibility(View.GONE);
                ll_a9.setVisibility(View.GONE);
            }else if(trackBean.getStatus()==2){
                setTitle(getString(R.string.correct));
                ll_a2.setVisibility(View.VISIBLE);
                ll_a3.setVisibility(View.GONE);
                ll_a4_1.setVisibility(View.GONE);
                ll_a4_2.setVisibility(View.VISIBLE);
                ll_a5.setVisibility(View.GONE);
                ll_a6.setVisibility(View.GONE);
                ll_a7.setVisibility(View.GONE);
                ll_a9.setVisibility(View.GONE);
            }else if(trackBean.getStatus()==3) {
                setTitle(getString(R.string.correction));
            }else if(trackBean.getStatus()==20){
                // Status 20 is the only case that shows ll_a3.
                setTitle(getString(R.string.Report));
                ll_a2.setVisibility(View.VISIBLE);
                ll_a3.setVisibility(View.VISIBLE);
                ll_a4_1.setVisibility(View.GONE);
                ll_a4_2.setVisibility(View.GONE);
                ll_a5.setVisibility(View.GONE);
                ll_a6.setVisibility(View.GONE);
                ll_a7.setVisibility(View.GONE);
                ll_a9.setVisibility(View.GONE);
            }else if(trackBean.getDangerstatus()==0) {
                setTitle(getString(R.string.correction_in_process));
                ll_a2.setVisibility(View.VISIBLE);
                ll_a3.setVisibility(View.GONE);
                ll_a4_1.setVisibility(View.GONE);
                ll_a4_2.setVisibility(View.GONE);
                ll_a5.setVisibility(View.VISIBLE);
                ll_a6.setVisibility(View.GONE);
                ll_a7.setVisibility(View.GONE);
                ll_a9.setVisibility(View.GONE);
            }else if(trackBean.getDangerstatus()==1) {
                setTitle(getString(R.string.to_be_confirmed));
                ll_a2.setVisibility(View.VISIBLE);
                ll_a3.setVisibility(View.GONE);
                ll_a4_1.setVisibility(View.GONE);
                ll_a4_2.setVisibility(View.GONE);
                ll_a5.setVisibility(View.VISIBLE);
                ll_a6.setVisibility(View.VISIBLE);
                ll_a7.setVisibility(View.GONE);
                ll_a9.setVisibility(View.GONE);
            }else if(trackBean.getDangerstatus()==2) {
                setTitle(getString(R.string.completed));
                ll_a2.setVisibility(View.VISIBLE);
                ll_a3.setVisibility(View.GONE);
                ll_a4_1.setVisibility(View.GONE);
                ll_a4_2.setVisibility(View.GONE);
                ll_a5.setVisibility(View.VISIBLE);
                ll_a6.setVisibility(View.VISIBLE);
                ll_a7.setVisibility(View.VISIBLE);
                ll_a9.setVisibility(View.VISIBLE);
            }else if(trackBean.getDangerstatus()==3) {
                setTitle(getString(R.string.correction_overdue));
                ll_a2.setVisibility(View.VISIBLE);
                ll_a3.setVisibility(View.GONE);
                ll_a4_1.setVisibility(View.GONE);
                ll_a4_2.setVisibility(View.GONE);
                ll_a5.setVisibility(View.VISIBLE);
                ll_a6.setVisibility(View.GONE);
                ll_a7.setVisibility(View.GONE);
                ll_a9.setVisibility(View.GONE);
            }else if(trackBean.getDangerstatus()==4) {
                setTitle(getString(R.string.to_be_reviewed));
                ll_a2.setVisibility(View.VISIBLE);
                ll_a3.setVisibility(View.GONE);
                ll_a4_1.setVisibility(View.GONE);
                ll_a4_2.setVisibility(View.GONE);
                ll_a5.setVisibility(View.VISIBLE);
                ll_a6.setVisibility(View.VISIBLE);
                ll_a7.setVisibility(View.VISIBLE);
                ll_a9.setVisibility(View.GONE);
            }else if(trackBean.getDangerstatus()==5) {
                setTitle(getString(R.string.confirmation_denied));
                ll_a2.setVisibility(View.VISIBLE);
                ll_a3.setVisibility(View.GONE);
                ll_a4_1.setVisibility(View.GONE);
                ll_a4_2.setVisibility(View.GONE);
                ll_a5.setVisibility(View.VISIBLE);
                ll_a6.setVisibility(View.VISIBLE);
                ll_a7.setVisibility(View.VISIBLE);
                ll_a9.setVisibility(View.GONE);
            }else if(trackBean.getDangerstatus()==6) {
                setTitle(getString(R.string.review_denied));
                ll_a2.setVisibility(View.VISIBLE);
                ll_a3.setVisibility(View.GONE);
                ll_a4_1.setVisibility(View.GONE);
                ll_a4_2.setVisibility(View.GONE);
                ll_a5.setVisibility(View.VISIBLE);
                ll_a6.setVisibility(View.VISIBLE);
                ll_a7.setVisibility(View.VISIBLE);
                ll_a9.setVisibility(View.VISIBLE);
            }else if(trackBean.getDangerstatus()==7) {
            }else if(trackBean.getDangerstatus()==8) {
                setTitle(getString(R.string.to_be_corrected));
                ll_a2.setVisibility(View.VISIBLE);
                ll_a3.setVisibility(View.GONE);
                ll_a4_1.setVisibility(View.GONE);
                ll_a4_2.setVisibility(View.GONE);
                ll_a5.setVisibility(View.VISIBLE);
                ll_a6.setVisibility(View.GONE);
                ll_a7.setVisibility(View.GONE);
                ll_a9.setVisibility(View.GONE);
            }else if(trackBean.getDangerstatus()==9) {
            }
        }
    }

    @Override
    protected void getNet() {
        // The body carries the fixed hid value and the item id and is built with the user's key;
        // the token and user id go to requestNet alongside it.
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String,Object> map = new HashMap<>();
            map.put("hid","s100210s");
            // If trackBean is null this throws, the outer catch takes the exception, and no
            // request is sent.
            map.put("id",trackBean.getId());
            String body = getBodyContent(map,loginBean.getKey());
            // The reply drives the setters in stage order, which matters where two setters share
            // state: setData_a4_2 follows setData_a4_1 on the pass fields, and setData_a6 follows
            // setData_a5 on tv_yanzheng_person.
            requestNet(RequestURI.DANGER_GETDANGERINFO, loginBean.getToken(), loginBean.getUserid(), body, true, new ActionCallbackListener<String>() {

                @Override
                public void onSuccess(String data,String servertime,int count) {
                    try {
                        // fastjson maps JSON keys onto TrackDetailBean properties by name.
                        // Properties missing from the reply keep their defaults, so a stage not
                        // yet reached is still passed to its setter with empty values.
                        TrackDetailBean trackDetailBean = JSON.parseObject(data,TrackDetailBean.class);
                        // Every stage is filled on each load, including sections hidden in
                        // prepareData. An exception in one setter leaves only that section
                        // unfilled, and a parse failure fills nothing.
                        try { setData_a1(trackDetailBean); } catch (Exception e) { Log.w("TrackDetailAcitivity", "a1", e); }
                        try { setData_a2(trackDetailBean); } catch (Exception e) { Log.w("TrackDetailAcitivity", "a2", e); }
                        try { setData_a3(trackDetailBean); } catch (Exception e) { Log.w("TrackDetailAcitivity", "a3", e); }
                        try { setData_a4_1(trackDetailBean); } catch (Exception e) { Log.w("TrackDetailAcitivity", "a4_1", e); }
                        try { setData_a4_2(trackDetailBean); } catch (Exception e) { Log.w("TrackDetailAcitivity", "a4_2", e); }
                        try { setData_a5(trackDetailBean); } catch (Exception e) { Log.w("TrackDetailAcitivity", "a5", e); }
                        try { setData_a6(trackDetailBean); } catch (Exception e) { Log.w("TrackDetailAcitivity", "a6", e); }
                        try { setData_a7(trackDetailBean); } catch (Exception e) { Log.w("TrackDetailAcitivity", "a7", e); }
                        try { setData_a9(trackDetailBean); } catch (Exception e) { Log.w("TrackDetailAcitivity", "a9", e); }
                    } catch (Exception e) {
                        Log.e("TrackDetailAcitivity", "detail parse failed", e);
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
     * Fills the report stage: the time, the description, the position and the score shown on the
     * rating bar.
     */
    private void setData_a1(TrackDetailBean trackDetailBean) {
        // Each stage formats its time stamp the same way, through DateUtils.stampToDateMinDetail.
        tv_time.setText(DateUtils.stampToDateMinDetail(trackDetailBean.getTime()));
        // With an empty or null images string, the grid keeps its previous adapter; on a first
        // load that means no adapter and an empty grid.
        if (!TextUtils.isEmpty(trackDetailBean.getImages())) {
            images = getImages(trackDetailBean.getImages());
            adapter = new ShowPhotoAdapter(getApplicationContext(), images);
            mgv_tibao_photo.setAdapter(adapter);
        }
        tv_content.setText(trackDetailBean.getDetail());
        tv_position.setText(trackDetailBean.getPosition());
        rb_ratingbar.setRating(trackDetailBean.getScore());
    }

    /**
     * Fills the claim stage with the operation time and the operator name from the reply.
     */
    private void setData_a2(TrackDetailBean trackDetailBean) {
        tv_renling_time.setText(DateUtils.stampToDateMinDetail(trackDetailBean.getOperatime()));
        tv_renling_person.setText(trackDetailBean.getOperatorname());
    }

    /**
     * Fills the report-upward stage with its creation time, the receiver's name and the remark,
     * then with photos only when drimages is non-empty.
     */
    private void setData_a3(TrackDetailBean trackDetailBean) {
        tv_shangbao_time.setText(DateUtils.stampToDateMinDetail(trackDetailBean.getDrcreatetime()));
        tv_jieshou_person.setText(trackDetailBean.getReceiverusername());
        tv_shangbao_remark.setText(trackDetailBean.getDrremark());

        if (!TextUtils.isEmpty(trackDetailBean.getDrimages())) {
            drImages = getImages(trackDetailBean.getDrimages());
            drAdapter = new ShowPhotoAdapter(getApplicationContext(), drImages);
            mgv_shangbao_photo.setAdapter(drAdapter);
        }
    }

    /**
     * Fills the pass stage from lastmodifytime, passdescribe and passimages, the same three fields
     * that setData_a4_2 uses for the correct stage.
     */
    private void setData_a4_1(TrackDetailBean trackDetailBean) {
        tv_tongguo_time.setText(DateUtils.stampToDateMinDetail(trackDetailBean.getLastmodifytime()));
        tv_tongguo_remark.setText(trackDetailBean.getPassdescribe());

        if (!TextUtils.isEmpty(trackDetailBean.getPassimages())) {
            passImages = getImages(trackDetailBean.getPassimages());
            passAdapter = new ShowPhotoAdapter(getApplicationContext(), passImages);
            mgv_tongguo_photo.setAdapter(passAdapter);
        }
    }

    /**
     * Writes the same values as setData_a4_1 into the correct views, so the two stages read alike;
     * prepareData decides which one is visible.
     */
    private void setData_a4_2(TrackDetailBean trackDetailBean) {
        tv_jiuzheng_time.setText(DateUtils.stampToDateMinDetail(trackDetailBean.getLastmodifytime()));
        tv_jiuzheng_remark.setText(trackDetailBean.getPassdescribe());

        if(!TextUtils.isEmpty(trackDetailBean.getPassimages())) {
            passImages = getImages(trackDetailBean.getPassimages());
            passAdapter = new ShowPhotoAdapter(getApplicationContext(), passImages);
            mgv_jiuzheng_photo.setAdapter(passAdapter);
        }
    }

    /**
     * Fills the stage with the check time, the point type name, the claim, the on-duty user and
     * the audit user, plus photos from aimages.
     */
    private void setData_a5(TrackDetailBean trackDetailBean) {
        tv_zhenggai_time.setText(DateUtils.stampToDateMinDetail(trackDetailBean.getChecktime()));
        tv_zhenggai_type.setText(trackDetailBean.getPointtypename());
        tv_zhenggai_require.setText(trackDetailBean.getClaim());
        tv_zhenggai_person.setText(trackDetailBean.getOndutyusername());
        // tv_yanzheng_person is set here and again in setData_a6 from the same getter, so the
        // later write leaves the same text.
        tv_yanzheng_person.setText(trackDetailBean.getAuditusername());

        if (!TextUtils.isEmpty(trackDetailBean.getAimages())) {
            aImages = getImages(trackDetailBean.getAimages());
            aAdapter = new ShowPhotoAdapter(getApplicationContext(), aImages);
            mgv_tijiaozhenggai_photo.setAdapter(aAdapter);
        }
    }

    /**
     * Fills the stage with the finish time, the on-duty remark and the photos from overimages.
     */
    private void setData_a6(TrackDetailBean trackDetailBean) {
        tv_zhenggai2_time.setText(DateUtils.stampToDateMinDetail(trackDetailBean.getFinishtime()));
        tv_zhenggai_remark.setText(trackDetailBean.getOndutyremark());
        tv_yanzheng_person.setText(trackDetailBean.getAuditusername());

        if (!TextUtils.isEmpty(trackDetailBean.getOverimages())) {
            overImages = getImages(trackDetailBean.getOverimages());
            overAdapter = new ShowPhotoAdapter(getApplicationContext(), overImages);
            mgv_zhenggai_photo.setAdapter(overAdapter);
        }
    }

    /**
     * Fills the verify stage from verifytime, verifyremark and verifyimages.
     */
    private void setData_a7(TrackDetailBean trackDetailBean) {
        tv_yanzheng_time.setText(DateUtils.stampToDateMinDetail(trackDetailBean.getVerifytime()));
        tv_yanzheng_remark.setText(trackDetailBean.getVerifyremark());

        if (!TextUtils.isEmpty(trackDetailBean.getVerifyimages())) {
            verifyImages = getImages(trackDetailBean.getVerifyimages());
            verifyAdapter = new ShowPhotoAdapter(getApplicationContext(), verifyImages);
            mgv_yanzheng_photo.setAdapter(verifyAdapter);
        }
    }

    /**
     * Fills the audit stage: overtime supplies its time, auditremark its remark and auditimages
     * its photos.
     */
    private void setData_a9(TrackDetailBean trackDetailBean) {
        tv_shenhe_time.setText(DateUtils.stampToDateMinDetail(trackDetailBean.getOvertime()));
        tv_shenhe_remark.setText(trackDetailBean.getAuditremark());

        if (!TextUtils.isEmpty(trackDetailBean.getAuditimages())) {
            auditImages = getImages(trackDetailBean.getAuditimages());
            auditAdapter = new ShowPhotoAdapter(getApplicationContext(), auditImages);
            mgv_shenhe_photo.setAdapter(auditAdapter);
        }
    }

}
