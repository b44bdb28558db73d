/*
 * Shows one level of the check point category tree: the children of the parentId passed in its
 * arguments. On first lazy init it shows a progress dialog and requests that level. The response
 * JSON is kept in jsonData, parsed into list and shown through one adapter, and the search box
 * filters that same list in place. Tapping an item opens another instance of this fragment for a
 * category that still has children, or a CheckPointSonFragment for a leaf. It also posts
 * MessageEvents without the leaf marker, which make the host activity hide its add icon.
 */
package com.garrolor.safe.newmodule;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.adapter.CheckPointParentAdapter;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.newmodulemodel.CheckPointBean;
import com.garrolor.safe.newmodulemodel.MessageEvent;
import com.garrolor.safe.util.RequestUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

public class CheckPointFragment extends SupportFragment implements CallbackListener {


    /**
     * Argument keys, shared with the leaf fragment's.
     */
    private static final String ID = "PARENTID";
    private static final String LEAF = "ISLEAF";
    private long parentId;
    private int isLeaf;
    private ProgressDialog dialog;

    @BindView(R.id.listview)
    ListView listview;


    @BindView(R.id.search_clear)
    ImageButton searchClear;
    @BindView(R.id.et_query)
    EditText etQuery;
    private CheckPointParentAdapter adapter;
    private List<CheckPointBean> list;
    private String jsonData;


    public static CheckPointFragment newInstance(long id, int isleaf) {
        CheckPointFragment fragment = new CheckPointFragment();
        Bundle args = new Bundle();
        args.putLong(ID, id);
        args.putInt(LEAF, isleaf);
        fragment.setArguments(args);
        return fragment;
    }

    private boolean isFirst = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Defaults mirror the top level: -1 when no id was passed.
            parentId = getArguments().getLong(ID, -1);
            isLeaf = getArguments().getInt(LEAF, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, view);
        initDialog();
        initEditText();
        return view;
    }

    private void initEditText() {
        etQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Does nothing until the first response has arrived. Each keystroke reparses the
                // whole response and refills list in place, so the adapter built on that list and
                // the item click handler both see the filtered rows. Matching is a case-sensitive
                // substring test on the trimmed query. With names "Gate 1", "Gate 2" and "Roof",
                // typing "Gate" leaves two rows, and a query of only spaces restores all three.
                if (!TextUtils.isEmpty(jsonData)) {
                    List<CheckPointBean> list_temp = JSON.parseArray(jsonData, CheckPointBean.class);
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    list.clear();
                    if (s.toString().trim().length() > 0) {
                        for (CheckPointBean bean : list_temp) {
                            if (bean.getName().contains(s.toString().trim())) {
                                list.add(bean);
                            }
                        }
                        if (adapter == null) {
                            adapter = new CheckPointParentAdapter(getActivity(), list);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        list.addAll(list_temp);
                        if (adapter == null) {
                            adapter = new CheckPointParentAdapter(getActivity(), list);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initDialog() {
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("正在加载...");
        dialog.setIndeterminate(true);
    }


    @OnClick(R.id.search_clear)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_clear:
                break;

        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Lazy init runs when the fragment is first shown, so each level loads once per instance.
        // The dialog is dismissed in both callbacks below.
        dialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("parentid", "" + parentId);
        map.put("hid", "s100342s");
        map.put("projectid", "" + YBaseApplication.getProjectId());
        RequestUtils.requestNetParam(getActivity(), RequestURI.HIDDEN_FINDTYPEBYPARENT, map, false, this);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Neither event this class posts carries the "ceshi" marker, so the host hides its add
        // icon whenever a category level is visible.
        EventBus.getDefault().post(new MessageEvent("", "0"));
    }

    private void initData(String data) {
        jsonData = data;
        // A plain text search of the raw JSON. If the text "isleaf":1 appears exactly as written,
        // without spaces, the event carries "1"; otherwise it carries "0".
        if (data.contains("\"isleaf\":1")) {
            EventBus.getDefault().post(new MessageEvent("" + parentId, "1"));
        } else {
            EventBus.getDefault().post(new MessageEvent("" + parentId, "0"));
        }
        list = new ArrayList<>();
        // The parsed list replaces the empty one created above.
        list = JSON.parseArray(data, CheckPointBean.class);
        // The adapter is built on the first response only; setAdapter below attaches it each time.
        if (adapter == null) {
            adapter = new CheckPointParentAdapter(getActivity(), list);
        }
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CheckPointBean bean = list.get(position);
                // isleaf 0 means the item still has children, so another level of this fragment is
                // pushed. Any other value opens the leaf list for that id.
                if (bean.getIsleaf() == 0) {
                    // 依然是父布局
                    start(CheckPointFragment.newInstance(bean.getId(), bean.getIsleaf()));
                } else {
                    start(CheckPointSonFragment.newInstance(bean.getId(), bean.getIsleaf()));
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Dismissing here keeps the dialog from outliving the view when the user leaves during a
        // load.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (url.equals(RequestURI.HIDDEN_FINDTYPEBYPARENT)) {
            initData((String) data);
        }
    }

    @Override
    public void onFailure(String errorEvent, String message, String url) {
        // On failure only the dialog closes. The list stays empty and nothing retries until the
        // fragment is recreated.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
