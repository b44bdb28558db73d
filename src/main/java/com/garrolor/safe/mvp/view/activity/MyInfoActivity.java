/*
 * Displays the profile passed in the intent and lets the user replace the avatar. loadViewLayout
 * labels each row and attaches MyInfoPresenter. It fills the rows through getMyInfo when a
 * "myInfoBean" extra exists. A tap on the avatar row opens PictureDialog, which starts either a
 * camera capture or a one-image pick. takeSuccess stores the chosen path in headPath, shows a
 * progress dialog and asks the presenter to upload it. uploadImg, the view callback for a finished
 * upload, then shows that local file as the avatar.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.model.bean.MyInfoBean;
import com.garrolor.safe.mvp.model.bean.SignBean;
import com.garrolor.safe.mvp.presenter.MyInfoPresenter;
import com.garrolor.safe.mvp.view.Iview.MyInfoView;
import com.garrolor.safe.mvp.view.activity.base.TakePhotoActivity;
import com.garrolor.safe.view.PictureDialog;
import com.garrolor.safe.view.SDSimpleSetItemView;
import com.jph.takephoto.model.TResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息: the profile MyFragment passes as "myInfoBean" (name, sex, phone, enterprise,
 * department); a tap on the avatar row takes or picks a picture and uploads it as the new avatar.
 */
public class MyInfoActivity extends TakePhotoActivity implements MyInfoView {
    @BindView(R.id.iv_my_info_head)
    SDSimpleSetItemView ivMyInfoHead;
    @BindView(R.id.iv_my_info_name)
    SDSimpleSetItemView ivMyInfoName;
    @BindView(R.id.iv_my_info_sex)
    SDSimpleSetItemView ivMyInfoSex;
    @BindView(R.id.iv_my_info_phone)
    SDSimpleSetItemView ivMyInfoPhone;
    @BindView(R.id.iv_my_info_enterprise)
    SDSimpleSetItemView ivMyInfoEnterprise;
    @BindView(R.id.iv_my_info_department)
    SDSimpleSetItemView ivMyInfoDepartment;
    @BindView(R.id.activity_my_info)
    LinearLayout activityMyInfo;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Attached in loadViewLayout, and uploads run through it and answer via the MyInfoView
     * callbacks.
     */
    private MyInfoPresenter presenter;
    /**
     * The picture being uploaded; shown as the avatar once the server has it.
     */
    private String headPath;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_info);
        ButterKnife.bind(this);
        toolbar.setTitle("个人信息");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        presenter = new MyInfoPresenter();
        // attachView must run before any presenter call, since BasePresenter hands back only the
        // view it was given.
        presenter.attachView(this);
        ivMyInfoHead.setTitleText("头像");
        ivMyInfoHead.setTitleImageArrowRight(R.drawable.list_arrow);
        ivMyInfoName.setTitleText("姓名");
        ivMyInfoSex.setTitleText("性别");
        ivMyInfoPhone.setTitleText("手机号");
        ivMyInfoEnterprise.setTitleText("单位");
        ivMyInfoDepartment.setTitleText("部门");
        // Without the extra, the rows keep only their titles and the avatar stays as the layout
        // set it.
        MyInfoBean bean = (MyInfoBean) getIntent().getSerializableExtra("myInfoBean");
        if (bean != null) {
            getMyInfo(bean);
        }
    }

    @OnClick(R.id.iv_my_info_head)
    public void onClick(View view) {
        PictureDialog dialog = new PictureDialog(this);
        dialog.show();
        dialog.setClicklistener(new PictureDialog.ClickListenerInterface() {
            @Override
            public void doCamera() {
                // Capture and pick both end in takeSuccess, the TakePhoto result callback.
                getTakePhoto().onPickFromCapture(getImageUri());
            }

            @Override
            public void doLocal() {
                // onPickMultiple(1) limits the gallery pick to one image, which takeSuccess reads
                // as the first entry.
                getTakePhoto().onPickMultiple(1);
            }
        });
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // An empty result leaves headPath and the avatar unchanged and starts no upload.
        if (result.getImages().isEmpty()) {
            return;
        }
        // headPath is kept so that uploadImg can show this same file once the server accepts it.
        headPath = result.getImages().get(0).getOriginalPath();
        List<String> list = new ArrayList<>();
        list.add(headPath);
        showDialog("正在上传...");
        presenter.uploadUserImg(list, 0);
    }

    @Override
    public void getMyInfo(MyInfoBean body) {
        // Name, sex and phone come from the nested person and are skipped when it is null.
        // Enterprise and department are set from the top-level bean even when they are null.
        if (body.getPerson() != null) {
            ivMyInfoName.setContentText(body.getPerson().getName());
            ivMyInfoSex.setContentText(body.getPerson().getSex());
            ivMyInfoPhone.setContentText(body.getPerson().getPhone());
        }
        ivMyInfoEnterprise.setContentText(body.getEnterpriseName());
        ivMyInfoDepartment.setContentText(body.getDepartmentName());
        // The avatar id is appended to AZB_FILE_UPLOAD to form the image URL. When there is no
        // user or the avatar is empty, the default azb_image is shown, and the same image replaces
        // a load that fails.
        if (body.getUser() != null && !TextUtils.isEmpty(body.getUser().getAvatar())) {
            Glide.with(this)
                    .load(CommonConstancts.AZB_FILE_UPLOAD + body.getUser().getAvatar())
                    .error(R.mipmap.azb_image)
                    .into(ivMyInfoHead.getContentImageView());
        } else {
            ivMyInfoHead.getContentImageView().setImageResource(R.mipmap.azb_image);
        }
    }

    @Override
    public void uploadImg() {
        showToast("头像已更新");
        // Loads the local file at headPath rather than fetching from the server, so the avatar
        // changes without another request.
        Glide.with(this).load(headPath).into(ivMyInfoHead.getContentImageView());
    }

    @Override
    public void getDetailSign(SignBean signBean) {

    }
}
