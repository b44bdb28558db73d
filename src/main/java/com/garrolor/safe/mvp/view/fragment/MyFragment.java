/*
 * Shows the personal-centre screen: the user's name, company, department, post and avatar, plus a
 * list of menu rows that open other screens. onStart shows a loading dialog, asks MyInfoPresenter
 * for the profile and the signature record, and loads the menu list from RelationUtils. The
 * presenter answers through getMyInfo, which fills the header and caches the user, and
 * getDetailSign, which records whether a signature exists and then builds the list adapter. The
 * list rows and the click handler both read the shared isSign flag and the list field. onDestroy
 * clears Glide's caches and the cached user info that getMyInfo saved.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.activity.AboutUsActivity;
import com.garrolor.safe.activity.ProblemHelpActivity;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CacheUserInfoUtils;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.mvp.model.bean.MyInfoBean;
import com.garrolor.safe.mvp.model.bean.SignBean;
import com.garrolor.safe.mvp.presenter.MyInfoPresenter;
import com.garrolor.safe.mvp.view.Iview.MyInfoView;
import com.garrolor.safe.mvp.view.activity.AddressBookActivity;
import com.garrolor.safe.mvp.view.activity.FeedBackActivity;
import com.garrolor.safe.mvp.view.activity.MyInfoActivity;
import com.garrolor.safe.mvp.view.activity.PointActivity;
import com.garrolor.safe.mvp.view.activity.RoleChangeActivity;
import com.garrolor.safe.mvp.view.activity.SignActivity;
import com.garrolor.safe.mvp.view.activity.SignDetailActivity;
import com.garrolor.safe.mvp.view.activity.base.BaseFragment;
import com.garrolor.safe.view.circleimage.CircleImageView;
import com.garrolor.safe.wisdom.person.SettingActivity;

import java.util.ArrayList;
import java.util.List;

/*个人中心*/

public class MyFragment extends BaseFragment implements MyInfoView {

