/*
 * Builds three chart payloads from fixed counts, serializes each with fastjson and shows each in
 * its own WebViewFragment. Four image buttons open member list screens. loadViewLayout sets the
 * content view, binds the views and stores the toolbar. findView_AddListener then uses that
 * toolbar to attach back navigation, and prepareData runs initData to place the three fragments.
 * onClick picks a target activity and a title extra from the clicked view's id alone.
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

public class NeonatesSurveillanceActivity extends YBaseActivity {

    @BindView(R.id.fra_show)
    FrameLayout fra_show;
    @BindView(R.id.ib_nextInOut)
    ImageButton ibNextInOut;
    @BindView(R.id.tv_enter_counts)
    TextView tvEnterCounts;
    @BindView(R.id.enter_counts)
    TextView enterCounts;
    @BindView(R.id.tv_exit_counts)
    TextView tvExitCounts;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.ib_nextIn)
    ImageButton ibNextIn;
    @BindView(R.id.tv_counts_in)
    TextView tvCountsIn;
    @BindView(R.id.in_counts)
    TextView inCounts;
    @BindView(R.id.card_view2)
    CardView cardView2;
    @BindView(R.id.frag_distribution)
    FrameLayout fragDistribution;
    @BindView(R.id.ib_distribution)
    ImageButton ibDistribution;
    @BindView(R.id.card_view3)
    CardView cardView3;
    @BindView(R.id.frag_post)
    FrameLayout fragPost;
    @BindView(R.id.ib_post)
    ImageButton ibPost;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.card_view4)
    CardView cardView4;
    /**
     * Set in loadViewLayout and dereferenced in findView_AddListener, so loadViewLayout has to run
     * first or the listener setup fails with a NullPointerException.
     */
    private Toolbar toolbar;

    private void initData() {

        // Each payload is a type string plus a list of count and label pairs. The local variable
        // reuses the class name, and projectBean11.DetalBean still names the nested type.
        projectBean11 projectBean11 = new projectBean11();
        java.util.ArrayList<projectBean11.DetalBean> lists = new ArrayList<>();
        lists.add(new projectBean11.DetalBean(11l, "项目部"));
        lists.add(new projectBean11.DetalBean(9l, "工区"));
        lists.add(new projectBean11.DetalBean(13l, "协作队伍"));
        lists.add(new projectBean11.DetalBean(6l, "外来检查"));
        projectBean11.setData(lists);
        // The type string is set before serializing so that s1 carries it alongside the data.
        projectBean11.setType("bar");
        String s1 = JSON.toJSONString(projectBean11);

        projectBean22 projectBean22 = new projectBean22();
        java.util.ArrayList<projectBean22.DetssBean> listss = new ArrayList<>();
        listss.add(new projectBean22.DetssBean(30l, "区域一"));
        listss.add(new projectBean22.DetssBean(20l, "区域二"));
        listss.add(new projectBean22.DetssBean(18l, "区域三"));
        listss.add(new projectBean22.DetssBean(50l, "区域四"));
        projectBean22.setData(listss);
        // The second payload uses the projectBean22 class and the "pie3" type instead of "bar".
        projectBean22.setType("pie3");
        String s2 = JSON.toJSONString(projectBean22);

        // The third payload reuses the projectBean11 class with the "bar" type but different
        // labels and counts.
        projectBean11 projectBean33 = new projectBean11();
        java.util.ArrayList<projectBean11.DetalBean> listx = new ArrayList<>();
        listx.add(new projectBean11.DetalBean(30l, "安全员"));
        listx.add(new projectBean11.DetalBean(20l, "质检员"));
        listx.add(new projectBean11.DetalBean(50l, "施工队长"));
        listx.add(new projectBean11.DetalBean(18l, "施工人员"));
        projectBean33.setData(listx);
        projectBean33.setType("bar");
        String s3 = JSON.toJSONString(projectBean33);

        // Each replace targets a different container id. Calling initData again replaces the
        // fragment already in each container rather than adding a second one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fra_show, WebViewFragment.newInstance(s1)).commit();
        getSupportFragmentManager().beginTransaction().replace(R.id.frag_distribution, WebViewFragment.newInstance(s2)).commit();
        getSupportFragmentManager().beginTransaction().replace(R.id.frag_post, WebViewFragment.newInstance(s3)).commit();
    }


    @Override
    protected void onMyClick(View view) {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_neonates_surveillance);
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void findView_AddListener() {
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
    protected void prepareData() {
        initData();
    }

    /**
     * Clicks on tv_enter_counts, tv_exit_counts, tv_counts_in and tv_post are routed here but
     * match no case, so they do nothing. ib_nextIn, ib_distribution and ib_post all open
     * MemberListActivity with the same title, and only ib_nextInOut opens MemberListOutActivity.
     */
    @Override
    @OnClick({R.id.tv_enter_counts, R.id.tv_exit_counts, R.id.tv_counts_in, R.id.ib_nextInOut, R.id.ib_nextIn, R.id.ib_distribution, R.id.tv_post, R.id.ib_post})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_nextInOut:
                // MemberListOutActivity shows this title in its toolbar because the extra is
                // non-empty.
                Intent it0 = new Intent(this, MemberListOutActivity.class);
                it0.putExtra("title", "进出场人员");
                startActivity(it0);
                break;
            case R.id.ib_nextIn:
                Intent it = new Intent(this, MemberListActivity.class);
                it.putExtra("title", "场内人员");
                startActivity(it);
                break;
            case R.id.ib_distribution:
                Intent it3 = new Intent(this, MemberListActivity.class);
                it3.putExtra("title", "场内人员");
                startActivity(it3);
                break;
            case R.id.ib_post:
                Intent it4 = new Intent(this, MemberListActivity.class);
                it4.putExtra("title", "场内人员");
                startActivity(it4);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the annotated fields again once super.onCreate has returned, in addition to the
        // bind in loadViewLayout.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
