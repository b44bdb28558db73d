/*
 * Lets the user pick recipients from a server list of users and returns their ids and names to the
 * caller. prepareData loads the full list, and each search action on the query field reloads it
 * with a name filter. The reply is bound to the list view by MyListDialog.setListViewPerson, and
 * the confirm button collects the checked entries. The result is delivered with result code
 * SELECTITEM rather than RESULT_OK, so the caller must test for that value.
 */
package com.garrolor.safe.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.Hidden_Change_Categary;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.view.MyListDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.LogUtil;

public class RecieveUserActivity extends YBaseActivity {
    private ListView lv_org;
    private TextView tv_confirm;
    /**
     * Result code paired with the selectItem extra, a String array holding comma-joined ids at
     * index 0 and names at index 1.
     */
    public static final int SELECTITEM =  123;
    /**
     * Replaced by each reply, so confirmReciever only sees checks made on the latest search
     * result.
     */
    private   List<Hidden_Change_Categary> list = new ArrayList<Hidden_Change_Categary>();
    private String jsonData;

    @BindView(R.id.et_query)
    EditText etQuery;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_recieve_user);
        // Binding must follow setContentView so that etQuery exists before initEditText registers
        // listeners on it.
        ButterKnife.bind( this );
    }
    @Override
    protected void back() {
       finish();
    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                String[] selectItem = confirmReciever();
                Intent intent = new  Intent();
                intent.putExtra("selectItem", selectItem) ;
                setResult(SELECTITEM,intent);
                finish();
                break;
        }
    }

    /**
     * Joins the user id and name of each checked entry with commas and drops the trailing comma.
     * For example, checked users 7 "A" and 9 "B" give "7,9" and "A,B". With nothing checked, every
     * slot of the returned array stays null.
     */
    private String[] confirmReciever() {
        String[]selectItem =new String[3];
        StringBuffer  stringBufferId  = new StringBuffer();
        StringBuffer  stringBufferName  = new StringBuffer();
        StringBuffer  stringBufferPhone  = new StringBuffer();
        for (Hidden_Change_Categary hiddenChangeCategary : list) {
            if (hiddenChangeCategary.isChecked())
            {   stringBufferId.append( hiddenChangeCategary.getUserid()+"," );
                stringBufferName.append( hiddenChangeCategary.getUsername()+"," );
            }
        }
        if(stringBufferId.length()>0) {
            selectItem[0] = stringBufferId.deleteCharAt( stringBufferId.length() - 1 ).toString();
            selectItem[1] = stringBufferName.deleteCharAt( stringBufferName.length() - 1 ).toString();
        }
        return selectItem;
    }

    @Override
    protected void findView_AddListener() {
        lv_org = (ListView) findViewById(R.id.lv_org);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
    }
    @Override
    protected void addActivity() {

    }
    @Override
    protected void prepareData() {
        setTitle(getString(R.string.The_recipient));
        // An empty query leaves out the name parameter, so the first load is unfiltered.
        request_person("");
        initEditText();

    }

    private void initEditText() {
        etQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the search action is consumed; returning false for other actions keeps
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) etQuery.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String query = String.valueOf(etQuery.getText());
                    LogUtil.e(query);
                    request_person(query);
                    flag = true;
                }
                return flag;
            }
        });
    }

    private void request_person(String query) {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("hid", "s100332s");
            paramMap.put("menucode", "work020");
            if (!TextUtils.isEmpty(query)) {
                paramMap.put("name", query);
            }
            String content = getBodyContent(paramMap, loginBean.getKey());
            requestNet(RequestURI.MENUUSER_FINDMENUUSER, loginBean.getToken(), loginBean.getUserid(), content, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int totalpage) {
                    list.clear();
                    jsonData = data;
                    // The reply is a bare JSON array of users. An empty result shows the
                    // placeholder, and the list view is rebound either way.
                    list = JSONArray.parseArray( data,Hidden_Change_Categary.class );
                    if (list.size() == 0) {
                        showPlaceholderImage();
                    } else {
                        dimssholderImage();
                    }
                    MyListDialog.setListViewPerson(lv_org, RecieveUserActivity.this,list,true );
                }

                @Override
                public void onFailure(String errorEvent, String message) {
                }
            });

        } catch (Exception e) {
            // Failures while building the request, such as a missing login bean, are logged and
            // shown as the empty placeholder.
            LogUtil.e(String.valueOf(e));
            showPlaceholderImage();
        }
    }

}
