/*
 * Vehicle monitoring dashboard with two chart panels and links to the vehicle lists. initData
 * builds two projectBean11 objects, each holding five entries that pair a number with a label and
 * carry the type "bar". It serialises each object with fastjson and gives the JSON text to a
 * WebViewFragment in fra_show or frag_post. onClick opens CarListActivity or CarListOutActivity
 * with a "title" extra, which those screens put in their toolbars. Views are bound in
 * loadViewLayout, which has to run before findView_AddListener and prepareData, since both use the
 * bound views.
 */
package com.garrolor.safe.wisdom.site;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.fragment.WebViewFragment;

import java.util.ArrayList;

public class CarsSurveillanceActivity extends YBaseActivity {

    @BindView(R.id.fra_show)
    FrameLayout fraShow;
    @BindView(R.id.frag_post)
    FrameLayout fragPost;
    @BindView(R.id.tv_counts_in)
    TextView tvCountsIn;
    @BindView(R.id.ib_nextIn)
    ImageButton ibNextIn;
    @BindView(R.id.card_view2)
    CardView cardView2;
    @BindView(R.id.ib_nextInOut)
    ImageButton ibNextInOut;
    @BindView(R.id.card_view3)
    CardView cardView3;
    @BindView(R.id.ib_post)
    ImageButton ibPost;
    @BindView(R.id.card_view4)
    CardView cardView4;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    private void initData() {
        // First chart: five entries labelled by party on the site.
        projectBean11 bean1 = new projectBean11();
        ArrayList<projectBean11.DetalBean> detalBeen1 = new ArrayList<>();
        projectBean11.DetalBean bean11 = new projectBean11.DetalBean(2, "建设方");
        projectBean11.DetalBean bean12 = new projectBean11.DetalBean(1, "监理方");
        projectBean11.DetalBean bean13 = new projectBean11.DetalBean(1, "施工方");
        projectBean11.DetalBean bean14 = new projectBean11.DetalBean(2, "协作方");
        projectBean11.DetalBean bean15 = new projectBean11.DetalBean(2, "临时车辆");
        detalBeen1.add(bean11);
        detalBeen1.add(bean12);
        detalBeen1.add(bean13);
        detalBeen1.add(bean14);
        detalBeen1.add(bean15);
        bean1.setData(detalBeen1);
        bean1.setType("bar");
        // The JSON text produced here is the only thing passed to the fragment, so the chart shows
        // what the bean's data list and type hold.
        String s1 = JSON.toJSONString(bean1);

        // Second chart: the same shape, with five entries labelled by vehicle kind.
        projectBean11 bean3 = new projectBean11();
        ArrayList<projectBean11.DetalBean> detalBeen3 = new ArrayList<>();
        projectBean11.DetalBean bean31 = new projectBean11.DetalBean(2, "运输车");
        projectBean11.DetalBean bean32 = new projectBean11.DetalBean(1, "水泥泵送车");
        projectBean11.DetalBean bean33 = new projectBean11.DetalBean(1, "打桩机");
        projectBean11.DetalBean bean34 = new projectBean11.DetalBean(2, "小汽车");
        projectBean11.DetalBean bean35 = new projectBean11.DetalBean(2, "挖掘机");
        detalBeen3.add(bean31);
        detalBeen3.add(bean32);
        detalBeen3.add(bean33);
        detalBeen3.add(bean34);
        detalBeen3.add(bean35);
        bean3.setData(detalBeen3);
        bean3.setType("bar");
        String s3 = JSON.toJSONString(bean3);

        // Each replace is committed in its own transaction. replace removes any fragment already
        // in that container, so running initData again swaps the charts instead of stacking them.
        getSupportFragmentManager().beginTransaction().replace(R.id.fra_show, WebViewFragment.newInstance(s1)).commit();
        getSupportFragmentManager().beginTransaction().replace(R.id.frag_post, WebViewFragment.newInstance(s3)).commit();

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_cars_surveillance);
        // Binding after setContentView gives toolbar a value before it is passed to
        // setSupportActionBar.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ButterKnife.bind(this);
    }


    @Override
    protected void prepareData() {
        initData();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void findView_AddListener() {
        // The toolbar field has to be bound when this runs, or the call throws.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @Override
    protected void addActivity() {

    }


    @Override
    @OnClick({R.id.ib_nextIn, R.id.card_view3, R.id.ib_nextInOut, R.id.card_view2, R.id.ib_post, R.id.card_view4})
    public void onClick(View view) {
        // Only the three image buttons have cases; taps on the card views listed in @OnClick leave
        // the switch without opening anything.
        switch (view.getId()) {
            case R.id.ib_nextIn:
                Intent it = new Intent(this, CarListActivity.class);
                it.putExtra("title", "场内车辆");
                startActivity(it);
                break;
            case R.id.ib_nextInOut:
                Intent it2 = new Intent(this, CarListOutActivity.class);
                it2.putExtra("title", "进出场车辆");
                startActivity(it2);
                break;
            // Opens the same in-site list, with the same title, as ib_nextIn.
            case R.id.ib_post:
                Intent it5 = new Intent(this, CarListActivity.class);
                it5.putExtra("title", "场内车辆");
                startActivity(it5);
                break;

        }
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void onMyClick(View v) {
    }
}
