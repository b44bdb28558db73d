/*
 * Searches users by name and lists the matches. onCreateView binds the views with ButterKnife,
 * then builds the progress dialog and the search-key handling. onLazyInitView sends an empty name
 * as the first query, and each keyboard search action hides the keyboard and sends the typed text.
 * Replies come back through CallbackListener and are matched by URL. initData refills one shared
 * list with the entries that have a non-empty username and refreshes a single reused adapter.
 */
package com.garrolor.safe.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.adapter.SearchAdapter;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.ContactsChildBean;
import com.garrolor.safe.util.RequestUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.xutils.common.util.LogUtil;

public class ContactsSearchFragment extends SupportFragment implements CallbackListener {

    /**
     * One dialog serves every request. initFind shows it, and onSuccess for FINDALLLISTUSER or any
     * onFailure dismisses it.
     */
    private ProgressDialog dialog;

    @BindView(R.id.et_query)
    EditText etQuery;
    @BindView(R.id.search_clear)
    ImageButton searchClear;
    @BindView(R.id.listview)
    ListView listview;

    private SearchAdapter adapter;
    /**
     * The adapter is built over this same instance. initData clears and refills it, so
     * notifyDataSetChanged is enough to show new results.
     */
    private List<ContactsChildBean> list = new ArrayList<>();

    public static ContactsSearchFragment newInstance() {
        Bundle args = new Bundle();
        ContactsSearchFragment fragment = new ContactsSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        // Binding must come before initEditText, because etQuery is only assigned by ButterKnife.
        ButterKnife.bind(this, view);
        // The dialog must exist before initFind runs, because initFind calls dialog.show.
        initDialog();
        initEditText();
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first load sends an empty string as name, using the same request path as a typed
        // search.
        initFind("");
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);
    }

    private void initEditText() {
        // All three watcher callbacks are empty, so typing alone sends nothing; only the search
        // action triggers a request.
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
                boolean handled = false;
                // Other editor actions return false, which leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) etQuery.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                    LogUtil.e(String.valueOf(etQuery.getText()));
                    // The field's current text is sent as is; an empty field sends the same empty
                    // name as the first load.
                    initFind(String.valueOf(etQuery.getText()));
                    handled = true;
                }
                return handled;
            }
        });
    }

    private void initDialog() {
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("正在加载...");
        dialog.setIndeterminate(true);
    }

    /**
     * The body map carries the hid value and the name. This fragment is the callback, so the reply
     * arrives in onSuccess or onFailure with the URL.
     */
    private void initFind(String query) {
        dialog.show();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("hid", "s110089s");
        map.put("name", query);
        RequestUtils.requestNetParam(getActivity(), RequestURI.FINDALLLISTUSER, map, false, this);
    }

    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        // Replies for other URLs are ignored and do not dismiss the dialog. data is cast to
        // String, so this endpoint must deliver text.
        if (url.equals(RequestURI.FINDALLLISTUSER)) {
            dialog.dismiss();
            initData((String) data);
        }
    }

    private void initData(String data) {
        // The list is cleared first, so each search replaces the earlier results instead of adding
        // to them.
        list.clear();

        List<ContactsChildBean> list_temp = JSON.parseArray(data, ContactsChildBean.class);
        // fastjson returns null for empty reply text, which is treated here as zero results.
        if (list_temp == null) {
            list_temp = new ArrayList<>();
        }
        for (ContactsChildBean bean : list_temp) {
            // TextUtils.isEmpty drops both null and "" usernames, which is stricter than the
            // address-book screens, where only null is dropped.
            if (!TextUtils.isEmpty(bean.getUsername())) {
                list.add(bean);
            }
        }

        // The adapter is created once and reused for later searches over the same list.
        if (adapter == null) {
            adapter = new SearchAdapter(getActivity(), list);
        }

        listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String errorEvent, String message, String url) {
        // A failed request only closes the dialog; the previous results stay on screen.
        dialog.dismiss();
    }
}
