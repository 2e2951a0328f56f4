/*
 * Start screen that only shows a button; tapping it asks the hosting TargetActivity to go back.
 * registPresenter returns no presenter for this screen.
 */
package com.eldevan.smarthomelearn.module.target;

import android.os.Message;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.module.base.BaseFragment;
import com.eldevan.smarthomelearn.module.base.BasePresenter;

/**引导页*/
public class TargetLaunchFragment extends BaseFragment {
    @BindView(R.id.startBtn)
    Button startBtn;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_target_launch;
    }

    @Override
    protected void init() {
    }

    @Override
    protected BasePresenter registPresenter() {
        return null;
    }

    @Override
    public void onHandleMessage(Message msg) {

    }




    /**
     * The cast assumes the fragment is attached to a TargetActivity; any other host throws
     * ClassCastException.
     */
    @OnClick(R.id.startBtn)
    public void onViewClicked() {
        ((TargetActivity)getActivity()).goBack();
    }
}
