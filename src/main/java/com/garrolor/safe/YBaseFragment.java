/*
 * Base fragment that builds its view once and reuses it on later onCreateView calls, reloads data
 * on every resume and routes clicks to a subclass hook. Subclasses supply layout inflation, view
 * lookup, data loading and click handling. getBodyContent signs a parameter map with a key and
 * returns the signed JSON encoded as Base64.
 */
package com.garrolor.safe;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrolor.safe.util.MD5;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.yokeyword.fragmentation.SupportFragment;

import org.json.JSONObject;

public abstract class YBaseFragment extends SupportFragment implements View.OnClickListener {
    protected View view;
    protected LayoutInflater inflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // prepareData runs on every resume, not only the first, so subclasses reload each time the
        // fragment returns.
        prepareData();
    }


    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater
     * , android.view.ViewGroup, android.os.Bundle)
     */
    @Override//初始化操作
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation and listener setup happen once; loadViewLayout must assign view, because the
        // code below dereferences it.
        if (view == null) {
            init(inflater, container);
            findView_AddListener();
        }
        // A View can have only one parent, so the cached view is detached from its previous
        // container before being returned again.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    protected void init(LayoutInflater inflater, ViewGroup container) {
        loadViewLayout(inflater, container);
    }

    protected abstract void loadViewLayout(LayoutInflater inflater, ViewGroup container);

    protected abstract void findView_AddListener();

    protected abstract void prepareData();

    protected abstract void onMyClick(View v);

    @Override
    public void onClick(View v) {
        onMyClick(v);
    }

    public void startMyActivity(Intent intent) {
        getActivity().startActivity(intent);
    }

    //处理签名
    public String getBodyContent(Map<String, Object> map, String mKey) {
        // Keys are sorted and null or empty values skipped, giving pairs like "a=1&b=2&" followed
        // by "key=" plus mKey. For example, {b:2, a:1} with key K signs "a=1&b=2&key=K". Any
        // exception leaves the result null.
        String base64 = null;
        try {
            // 进行排序
            Set<String> sett = map.keySet();
            List<String> list = new ArrayList<String>(sett);
            Collections.sort(list);
            StringBuilder signBuffer = new StringBuilder();
            for (String string : list) {
                if (map.get(string) != null && !TextUtils.isEmpty(map.get(string).toString())) {
                    signBuffer.append(string).append('=')
                            .append(map.get(string)).append('&');
                }
            }

            signBuffer.append("key=" + mKey);
            String string2String = signBuffer.toString();
            String packageSign = MD5.getMessageDigest(string2String
                    .getBytes()).toUpperCase();
            // The JSON holds every map entry, including empty ones skipped from the signature,
            // plus the sign field.
            JSONObject jsonObject = new JSONObject(map);
            jsonObject.put("sign", packageSign);
            // Base64.DEFAULT inserts line breaks into long output.
            base64 = Base64.encodeToString(jsonObject.toString().getBytes(),
                    Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return base64;
    }


}
