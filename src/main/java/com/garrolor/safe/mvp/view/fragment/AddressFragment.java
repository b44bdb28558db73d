/*
 * Serves as a container that starts one address page, chosen by its type argument, the first time
 * it is lazily initialized. Type 0 opens AddressBookFragment for the current project taken from
 * RelationUtils. Type 1 opens AddressBookWorkFragment with type -1 and an empty uuid. Any other
 * value starts nothing.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.view.activity.base.BaseFragment;

public class AddressFragment extends BaseFragment  {
    /** 参数 */
    private int type;
    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_address;
    }

    public static AddressFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        AddressFragment fragment = new AddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(View view) {

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If the arguments or the key are missing, type stays 0, which selects the project
            // address book.
            type = getArguments().getInt("type");
        }

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // This runs only on the first lazy initialization, so the child page is started once.
        switch (type){
            case 0:
                // The project ID is turned into a String by concatenating it with "", and it is
                // passed with the project name and the value 1.
                start(AddressBookFragment.newInstance(""+RelationUtils.getSingleTon().getProjectID(),RelationUtils.getSingleTon().getProjectName() , 1));
                break;
            case 1:
                start(AddressBookWorkFragment.newInstance(-1,""));
                break;
        }
    }
}
