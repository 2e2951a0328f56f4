/*
 * Base class for dialog fragments. onCreateView makes the dialog window background transparent,
 * inflates and binds the subclass layout, creates the presenter and calls init, storing the
 * application context first. Each onResume calls initData and then snapshots the user token, which
 * isTokenDiffrent later compares against. onDestroyView destroys the presenter and unbinds the
 * views.
 */
package com.eldevan.smarthomelearn.module.base;

import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.model.MyHandler;
import com.eldevan.smarthomelearn.widget.dialog.ProgressDialogFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;

public abstract class BaseDialogFragment<P extends BasePresenter> extends DialogFragment implements View.OnClickListener, MyHandler.OnHandleListener {

    protected P presenter;
    private Unbinder unbinder;
    public Context context;
    protected MyHandler handler = new MyHandler(this);
    protected String token;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog is used before inflation, so this fragment must be shown as a dialog for the
        // call to have a window.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = registPresenter();
        // The application context outlives the hosting activity, unlike getActivity().
        context = getActivity().getApplicationContext();
        init();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // initData runs before the token is re-read, so during initData isTokenDiffrent still
        // compares against the snapshot from the previous resume.
        initData();
        token = User.getInstance().getToken();
    }

    /**
     * Logged in: true when the current token differs from the snapshot, including a null snapshot
     * on the first resume. Logged out: true only while a non-empty snapshot remains, for example a
     * token held from before a logout.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null)
            presenter.destroy();
        // unbinder is only set in onCreateView, so it is non-null here once a view was created.
        unbinder.unbind();
    }

    protected abstract P registPresenter();

    protected abstract int getLayoutId();

    protected abstract void init();

    public void initData() {
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
    }


    ProgressDialogFragment dialogFragment;

    /**
     * Uses the hosting activity's platform FragmentManager, so the fragment must be attached; any
     * dialog already shown is dismissed first.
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

}
