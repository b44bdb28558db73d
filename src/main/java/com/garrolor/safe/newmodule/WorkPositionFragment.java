/*
 * Shows one level of a work-position tree and lets the user drill down until a leaf is chosen. The
 * parent id and leaf flag arrive as fragment arguments. When the fragment first becomes visible it
 * requests that parent's children. The reply is kept as raw JSON, parsed into the list the item
 * clicks read, and announced over EventBus as a MessageEvent saying whether any child is a leaf.
 * Typing in the search box re-parses the stored JSON and filters that list by name; tapping a
 * non-leaf item pushes a new instance for that child, while a leaf is posted and the host activity
 * closes.
 */
package com.garrolor.safe.newmodule;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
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
import com.garrolor.safe.adapter.WorkPositionAdapter;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.newmodulemodel.MessageEvent;
import com.garrolor.safe.newmodulemodel.WorkPositionBean;
import com.garrolor.safe.util.RequestUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own network callback; onSuccess and onFailure receive the reply to the request sent
 * in onLazyInitView.
 */
public class WorkPositionFragment extends SupportFragment  implements  CallbackListener {
    private static final String ARG_PARAM1 = "PARENTID";
    private static final String ARG_PARAM2 = "ISLEAF";

    @BindView(R.id.et_query)
    EditText etQuery;
    @BindView(R.id.search_clear)
    ImageButton searchClear;
    @BindView(R.id.listview)
    ListView listview;
    private ProgressDialog dialog;

    private long parentId;
    private int isLeaf;

    private OnFragmentInteractionListener mListener;
    /**
     * Cleared at the end of the first onSupportVisible, so only later visits re-post the stored
     * result.
     */
    private boolean isFirst = true ;//控制刷新,因为onSupportVisible是懒加载方法
    private List<WorkPositionBean> list;
    private WorkPositionAdapter adapter;
    /**
     * Raw JSON array text from the last successful reply, null until then; both the search filter
     * and onSupportVisible work from this string rather than from list.
     */
    private String jsonData;

    public WorkPositionFragment() {
        // Required empty public constructor
    }


    /**
     * The ids go into the argument Bundle so they survive fragment recreation; onCreate reads them
     * back.
     */
    public static WorkPositionFragment newInstance(long parentId, int isleaf) {
        WorkPositionFragment fragment = new WorkPositionFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_PARAM1, parentId);
        args.putInt(ARG_PARAM2, isleaf);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The defaults apply only when a key is missing: -1 for the parent id and 0 for the
            // leaf flag.
            parentId = getArguments().getLong(ARG_PARAM1, -1L);
            isLeaf = getArguments().getInt(ARG_PARAM2, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, view);
        // The dialog must exist before onLazyInitView shows it, and onCreateView runs first.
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

                // Filtering does nothing until a reply is stored, and each keystroke parses the
                // full JSON again, so an earlier filter never narrows a later one.
                if (!TextUtils.isEmpty(jsonData)){
                    List<WorkPositionBean> list_temp = JSON.parseArray(jsonData, WorkPositionBean.class);
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // The list is emptied and refilled in place so the item click handler, which
                    // reads list by position, sees the same entries the filter produced.
                    list.clear();
                    // A match is a case-sensitive substring test on the trimmed query; for
                    // example, " 12 " keeps names containing "12". A blank query restores every
                    // entry.
                    if (s.toString().trim().length() > 0) {
                        for (WorkPositionBean bean : list_temp) {
                            if (bean.getName().contains(s.toString().trim())) {
                                list.add(bean);
                            }
                        }
                        if (adapter == null) {
                            adapter = new WorkPositionAdapter(getActivity(), list);
                        }
                        adapter.notifyDataSetChanged();
                    }else {
                        list.addAll(list_temp);
                        if (adapter == null) {
                            adapter = new WorkPositionAdapter(getActivity(), list);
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

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @OnClick(R.id.search_clear)
    public void onClick(View view) {

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The library calls this on the first visible moment only, so the request goes out once;
        // either callback closes the dialog.
        dialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("parentid",parentId + "");
        map.put("hid", "s100340s");
        map.put("projectid", YBaseApplication.getProjectId() + "");
        RequestUtils.requestNetParam(getActivity(), RequestURI.HIDDEN_FINDWBSBYPARENT, map, false,
                this);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // When this fragment becomes visible again, for example after a child is popped, the same
        // leaf or non-leaf event is posted again from the stored JSON.
        if (!isFirst && jsonData != null){
            if (jsonData.contains("\"isleaf\":1")) {
                EventBus.getDefault().post(new MessageEvent(parentId+"", "1"));
            }else {
                EventBus.getDefault().post(new MessageEvent(parentId+"", "0"));
            }
        }
        isFirst = false ;
    }

    private void initData(String data) {
        jsonData = data;
        // The leaf test is a text match on the raw JSON. It posts "1" if any item contains
        // "isleaf":1 written exactly like that, with no space, and "0" otherwise, including for an
        // empty array.
        if (data.contains("\"isleaf\":1")) {
            EventBus.getDefault().post(new MessageEvent(parentId + "", "1"));
        } else {
            EventBus.getDefault().post(new MessageEvent(parentId + "", "0"));
        }
        list = new ArrayList<>();
        // The adapter is built only the first time, on the list parsed from the first reply.
        list = JSON.parseArray(data, WorkPositionBean.class);
        if (adapter == null) {
            adapter = new WorkPositionAdapter(getActivity(), list);
        }
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WorkPositionBean bean = list.get(position);
                // An isleaf of 0 means the item has children, so a fragment for its id is pushed.
                // Any other value posts the bean as the selection.
                if (bean.getIsleaf() == 0) {
                    WorkPositionFragment fragment = WorkPositionFragment.newInstance(bean.getId(), bean.getIsleaf());
                    start(fragment);
                } else {
                    EventBus.getDefault().post(bean);
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // A pending request leaves the dialog showing, so it is closed together with the view.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        if (dialog.isShowing()){
            dialog.dismiss();
        }
        // Only the children request is handled; its data is the raw JSON array string passed to
        // initData.
        if (url.equals(RequestURI.HIDDEN_FINDWBSBYPARENT)) {
            initData((String) data);
        }
    }

    @Override
    public void onFailure(String errorEvent, String message, String url) {
        if (dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * The host activity must implement this, because onAttach throws a RuntimeException otherwise.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
