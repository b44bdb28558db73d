/*
 * Lists report records fetched from the server and opens TrackDetailAcitivity for a tapped row.
 * The base activity's hooks set the layout, bind the ListView to a TrackAdapter and set the title.
 * Both getNet and onPause call requestNet, which posts a request built with the login key and
 * hands the parsed TrackBean list to the adapter. A row tap reads trackBeanList by position, so it
 * depends on a successful load having filled that field.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.TrackAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.TrackBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrackActivity extends YBaseActivity {

    private ListView lv_track;

    private TrackAdapter trackAdapter;
    /**
     * Replaced on each successful response; the row click takes the tapped item from it by
     * position and passes it on.
     */
    private List<TrackBean> trackBeanList;
    /**
     * Decides in onSuccess whether new rows replace the adapter items (value 1) or are appended to
     * them; nothing in this class changes it, so results always replace.
     */
    private int currentPage = 1;

    @Override
    protected void addActivity() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_track);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        requestNet();
    }

    @Override
    protected void findView_AddListener() {
        lv_track = (ListView) findViewById(R.id.lv_track);
        lv_track.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TrackActivity.this,TrackDetailAcitivity.class);
                // The bean goes under the key trackBean, which TrackDetailAcitivity reads back
                // with getSerializableExtra in prepareData.
                intent.putExtra("trackBean", (Serializable) trackBeanList.get(position));
                startActivity(intent);
            }
        });
        trackAdapter = new TrackAdapter(this);
        lv_track.setAdapter(trackAdapter);
    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.隐患提报记录));
    }

    private void requestNet() {
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String,Object> map = new HashMap<String,Object>();
            map.put("hid", "s100208s");
            // The body is built from the map with the user's key, while the token and user id go
            // to requestNet as separate arguments.
            String body = getBodyContent(map,loginBean.getKey());
            requestNet(RequestURI.DANGER_TRACKLIST, loginBean.getToken(), loginBean.getUserid(), body, true, new ActionCallbackListener<String>() {

                @Override
                public void onSuccess(String data,String servertime,int count) {
                    try {
                        // A parse failure shows a short toast and leaves both this field and the
                        // list as they were.
                        trackBeanList = JSON.parseArray(data,TrackBean.class);
                        if(currentPage==1){
                            trackAdapter.setItems(trackBeanList);
                        }else{
                            trackAdapter.addItems(trackBeanList);
                        }
                    } catch (Exception e) {
                        Toast.makeText(TrackActivity.this, "获取信息失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String errorEvent, String message) {

                }
            });
        } catch (Exception e) {}
    }

    @Override
    protected void getNet() {

        requestNet();
    }
}
