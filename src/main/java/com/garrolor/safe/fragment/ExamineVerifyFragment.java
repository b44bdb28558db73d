/*
 * Shows a paged list of records for one of three tabs, chosen by the "content" argument, and opens
 * a detail screen for a tapped row. prepareData reads the tab and requests page 1. Reaching the
 * bottom of the list raises defaultPageCurrent and requests the next page while isLoadingMore
 * holds. onSuccess replaces the adapter's rows for page 1 and appends them for later pages,
 * clearing isLoadingMore when a page comes back short. The tab decides both the request filters
 * and the "isfrom" extra. The response callbacks use examineVerifyAdapter and lv_examine_verify,
 * so findView_AddListener must set them before any response arrives.
 */
package com.garrolor.safe.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.YBaseFragment;
import com.garrolor.safe.activity.ExamineVerifyDetailsNew;
import com.garrolor.safe.activity.HiddenDangerTiBaoDetailsNewActivity;
import com.garrolor.safe.activity.HiddenDangerXiaDaDetailsNewActivity;
import com.garrolor.safe.activity.MyselectTrackingDetailsActivity;
import com.garrolor.safe.adapter.ExamineVerifyAdapterNew;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.ExamineVerifyBean;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.view.SortPopupWindow;
import com.garrolor.safe.view.zoom.PullUpToMoreListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ExamineVerifyFragment extends YBaseFragment {

    /**
     * Found in the host activity's layout, not this fragment's view.
     */
    private TextView tv_sort;
    private PullUpToMoreListView lv_examine_verify;
    private ExamineVerifyAdapterNew examineVerifyAdapter;
    /**
     * No code in this class changes currentPage, so setData always takes its replace branch.
     */
    private int currentPage = 1;
    private List<ExamineVerifyBean> examineVerifyBeans;

    private YBaseActivity mybaseActivity;
    private YBaseApplication myapplication;

    private String tag;
    /**
     * Page number of the last page requested. It starts at 1, is raised before each scroll request
     * and is lowered again by onFailure.
     */
    private int defaultPageCurrent = 1;
    /**
     * Sent as the page size and also used as the threshold: a later page with fewer than 10 rows
     * stops further loading.
     */
    private int pageSize = 10;
    /**
     * Stays true until a later page comes back short, and is set true again whenever page 1
     * succeeds.
     */
    private boolean isLoadingMore = true;

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        // attachToRoot is false, so the view is returned unattached and the fragment framework
        // adds it to container.
        view = inflater.inflate(R.layout.fragment_examine_verify2, container, false);
    }

    @Override
    protected void onMyClick(View v) {

        switch (v.getId()) {
            case R.id.tv_sort:
                showBotomPopMenu();
                break;
        }
    }

    @Override
    protected void findView_AddListener() {

        // The host activity must contain tv_sort; otherwise the lookup returns null and
        // setOnClickListener throws.
        tv_sort = (TextView) getActivity().findViewById(R.id.tv_sort);
        tv_sort.setOnClickListener(this);

        lv_examine_verify = (PullUpToMoreListView) view.findViewById(R.id.lv_examine_verify);
        examineVerifyAdapter = new ExamineVerifyAdapterNew(getActivity());
        lv_examine_verify.setAdapter(examineVerifyAdapter);
        lv_examine_verify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ExamineVerifyBean bean = examineVerifyAdapter.getItem(position);
                Intent intent = null;

                // The tab picks the isfrom code (content1 gives DZG, content2 gives DYZ, anything
                // else DSH), and the channel picks the screen. Channel 0 or 1 goes to
                // ExamineVerifyDetailsNew, 4 to MyselectTrackingDetailsActivity, 2 to
                // HiddenDangerXiaDaDetailsNewActivity, and any other value to
                // HiddenDangerTiBaoDetailsNewActivity. For example, tag content2, channel 4, aid
                // 37 and status 5 open MyselectTrackingDetailsActivity with Oid "37", abarstatus
                // "5" and isfrom "DYZ".
                if ("content1".equals(tag)) {
                    if (bean.getChannel() == 0 || 1 == bean.getChannel()) {
                        intent = new Intent(getContext(), ExamineVerifyDetailsNew.class);
                        intent.putExtra("channel", bean.getChannel());
                        intent.putExtra("status", bean.getStatus());
                        intent.putExtra("isfrom","DZG");
                    } else {
                        if(4 == bean.getChannel()){
                            intent = new Intent(getContext(),MyselectTrackingDetailsActivity.class);
                            // The ""+ prefix puts Oid in as a String, while "id" below carries the
                            // same aid in its own type.
                            intent.putExtra("Oid",""+bean.getAid());
                            intent.putExtra("abarstatus",""+bean.getStatus());
                            intent.putExtra("channel",bean.getChannel());
                            intent.putExtra("isfrom","DZG");
                        }else if(2 == bean.getChannel()){
                            intent = new Intent(getContext(), HiddenDangerXiaDaDetailsNewActivity.class);
                            intent.putExtra("Oid",""+bean.getAid());
                            intent.putExtra("dangerstatus",bean.getStatus());
                            intent.putExtra("channel",bean.getChannel());
                            intent.putExtra("isfrom","DZG");
                        }else{
                            intent = new Intent(getContext(), HiddenDangerTiBaoDetailsNewActivity.class);
                            intent.putExtra("Oid",""+bean.getAid());
                            intent.putExtra("dangerstatus",bean.getStatus());
                            intent.putExtra("channel",bean.getChannel());
                            intent.putExtra("isfrom","DZG");
                        }
                    }
                }else if("content2".equals(tag)){
                    if (bean.getChannel() == 0 || 1 == bean.getChannel()) {
                        intent = new Intent(getContext(), ExamineVerifyDetailsNew.class);
                        intent.putExtra("channel", bean.getChannel());
                        intent.putExtra("status", bean.getStatus());
                        intent.putExtra("isfrom","DYZ");
                    } else {
                        if(4 == bean.getChannel()){
                            intent = new Intent(getContext(),MyselectTrackingDetailsActivity.class);
                            intent.putExtra("Oid",""+bean.getAid());
                            intent.putExtra("abarstatus",""+bean.getStatus());
                            intent.putExtra("channel",bean.getChannel());
                            intent.putExtra("isfrom","DYZ");
                        }else if(2 == bean.getChannel()){
                            intent = new Intent(getContext(), HiddenDangerXiaDaDetailsNewActivity.class);
                            intent.putExtra("Oid",""+bean.getAid());
                            intent.putExtra("dangerstatus",bean.getStatus());
                            intent.putExtra("channel",bean.getChannel());
                            intent.putExtra("isfrom","DYZ");
                        }else{
                            intent = new Intent(getContext(), HiddenDangerTiBaoDetailsNewActivity.class);
                            intent.putExtra("Oid",""+bean.getAid());
                            intent.putExtra("dangerstatus",bean.getStatus());
                            intent.putExtra("channel",bean.getChannel());
                            intent.putExtra("isfrom","DYZ");
                        }
                    }
                }else{
                    if (bean.getChannel() == 0 || 1 == bean.getChannel()) {
                        intent = new Intent(getContext(), ExamineVerifyDetailsNew.class);
                        intent.putExtra("channel", bean.getChannel());
                        intent.putExtra("status", bean.getStatus());
                        intent.putExtra("isfrom","DSH");
                    } else {
                        if(4 == bean.getChannel()){
                            intent = new Intent(getContext(),MyselectTrackingDetailsActivity.class);
                            intent.putExtra("Oid",""+bean.getAid());
                            intent.putExtra("abarstatus",""+bean.getStatus());
                            intent.putExtra("channel",bean.getChannel());
                            intent.putExtra("isfrom","DSH");
                        }else if(2 == bean.getChannel()){
                            intent = new Intent(getContext(), HiddenDangerXiaDaDetailsNewActivity.class);
                            intent.putExtra("Oid",""+bean.getAid());
                            intent.putExtra("dangerstatus",bean.getStatus());
                            intent.putExtra("channel",bean.getChannel());
                            intent.putExtra("isfrom","DSH");
                        }else{
                            intent = new Intent(getContext(), HiddenDangerTiBaoDetailsNewActivity.class);
                            intent.putExtra("Oid",""+bean.getAid());
                            intent.putExtra("dangerstatus",bean.getStatus());
                            intent.putExtra("channel",bean.getChannel());
                            intent.putExtra("isfrom","DSH");
                        }
                    }
                }
                // Every branch assigns intent, so these extras go to whichever screen was chosen.
                // "id" and "statas" repeat the aid and status under separate keys.
                intent.putExtra("supervisorid",bean.getSupervisorid());
                intent.putExtra("isSupervisedStatus",bean.getSupervisorstatus());
                intent.putExtra("id", bean.getAid());
                intent.putExtra("statas", bean.getStatus());
                intent.putExtra("tag", tag);
                startActivity(intent);
            }
        });
        lv_examine_verify.setMyPullUpListViewCallBack(new PullUpToMoreListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                // When loading has stopped, the footer is closed without sending a request.
                if(isLoadingMore){
                    // The counter is raised before the request. If page 2 fails, onFailure takes
                    // it back to 1, so the next scroll asks for page 2 again.
                    defaultPageCurrent++;
                    request(""+defaultPageCurrent);
                }else{
                    lv_examine_verify.loadingFinish();
                }
            }
        });
    }

    @Override
    protected void prepareData() {

        // The host must be a YBaseActivity, or this cast throws.
        mybaseActivity = (YBaseActivity) getActivity();
        myapplication = mybaseActivity.application;
        // A missing "content" argument leaves tag null, which falls into the third branch
        // (reporter, status 4, isfrom DSH) everywhere.
        tag = getArguments().getString("content");
        request(""+defaultPageCurrent);
    }

    //列表数据
    private void request(final String pageCurrent) {

        // Any exception thrown while the request is built or sent is caught and dropped, so the
        // list stays as it was.
        try {
            LoginBean loginBean = myapplication.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            // A fixed value, sent unchanged with every request.
            map.put("hid", "s10005s");

            // The tab sets the filters: content1 sends onduty with statuses 0,5,6,8, content2
            // sends audit with 1, and any other tab sends reporter with 4.
            if ("content1".equals(tag)) {
                map.put("userfiled", "onduty");
                map.put("status", "0,5,6,8");
            }else if("content2".equals(tag)){
                map.put("userfiled", "audit");
                map.put("status", "1");
            }else{
                map.put("userfiled", "reporter");
                map.put("status", "4");
            }
            map.put("pageSize", pageSize+"");
            // The page is passed as a String, and the callbacks compare it with "1" to tell a
            // first page from a later one.
            map.put("pageCurrent", pageCurrent);

            // The body is built from the map and the login key, and the request is sent with the
            // login token and user id.
            String bodyContent = mybaseActivity.getBodyContent(map, loginBean.getKey());

            mybaseActivity.requestNet(RequestURI.ABARBEITUNG_GETABARBEITUNGS,
                    loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new
                            ActionCallbackListener<String>() {
                                @Override
                                public void onSuccess(String data, String servertime, int count) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(data);
                                        String abars = jsonObject.getString("abars");
                                        // A first page replaces all rows and re-enables loading,
                                        // for example after an earlier short page had stopped it.
                                        if(pageCurrent.equals("1")){
                                            isLoadingMore = true;
                                            examineVerifyBeans = JSON.parseArray(abars, ExamineVerifyBean.class);
                                            // An empty first page asks the host to show its
                                            // placeholder, and the empty list is still set on the
                                            // adapter.
                                            if(examineVerifyBeans.size() == 0){
                                                YBaseActivity activity = (YBaseActivity) getActivity();
                                                activity.showPlaceholderImage();
                                            }
                                            examineVerifyAdapter.setItems(examineVerifyBeans);
                                        }else{
                                            List<ExamineVerifyBean> newExamineVerifyBeans = JSON.parseArray(abars, ExamineVerifyBean.class);
                                            // With pageSize 10, a page of 10 rows keeps loading
                                            // on, while 7 rows set isLoadingMore false, so the
                                            // next scroll only closes the footer.
                                            if(newExamineVerifyBeans.size() < pageSize){
                                                isLoadingMore = false;
                                            }
                                            examineVerifyAdapter.addItems(newExamineVerifyBeans);
                                            // Only later pages close the footer; page 1 does not
                                            // call loadingFinish.
                                            lv_examine_verify.loadingFinish();
                                        }

                                    } catch (Exception e) {
                                        // On a parse error the footer is not closed and
                                        // defaultPageCurrent keeps its raised value.
                                        e.printStackTrace();
                                    }

                                }

                                // The list keeps its current rows and isLoadingMore is unchanged;
                                // a failed later page closes the footer and takes back its page
                                // number.
                                @Override
                                public void onFailure(String errorEvent, String message) {
                                    if(!pageCurrent.equals("1")){
                                        if(pageCurrent.equals(defaultPageCurrent+"")){
                                            defaultPageCurrent--;
                                        }
                                        lv_examine_verify.loadingFinish();
                                    }
                                }
                            });
        } catch (Exception e) {
        }
    }


    /**
     * Fills two default ExamineVerifyBean objects and hands them to the adapter, replacing or
     * appending according to currentPage.
     */
    private void setData() {
        examineVerifyBeans = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            ExamineVerifyBean examineVerifyBean = new ExamineVerifyBean();
            examineVerifyBeans.add(examineVerifyBean);
        }
        if (currentPage == 1) {
            examineVerifyAdapter.setItems(examineVerifyBeans);
        } else {
            examineVerifyAdapter.addItems(examineVerifyBeans);
        }
    }

    //--------------------------底部弹出菜单---------------------------------

    private void showBotomPopMenu() {
        // Four sort titles are offered in this order.
        List<String> sortTitles = new ArrayList<>();
        sortTitles.add(getString(R.string.number_of_high_risk));
        sortTitles.add(getString(R.string.residue));
        sortTitles.add(getString(R.string.check_date));
        sortTitles.add(getString(R.string.magnitude_of_issues));
        // The popup is anchored to tv_sort.
        final SortPopupWindow sortPopupWindow = new SortPopupWindow(getActivity(), tv_sort, sortTitles);
        sortPopupWindow.show();
        // The row list is looked up inside the popup's content view after it is shown.
        final ListView lv_popwindow = (ListView) sortPopupWindow.getContentView()
                .findViewById(R.id.lv_popwindow);
        lv_popwindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking any entry only hides the popup. The list is neither reordered nor
                // requested again.
                sortPopupWindow.hide();
            }
        });
    }


}
