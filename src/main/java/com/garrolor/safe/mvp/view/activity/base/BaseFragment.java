/*
 * Base fragment that inflates its layout, binds views with ButterKnife, offers the shared toast,
 * progress dialog and text helpers, and forwards lifecycle and visibility callbacks to a
 * Fragmentation SupportFragmentDelegate. onCreateView gets a layout id from the subclass, inflates
 * it, binds the annotated fields and only then calls initData with the bound view. onDestroyView
 * dismisses any open dialog and releases the binding. The lifecycle overrides call super before
 * the delegate, so the delegate sees the state Android has just set up. The visibility hooks are
 * left empty for subclasses.
 */
package com.garrolor.safe.mvp.view.activity.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.garrolor.safe.mvp.view.Iview.base.Baseview;
import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Base of the app's fragments: a lifecycle-aware fragment in a Fragmentation stack. onCreateView
 * inflates loadViewLayout(), binds the annotated views and hands the view to initData(View).
 */
public abstract class BaseFragment extends RxFragment implements ISupportFragment, Baseview {

    /**
     * Created with the fragment and handed out by getSupportDelegate; the lifecycle, back,
     * animator and stack calls below all go through it.
     */
    private final SupportFragmentDelegate mDelegate = new SupportFragmentDelegate(this);
    /**
     * Set in onCreateView and cleared after unbinding, so a repeated onDestroyView skips the
     * unbind.
     */
    private Unbinder baseUnbinder;
    /**
     * Created on the first showDialog against the host activity, then reused for later messages.
     */
    private ProgressDialog progressDialog;

    /** The layout id of the fragment's view. */
    protected abstract int loadViewLayout();

    /** Fills the freshly inflated and bound view. */
    protected abstract void initData(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(loadViewLayout(), container, false);
        // Binding comes before initData so the subclass can already use its annotated fields
        // there.
        baseUnbinder = ButterKnife.bind(this, view);
        initData(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here keeps the dialog from staying on screen after the fragment's view is
        // gone.
        missDialog();
        if (baseUnbinder != null) {
            baseUnbinder.unbind();
            baseUnbinder = null;
        }
    }

    @Override
    public void initPermission() {
    }

    @Override
    public void showToast(String msg) {
        // getActivity() is null once the fragment is detached, for example when a late callback
        // arrives; the toast is then dropped.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showDialog(String msg) {
        // With no activity, or one that is finishing, the call returns and no dialog is created or
        // shown.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            // Touching outside the dialog does not close it, but the back key still can, since the
            // dialog stays cancelable.
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // The message is set even when the dialog is already showing, so a second call only
        // changes its text.
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void missDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void fillText(TextView tv, String text) {
        // Null and empty text both leave the field blank.
        tv.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    // ---- Fragmentation ----

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return mDelegate;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mDelegate.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDelegate.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mDelegate.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mDelegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDelegate.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mDelegate.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Forwarded so the delegate can track visibility when the fragment sits in a pager that
        // uses user-visible hints.
        mDelegate.setUserVisibleHint(isVisibleToUser);
    }

    /** Called once, the first time the fragment is shown to the user. */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public boolean isSupportVisible() {
        return mDelegate.isSupportVisible();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returns whether this fragment handled the back press, as the delegate decides.
        return mDelegate.onBackPressedSupport();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return mDelegate.onCreateFragmentAnimator();
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        mDelegate.loadRootFragment(containerId, toFragment);
    }

    public void start(ISupportFragment toFragment) {
        mDelegate.start(toFragment);
    }

    public void pop() {
        mDelegate.pop();
    }
}
