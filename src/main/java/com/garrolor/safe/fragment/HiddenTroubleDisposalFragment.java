/*
 * Shows a paged list of hidden-trouble disposal items, ten per request, in a list that loads more
 * when scrolled to the bottom. onAttach stores the host activity, application and "content" tag
 * and requests page 1. The tag decides both the request parameters and which activity opens when a
 * row is tapped. Each opened activity uses request code 100; when one returns result code 100, the
 * list reloads from page 1. defaultPageCurrent and isLoadingMore are shared by the scroll callback
 * and the request callbacks to track paging.
 */
package com.garrolor.safe.fragment;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.YBaseLazyFragment;
import com.garrolor.safe.activity.TiBaoDisposeActivityNew;
import com.garrolor.safe.activity.TibaoClaimActivityNew;
import com.garrolor.safe.activity.XiadaDisposeActivityNew;
import com.garrolor.safe.adapter.HiddenTroubleDisposalAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.HiddenTroubleDisposalBean;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.view.BottomPopupWindow;
import com.garrolor.safe.view.zoom.PullUpToMoreListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HiddenTroubleDisposalFragment extends YBaseLazyFragment {

    private static final String TAG = "HiddenTrlFragment";
    private PullUpToMoreListView lv_hiddenTroubleDisposal;
    private HiddenTroubleDisposalAdapter hiddenTroubleDisposalAdapter;
    private List<HiddenTroubleDisposalBean> hiddenTroubleDisposalBeans;
    private TextView tv_sort;
    private String tag;

    /**
     * Pages are 1-based and this counter grows, stepping back only when a later page fails.
     * Reloading page "1" after a returned result resets it.
     */
    private int defaultPageCurrent = 1;
    /**
     * Sent as the page size and also compared with each later page's item count to decide whether
     * more pages remain.
     */
    private int pageSize = 10;
    /**
     * Cleared once a later page returns fewer than pageSize items and set again whenever page 1
     * loads; while cleared, reaching the bottom only closes the loading footer.
     */
    private boolean isLoadingMore = true;

    private YBaseActivity mybaseActivity;
    private YBaseApplication myapplication;

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_examine_verify2, container, false);
    }

    @Override
    protected void onMyClick(View v) {
    }

    @Override
    protected void findView_AddListener() {
        // The sort view belongs to the host activity layout; clicks on it go to onMyClick, which
        // does nothing in this class.
        tv_sort = (TextView) getActivity().findViewById(R.id.tv_sort);
        tv_sort.setOnClickListener(this);
        lv_hiddenTroubleDisposal = (PullUpToMoreListView) view.findViewById(R.id.lv_examine_verify);
        hiddenTroubleDisposalAdapter = new HiddenTroubleDisposalAdapter(getActivity());
        lv_hiddenTroubleDisposal.setAdapter(hiddenTroubleDisposalAdapter);

        lv_hiddenTroubleDisposal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HiddenTroubleDisposalBean bean = hiddenTroubleDisposalAdapter.getItem(position);
                // With tag "Content2", a row whose operator equals the logged-in user opens the
                // dispose screen and any other row opens the claim screen; every other tag opens
                // XiadaDisposeActivityNew.
                if ("Content2".equals(tag)) {
                    LoginBean loginBean = myapplication.getLoginBean();
                    // The null check comes first because getOperator() is compared as a value, not
                    // as a receiver; a null operator goes to the claim screen.
                    if (bean.getOperator() != null && loginBean.getUserid().equals(bean.getOperator())) {
                        Intent it = new Intent(getContext(), TiBaoDisposeActivityNew.class);
                        it.putExtra("id", bean.getId());
                        // All three screens use request code 100, but onActivityResult only checks
                        // the result code.
                        startActivityForResult(it, 100);
                    } else {
                        Intent intent = new Intent(getContext(), TibaoClaimActivityNew.class);
                        intent.putExtra("id", bean.getId());
                        startActivityForResult(intent, 100);
                    }

                } else {
                    Intent intent = new Intent(getContext(), XiadaDisposeActivityNew.class);
                    intent.putExtra("id", bean.getId());
                    startActivityForResult(intent, 100);
                }
            }
        });
        // Reaching the bottom advances the page counter before requesting, so with page 1 shown
        // the next request is "2"; onFailure may take the step back.
        lv_hiddenTroubleDisposal.setMyPullUpListViewCallBack(new PullUpToMoreListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                if (isLoadingMore) {
                    defaultPageCurrent = defaultPageCurrent + 1;
                    request("" + defaultPageCurrent);
                } else {
                    lv_hiddenTroubleDisposal.loadingFinish();
                }
            }
        });


    }

    @Override
    protected void prepareData() {
    }


    @Override
    public void lazyLoad() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.e(TAG, "onAttach");
        try {
            // The host must be a YBaseActivity with arguments set; the first page is requested
            // here rather than in lazyLoad or prepareData.
            mybaseActivity = (YBaseActivity) activity;
            myapplication = mybaseActivity.application;
            tag = getArguments().getString("content");
            request("" + defaultPageCurrent);
        } catch (Exception e) {
            // Exceptions from request() are caught inside it, so only the cast or a missing
            // arguments bundle reach this point, and both surface as a ClassCastException.
            throw new ClassCastException(activity.toString() + "must implement OnEventNewFragmentTabListener");
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returning screen that sets result code 100 resets paging, and loading page "1" again
        // clears the end-of-list state in onSuccess.
        if (resultCode == 100) {
            defaultPageCurrent = 1;
            request("1");
        }

    }

    private void request(final String pageCurrent) {
        try {
            LoginBean loginBean = myapplication.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            // "Content2" sends channel 1 with no operator; any other tag sends channel 2 and
            // limits the list to the logged-in user as operator.
            if ("Content2".equals(tag)) {
                map.put("hid", "s100043s");//动作编码
                map.put("channel", "1");//渠道1：隐患整治   2：上报
            } else {
                map.put("hid", "s100044s");//动作编码
                map.put("channel", "2");//渠道1：隐患整治   2：上报
                map.put("operator", loginBean.getUserid());//操作人
            }
            map.put("pageSize", pageSize + "");
            // The page number is passed as a string and compared as a string in both callbacks, so
            // "1" has to be written exactly like that.
            map.put("pageCurrent", pageCurrent);
            String body = mybaseActivity.getBodyContent(map, loginBean.getKey());
            mybaseActivity.requestNet(RequestURI.DANGER_LIST, loginBean.getToken(), loginBean.getUserid(), body, true,
                    new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            hiddenTroubleDisposalBeans = JSONArray.parseArray(data, HiddenTroubleDisposalBean.class);
                            hiddenTroubleDisposalAdapter.setTag(tag);

                            // Page 1 replaces the adapter contents and shows the activity's
                            // placeholder image when the server returns no items.
                            if (pageCurrent.equals("1")) {
                                isLoadingMore = true;
                                hiddenTroubleDisposalBeans = JSON.parseArray(data, HiddenTroubleDisposalBean.class);
                                if (hiddenTroubleDisposalBeans.size() == 0) {
                                    mybaseActivity.showPlaceholderImage();
                                }
                                hiddenTroubleDisposalAdapter.setItems(hiddenTroubleDisposalBeans);

                            } else {
                                List<HiddenTroubleDisposalBean> newExamineVerifyBeans = JSON.parseArray(data, HiddenTroubleDisposalBean.class);
                                // Example: with pageSize 10, a later page of 7 items is appended
                                // and stops further loading, while exactly 10 keeps it on, so one
                                // more request may come back empty.
                                if (newExamineVerifyBeans.size() < pageSize) {
                                    isLoadingMore = false;
                                }
                                // This list was parsed from the same response at the start of
                                // onSuccess, so it holds this page's items.
                                hiddenTroubleDisposalAdapter.addItems(hiddenTroubleDisposalBeans);
                                lv_hiddenTroubleDisposal.loadingFinish();
                            }

                        }

                        // A failed later page closes the footer and takes back the page number that
                        // was advanced for it.
                        @Override
                        public void onFailure(String errorEvent, String message) {
                            if (!pageCurrent.equals("1")) {
                                // The counter is only stepped back if it still equals the failed
                                // page; for example, if page 3 fails while the counter reads 3, it
                                // returns to 2 and the next scroll retries page 3.
                                if (pageCurrent.equals(defaultPageCurrent + "")) {
                                    defaultPageCurrent--;
                                }
                                lv_hiddenTroubleDisposal.loadingFinish();
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }


    private void showBotomPopMenu() {


        // The popup is anchored on the sort view and shown at once.
        BottomPopupWindow bottomPopupWindow = new BottomPopupWindow(getActivity(), tv_sort);
        bottomPopupWindow.show();
    }


}
