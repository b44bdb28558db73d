/*
 * Shows the check points that belong to one leaf category and lets the user pick one; the category
 * id arrives as parentId in the arguments. On first lazy init it requests the points of that type
 * behind a progress dialog. It keeps the raw JSON for the search filter and lists the parsed
 * beans. Becoming visible posts the "ceshi" marker event, so the host activity shows its add icon
 * and records the event's message as the type for new points. Picking a row posts that bean as a
 * sticky event and finishes the host activity, the same exit as a successful add there.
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
import com.garrolor.safe.adapter.CheckPointSonAdapter;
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

public class CheckPointSonFragment extends SupportFragment implements CallbackListener {
    /**
     * Same keys as CheckPointFragment, so both newInstance methods build identical argument
     * bundles.
     */
    private static final String ID = "PARENTID";
    private static final String LEAF = "ISLEAF";
    @BindView(R.id.search_clear)
    ImageButton searchClear;
    @BindView(R.id.et_query)
    EditText etQuery;
    @BindView(R.id.listview)
    ListView listview;
    private long parentId;
    private int isLeaf;
    private ProgressDialog dialog;
    private CheckPointSonAdapter adapter;
    private List<CheckPointBean> list;
    private String jsonData;

    public static CheckPointSonFragment newInstance(long id, int isleaf) {
        CheckPointSonFragment fragment = new CheckPointSonFragment();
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
            // -1 when no id was passed.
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
                // Same filter as the category list: nothing happens before data arrives, and each
                // change reparses jsonData and refills list in place. It keeps only names that
                // contain the trimmed query, case-sensitive, or every item when the query is
                // blank. Because list is refilled rather than replaced, row positions in the click
                // handler match the filtered view.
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
                            adapter = new CheckPointSonAdapter(getActivity(), list);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        list.addAll(list_temp);
                        if (adapter == null) {
                            adapter = new CheckPointSonAdapter(getActivity(), list);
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
        dialog.show();
        Map<String, Object> map = new HashMap<>();
        // The category id goes out under the "type" key, unlike the parent id request in
        // CheckPointFragment.
        map.put("type", "" + parentId);
        map.put("hid", "s100343s");
        map.put("projectid", "" + YBaseApplication.getProjectId());
        RequestUtils.requestNetParam(getActivity(), RequestURI.HIDDEN_PROJECTPOINT_FINDPOINTBYTYPE, map, false, this);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Repeated on every return here, since the category list posts non-marker events whenever
        // it becomes visible or loads.
        EventBus.getDefault().post(new MessageEvent("" + parentId, "ceshi"));
    }

    private void initData(String data) {
        jsonData = data;
        list = new ArrayList<>();
        // The parsed list replaces the empty one; this level does no isleaf check.
        list = JSON.parseArray(data, CheckPointBean.class);
        // Built on the first response only.
        if (adapter == null) {
            adapter = new CheckPointSonAdapter(getActivity(), list);
        }
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sticky, so a subscriber receives the picked point even if it registers after
                // this activity has finished.
                EventBus.getDefault().postSticky(list.get(position));
                getActivity().finish();
            }
        });
    }


    @Override
    public void onDestroyView() {
        // Keeps the progress dialog from outliving the view if the user leaves mid-load.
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
        if (url.equals(RequestURI.HIDDEN_PROJECTPOINT_FINDPOINTBYTYPE)) {
            initData((String) data);
        }
    }

    @Override
    public void onFailure(String errorEvent, String message, String url) {
        // Failure only closes the dialog; the list stays empty until the fragment is recreated.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
