/*
 * Hosts a web dashboard page in an X5 WebView and connects it to native screens. The page URL is
 * built from the href passed to newInstance plus the user's token, org token, project id and
 * enterprise id held by RelationUtils. Scripts in the page call back through the JSVideoRecord
 * bridge to dial, retitle the toolbar, open another web screen or open a detail activity chosen
 * from a JSON payload. Each time the fragment becomes visible, it pushes the current
 * enterprise/project ids into the page via refreshProjectId and asks SitePresenter for the
 * message-reminder state. SitePresenter answers through the SiteView callbacks, which update the
 * project label and the message icon.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.greeenbean.ProjectRecentBean;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.CockpitDetailBean;
import com.garrolor.safe.mvp.model.bean.ProjectBean;
import com.garrolor.safe.mvp.model.bean.SiteMemberBean;
import com.garrolor.safe.mvp.presenter.SitePresenter;
import com.garrolor.safe.mvp.view.Iview.SiteView;
import com.garrolor.safe.mvp.view.activity.CockpitWebActivity;
import com.garrolor.safe.mvp.view.activity.HiddenPassDetailsActivity;
import com.garrolor.safe.mvp.view.activity.MessageActivity;
import com.garrolor.safe.mvp.view.activity.QualityAcceptanceDetail2Activity;
import com.garrolor.safe.mvp.view.activity.ScanActivity;
import com.garrolor.safe.mvp.view.activity.SelectProjectNewActivity;
import com.garrolor.safe.mvp.view.activity.SupervisionDetailActivity;
import com.garrolor.safe.mvp.view.activity.base.BaseFragment;
import com.garrolor.safe.newmodule.CorrectionCompleteDetailActivity;
import com.garrolor.safe.newmodule.HiddenCorrenctionDetailsActivity;
import com.garrolor.safe.newmodule.Hidden_Track_DetailActivity;
import com.garrolor.safe.newmodule.Hidden_overdueClose_DetailActivity;
import com.garrolor.safe.newmodule.Hidden_overdue_DetailActivity;
import com.garrolor.safe.newmodule.activity.InspectionRecordDetailActivity;
import com.garrolor.safe.newmodulemodel.NewCompanyBean;
import com.garrolor.safe.util.ToastUtil;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import org.xutils.common.util.LogUtil;

public class CockpitFragment extends BaseFragment implements SiteView {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Base address of the dashboard page; it stays empty unless onCreate finds arguments, and the
     * query string in initData is appended directly to it.
     */
    private String homeHref = "";
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_scan)
    TextView tvScan;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    /**
     * Created and attached in initData; onSupportVisible uses it, so it relies on initData having
     * run first.
     */
    private SitePresenter presenter;
    private boolean isNoProject = false;

    public CockpitFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the href into the arguments under "homeHref", the same key onCreate reads back, so it
     * survives the fragment being recreated from its arguments.
     */
    public static CockpitFragment newInstance(String homeHref) {

        Bundle args = new Bundle();
        CockpitFragment fragment = new CockpitFragment();
        args.putString("homeHref", homeHref);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            homeHref = getArguments().getString("homeHref");
        }
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_cockpit;
    }

    @Override
    protected void initData(View view) {
        // The presenter must be attached before any request so its results reach getMessage and
        // getProject on this view.
        presenter = new SitePresenter();
        presenter.attachView(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置此属性，可任意比例缩放
        webSettings.setUseWideViewPort(true);
        // 缩放比例 1
        webSettings.setLoadWithOverviewMode(true);
        // No caching, so every load fetches the page fresh with the current tokens and ids.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(false);
        // Exposes the bridge to page script under the name "app", so the page calls methods such
        // as app.callTel(...) or app.cockpitToDetail(...).
        webView.addJavascriptInterface(new JSVideoRecord(), "app");
        webView.getSettings().setDomStorageEnabled(true);
        String url = homeHref + "?token=" + RelationUtils.getSingleTon().getUserToken() + "&userOrgToken=" + RelationUtils.getSingleTon().getUserOrgToken() + "&projectId=" + RelationUtils.getSingleTon().getProjectID() + "&enterpriseId=" + RelationUtils.getSingleTon().getEnterpriseId();
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // the query carries the user tokens, so only the part before it is logged
                LogUtil.e("onPageFinished: " + (s == null ? null : s.split("\\?", 2)[0]));
                // Clears the refresh spinner that onPageStarted turned on, so the indicator tracks
                // each page load.
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                swipeLayout.setRefreshing(true);
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
            }

            @Override
            @JavascriptInterface
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true marks every navigation request as handled, so the WebView itself
                // does not follow in-page link loads.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                LogUtil.e("onProgressChanged-------" + newProgress);

            }

            public void onReceivedTitle(WebView view, String title) {
                LogUtil.e("onReceivedTitle-------" + title);
            }

            // Confirms the alert right away and returns true, so no dialog is shown and the page
            // script continues as if the user pressed OK.
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                result.confirm();
                return true;
            }
        });
        // The pull gesture is turned off; the spinner is still switched on and off by the
        // page-load callbacks above.
        swipeLayout.setEnabled(false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Bridge object whose annotated methods page script can call; each one opens a screen or
     * changes the toolbar for the hosting activity.
     */
    public class JSVideoRecord {
        /**
         * 跳转拨号界面
         *
         * @param tel
         */
        @JavascriptInterface
        public void callTel(String tel) {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + tel);
            intent.setData(data);
            startActivity(intent);
        }

        /**
         * 设置标题
         *
         * @param title
         */
        @JavascriptInterface
        public void setWebTitle(String title) {
            // The title is set inside runOnUiThread so the toolbar is changed on the UI thread,
            // whatever thread the page's call arrives on.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toolbar.setTitle(title);
                }
            });
        }

        /**
         * 跳转到新的webView
         *
         * @param url
         */
        @JavascriptInterface
        public void goNewActivity(String url) {
            // The page-supplied URL is handed on unchanged in the "cockpitUrl" extra for
            // CockpitWebActivity to load.
            Intent intent = new Intent(getActivity(), CockpitWebActivity.class);
            intent.putExtra("cockpitUrl", url);
            startActivity(intent);
        }

        @JavascriptInterface
        public void cockpitToDetail(String cockpitJsonStr) {
            // The JSON from the page is mapped onto CockpitDetailBean; when parsing yields null,
            // nothing is opened.
            CockpitDetailBean bean = JSON.parseObject(cockpitJsonStr, CockpitDetailBean.class);
            if (bean != null) {

                // The type picks the detail screen: 1 supervision, 2 quality acceptance, 3
                // inspection record, 4 to 7 go on to branch by state, and 8 and 9 branch by audit;
                // any other type does nothing.
                switch (bean.getType()) {

                    // 安全巡查详情
                    case 1:
                        Intent intent1 = new Intent();
                        intent1.setClass(getContext(), SupervisionDetailActivity.class);
                        intent1.putExtra("id", bean.getUuid());
                        startActivity(intent1);

                        break;
                    // 质量验收详情
                    case 2:

                        Intent intent2 = new Intent();
                        intent2.setClass(getContext(), QualityAcceptanceDetail2Activity.class);
                        // The numeric id of the nested data bean is turned into a String because
                        // this screen is given its "id" as text.
                        intent2.putExtra("id", bean.getDataBean().getId() + "");
                        startActivity(intent2);

                        break;
                    // 巡查概况
                    case 3:
                        Intent intent3 = new Intent(getActivity(), InspectionRecordDetailActivity.class);
                        // taskId arrives as text and is passed as an int extra; a non-numeric
                        // value throws NumberFormatException here.
                        intent3.putExtra("taskId", Integer.parseInt(bean.getTaskId()));
                        intent3.putExtra("title", "任务完成");
                        startActivity(intent3);
                        break;

                    case 4:
                    case 5:
                    case 6:
                    case 7:


                        // Within types 4 to 7, the state selects the hidden-danger screen, and
                        // every branch sets "isAzh" to false for types 6 and 7 and to true for
                        // types 4 and 5. Example: {"type":6,"state":1,"actionState":"10"} opens
                        // HiddenCorrenctionDetailsActivity with isAzh false, cansupvise false and
                        // the reject extra.
                        switch (bean.getState()) {
                            case 1:
                                Intent it1 = new Intent(getActivity(), HiddenCorrenctionDetailsActivity.class);
                                // dangerid is parsed to a long here, whereas states 2, 4, 5 and 6
                                // pass the same value as a String "id"; the target screens expect
                                // different extra types.
                                it1.putExtra("dangerid", Long.parseLong(bean.getDangerid()));
                                it1.putExtra("isfromTracking", true);
                                if (bean.getType() == 6 || bean.getType() == 7) {
                                    it1.putExtra("isAzh", false);
                                } else {
                                    it1.putExtra("isAzh", true);

                                }
                                it1.putExtra("cansupvise", false);
                                // The reject extra is added only when actionState is exactly "10";
                                // an empty or null actionState leaves it out.
                                if (!TextUtils.isEmpty(bean.getActionState()) && bean.getActionState().equals("10")) {
                                    it1.putExtra("reject", "驳回待整改");
                                }
                                getActivity().startActivity(it1);
                                break;
                            case 2:
                                Intent it2 = new Intent(getActivity(), Hidden_Track_DetailActivity.class);
                                it2.putExtra("id", bean.getDangerid() + "");
                                it2.putExtra("isfromTracking", true);
                                it2.putExtra("cansupvise", false);


                                if (bean.getType() == 6 || bean.getType() == 7) {
                                    it2.putExtra("isAzh", false);
                                } else {
                                    it2.putExtra("isAzh", true);

                                }
                                getActivity().startActivity(it2);
                                break;
                            case 30:
                                Intent it3 = new Intent(getActivity(), HiddenPassDetailsActivity.class);
                                // For state 30 the danger id is sent as "snapshotId" and no
                                // "isfromTracking" flag is set, unlike the other states.
                                it3.putExtra("snapshotId", Long.parseLong(bean.getDangerid()));
                                if (bean.getType() == 6 || bean.getType() == 7) {
                                    it3.putExtra("isAzh", false);
                                } else {
                                    it3.putExtra("isAzh", true);

                                }
                                getActivity().startActivity(it3);
                                break;
                            case 4:
                                Intent it4 = new Intent(getActivity(), Hidden_overdue_DetailActivity.class);
                                it4.putExtra("id", bean.getDangerid() + "");
                                it4.putExtra("isfromTracking", true);
                                if (bean.getType() == 6 || bean.getType() == 7) {
                                    it4.putExtra("isAzh", false);
                                } else {
                                    it4.putExtra("isAzh", true);

                                }
                                getActivity().startActivity(it4);
                                break;
                            case 5:
                                Intent it5 = new Intent(getActivity(), Hidden_overdueClose_DetailActivity.class);
                                it5.putExtra("id", bean.getDangerid() + "");
                                it5.putExtra("isfromTracking", true);
                                if (bean.getType() == 6 || bean.getType() == 7) {
                                    it5.putExtra("isAzh", false);
                                } else {
                                    it5.putExtra("isAzh", true);

                                }
                                getActivity().startActivity(it5);
                                break;
                            case 6:
                                Intent it6 = new Intent(getActivity(), CorrectionCompleteDetailActivity.class);
                                it6.putExtra("id", bean.getDangerid() + "");
                                it6.putExtra("isfromTracking", true);
                                if (bean.getType() == 6 || bean.getType() == 7) {
                                    it6.putExtra("isAzh", false);
                                } else {
                                    it6.putExtra("isAzh", true);

                                }
                                getActivity().startActivity(it6);
                                break;
                            case 7:
                                Intent it7 = new Intent(getActivity(), HiddenCorrenctionDetailsActivity.class);
                                it7.putExtra("dangerid", Long.parseLong(bean.getDangerid()));
                                it7.putExtra("isfromTracking", true);
                                if (bean.getType() == 6 || bean.getType() == 7) {
                                    it7.putExtra("isAzh", false);
                                } else {
                                    it7.putExtra("isAzh", true);

                                }
                                it7.putExtra("cansupvise", false);
                                startActivity(it7);
                                break;
                            case 8:
                                Intent it8 = new Intent(getActivity(), HiddenCorrenctionDetailsActivity.class);
                                it8.putExtra("dangerid", Long.parseLong(bean.getDangerid()));
                                if (bean.getType() == 6 || bean.getType() == 7) {
                                    it8.putExtra("isAzh", false);
                                } else {
                                    it8.putExtra("isAzh", true);

                                }
                                it8.putExtra("isfromTracking", true);
                                // State 8 always carries the reject label, whatever actionState
                                // holds.
                                it8.putExtra("reject", "驳回待整改");
                                getActivity().startActivity(it8);
                                break;
                            case 9:
                                Intent it9 = new Intent(getActivity(), HiddenCorrenctionDetailsActivity.class);
                                it9.putExtra("dangerid", Long.parseLong(bean.getDangerid()));
                                it9.putExtra("isfromTracking", true);
                                if (bean.getType() == 6 || bean.getType() == 7) {
                                    it9.putExtra("isAzh", false);
                                } else {
                                    it9.putExtra("isAzh", true);

                                }

                                getActivity().startActivity(it9);
                                break;
                            // States not listed, such as 3, open nothing.
                            default:
                                break;
                        }
                        break;
                    case 8:
                        // An audit value of 1 opens the pass-detail screen keyed by snapshotId;
                        // any other value opens the correction screen keyed by dangerid. Type 8
                        // sends no "isAzh" extra.
                        if (bean.getAudit() == 1) {
                            Intent intent = new Intent();
                            intent.setClass(getContext(), HiddenPassDetailsActivity.class);

                            intent.putExtra("isfromTracking", true);
                            intent.putExtra("snapshotId", Long.parseLong(bean.getSnapshotId()));
                            startActivity(intent);

                        } else {
                            Intent intent = new Intent(getActivity(), HiddenCorrenctionDetailsActivity.class);
                            intent.putExtra("dangerid", Long.parseLong(bean.getDangerid()));
                            intent.putExtra("isfromTracking", true);
                            startActivity(intent);

                        }
                        break;
                    case 9:
                        // Same audit split as type 8, but both screens also get "isAzh" set to
                        // true.
                        if (bean.getAudit() == 1) {
                            Intent intent = new Intent();
                            intent.setClass(getContext(), HiddenPassDetailsActivity.class);
                            intent.putExtra("snapshotId", Long.parseLong(bean.getSnapshotId()));
                            intent.putExtra("isAzh", true);
                            intent.putExtra("isfromTracking", true);
                            startActivity(intent);

                        } else {
                            Intent intent = new Intent(getActivity(), HiddenCorrenctionDetailsActivity.class);
                            intent.putExtra("dangerid", Long.parseLong(bean.getDangerid()));
                            intent.putExtra("isfromTracking", true);
                            intent.putExtra("isAzh", true);
                            startActivity(intent);
                        }
                        break;
                    default:
                        break;
                }

            }
        }
    }


    @OnClick({R.id.tv_project, R.id.tv_scan, R.id.iv_message})
    public void onViewClicked(View view) {
        // For the scan and message buttons, an enterprise-level user is stopped with a prompt and
        // nothing opens; the project button always opens project selection.
        if (view.getId() != R.id.tv_project) {
            if (RelationUtils.getSingleTon().isEnterprise()) {
                ToastUtil.show("请选择项目");
                return;
            }
        }
        switch (view.getId()) {
            case R.id.tv_project:
                Intent intent = new Intent(getActivity(), SelectProjectNewActivity.class);
                // Type 1 is passed to the selection screen as its mode flag.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.tv_scan:
                startActivity(new Intent(getActivity(), ScanActivity.class));
                break;
            case R.id.iv_message:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;

        }
    }

    @Override
    public void getMemberS(SiteMemberBean bean) {
    }

    @Override
    public void getMessage(boolean boo) {
        // true shows the "messaged" icon and false shows the plain one.
        if (boo) {
            ivMessage.setImageResource(R.drawable.home_ic_messaged);
        } else {
            ivMessage.setImageResource(R.drawable.home_ic_message);
        }
    }

    @Override
    public void setProject(List<ProjectBean> projectBeanList) {
    }

    @Override
    public void getProject(ProjectBean bean, boolean isCheck) {
        // A null bean falls back to the first entry of the locally stored recent-project list,
        // making it the current project id and UUID and showing its name; with an empty list
        // nothing changes.
        if (bean == null) {
            List<ProjectRecentBean> projectRecentBeanList = RelationUtils.getSingleTon().getProjectListDB();
            if (projectRecentBeanList.size() > 0) {
                // The stored project id is turned into text and then parsed as an int, so it must
                // be numeric and fit in an int.
                RelationUtils.getSingleTon().setProjectID(Integer.parseInt(projectRecentBeanList.get(0).getProjectId() + ""));
                RelationUtils.getSingleTon().setProjectUUID(projectRecentBeanList.get(0).getUuid());
                // Every project label gets a trailing space after the name.
                tvProject.setText(projectRecentBeanList.get(0).getProjectName() + " ");
            }
        } else {
            // Example: shortName "Site A" shows "Site A "; an empty shortName first clears the
            // label, and the else branch below may then refill it from the recent list.
            tvProject.setText(TextUtils.isEmpty(bean.getShortName()) ? "" : bean.getShortName() + " ");
            if (!TextUtils.isEmpty(bean.getShortName())) {
                // The label can be clicked, so the project can be changed, only when the presenter
                // passed isCheck as true.
                if (isCheck) {
                    tvProject.setClickable(true);
                } else {
                    tvProject.setClickable(false);
                }
                NewCompanyBean.ProjectsBean saveBean = new NewCompanyBean.ProjectsBean();
                // The bean's text id is parsed to an int before saving; a non-numeric id throws
                // NumberFormatException.
                saveBean.setId(Integer.parseInt(bean.getId()));
                saveBean.setName(bean.getShortName());
                saveBean.setUuid(bean.getUuid());
                // Saves the reported project to the recent-project store, which the fallback
                // branches read from.
                RelationUtils.getSingleTon().saveProjectDB(saveBean);
            } else {
                List<ProjectRecentBean> projectRecentBeanList = RelationUtils.getSingleTon().getProjectListDB();
                if (projectRecentBeanList.size() > 0) {
                    RelationUtils.getSingleTon().setProjectID(Integer.parseInt(projectRecentBeanList.get(0).getProjectId() + ""));
                    RelationUtils.getSingleTon().setProjectUUID(projectRecentBeanList.get(0).getUuid());
                    tvProject.setText(projectRecentBeanList.get(0).getProjectName() + " ");
                }
            }
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Enterprise users get the enterprise or child-enterprise name in place of a project, and
        // the page is told project "-1".
        if (RelationUtils.getSingleTon().isEnterprise()) {
            // A non-empty child-enterprise name wins over the parent enterprise name and id.
            if (!RelationUtils.getSingleTon().getEnterpriseChildName().isEmpty()) {
                tvProject.setText(RelationUtils.getSingleTon().getEnterpriseChildName());
                // The concatenated -1 becomes the text "-1". Example: child id 12 gives
                // "javascript:refreshProjectId('12','-1')", which runs the page function without
                // reloading the page.
                String data = "javascript:refreshProjectId('" + RelationUtils.getSingleTon().getEnterpriseChildId() + "','" + -1 + "')";
                webView.loadUrl(data);

            } else {
                tvProject.setText(RelationUtils.getSingleTon().getEnterpriseName());
                String data = "javascript:refreshProjectId('" + RelationUtils.getSingleTon().getEnterpriseId() + "','" + -1 + "')";
                webView.loadUrl(data);
            }
        } else {
            // Project users send the enterprise id and the current project id to the page, then
            // ask the presenter for the standard project, whose result comes back through
            // getProject.
            String data = "javascript:refreshProjectId('" + RelationUtils.getSingleTon().getEnterpriseId() + "','" + RelationUtils.getSingleTon().getProjectID() + "')";
            webView.loadUrl(data);
            // The cast assumes the host activity is an RxAppCompatActivity; any other host throws
            // ClassCastException.
            presenter.getStandardProject((RxAppCompatActivity) getActivity());
        }


        // Runs for every kind of user on each visibility; the result arrives in getMessage and
        // sets the message icon.
        presenter.getRemindNumber((RxAppCompatActivity) getActivity(), "0");


    }
}
