/*
 * Shows the children of one WBS node in a list. They are fetched lazily from
 * HIDDEN_FINDWBSBYPARENT using this instance's parent id. The raw JSON reply is kept so that the
 * search box can rebuild the list in place on each edit. Tapping a non-leaf item pushes a new
 * instance for that item, while a leaf is posted on EventBus and the activity is finished.
 * Whenever data arrives, and whenever the fragment becomes visible again later, it posts a
 * MessageEvent carrying its parent id and "1" or "0", which the host activity uses as its current
 * parent.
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

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.newmodule.adapter.HiddenPositionAdapter;
import com.garrolor.safe.newmodulemodel.MessageEvent;
import com.garrolor.safe.newmodulemodel.WorkPositionBean;
import com.garrolor.safe.util.RequestUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

public class HiddenPositionFragment extends SupportFragment implements CallbackListener {
    private static final String PARENTID = "parentid";
    private static final String ISLEAF = "isleaf";
    @BindView(R.id.et_query)
    EditText etQuery;
    @BindView(R.id.search_clear)
    ImageButton searchClear;
    @BindView(R.id.listview)
    ListView listview;
    /**
     * Defaults to -1 when the argument is missing, the same value the activity uses for the top
     * level.
     */
    private long parentId;
    private int isLeaf;
    private ProgressDialog dialog;
    /**
     * Raw reply string; it is the source that every search rebuilds the list from.
     */
    private String jsonData;
    /**
     * The same list object is shared by the adapter and all click listeners, so it is changed in
     * place rather than replaced once the adapter exists.
     */
    private List<WorkPositionBean> list;
    private HiddenPositionAdapter adapter;
    /**
     * Stops the first onSupportVisible call from posting, since initData posts once the first
     * reply arrives.
     */
    private boolean isFirst = true;

    public HiddenPositionFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment for the given WBS node.
     *
     * @param parentid id of the parent node to list children of.
     * @param isleaf   whether the node is a leaf.
     * @return A new instance of fragment HiddenPositionFragment.
     */
    public static HiddenPositionFragment newInstance(long parentid, int isleaf) {
        HiddenPositionFragment fragment = new HiddenPositionFragment();
        Bundle args = new Bundle();
        args.putLong(PARENTID, parentid);
        args.putInt(ISLEAF, isleaf);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            parentId = getArguments().getLong(PARENTID, -1L);
            isLeaf = getArguments().getInt(ISLEAF, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        // Binding must come before initEditText, which attaches a watcher to etQuery.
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
                // Reparses the whole stored reply on every edit and clears the shared list. A
                // non-blank trimmed query keeps the beans whose name contains it, matching
                // case-sensitively. For example, with names "Floor 1" and "Roof", typing " Fl "
                // trims to "Fl" and keeps only "Floor 1". A blank query restores every bean.
                List<WorkPositionBean> list_temp = null;
                // Nothing is filtered until the first reply has been stored.
                if (!TextUtils.isEmpty(jsonData)) {
                    list_temp = JSON.parseArray(jsonData, WorkPositionBean.class);
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    list.clear();
                    if (s.toString().trim().length() > 0) {
                        for (WorkPositionBean bean : list_temp) {
                            if (bean.getName().contains(s.toString().trim())) {
                                list.add(bean);
                            }
                        }
                        // The adapter normally exists already from initData; in that case only
                        // notifyDataSetChanged runs.
                        if (adapter == null) {
                            adapter = new HiddenPositionAdapter(getActivity(), list, new HiddenPositionAdapter.HiddenPositionClickListener() {
                                @Override
                                public void setHiddenPositionClick(int position) {
                                    WorkPositionBean bean = list.get(position);
                                    EventBus.getDefault().post(bean);
                                    getActivity().finish();
                                }
                            });
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        list.addAll(list_temp);
                        if (adapter == null) {
                            adapter = new HiddenPositionAdapter(getActivity(), list, new HiddenPositionAdapter.HiddenPositionClickListener() {
                                @Override
                                public void setHiddenPositionClick(int position) {
                                    WorkPositionBean bean = list.get(position);
                                    EventBus.getDefault().post(bean);
                                    getActivity().finish();
                                }
                            });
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

    /**
     * Fragmentation calls this the first time the fragment is shown. It shows the progress dialog
     * and asks for the children of parentId, so each pushed instance loads its own level.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        dialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("parentid", "" + parentId);
        map.put("hid", "s100340s");
        map.put("projectid", "" + YBaseApplication.getProjectId());
        RequestUtils.requestNetParam(getActivity(), RequestURI.HIDDEN_FINDWBSBYPARENT, map, false, this);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // When a child fragment is popped and this one shows again, it reposts its own id so the
        // activity's current parent returns to this level.
        if (!isFirst && jsonData != null) {
            // This is a substring test on the raw JSON. If any child serialized exactly as
            // "isleaf":1 is present, the event's flag becomes "1".
            if (jsonData.contains("\"isleaf\":1")) {
                EventBus.getDefault().post(new MessageEvent("" + parentId, "1"));
            } else {
                EventBus.getDefault().post(new MessageEvent("" + parentId, "0"));
            }
        }
        isFirst = false;
    }

    private void initData(String data) {
        jsonData = data;
        if (jsonData.contains("\"isleaf\":1")) {
            EventBus.getDefault().post(new MessageEvent("" + parentId, "1"));
        } else {
            EventBus.getDefault().post(new MessageEvent("" + parentId, "0"));
        }
        list = new ArrayList<>();
        // The parsed list replaces the empty one just created, and the adapter built below
        // captures this reference.
        list = JSON.parseArray(data, WorkPositionBean.class);
        if (adapter == null) {
            adapter = new HiddenPositionAdapter(getActivity(), list, new HiddenPositionAdapter.HiddenPositionClickListener() {
                @Override
                public void setHiddenPositionClick(int position) {
                    WorkPositionBean bean = list.get(position);
                    EventBus.getDefault().post(bean);
                    getActivity().finish();
                }
            });
        }
        listview.setAdapter(adapter);
        // Row taps branch on isleaf. The adapter's own click callback always posts the bean and
        // finishes.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WorkPositionBean bean = list.get(position);
                if (bean.getIsleaf() == 0) {
                    // The new instance fetches the children of the tapped node when it is first
                    // shown.
                    start(HiddenPositionFragment.newInstance(bean.getId(), bean.getIsleaf()));
                } else {
                    EventBus.getDefault().post(bean);
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Dismissing here keeps the progress window from outliving the view if the view is
        // destroyed while a request is pending.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        // The progress dialog is dismissed for any reply before the URL is checked.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (url.equals(RequestURI.HIDDEN_FINDWBSBYPARENT)) {
            // The list is built only from the children query reply; data is expected to be a JSON
            // array string.
            initData((String) data);
        }
    }

    @Override
    public void onFailure(String errorEvent, String message, String url) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
