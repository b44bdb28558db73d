/*
 * Shows one announcement in a WebView loaded from the news host by the id extra, with a like
 * button, a like count and a comment count below it. Each onResume reads the like state from the
 * launching intent while islike is 0, then sets up the WebView and reloads the page. When the page
 * finishes loading, the WebViewClient lets images load, hands the page HTML to the "imagelistener"
 * JavaScript interface, fetches the comment count and attaches image click handlers. Praise and
 * comment taps go through onClick, and like and islike are shared between onResume, the like
 * request and the click guard.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.interfacew.MJavascriptInterface;
import com.garrolor.safe.model.FirstNewsBean;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.NewsBoardBean;
import com.garrolor.safe.util.StringUtils;
import com.garrolor.safe.view.GoodView;

import java.util.HashMap;
import java.util.Map;

public class LookBoardNewsDetailsActivity extends YBaseActivity {
    private WebView webView;
    /**
     * 图片的设置
     */
    private WebSettings settings;


    /**
     * Announcement id from the "id" extra, read in onResume; it goes into the page URL, both
     * requests and the comment screen's extras.
     */
    private long id;

    /**
     * Comment count from the last successful count request; it is passed on as "num" to the
     * comment screen and stays 0 until a request succeeds.
     */
    private int num = 0;

    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    //点赞总人数
    @BindView(R.id.tv_praise_num)
    TextView tvPraiseNum;

    @BindView(R.id.iv_praise)
    ImageView ivPraise;
    @BindView(R.id.rl_commnet)
    RelativeLayout rlCommnet;

    /**
     * Like count shown in tvPraiseNum; after a counted like it is raised by one locally rather
     * than reloaded.
     */
    private int like = 0;
    //是否点赞 0没有  1：已经点过赞。
    private int islike = 0;

    private NewsBoardBean newsboardBean;
    /**
     * Handed to MJavascriptInterface along with this activity when the interface is registered in
     * onResume.
     */
    private String[] imageUrls = StringUtils.returnImageUrlsFromHtml();

    private FirstNewsBean firstNewsBean;

    //加载网页进度
    @BindView(R.id.progressBar1)
    ProgressBar pg1;

    @BindView(R.id.rl_prive)
    RelativeLayout rlPrive;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.activity_look_board_news_details)
    RelativeLayout activityLookBoardNewsDetails;
    @BindView(R.id.im_back)
    ImageView imBack;
    /**
     * Set only for the LOOK source; for the other sources 0 and null are forwarded to the comment
     * screen.
     */
    private long typeid;
    private String typename;

    @Override
    protected void back() {
        this.finish();
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_look_board_news_details);
        ButterKnife.bind(LookBoardNewsDetailsActivity.this);
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {
        // The back icon is also listed in the @OnClick set, so either path ends in onClick, which
        // finishes the activity.
        ImageView im_back=findViewById(R.id.im_back);
        im_back.setOnClickListener(this);
        webView = (WebView) findViewById(R.id.webView);
    }

    ;

    @Override
    protected void addActivity() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so while islike is 0 like and islike are read again from the
        // launching intent. MAIN reads a FirstNewsBean. LOOK reads a NewsBoardBean plus typeid and typename,
        // which are forwarded to the comment screen. notifycation reads plain int extras. Any
        // other value keeps the current fields.
        if (islike == 0) {
            if (getIntent().getStringExtra("isfrom").equals("MAIN")) {
                firstNewsBean = (FirstNewsBean) getIntent().getSerializableExtra("firstNewsBean");
                like = firstNewsBean.getLike();
                islike = firstNewsBean.getIslike();
            } else if (getIntent().getStringExtra("isfrom").equals("LOOK")) {
                newsboardBean = (NewsBoardBean) getIntent().getSerializableExtra("newsBoardBean");
                typeid=getIntent().getLongExtra("typeid",0);
                typename=getIntent().getStringExtra("typename");
                like = newsboardBean.getLike();
                islike = newsboardBean.getIslike();
            } else if (getIntent().getStringExtra("isfrom").equals("notifycation")) {
                like = getIntent().getIntExtra("like", 0);
                islike = getIntent().getIntExtra("islike", 0);
            }
        }
        // The label and icon follow the fields, so once islike is 1 a later resume keeps the local
        // count and red icon, even though the intent still holds the older values.
        tvPraiseNum.setText(like + "");
        if (islike == 1) {
            ivPraise.setImageResource(R.mipmap.prive_red_final);
        } else {
            ivPraise.setImageResource(R.mipmap.prive_finalll);
        }
        id = getIntent().getLongExtra("id", 0);
        // The settings and the page load run on every resume, so returning from the comment screen
        // reloads the page and, through onPageFinished, fetches the comment count again.
        settings = webView.getSettings();

        //是否允许缩放
        settings.setBuiltInZoomControls(true);

        /**先屏蔽网络图片，页面加载完成后再加载*/
        settings.setBlockNetworkImage(true);

        //支持js
        settings.setJavaScriptEnabled(true);

        webView.loadUrl(RequestURI.SERVICE_HOST_ADDRESS_News+"/SafeInvoker/announcement/shownews?id="+id);
        // Page scripts reach this interface as window.imagelistener; both the getSource call and
        // the injected image handlers below use that name.
        webView.addJavascriptInterface(new MJavascriptInterface(this, imageUrls), "imagelistener");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Network images stay blocked until here so the text renders first; automatic
                // image loading is then turned on if it was off.
                settings.setBlockNetworkImage(false);
                if (!settings.getLoadsImagesAutomatically()) {
                    settings.setLoadsImagesAutomatically(true);
                }
                // Sends the whole document markup, wrapped in head tags, to the interface's
                // getSource method.
                view.loadUrl("javascript:window.imagelistener.getSource('<head>'+" +
                        "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                super.onPageFinished(view, url);
                //加载完毕后执行js代码
                requestNewsDetailsBack();
                // Handlers go only on img elements present at this point; images added to the page
                // later get none.
                addImageClickListener(view);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value shows it at that progress, e.g. 40
                // shows a bar at 40.
                if (newProgress == 100) {
                    pg1.setVisibility(View.GONE);
                } else {
                    pg1.setVisibility(View.VISIBLE);
                    pg1.setProgress(newProgress);
                }
            }
        });
    }

    /**
     * 为webview中的图片注入js
     */
    private void addImageClickListener(WebView webView) {
        // Each image's onclick passes its src URL to the interface's openImage method.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++) " +
                "{ " +
                "objs[i].onclick=function() " +
                " { "+
                " window.imagelistener.openImage(this.src); "+
                " }  "+
                "}" +
                "}" +
                ")()");
    }


    @Override
    protected void prepareData() {


    }

    /**
     * Posts the announcement id and reads the response data as the comment count. Failures are
     * ignored, so the previous label and num stay.
     */
    private void requestNewsDetailsBack() {
        LoginBean loginBean = YBaseApplication.getInstance().getLoginBean();
        Map<String, Object> map = new HashMap<>();
        map.put("hid", "s100320s");
        map.put("id", "" + id);
        final String bodyContent = getBodyContent(map, loginBean.getKey());
        requestNet(RequestURI.ANNOUNCEMENT_UPANNOUNCEMENT, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int count) {
                num = Integer.valueOf(data);
                // Counts above 99 are capped in the label only, e.g. 150 shows "99+" while num
                // keeps 150 for the comment screen.
                if (num > 99) {
                    tvCommentNum.setText("99+");
                } else {
                    tvCommentNum.setText(num + "");
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {

            }
        });
    }

    /**
     * Posts the like for this id; onClick calls this only while islike is 0.
     */
    private void requestLike() {
        LoginBean loginBean = YBaseApplication.getInstance().getLoginBean();
        Map<String, Object> map = new HashMap<>();
        map.put("hid", "s100339s");
        map.put("id", "" + id);
        final String bodyContent = getBodyContent(map, loginBean.getKey());
        requestNet(RequestURI.ANNOUNCEMENT_UPDATELIKE, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int count) {
                // The red icon is set on any successful response, before the result is checked,
                // including when the server reports the like as not counted.
                ivPraise.setImageResource(R.mipmap.prive_red_final);
                // A "like" value above 0 means this request counted. The label shows the intent's
                // count plus one, e.g. 7 becomes "8", and the like field holds the new count.
                int resultlike = JSON.parseObject(data).getIntValue("like");
                if (resultlike > 0) {
                    islike = 1;
                    GoodView mgoodView = new GoodView(LookBoardNewsDetailsActivity.this);
                    mgoodView.setText("+1");
                    mgoodView.show(ivPraise);
                    like = like + 1;
                    tvPraiseNum.setText("" + like);
                } else {
                    Toast.makeText(LookBoardNewsDetailsActivity.this, "您已赞过", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        //创建子线程清除缓存。（Glide要求不能在UI线程调用。）

        new Thread(new Runnable() {
            @Override
            public void run() {

                Glide.get(LookBoardNewsDetailsActivity.this).clearDiskCache();
            }
        }).start();

        // The memory cache is cleared here on the calling thread, and the WebView is destroyed
        // before super.onDestroy.
        Glide.get(this).clearMemory();
        webView.destroy();
        super.onDestroy();
    }


    @Override
    public void finish() {
        // Removes every view from the window's decor view, the WebView included, before the
        // activity finishes; onDestroy then destroys the detached WebView.
        ViewGroup view1 = (ViewGroup) this.getWindow().getDecorView();
        view1.removeAllViews();
        super.finish();
    }


    /**
     * tv_comment and rl_commnet open the comment screen with the same extras: id as a String,
     * typeid as a long, typename, and num as an int.
     */
    @OnClick({R.id.tv_comment, R.id.iv_praise, R.id.im_back, R.id.rl_commnet})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_comment:
                //评论......
                Intent it = new Intent(this, NewsCommentActivity.class);
                it.putExtra("id", id + "");
                it.putExtra("typeid",typeid);
                it.putExtra("typename",typename);
                it.putExtra("num",num);
                startActivity(it);
                break;
            case R.id.iv_praise:
                //点赞
                if (islike == 0) {
                    requestLike();
                } else {
                    Toast.makeText(LookBoardNewsDetailsActivity.this, "您已赞过", Toast.LENGTH_SHORT).show();

                }

                break;
            case R.id.im_back:
                this.finish();
                break;
            case R.id.rl_commnet:
                Intent it1 = new Intent(this, NewsCommentActivity.class);
                it1.putExtra("id", id + "");
                it1.putExtra("typeid",typeid);
                it1.putExtra("typename",typename);
                it1.putExtra("num",num);
                startActivity(it1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