    @BindView(R.id.re_me)
    RecyclerView reMe;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_unitname)
    TextView tvUnitname;
    @BindView(R.id.user_head)
    CircleImageView userHead;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_depname)
    TextView tvDepname;
    @BindView(R.id.rl_personal_center)
    RelativeLayout rlPersonalCenter;
    private MyInfoPresenter presenter;
    /**
     * Arguments are an empty Bundle; the fragment reads nothing from them.
     */
    public static MyFragment newInstance() {
        Bundle args = new Bundle();

        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private BaseQuickAdapter adapter;
    private List<FuctionBean> list = new ArrayList<>();
    /**
     * Set by getDetailSign; the sign row's image and its click target both depend on it.
     */
    private boolean isSign=false;
    private long id;
    private String projectName;
    /**
     * Null until getMyInfo has run, so a header click before then passes a null extra to
     * MyInfoActivity.
     */
    private MyInfoBean myInfoBean;
    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_me;
    }

    Unbinder unbinder;
    @Override
    protected void initData(View view) {
        // onStart calls this presenter, so this setup has to have run before the fragment starts.
        presenter = new MyInfoPresenter();
        presenter.attachView(this);

    }


    @OnClick({R.id.rl_personal_center})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_personal_center:
                Intent intent = new Intent(getActivity(), MyInfoActivity.class);
                intent.putExtra("myInfoBean",myInfoBean);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start reloads both the profile and the signature, so the screen refreshes whenever
        // the user comes back to it.
        showDialog("正在加载...");
        presenter.myInfo();
        presenter.detailSign();
        // The header row is only ever made visible here when an entry with code menu_m_2_125 is
        // marked shown; otherwise it keeps the visibility it already has.
        list = RelationUtils.getSingleTon().get_function("menu_m_1_5");
        for (FuctionBean bean : list) {
            if (bean.isShow()) {
                switch (bean.getCode()) {
                    case "menu_m_2_125":
                        rlPersonalCenter.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    @Override
    public void getMyInfo(MyInfoBean data) {
        // View fields are null once ButterKnife has unbound them in onDestroyView, so a late reply
        // is dropped without storing data.
        if (tvName == null) {
            return;
        }
        myInfoBean=data;
        tvUnitname.setText(data.getEnterpriseName());
        tvName.setText(data.getPerson().getName());
        tvDepname.setText(data.getDepartmentName());
        tvPosition.setText(data.getPerson().getPostname());
        // The avatar URL is the upload base plus the user's avatar path; if loading fails,
        // azb_image is shown instead.
        Glide.with(this)
                .load(CommonConstancts.AZB_FILE_UPLOAD+data.getUser().getAvatar())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.azb_image)
                .into( userHead);
        // Cached here and removed again in onDestroy, so the cache lasts only while this fragment
        // lives.
        CacheUserInfoUtils.saveUserInfo(getActivity(),data.getUser());
    }

    @Override
    public void uploadImg() {

    }

    @Override
    public void getDetailSign(final SignBean signbean) {
        // An empty or null signature id counts as not signed.
        if (!TextUtils.isEmpty(signbean.getSignatureId())){
            isSign=true;
        }else {
            isSign=false;
        }
        // isSign is updated even when the view is gone, but the list is only rebuilt while the
        // RecyclerView is still bound.
        if (reMe == null) {
            return;
        }
        reMe.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter wraps whatever list the field holds at the time of this call; a new adapter
        // is created on every reply.
        adapter = new BaseQuickAdapter<FuctionBean, BaseViewHolder>(R.layout.item_me, list) {
            @Override
            protected void convert(BaseViewHolder helper, FuctionBean item) {
                ImageView itemIv = (ImageView) helper.getView(R.id.item_iv);
                ImageView itemImage = (ImageView) helper.getView(R.id.item_image);
                // Rows whose entry is not marked shown are left untouched by this method.
                if (item.isShow()) {
                    helper.setText(R.id.item_tv_me, item.getName());
                    // In this adapter library setGone with true makes the view visible and with
                    // false hides it, so every shown row starts visible.
                    helper.setGone(R.id.item_my_layout, true);
                    switch (item.getCode()) {
                        case "menu_m_2_125":
                            // This entry is hidden as a list row, since onStart exposes it as the
                            // separate header instead.
                            helper.setGone(R.id.item_my_layout, false);
                            break;
                        case "menu_m_2_128":
                            itemIv.setBackgroundResource(R.drawable.ic_my_tongxunlv);
                            break;
                        case "menu_m_2_127":
                            itemIv.setBackgroundResource(R.drawable.ic_my_jifen);
                            break;
                        case "menu_m_2_270":
                            // The saved signature image is loaded into the row only when one
                            // exists; the sign icon is set in both cases.
                            if (isSign) {
                                Glide.with(MyFragment.this.getContext())
                                        .load(CommonConstancts.AZB_FILE_UPLOAD + signbean.getSignatureId())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(itemImage);
                            }
                            itemIv.setBackgroundResource(R.drawable.ic_my_sign);
                            break;
                        case "menu_m_2_129":
                            itemIv.setBackgroundResource(R.drawable.ic_my_wenti);
                            break;
                        case "menu_m_2_130":
                            itemIv.setBackgroundResource(R.drawable.ic_my_yijian);
                            break;
                        case "menu_m_2_131":
                            itemIv.setBackgroundResource(R.drawable.ic_my_zhoubian);
                            break;
                        case "menu_m_2_126":
                            itemIv.setBackgroundResource(R.drawable.ic_my_shezhi);
                            break;
                        case "menu_m_2_272":
                            itemIv.setBackgroundResource(R.drawable.menu_m_2_272);
                            break;
                        case "menu_m_2_273":
                            itemIv.setBackgroundResource(R.drawable.menu_m_2_273);
                            break;

                    }
                }
            }
        }
        ;

        // The listener reads the adapter's own data, so a position indexes the list on screen.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (((FuctionBean) adapter.getItem(position)).getCode()) {
                    case "menu_m_2_126":
                        startActivity(new Intent(getActivity(), SettingActivity.class));
                        break;
                    case "menu_m_2_128":
                        startActivity(new Intent(getActivity(), AddressBookActivity.class));
                        break;
                    case "menu_m_2_131":
                        break;
                    case "menu_m_2_127":
                        startActivity(new Intent(getActivity(), PointActivity.class));
                        break;
                    case "menu_m_2_129":
                        startActivity(new Intent(getActivity(), ProblemHelpActivity.class));
                        break;
                    case "menu_m_2_130":
                        startActivity(new Intent(getActivity(), FeedBackActivity.class));
                        break;
                    case "menu_m_2_270":
                        // A signed user sees the existing signature; an unsigned user is sent to
                        // create one.
                        if (isSign) {
                            startActivity(new Intent(getActivity(), SignDetailActivity.class));
                        } else {
                            startActivity(new Intent(getActivity(), SignActivity.class));
                        }
                        break;
                    case "menu_m_2_272":
                        startActivity(new Intent(getActivity(), RoleChangeActivity.class));
                        break;

                    case "menu_m_2_273":
                        Intent intent = new Intent(getActivity(), AboutUsActivity.class);
                        startActivity(intent);
                        break;


                }
            }
        });
        reMe.setAdapter(adapter);
    }

    //清除缓存方法
    @Override
    public void onDestroy() {
        // The context is taken before super.onDestroy so the background thread still has one to
        // hand to Glide.
        final Context context = getActivity();
        // Glide requires clearDiskCache to run off the main thread, while clearMemory below must
        // run on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();        //清除内存缓存
        Glide.get(getActivity()).clearMemory();
        CacheUserInfoUtils.clearUserInfo(getActivity());
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        // The Unbinder is kept so onDestroyView can release these view references.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
