/*
 * Search screen that only inflates the search layout and binds its query field, clear button,
 * search container and list with ButterKnife, adding no behavior of its own.
 */
package com.garrolor.safe.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;

public class ContantsSearchActivity extends YBaseActivity {

    @BindView(R.id.et_query)
    EditText etQuery;
    @BindView(R.id.search_clear)
    ImageButton searchClear;
    @BindView(R.id.layout_search)
    RelativeLayout layoutSearch;
    @BindView(R.id.listview)
    ListView listview;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.fragment_search);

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

    }

    @Override
    protected void addActivity() {

    }

    @Override
    protected void prepareData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding needs the layout already inflated, and it runs after super.onCreate, so the
        // content view must be set by then.
        ButterKnife.bind(this);
    }
}
