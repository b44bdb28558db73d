package com.garrolor.safe.newmodule;

import android.text.TextUtils;

/**
 * Leader on duty (tile work062): the same duty calendar and record list as the pre-shift class
 * screen, titled with the tile's menu name.
 */
public class Hidden_leaderClassActivity extends Hidden_classActivity {

    @Override
    protected void prepareData() {
        super.prepareData();
        String menuname = getIntent().getStringExtra("menuname");
        if (!TextUtils.isEmpty(menuname)) {
            getSupportActionBar().setTitle(menuname);
        }
    }
}
