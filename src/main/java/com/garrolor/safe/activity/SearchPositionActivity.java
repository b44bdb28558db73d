/*
 * Searches positions by name as the user types and returns the chosen one to the caller. Each
 * change that leaves the query field non-empty sends a request with the current text. A response
 * is shown only if the field still holds the text it was sent for, so late answers to older
 * queries are dropped. Results are parsed into positionBeans, which both the adapter and the item
 * click read. Tapping a row finishes with RESULT_OK, the row's wbsid and its wbsname.
 */
package com.garrolor.safe.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.SearchPositionAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.PositionBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索部位
 *
 */
public class SearchPositionActivity extends YBaseActivity {
    private InputMethodManager inputMethodManager;
    private EditText et_query;
    private ImageButton clearSearch;

    private ListView lv_position;
    private SearchPositionAdapter searchPositionAdapter;
    /**
     * Latest parsed results. Item clicks index into this list, so it has to match the rows the
     * adapter shows.
     */
    private List<PositionBean> positionBeans;

    /**
     * Page 1 replaces the list contents and any other page appends; it starts at 1, so new results
     * replace the old ones.
     */
    private int currentPage = 1;

    @Override
    protected void addActivity() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_search_position);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        et_query = (EditText) findViewById(R.id.et_query);
        et_query.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke that leaves text sends its own request. Emptying the field only
                // hides the clear button and sends nothing, so the list keeps its last results.
                if (s.length() > 0) {
                    clearSearch.setVisibility(View.VISIBLE);
                    requestNetPosition(s);// wbs项目相关查询
                } else {
                    clearSearch.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The watcher above uses clearSearch; it is assigned here, before any typing can fire the
        // watcher.
        clearSearch = (ImageButton) findViewById(R.id.search_clear);
        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through the watcher, which then hides this button.
                et_query.getText().clear();
                hideSoftKeyboard();//清空时隐藏软键盘
            }
        });

        lv_position = (ListView) findViewById(R.id.lv_position);
        lv_position.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Both values come from positionBeans at the tapped index, and the caller reads
                // them from the result intent.
                intent.putExtra("wbsid", positionBeans.get(position).getWbsid());// wbs编号
                intent.putExtra("wbsname", positionBeans.get(position).getWbsname());// wbs名称
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        searchPositionAdapter = new SearchPositionAdapter(this);
        lv_position.setAdapter(searchPositionAdapter);
    }

    @Override
    protected void prepareData() {

    }

    /**
     * 隐藏软键盘
     */
    void hideSoftKeyboard() {
        // Hides the keyboard only when the window's soft input mode is not STATE_HIDDEN and some
        // view has focus, because the window token comes from the focused view. HIDE_NOT_ALWAYS
        // leaves open a keyboard that was shown with SHOW_FORCED.
        if (getWindow().getAttributes().softInputMode !=
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * wbs项目相关查询
     */
    private void requestNetPosition(CharSequence s) {
        try {
            LoginBean mLoginBean = application.getLoginBean();

            // The query text is captured so the callback can compare it with the field when the
            // answer arrives. Example: typing "ab" then "abc" sends two requests; if the "ab"
            // answer comes last, "ab" no longer equals "abc" and that answer is discarded.
            final String query = s.toString();
            final Map<String, Object> maps = new HashMap<>();
            maps.put("hid", "s100055s");
            maps.put("name", s.toString());// 名字
            String bodyContent = getBodyContent(maps, mLoginBean.getKey());
            // onFailure is empty and parse errors are caught, so a failed search leaves the
            // previous results on screen.
            requestNet(RequestURI.WBS_GETWBSS, mLoginBean.getToken(), mLoginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
                @Override
                public void onSuccess(String data, String servertime, int count) {
                    try {
                        if (!query.equals(et_query.getText().toString())) {
                            return;
                        }
                        positionBeans = JSON.parseArray(data, PositionBean.class);
                        if (currentPage == 1) {
                            searchPositionAdapter.setItems(positionBeans);
                        } else {
                            searchPositionAdapter.addItems(positionBeans);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(String errorEvent, String message) {

                }
            });
        } catch (Exception e) {
        }
    }
}
