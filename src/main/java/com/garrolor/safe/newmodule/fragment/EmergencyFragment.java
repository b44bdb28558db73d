/*
 * Shows emergency contacts split into an inner block of five rows and an outer block of two rows,
 * each row with a call icon. Tapping any of the seven icons opens a dialog for one phone number
 * through MyListDialog. Tapping tv_in or tv_out shows or hides that header's block. The @OnClick
 * binding attaches the click handling to all nine views, while findView_AddListener and
 * prepareData add nothing.
 */
package com.garrolor.safe.newmodule.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseFragment;
import com.garrolor.safe.view.MyListDialog;

public class EmergencyFragment extends YBaseFragment {


    @BindView(R.id.iv_call1)
    ImageView ivCall1;
    @BindView(R.id.ll_a1)
    LinearLayout llA1;
    @BindView(R.id.iv_call2)
    ImageView ivCall2;
    @BindView(R.id.ll_a2)
    LinearLayout llA2;
    @BindView(R.id.iv_call3)
    ImageView ivCall3;
    @BindView(R.id.ll_a3)
    LinearLayout llA3;
    @BindView(R.id.iv_call4)
    ImageView ivCall4;
    @BindView(R.id.ll_a4)
    LinearLayout llA4;
    @BindView(R.id.iv_call5)
    ImageView ivCall5;
    @BindView(R.id.ll_a5)
    LinearLayout llA5;
    @BindView(R.id.tv_in)
    TextView tvIn;
    @BindView(R.id.iv_call6)
    ImageView ivCall6;
    @BindView(R.id.ll_a6)
    LinearLayout llA6;
    @BindView(R.id.iv_call7)
    ImageView ivCall7;
    @BindView(R.id.ll_a7)
    LinearLayout llA7;
    @BindView(R.id.tv_out)
    TextView tvOut;
    /**
     * Each flag holds the state the next tap on its header will apply: true shows the block and
     * false hides it.
     */
    private boolean inBoolean = true;
    private boolean outBoolean = true;


    public static EmergencyFragment newInstance() {
        EmergencyFragment fragment = new EmergencyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_emergency, container, false);
        ButterKnife.bind(this, view);
    }


    @Override
    protected void onMyClick(View v) {
    }


    @Override
    protected void findView_AddListener() {

    }

    @Override
    protected void prepareData() {

    }

    /**
     * All seven call icons go to the same call(), so which icon was tapped has no effect on the
     * number shown.
     */
    @OnClick({R.id.tv_in, R.id.iv_call1, R.id.iv_call2, R.id.iv_call3, R.id.iv_call4, R.id.iv_call5, R.id.tv_out, R.id.iv_call6, R.id.iv_call7})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_call1:
                call();
                break;
            case R.id.iv_call2:
                call();
                break;
            case R.id.iv_call3:
                call();
                break;
            case R.id.iv_call4:
                call();
                break;
            case R.id.iv_call5:
                call();
                break;
            case R.id.iv_call6:
                call();
                break;
            case R.id.iv_call7:
                call();
                break;
            case R.id.tv_in:
                InClose(inBoolean);
                break;
            case R.id.tv_out:
                OutClose(outBoolean);
                break;
        }
    }

    private void call() {
        String phoneNumber = "13000000000";
        // A non-empty number opens the dialog, and an empty one shows the no_telephone toast
        // instead.
        if (!TextUtils.isEmpty(phoneNumber)) {
            MyListDialog.showMdDialog(getActivity(), phoneNumber);
        } else {
            Toast.makeText(getActivity(), getActivity().getString(R.string.no_telephone), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets llA1 to llA5 all to VISIBLE when b is true and all to GONE when it is false, then
     * stores the opposite value in inBoolean. Since inBoolean starts true, the first tap on tv_in
     * shows the rows, the second hides them and the third shows them again.
     */
    private void InClose(boolean b) {
        if (b) {
            llA1.setVisibility(View.VISIBLE);
            llA2.setVisibility(View.VISIBLE);
            llA3.setVisibility(View.VISIBLE);
            llA4.setVisibility(View.VISIBLE);
            llA5.setVisibility(View.VISIBLE);
        } else {
            llA1.setVisibility(View.GONE);
            llA2.setVisibility(View.GONE);
            llA3.setVisibility(View.GONE);
            llA4.setVisibility(View.GONE);
            llA5.setVisibility(View.GONE);
        }
        inBoolean = !b;
    }

    /**
     * Works the same way as InClose, but for llA6, llA7 and outBoolean. Starting from true, the
     * taps alternate show, hide, show.
     */
    private void OutClose(boolean b) {
        if (b) {
            llA6.setVisibility(View.VISIBLE);
            llA7.setVisibility(View.VISIBLE);
        } else {
            llA6.setVisibility(View.GONE);
            llA7.setVisibility(View.GONE);
        }
        outBoolean = !b;
    }
}
