/*
 * Hosts a WebView that loads a fixed classroom page from the configured server, beside a toolbar
 * with scan, project and message controls. initData creates and attaches the MessageNumPresenter,
 * which onStart and onHiddenChanged then call; the presenter answers through getMessage,
 * getProject and setProject, which update the toolbar and the project state kept by RelationUtils.
 * The WebView is set up only in onLazyInitView, its caches are cleared there and on every resume,
 * and onDestroy detaches and destroys it and removes all cookies. After each page load, injected
 * script hides the page's header and footer.
 */
package com.garrolor.safe.wisdom.education;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.greeenbean.ProjectRecentBean;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.ProjectBean;
import com.garrolor.safe.mvp.presenter.MessageNumPresenter;
import com.garrolor.safe.mvp.view.Iview.MessageNumView;
import com.garrolor.safe.mvp.view.activity.MessageActivity;
import com.garrolor.safe.mvp.view.activity.ScanActivity;
import com.garrolor.safe.mvp.view.activity.SelectProjectNewActivity;
import com.garrolor.safe.mvp.view.activity.base.BaseFragment;
import com.garrolor.safe.newmodulemodel.NewCompanyBean;
import com.garrolor.safe.util.ToastUtil;
import com.garrolor.safe.view.NumberProgressBar;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.File;
import java.util.List;

public class EducationFragment extends BaseFragment implements MessageNumView {

    /**
     * Created in initData; onStart and onHiddenChanged depend on it being set first.
     */
    private MessageNumPresenter presenter;
    /**
     * Last list handed over by setProject, stored again as JSON in RelationUtils.
     */
    private List<ProjectBean> projectBeans;

