/*
 * Builds a two-tab address-book page from one server request. initData hides the toolbar, fixes
 * the tab layout and creates the pager adapter. It then calls requestInit, which posts type -1 to
 * the address-list endpoint. On a "200" reply the data is parsed into AddressBookNewBean, a type
 * code is derived from its department, project and enterprise flags, and a user tab and a
 * working-group tab are added before the pager is attached to the tabs. Any other code adds no
 * tabs, and a failed request shows a toast. The adapter has to exist before the reply arrives,
 * which the order of steps in initData ensures.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.AddressBookNewBean;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.view.activity.base.BaseFragment;
import com.garrolor.safe.view.Utils;
import com.garrolor.safe.wisdom.site.video.adapter.VideoPagerAdapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

public class AddressBooksFragment extends BaseFragment {




    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;




    @BindView(R.id.activity_my_info)
    LinearLayout activityMyInfo;

    /**
     * Created in initData and filled only in the success branch of requestInit.
     */
    private VideoPagerAdapter adapter;

    /** 参数 */
    private String name;
    /**
     * Set from the response uuid and handed to the user tab.
     */
    private String uuid;
    @Override
    protected int loadViewLayout() {
        return R.layout.activity_address_book;
    }

    /**
     * Takes no parameters and passes an empty argument bundle.
     */
    public static AddressBooksFragment newInstance() {
        Bundle args = new Bundle();
        AddressBooksFragment fragment = new AddressBooksFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void initData(View view) {
        toolbar.setVisibility(View.GONE);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        adapter = new VideoPagerAdapter(getChildFragmentManager());
        // Runs after the adapter is created, because onNext adds fragments to it.
        requestInit();
    }



    public void requestInit() {

        // The Retrofit instance is built for the AZB_COMMON base with the flag set to true.
        Retrofit retrofit = CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true);
        AzbService service = retrofit.create(AzbService.class);
        Map<String, Object> mp = new HashMap<>();
        // The request body holds only the single entry type = -1.
        mp.put("type", -1);
        Observable<BaseBean> observable = service.getAddressList(Utils.getRequestBody(mp));
        // The request runs on the io scheduler, and results are observed on the main thread
        // because onNext touches the pager and tab views.
        observable.subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())//自动脱离管理器
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // missDialog is called in onNext, onError and onComplete, so the dialog is
                        // dismissed however the request ends.
                        missDialog();
                        // The code is compared as a string without case. Any reply other than
                        // "200" leaves the pager without pages.
                        if (bean.getCode().equalsIgnoreCase("200")) {
                            AddressBookNewBean addressBookNewBean =  JSON.parseObject(bean.getData(), AddressBookNewBean.class);

                            uuid=addressBookNewBean.getUuid();
                            AddressBookNewBean.RootEnterpriseBean rootBean = addressBookNewBean.getRootEnterprise();
                            // This stays empty when the response has no root enterprise, so the
                            // user tab then gets "".
                            String name="";
                            if (rootBean!=null) {
                                name=rootBean.getShortName();
                            }
                            // The first flag equal to 1 wins, checked in the order department,
                            // project, enterprise. For example, isDep=0, isPro=1, isEnt=1 gives 1.
                            // If no flag is 1, the value stays -1.
                            int type=-1;
                            if (addressBookNewBean.getIsDep()==1){
                                type=2;
                            }else  if (addressBookNewBean.getIsPro()==1){
                                type=1;
                            }else  if (addressBookNewBean.getIsEnt()==1){
                                type=0;
                            }
                            adapter.addFragment(AddressBookUserFragment.newInstance(type,uuid,name), "用户");
                            // The working-group tab always gets -1 and an empty uuid, whatever the
                            // response contains.
                            adapter.addFragment(AddressBookWorkFragment.newInstance(-1,""), getString(R.string.Working_group));

                            // Both pages are added before these calls, because setupWithViewPager
                            // builds the tabs from the pages the pager holds at that moment.
                            viewpager.setAdapter(adapter);
                            tabLayout.setupWithViewPager(viewpager);
                        }
                       }

                    @Override
                    public void onError(Throwable e) {
                        missDialog();
                        showToast("获取信息失败");
                    }

                    @Override
                    public void onComplete() {
                        missDialog();
                    }
                });









    }



}
