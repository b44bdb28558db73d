/*
 * Builds a tab strip of nearby-service categories fetched from the server. getNet posts a
 * dictionary request of type "circumservice". On success, the "rtype" field of the response is
 * parsed into NearServiceTypeBean items, and each item becomes both a tab label and a
 * NearServiceFragment that receives the bean as its "bean" argument. Both lists are filled in the
 * same index order, so tab i shows fragment i.
 */
package com.garrolor.safe.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.fragment.NearServiceFragment;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.NearServiceTypeBean;
import com.garrolor.safe.view.slidingtabview.AbSlidingTabView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**周边服务：按服务类型分标签页显示
*/
public class NearServiceActivity extends YBaseActivity {
	/**
	 * Parallel to tabTexts: index i holds the fragment for tab label i, and the two are handed to
	 * addItemViews together.
	 */
	private List<Fragment> fragmentList = new ArrayList<Fragment>();
	private AbSlidingTabView mAbSlidingTabView;
	private List<String> tabTexts = new ArrayList<String>();

	private List<NearServiceTypeBean> list ;
	
	@Override
	protected void addActivity() {
	}
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.cutosm_ui);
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
		mAbSlidingTabView = (AbSlidingTabView) findViewById(R.id.mAbSlidingTabView);
		// Keeps up to six pages on each side of the current one in memory, so switching among
		// nearby tabs does not rebuild their fragments.
		mAbSlidingTabView.getViewPager().setOffscreenPageLimit(6);
	}

	@Override
	protected void prepareData() {
		setTitle(getString(R.string.peripheral_services));
	}

	@Override
	protected void getNet() {
    	LoginBean loginBean = application.getLoginBean();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("hid", "s100034s");
        map.put("type", "circumservice");
        String bodyContent = getBodyContent(map, loginBean.getKey());
        requestNet(RequestURI.DICTIONARY_DICTIONARYCIRCUMSERVICELIST, loginBean.getToken(), loginBean.getUserid(), bodyContent, true,
                new ActionCallbackListener<String>() {
					@Override
					public void onSuccess(String data, String servertime , int count) {
						try {
			                JSONObject re = new JSONObject(data);
			                // The category array sits as a JSON string under "rtype". A missing
			                // key throws JSONException, which is caught and leaves the tab strip
			                // unbuilt.
			                String ctype = re.getString("rtype");
			                list = JSON.parseArray(ctype, NearServiceTypeBean.class);
			                int len = list.size();
			                for (int i = 0; i < len; i++) {
								Fragment fragment = new NearServiceFragment();
								Bundle bundle = new Bundle();
								// Each fragment gets its own category bean under the key "bean";
								// the cast requires NearServiceTypeBean to be Serializable.
								bundle.putSerializable("bean", (Serializable) list.get(i));
								fragment.setArguments(bundle);
								fragmentList.add(fragment);
							}

			                for (int i = 0; i < len; i++) {
			                	tabTexts.add(list.get(i).getName());
			                }

			                mAbSlidingTabView.setTabTextColor(getResources().getColor(R.color.c3));
			                mAbSlidingTabView.setTabSelectColor(getResources().getColor(R.color.c1));
			                mAbSlidingTabView.setTabBackgroundResource(R.drawable.tab_bg);
			                // Both lists hold len entries here, so labels and fragments pair up
			                // one to one.
			                mAbSlidingTabView.addItemViews(tabTexts, fragmentList);
			                mAbSlidingTabView.setTabPadding(20, 8, 20, 8);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onFailure(String errorEvent, String message) {
					}
                });
	}
}
