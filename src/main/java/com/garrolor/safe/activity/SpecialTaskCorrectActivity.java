/*
 * Lists special-check issues for the logged-in user in one of two modes, chosen by the
 * "parentFlag" intent extra: "zhenggai" asks for issues the user must rectify, and "yanzheng" for
 * issues the user must verify. The flag picks the adapter, the title, the request filters and the
 * extra passed on click, so all four must agree on the same value. onResume re-runs requestNet
 * each time the screen comes to the front. A reply replaces the adapter's items on page 1 and is
 * appended on later pages.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.SpecialtaskCorrectAdapterNew;
import com.garrolor.safe.adapter.SpecialtaskVerifyAdapterNew;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.SpecialTaskCorrectBean;
import com.garrolor.safe.view.SortPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专检查任务已整改和已验证界面
 */

public class SpecialTaskCorrectActivity extends YBaseActivity {

    private String parentFlag;
    private TextView tv_sort;
    private SpecialtaskCorrectAdapterNew specialtaskCorrectAdapter;
    private SpecialtaskVerifyAdapterNew specialtaskVerifyAdapterNew;
    /**
     * Holds the last reply's items. Item clicks index into this list, so it must match what the
     * bound adapter shows.
     */
    private List<SpecialTaskCorrectBean> specialTaskCorrectBeans;
    /**
     * Decides whether a reply replaces the list (page 1) or extends it. No method in this class
     * changes it from 1, so replies replace the list.
     */
    private int currentPage = 1;
    private ListView lv_examine_verify;//需要整改和需要验证

    @Override
    protected void addActivity() {
    }

    /**
     * 加载布局
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_special_task_correct);
    }

    @Override
    protected void back() {
        finish();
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
        // Read here because the adapter choice just below and every later mode check depend on it.
        // Any value other than "zhenggai" gets the verify adapter.
        parentFlag = getIntent().getStringExtra("parentFlag");
        tv_sort = (TextView) findViewById(R.id.tv_sort);
        tv_sort.setOnClickListener(this);
        lv_examine_verify = (ListView) findViewById(R.id.lv_examine_verify);
        if ("zhenggai".equals(parentFlag)) {
            specialtaskCorrectAdapter = new SpecialtaskCorrectAdapterNew(this);
            lv_examine_verify.setAdapter(specialtaskCorrectAdapter);
        } else {
            specialtaskVerifyAdapterNew = new SpecialtaskVerifyAdapterNew(this);
            lv_examine_verify.setAdapter(specialtaskVerifyAdapterNew);
        }

        lv_examine_verify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;
              if ("zhenggai".equals(parentFlag)) {
                    intent = new Intent(SpecialTaskCorrectActivity.this, SpecialRecitifyDetailsActivity.class);
                   // Both modes open the same details screen and differ only in the "isfrom"
                   // extra.
                   intent.putExtra("isfrom","ZJ_DZG");
                } else if ("yanzheng".equals(parentFlag)) {
                  intent = new Intent(SpecialTaskCorrectActivity.this, SpecialRecitifyDetailsActivity.class);
                   intent.putExtra("isfrom","ZJ_DYZ");
                }
                // position is valid against specialTaskCorrectBeans because onSuccess hands that
                // same list to the adapter. The int status is passed as a string under the key
                // "statas".
                intent.putExtra("itemid", specialTaskCorrectBeans.get(position).getItemid());
                intent.putExtra("statas", specialTaskCorrectBeans.get(position).getStatus()+"");
                startActivity(intent);

            }
        });

    }

    @Override
    protected void prepareData() {

        if ("zhenggai".equals(parentFlag)) {
            setTitle(getString(R.string.issues_found_in_particular_inspection));
        } else if ("yanzheng".equals(parentFlag)) {
            setTitle(getString(R.string.issues_to_be_confirmed));
        }
    }

    //回来之后重新请求网络
    @Override
    protected void onResume() {
        super.onResume();
        // Requesting in onResume, rather than once at start, reloads the list every time the user
        // comes back from the details screen.
        requestNet();
    }

    protected void requestNet() {
        try {

            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<>();
            map.put("hid", "s100061s");

            // Rectifiers filter on their own user id with the status set "0,5,6,8,9". Verifiers
            // filter on verifyuserid with status "1". Each set is sent as one comma-separated
            // string.
            if ("zhenggai".equals(parentFlag)) {
                map.put("rectificationuserid", loginBean.getUserid());//整改人
                map.put("status", "0,5,6,8,9");//状态值
            } else if ("yanzheng".equals(parentFlag)) {
                map.put("verifyuserid", loginBean.getUserid());//验证人
                map.put("status", "1");//状态值
            }

            String cortent = getBodyContent(map, loginBean.getKey());
            this.requestNet(RequestURI.SPCHECKZHENGGAI_FINDSPCHECKZHENGGAI, loginBean.getToken(), loginBean.getUserid(), cortent,
                    true, new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            try {
                                specialTaskCorrectBeans = JSON.parseArray(data, SpecialTaskCorrectBean.class);
                                // A null parse result is replaced with an empty list, so the size
                                // check and setItems below still run.
                                if (specialTaskCorrectBeans == null) {
                                    specialTaskCorrectBeans = new ArrayList<>();
                                }
                                // On the first page, zero items show the placeholder and still set
                                // the adapter to the empty list, which clears the rows from an
                                // earlier load.
                                if (currentPage == 1) {
                                    if (specialTaskCorrectBeans.size() == 0) {
                                        showPlaceholderImage();
                                    }
                                    if ("zhenggai".equals(parentFlag)) {
                                        specialtaskCorrectAdapter.setItems(specialTaskCorrectBeans);
                                    } else if ("yanzheng".equals(parentFlag)) {
                                        specialtaskVerifyAdapterNew.setItems(specialTaskCorrectBeans);
                                    }
                                } else {
                                    if ("zhenggai".equals(parentFlag)) {
                                        specialtaskCorrectAdapter.addItems(specialTaskCorrectBeans);
                                    } else if ("yanzheng".equals(parentFlag)) {
                                        specialtaskVerifyAdapterNew.addItems(specialTaskCorrectBeans);
                                    }
                                }
                            } catch (Exception e) {
                                // A parse failure on the first page is treated the same as an
                                // empty result.
                                if (currentPage == 1) {
                                    showPlaceholderImage();
                                }
                            }
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {
                        }
                    });
        } catch (Exception e) {
        }
    }

    //跳出条件筛选
    private void showBotomPopMenu() {
        // These four titles fill the popup's list in this order, so clicked positions 0 to 3 map
        // to them in turn.
        List<String> sortTitles = new ArrayList<>();
        sortTitles.add(getString(R.string.number_of_high_risk));
        sortTitles.add(getString(R.string.residue));
        sortTitles.add(getString(R.string.check_date));
        sortTitles.add(getString(R.string.Severity_level));
        final SortPopupWindow sortPopupWindow = new SortPopupWindow(this, tv_sort, sortTitles);
        // 显示PopupWindow
        sortPopupWindow.show();

        // The listener is attached after show(), on the ListView inside the popup's content view.
        ListView lv_popwindow = (ListView) sortPopupWindow.getContentView().findViewById(R.id.lv_popwindow);
        lv_popwindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking any criterion only hides the popup; the list and the request are left
                // unchanged.
                sortPopupWindow.hide();
            }
        });
    }

}
