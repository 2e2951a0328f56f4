/*
 * Confirmation dialog for signing up to a training course. It shows the logged-in user's name,
 * employee number and email, and on confirm asks TrainSignupPresenter to place an order for the
 * course id passed in its arguments. A progress overlay is shown while the request runs; both
 * outcomes hide it again and are forwarded to the listener set through setOnSignupListener. The
 * cancel button only dismisses the dialog.
 */
package com.eldevan.smarthomelearn.widget.dialog;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.base.BaseDialogFragment;
import com.eldevan.smarthomelearn.utils.Toastt;

public class TrainingSignupDialogFragment extends BaseDialogFragment<TrainSignupPresenter> {

    @BindView(R.id.nameT)
    TextView nameT;
    @BindView(R.id.numberT)
    TextView numberT;
    @BindView(R.id.emailT)
    TextView emailT;
    @BindView(R.id.cancelT)
    TextView cancelT;
    @BindView(R.id.yesT)
    TextView yesT;
    @BindView(R.id.progressLL)
    LinearLayout progressLL;
    @BindView(R.id.contentLL)
    LinearLayout contentLL;
    Unbinder unbinder;

    /**
     * Course id from the "id" argument. It stays 0 when there are no arguments or no such key, and
     * 0 is still sent on confirm.
     */
    long id;
    /**
     * Resolves to this class's nested OnSignupListener, not the presenter's, and may stay null.
     */
    OnSignupListener onSignupListener;

    public void setOnSignupListener(OnSignupListener onSignupListener) {
        this.onSignupListener = onSignupListener;
    }

    @Override
    protected TrainSignupPresenter registPresenter() {
        return new TrainSignupPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_signup_dialog;
    }

    @Override
    protected void init() {
        Bundle bundle=getArguments();
        if(bundle!=null){
            id = bundle.getLong("id", 0);
        }
        // Each line is a fixed label followed by one field of the current login data.
        nameT.setText("姓名："+User.getInstance().getLoginData().userName);
        numberT.setText("工号："+User.getInstance().getLoginData().empNo);
        emailT.setText("邮箱："+User.getInstance().getLoginData().email);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @BindView fields are bound on the view returned by the base class, so they can only
        // be used after this has run.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super. A second unbind on the same binder throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    /**
     * The binder routes both ids here; any other id matches no case and does nothing.
     */
    @OnClick({R.id.cancelT, R.id.yesT})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancelT:
                dismiss();
                break;
            case R.id.yesT:
                signup();
                break;
        }
    }

    private void signup() {
        // Shown before the request and hidden in both callbacks, so it stays visible until the
        // presenter reports back. If no callback comes, it stays up.
        progressLL.setVisibility(View.VISIBLE);
        presenter.signup(id, new TrainSignupPresenter.OnSignupListener() {
            @Override
            public void onSuccess() {
                // The success toast comes from here. For a rejected order, the presenter has
                // already shown the server's message as a toast.
                Toastt.shortToast(context, "报名成功");
                if(onSignupListener != null){
                    onSignupListener.onSuccess();
                }
                // The dialog is not dismissed on success; closing it is left to the listener or
                // the user.
                progressLL.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailed() {
                if(onSignupListener != null){
                    onSignupListener.onFailed();
                }
                progressLL.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * The interface outside callers implement. It has the same two methods as the presenter's
     * listener, and each is called from the matching presenter callback.
     */
    public interface OnSignupListener{
        void onSuccess();
        void onFailed();
    }
}