    @BindView(R.id.tv_scan)
    TextView tvScan;
    @SuppressLint("SetJavaScriptEnabled")
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipe_layout;
    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.progressBar)
    NumberProgressBar progressBar;

    private String html;

    /**
     * Arguments are an empty Bundle; the fragment reads no arguments.
     */
    public static EducationFragment newInstance() {
        Bundle args = new Bundle();
        EducationFragment fragment = new EducationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_education;
    }

    @Override
    protected void initData(View view) {
        // The presenter must exist before onStart, which calls it on every start.
        presenter = new MessageNumPresenter();
        presenter.attachView(this);
        initTool();
    }

    /**
     * Builds a dialog whose single button only dismisses it.
     */
    private void initDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle("演示数据").setMessage("如有兴趣\n请联系管理员").setPositiveButton("确定",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }

                });
        AlertDialog simpledialog = builder.create();
        simpledialog.show();
    }

    private void initWebView() {
        // Cache files, WebView cache and form data are wiped before each setup, and LOAD_NO_CACHE
        // below keeps pages from being served from cache.
        clearWebViewCache();
        webView.clearCache(true);
        webView.clearFormData();
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        try {
            webView.loadUrl(com.garrolor.safe.mvp.app.di.CommonConstancts.SERVER + "index.php?app=classroom&mod=Home&act=tplan&sync_uid=1563");//写死
        } catch (Exception e) {
            e.printStackTrace();
        }
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                if (webView.canGoBack()) toolbar.setNavigationIcon(R.drawable.ic_back);
                else toolbar.setNavigationIcon(null);
                removeHeaderJs();
            }

            @Override
            @JavascriptInterface
            //在当前WebView中打开链接
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条

                    progressBar.setProgress(newProgress);//设置进度值
                }
            }

        });
    }

    /**
     * Deletes each entry directly inside the "webviewCache" cache directory, then the directory,
     * then two databases by name. It dereferences getActivity(), so the fragment must be attached
     * when it runs.
     */
    public void clearWebViewCache() {
        //清理Webview缓存数据
        File file = new File(getActivity().getCacheDir(), "webviewCache");
        if (file != null && file.exists() && file.isDirectory()) {
            for (File item : file.listFiles()) {
                System.out.println(item.getName());
                item.delete();
            }
            file.delete();
        }
        getActivity().deleteDatabase("webview.db");
        getActivity().deleteDatabase("webviewCache.db");
    }


    /**
     * Asks for the current project and the remind count on every start; the host activity must be
     * an RxAppCompatActivity or the cast throws.
     */
    @Override
    public void onStart() {
        super.onStart();


        presenter.getStandardProject((RxAppCompatActivity) getActivity());
        presenter.getRemindNumber((RxAppCompatActivity) getActivity(), "0");
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The WebView is configured and loaded here, not in initData.
        initWebView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Caches are cleared on each resume as well, so every return starts without cached data.
        clearWebViewCache();
        webView.clearCache(true);
        webView.clearFormData();
    }

    @Override
    public void onDestroy() {

        // The view is removed from its parent before destroy, so no detached parent keeps
        // referring to a destroyed WebView.
        if (webView != null) {
            ViewGroup mViewParent = (ViewGroup) webView.getParent();
            if (mViewParent != null) {
                mViewParent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
        // The sync manager is created with the activity before cookies are removed.
        CookieSyncManager.createInstance(getActivity());
        CookieManager.getInstance().removeAllCookie();//清除cookie信息
    }

    private void initTool() {
        // The arrow only steps back in web history; with no history a tap does nothing.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            }
        });
        swipe_layout.setRefreshing(false);
        // Pull-to-refresh is switched off, so the page reloads only through the calls above.
        swipe_layout.setEnabled(false);
        RelationUtils.getSingleTon().getProjectData();
    }

    private void removeHeaderJs() {  //隐藏网页的页头和页脚
        // The script uses $ selectors, so it works only on pages that define $; it hides header,
        // .footer and .header2 elements and runs through a javascript: URL.
        String js = "var $header = $(\"header\");";
        js = js + "$header.hide();";
        js = js + "var $footer = $(\".footer\");";
        js = js + "$footer.hide();";
        js = js + "var $header_2 = $(\".header2\");";
        js = js + "$header_2.hide();";
        webView.loadUrl("javascript:" + js);
    }

    @OnClick({R.id.tv_scan, R.id.tv_project, R.id.iv_message})
    public void onClick(View view) {
        // Scan and message are refused with a toast while the enterprise flag is set; the project
        // label always opens the picker.
        if (view.getId() != R.id.tv_project) {
            if (RelationUtils.getSingleTon().isEnterprise()) {
                ToastUtil.show("请选择项目");
                return;
            }
        }
        switch (view.getId()) {
            case R.id.tv_scan: {
                Intent intent = new Intent(getActivity(), ScanActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.tv_project: {
                Intent intent = new Intent(getActivity(), SelectProjectNewActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.iv_message: {
                Intent intent = new Intent(getActivity(), MessageActivity.class);
                startActivity(intent);
            }
            break;
        }
    }

    @Override
    public void getMessage(boolean isShow) {
        // The message icon switches between the two drawables according to the flag from the
        // presenter.
        if (isShow) {
            ivMessage.setImageResource(R.drawable.home_ic_messaged);
        } else {
            ivMessage.setImageResource(R.drawable.home_ic_message);
        }
    }

    @Override
    public void getProject(ProjectBean bean, boolean isCheck) {
        if (RelationUtils.getSingleTon().isEnterprise()) {//企业
            if (!RelationUtils.getSingleTon().getEnterpriseChildName().isEmpty()) {
                tvProject.setText(RelationUtils.getSingleTon().getEnterpriseChildName());
            } else {
                tvProject.setText(RelationUtils.getSingleTon().getEnterpriseName());
            }

        } else if (bean == null) {
            List<ProjectRecentBean> memberList = RelationUtils.getSingleTon().getProjectListDB();
            if (memberList.size() > 0) {
                RelationUtils.getSingleTon().setProjectID(Integer.parseInt(memberList.get(0).getProjectId() + ""));
                RelationUtils.getSingleTon().setProjectUUID(memberList.get(0).getUuid());
                tvProject.setText(memberList.get(0).getProjectName() + " ");
            }

        } else {
            // An empty short name gives an empty label here, and the else branch below may then
            // replace it from the database.
            tvProject.setText(TextUtils.isEmpty(bean.getShortName()) ? "" : bean.getShortName() + " ");
            if (!TextUtils.isEmpty(bean.getShortName())) {
                // isCheck decides whether the label can be tapped to open the project picker.
                if (isCheck) {
                    tvProject.setClickable(true);
                } else {
                    tvProject.setClickable(false);
                }
                NewCompanyBean.ProjectsBean saveBean = new NewCompanyBean.ProjectsBean();
                // parseInt throws NumberFormatException when the bean id is not numeric.
                saveBean.setId(Integer.parseInt(bean.getId()));
                saveBean.setName(bean.getShortName());
                saveBean.setUuid(bean.getUuid());
                RelationUtils.getSingleTon().saveProjectDB(saveBean);
            } else {
                List<ProjectRecentBean> memberList = RelationUtils.getSingleTon().getProjectListDB();
                if (memberList.size() > 0) {
                    RelationUtils.getSingleTon().setProjectID(Integer.parseInt(memberList.get(0).getProjectId() + ""));
                    RelationUtils.getSingleTon().setProjectUUID(memberList.get(0).getUuid());
                    tvProject.setText(memberList.get(0).getProjectName() + " ");
                }
            }
        }
    }

    @Override
    public void setProject(List<ProjectBean> projectBean) {
        // The list is kept and also stored as JSON so RelationUtils can hand it out later.
        projectBeans = projectBean;
        RelationUtils.getSingleTon().setProjectData(JSON.toJSONString(projectBeans));
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the current project each time the fragment becomes visible again.
        if (!hidden)
            presenter.getStandardProject((RxAppCompatActivity) getActivity());
    }
}
