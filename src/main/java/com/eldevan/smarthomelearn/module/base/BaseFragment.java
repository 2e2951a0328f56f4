/*
 * Base class for regular fragments. onCreateView inflates and binds the layout into rootView,
 * creates the presenter, stores the hosting activity as context and calls init. Lifecycle and
 * visibility events are forwarded to VdsAgent. Each onResume calls onPageResume and then snapshots
 * the user token for isTokenDiffrent. onDestroyView destroys the presenter and unbinds the views.
 */
package com.eldevan.smarthomelearn.module.base;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.model.MyHandler;
import com.eldevan.smarthomelearn.widget.dialog.ProgressDialogFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements View.OnClickListener, MyHandler.OnHandleListener {

    protected P presenter;
    protected MyHandler handler = new MyHandler(this);
    public Context context;
    /**
     * The inflated layout returned from onCreateView, kept so subclasses can find views in it.
     */
    protected View rootView;
    private Unbinder unbinder;
    protected String token;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        presenter = registPresenter();
        // context is the activity itself, so it is only valid while attached.
        context = getActivity();
        init();
        return rootView;
    }

    /**
     * Empty hook run on every onResume; override it for refresh work.
     */
    public void onPageResume() {
    }

    @Override
    public void onResume() {
        // VdsAgent is told of the resume before super.onResume and onPageResume run.
        VdsAgent.onFragmentResume(this);
        super.onResume();
        onPageResume();
        // Taken after onPageResume, so isTokenDiffrent called from onPageResume compares against
        // the previous resume's token.
        token = User.getInstance().getToken();
    }

    /**
     * Logged in: true when the current token differs from the snapshot, including a null snapshot.
     * Logged out: true while a non-empty snapshot remains from an earlier login.
     */
    protected boolean isTokenDiffrent() {
        if (User.getInstance().isLogin()) {
            if (!User.getInstance().getToken().equals(token)) {
                return true;
            }
        } else {
            if (!TextUtils.isEmpty(token)) {
                return true;
            }
        }
        return false;
    }


    protected abstract P registPresenter();

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null)
            presenter.destroy();
        // unbinder is set in onCreateView, which precedes this call.
        unbinder.unbind();
    }

    ProgressDialogFragment dialogFragment;

    /**
     * Any earlier dialog is dismissed first; needs an attached activity for its platform
     * FragmentManager.
     */
    public void showProgress() {
        hideProgress();
        dialogFragment = new ProgressDialogFragment();
        FragmentManager fragmentManager = getActivity().getFragmentManager();
        dialogFragment.show(fragmentManager, "dialog");
        VdsAgent.showDialogFragment(dialogFragment, fragmentManager, "dialog");
    }

    public void hideProgress() {
        if (dialogFragment != null) {
            dialogFragment.dismiss();
            dialogFragment = null;
        }
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    /**
     * Visibility-hint and hidden-state changes are passed to VdsAgent after the framework handles
     * them.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }
}
