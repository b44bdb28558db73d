/*
 * Shows an address and coordinates read from PreferenceUtils once, when the screen is prepared;
 * nothing refreshes them afterwards, so a value stored after opening appears only when the screen
 * is opened again.
 */
package com.garrolor.safe.wisdom.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.util.PreferenceUtils;

/**
 * 位置: where the phone was last located (the main screen stores the city, street and
 * coordinates of its first location fix); "正在加载..." until there is one.
 */
public class GISActivity extends YBaseActivity {
    private TextView tvAddress;
    private TextView tvCoordinate;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_gis);
    }

    @Override
    protected void findView_AddListener() {
        tvAddress = (TextView) findViewById(R.id.tv_gis_address);
        tvCoordinate = (TextView) findViewById(R.id.tv_gis_coordinate);
    }

    @Override
    protected void prepareData() {
        setTitle("位置");
        String city = PreferenceUtils.getString("city", "");
        // An empty city is taken as no location yet: place, lng and lat are then not read, and the
        // coordinate view keeps its layout text.
        if (TextUtils.isEmpty(city)) {
            tvAddress.setText("正在加载...");
            return;
        }
        // City and place are joined with no separator, e.g. city "A" and place "B" show as "AB".
        tvAddress.setText(city + PreferenceUtils.getString("place", ""));
        tvCoordinate.setText("经度：" + PreferenceUtils.getString("lng", "") + "\n纬度：" + PreferenceUtils.getString("lat", ""));
    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void back() {
        finish();
    }
}
