/*
 * Lists special-program categories for one int value passed in through the arguments, and opens
 * SpecialPrograTypeListActivity for the tapped category. getInstance stores the value under
 * "wbsoneid". initData reads it into mustread, attaches a SpecialProgramePrensenter and sets the
 * row click. Each onSupportVisible asks the presenter for the list using mustread and the current
 * project id. The presenter answers through showData, which swaps in the new list and adapter, or
 * shows the placeholder layout when the result is empty.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.SpecialProgramBean;
import com.garrolor.safe.mvp.presenter.SpecialProgramePrensenter;
import com.garrolor.safe.mvp.view.Iview.SpecialProgrameView;
import com.garrolor.safe.mvp.view.activity.SpecialPrograTypeListActivity;
import com.garrolor.safe.mvp.view.activity.base.BaseFragment;
import com.garrolor.safe.mvp.view.adapter.Recy_SpecialProgram_Adapter;

import java.util.ArrayList;
import java.util.List;

public class SpecialProgrameFragment extends BaseFragment implements SpecialProgrameView {
    private SpecialProgramePrensenter presenter;
    private List<SpecialProgramBean> wbstwoLists;
    private Recy_SpecialProgram_Adapter mydapter;
    private int mustread;
    private static final String TYPE_ID = "TYPE_ID";
    private static final String TYPE_NAME = "TYPE_NAME";
    private static final String MUSTREAD = "MUSTREAD";
    private RelativeLayout rl_place;
    @BindView(R.id.rl_place)
    RelativeLayout rlPlace;
    @BindView(R.id.lv_special)
    ListView lvSpecial;

    /**
     * The key "wbsoneid" must match the one read in initData. The value ends up in mustread.
     */
    public static SpecialProgrameFragment getInstance(int mustread) {
        SpecialProgrameFragment sf = new SpecialProgrameFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("wbsoneid", mustread);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_specia_fragment;
    }

    @Override
    protected void initData(View view) {
        // getArguments is dereferenced directly, so the fragment has to be created through
        // getInstance.
        this.mustread = getArguments().getInt("wbsoneid");
        rl_place = (RelativeLayout) view.findViewById(R.id.rl_place);
        wbstwoLists = new ArrayList<>();
        presenter = new SpecialProgramePrensenter();
        presenter.attachView(this);
        // Reads wbstwoLists, which showData replaces together with the adapter, so click positions
        // line up with the rows shown.
        lvSpecial.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(getActivity(), SpecialPrograTypeListActivity.class);
                it.putExtra(TYPE_ID, wbstwoLists.get(position).getId());
                it.putExtra(TYPE_NAME, wbstwoLists.get(position).getName());
                it.putExtra(MUSTREAD, mustread);
                startActivity(it);
            }

        });
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Both values are sent as strings built by concatenation; mustread 1 becomes "1".
        presenter.getSpecialProList(mustread + "", RelationUtils.getSingleTon().getProjectID() + "");
    }

    @Override
    public void showData(List<SpecialProgramBean> beanList) {
        // On an empty result only the placeholder is shown. The previous list and adapter stay in
        // place.
        if (beanList.size() > 0) {
            rl_place.setVisibility(View.GONE);
            wbstwoLists = beanList;
            mydapter = new Recy_SpecialProgram_Adapter(getActivity(), wbstwoLists, mustread);
            lvSpecial.setAdapter(mydapter);
        } else {
            rl_place.setVisibility(View.VISIBLE);
        }
    }

}
