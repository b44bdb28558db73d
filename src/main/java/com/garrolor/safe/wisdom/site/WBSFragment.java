/*
 * Lets the user pick a work location in two steps, fetching each level from the server and showing
 * it in one list. In WBS mode it loads the project's top-level units, and a tap opens a new
 * instance of this fragment in location mode for that unit's id. In location mode it loads that
 * unit's locations, and a tap posts the chosen bean on the default EventBus and closes the hosting
 * activity. A shared progress dialog is shown when loading starts and dismissed by whichever
 * callback arrives, and onSuccess routes each response by its URL.
 */
package com.garrolor.safe.wisdom.site;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.adapter.WorkPositionAdapter;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.newmodulemodel.WorkPositionBean;
import com.garrolor.safe.util.RequestUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

public class WBSFragment extends SupportFragment implements CallbackListener {
    /**
     * Mode flags read from the arguments in onCreate; if both are true, both requests are sent and
     * each response refills the same list.
     */
    private boolean isWBS = false;
    private boolean isLocat = false;
    private boolean isDevice = false;
    private String locateID;
    private String wbsID;
    @BindView(R.id.listview)
    ListView listview;
    private List<WorkPositionBean> list;
    private WorkPositionAdapter adapter;

    private ProgressDialog dialog;


    public WBSFragment() {
    }


    public static WBSFragment newInstance(boolean isWBS, boolean isLocat,String wbsID) {
        WBSFragment fragment = new WBSFragment();
        Bundle args = new Bundle();
        args.putBoolean("isWBS", isWBS);
        args.putString("wbsID", wbsID);
        args.putBoolean("isLocat", isLocat);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isWBS = getArguments().getBoolean("isWBS", isWBS);
            isLocat = getArguments().getBoolean("isLocat", isLocat);
            wbsID = getArguments().getString("wbsID");
            isDevice = getArguments().getBoolean("isDevice", isDevice);
            locateID = getArguments().getString("locateID");
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_site_device, container, false);
        ButterKnife.bind(this, view);
        initDialog();
        return view;
    }

    /**
     * Built in onCreateView so it exists before onLazyInitView shows it and before either callback
     * dismisses it.
     */
    private void initDialog() {
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("正在加载...");
        dialog.setIndeterminate(true);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Shown before the requests go out; only onSuccess or onFailure hide it again.
        dialog.show();
        if (isWBS) {
            initWbs();
        }

        if (isLocat) {
            initLocat(wbsID);
        }
    }


    /**
     * Asks for units whose parent is -1 within the current project, and the answer comes back
     * through onSuccess under FINDSMARTSITEUNIT.
     */
    private void initWbs() {
        Map<String, Object> map = new HashMap<>();
        map.put("parentid", "-1");
        map.put("hid", "s100353s");
        map.put("projectid", "" + YBaseApplication.getProjectId());
        RequestUtils.requestNetParam(getActivity(), RequestURI.FINDSMARTSITEUNIT,map, false, this);
    }

    /**
     * Filters locations by the WBS id passed in; in location mode this is the id of the unit
     * tapped in the previous list.
     */
    private void initLocat(String wbsid) {
        Map<String, Object> map = new HashMap<>();
        map.put("wbsid", wbsid);
        map.put("hid", "s100350s");
        RequestUtils.requestNetParam(getActivity(), RequestURI.SMARTSITELOCATE_GETLOCATES,map, false, this);
    }


    /**
     * The click listeners read the list field rather than the adapter, so a tapped position maps
     * to the most recently parsed list.
     */
    private void initDataWBS(String data) {
        list = new ArrayList<>();
        list = JSON.parseArray(data, WorkPositionBean.class);
        if (adapter == null) {
            adapter = new WorkPositionAdapter(getActivity(), list);
        }
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WorkPositionBean bean = list.get(position);
                // The unit's id becomes the next fragment's wbsID, e.g. id 42 gives "42", and that
                // fragment opens in location mode only.
                start(WBSFragment.newInstance(false, true, ""+bean.getId()));
            }
        });

    }

    private void initDataLocat(String data) {
        list = new ArrayList<>();
        list = JSON.parseArray(data, WorkPositionBean.class);
        // Locations are always shown as leaf entries
        for (int i=0;i<list.size();i++) {
            WorkPositionBean bean = list.get(i);
            bean.setIsleaf(1);
            list.set(i, bean);
        }

        if (adapter == null) {
            adapter = new WorkPositionAdapter(getActivity(), list);
        }
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WorkPositionBean bean = list.get(position);
                // Subscribers receive the selected bean first, and then the whole picker activity
                // is closed.
                EventBus.getDefault().post(bean);
                getActivity().finish();
            }
        });
    }

    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        // The isShowing check avoids dismissing twice when both requests answer with the same
        // dialog.
        if (dialog.isShowing())
            dialog.dismiss();
        // Any other URL is ignored, and the dialog is already hidden.
        if (url.equals(RequestURI.FINDSMARTSITEUNIT)) {
            initDataWBS((String) data);
        } else if (url.equals(RequestURI.SMARTSITELOCATE_GETLOCATES)) {
            initDataLocat((String) data);
        }
    }

    @Override
    public void onFailure(String errorEvent, String message, String url) {
        // On failure only the dialog is hidden, and the list keeps whatever it showed before.
        if (dialog.isShowing())
            dialog.dismiss();
    }
}
