/*
 * Shows a list of organisation names passed in by the caller and returns the one tapped. The
 * names, gids and optional telephones extras are parallel lists indexed by row position, so they
 * must have equal length and matching order. The reply carries orgname, orgid and, when telephones
 * were passed, telephone, under result code ORGANIZATION.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.UpreportAdapter;

import java.util.ArrayList;

public class RectificationOrganizationActivity extends YBaseActivity {
    private ListView lv_org;
    private UpreportAdapter upreportAdapter;
    private ArrayList<String> names;
    private ArrayList<String> gids;
    private ArrayList<String> telephones;
    /**
     * Result code used in place of RESULT_OK, so callers compare against 120.
     */
    public static final int ORGANIZATION = 120;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_rectification_organization);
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
        lv_org = (ListView) findViewById(R.id.lv_org);
    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {
        String title = getIntent().getStringExtra("title");
        // Without a title extra, the screen title is left unchanged.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        names = getIntent().getStringArrayListExtra("names");
        gids = getIntent().getStringArrayListExtra("gids");
        if (getIntent().getStringArrayListExtra("telephones") != null) {
            telephones = getIntent().getStringArrayListExtra("telephones");
        }
        upreportAdapter = new UpreportAdapter(this, names);
        lv_org.setAdapter(upreportAdapter);
        lv_org.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("orgname", names.get(position));
                intent.putExtra("orgid", gids.get(position));
                // Repeats the check from prepareData, so telephones is indexed only when it was
                // assigned there.
                if (getIntent().getStringArrayListExtra("telephones") != null) {
                    intent.putExtra("telephone",telephones.get(position));
                }
                setResult(ORGANIZATION, intent);
                finish();
            }
        });
    }
}
