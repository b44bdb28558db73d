/*
 * Lists the comments for one item in pages of ten. The user can pull to refresh or scroll to the
 * bottom to load the next page, and a new comment typed into et_comment is posted when Enter is
 * released. The title shows the count passed in the title extra; it is kept in title_num and
 * raised after each successful post. isRefresh is shared state: a pull-to-refresh or a post sets
 * it, it makes fillData replace the list instead of appending to it, and it blocks bottom-scroll
 * paging while set. Every reload goes through requestData, and its reply ends in fillData.
 */
package com.garrolor.safe.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.CommentAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.CommentBean;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.view.SendEditText;
import com.garrolor.safe.view.zoom.PullUpToMoreListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentActivity extends YBaseActivity {

    private SwipeRefreshLayout layout;
    private PullUpToMoreListView listview;
    /**
     * Page numbers start at 1. The value is reset to 1 on refresh or after a post and raised by
     * one on each bottom scroll.
     */
    private int pageCurrent = 1;
    private List<CommentBean> list;
    private CommentAdapter adapter;
    private String id;
    private int title_num;
    /**
     * True while a page-1 reload is pending; fillData or onFailure clears it.
     */
    private boolean isRefresh = false;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_comment);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        // The title extra holds the comment count as text: "12" shows as 12 followed by the count
        // label. initData parses the same extra as a number.
        setTitle(getIntent().getStringExtra("title") + getString(R.string.条评论));
    }

    private SendEditText et_comment;
    private void  initButton(){

        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                String content = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                int j = content.length();
                // Fires once the text reaches 100 characters or more. The input itself is not cut.
                if (j > 99) {
                    Toast.makeText(CommentActivity.this, "最多输入100个", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
            }
        });
        et_comment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Sends only on key-up of Enter, so one press makes one request rather than one
                // for down and one for up. Returning false lets the view still handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    requestComment(et_comment.getText().toString());
                }
                return false;
            }
        });
    }

    private void requestComment(String s) {

        if (TextUtils.isEmpty(s)) {
            Toast.makeText(this, R.string.请填写评论, Toast.LENGTH_SHORT).show();
        } else if (s.length() < 5) {
            Toast.makeText(this, R.string.评论不能小于5个字, Toast.LENGTH_SHORT).show();
        } else {
            // The success path does not dismiss this dialog itself; the reply to the follow-up
            // requestData call does.
            getDialog().show();

            LoginBean mBean = application.getLoginBean();
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("hid", "s100331s");
            params.put("content", s);
            params.put("typeid", id + "");
            String dataStr = getBodyContent(params, mBean.getKey());
            requestNet(RequestURI.suggestion_editSuggestion, mBean.getToken(), mBean.getUserid(), dataStr, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int counts) {
                    // The count is raised locally, for example from 12 to 13, and is not read back
                    // from the server.
                    title_num += 1;
                    setTitle(title_num + getString(R.string.条评论));
                    // Setting this makes the page-1 reply replace the shown list rather than
                    // append to it.
                    isRefresh = true;
                    et_comment.setText("");
                    // 刷新列表
                    pageCurrent = 1;
                    requestData(pageCurrent);
                }

                @Override
                public void onFailure(String errorEvent, String message) {

                }
            });


        }
    }

    @Override
    protected void findView_AddListener() {
        initView();
        initData();
        initOnRefresh();
        initButton();
    }

    private void initOnRefresh() {
        layout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

        layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                pageCurrent = 1;
                requestData(pageCurrent);
            }
        });

        listview.setMyPullUpListViewCallBack(new PullUpToMoreListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                // While a refresh is pending, a bottom scroll only stops the footer spinner, so
                // the page number does not advance for a list that is about to be replaced.
                if (isRefresh) {
                    listview.loadingFinish();
                } else {
                    pageCurrent += 1;
                    requestData(pageCurrent);
                }
            }
        });

    }

    private void initView() {
        layout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        listview = (PullUpToMoreListView) findViewById(R.id.lv_comment);
        et_comment = (SendEditText) findViewById(R.id.et_comment);
    }

    private void initData() {
        id = getIntent().getStringExtra("id");
        // The title extra must be a numeric string; otherwise parseInt throws
        // NumberFormatException.
        title_num = Integer.parseInt(getIntent().getStringExtra("title"));

        if (!getDialog().isShowing()) {
            getDialog().show();
        }
        requestData(pageCurrent);

        // fillData appends into this list, so it must exist before the first reply is handled.
        list = new ArrayList<>();
    }

    private void requestData(int page) {
        LoginBean mBean = application.getLoginBean();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("hid", "s100329s");
        params.put("pageCurrent", page + "");
        params.put("pageSize", "10");
        params.put("typeid", id + "");
        String dataStr = getBodyContent(params, mBean.getKey());
        requestNet(RequestURI.suggestion_findALLSuggestion, mBean.getToken(), mBean.getUserid(), dataStr, false, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int counts) {

                Log.e("asd", data);
                getDialog().dismiss();
                // The placeholder follows title_num, not the number of entries returned for this
                // page.
                if (title_num == 0) {
                    findViewById(R.id.iv_placeholder).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.iv_placeholder).setVisibility(View.GONE);
                }
                fillData(data);
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                getDialog().dismiss();
                // Clears the footer, the pull spinner and isRefresh so that a later pull or scroll
                // can try again.
                listview.loadingFinish();
                layout.setRefreshing(false);
                isRefresh = false;
            }
        });
    }

    private void fillData(String data) {

        listview.loadingFinish();
        layout.setRefreshing(false);

        // The reply body is a JSON array of CommentBean objects.
        List<CommentBean> list_temp = JSON.parseArray(data, CommentBean.class);

        // On refresh the old entries are cleared first, so page 1 replaces the list. Otherwise
        // pages stack: after pages 1 and 2 the list holds up to 20 comments.
        if (isRefresh) {
            list.clear();
            isRefresh = false;
        }

        list.addAll(list_temp);
        // The adapter is built once around this same list object, and later calls only notify it;
        // list must therefore never be reassigned.
        if (adapter == null) {
            adapter = new CommentAdapter(this, list);
            listview.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetInvalidated();
    }

}
