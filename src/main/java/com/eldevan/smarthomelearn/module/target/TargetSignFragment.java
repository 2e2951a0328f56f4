/*
 * Daily sign-in screen where the user picks one of three mood cards, types a note, and commit
 * sends both through TargetSignPresenter.sign. The chosen card's index, 0 to 2, becomes the status
 * string, and a live counter shows the note length out of 200. Views are bound in onCreateView and
 * unbound in onDestroyView. When the presenter reports success, onSigned returns to the previous
 * screen through TargetActivity.goBack. On failure the screen stays open for another try.
 */
package com.eldevan.smarthomelearn.module.target;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.module.base.BaseFragment;
import com.eldevan.smarthomelearn.utils.Toastt;

/**
 * 目标的签到界面
 */
public class TargetSignFragment extends BaseFragment<TargetSignPresenter> {
    Unbinder unbinder;


    @BindView(R.id.coldCV)
    CardView coldCV;
    @BindView(R.id.smileCV)
    CardView smileCV;
    @BindView(R.id.laughCV)
    CardView laughCV;
    @BindView(R.id.moodE)
    EditText moodE;
    @BindView(R.id.countT)
    TextView countT;

    @Override
    protected void init() {
        moodE.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so typing 12 characters shows "12/200". This code only
                // displays the length and does not limit it.
                int len=s.length();
                countT.setText(len+"/200");
            }
        });
    }
    @Override
    protected TargetSignPresenter registPresenter() {
        return new TargetSignPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_target_signin;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so onDestroyView can release the bound views and their click
        // listeners.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    /**
     * Tracks the highlighted card. An index of -1 means no mood has been chosen yet, and commit
     * rejects that.
     */
    private CardView currentView;
    private int currentIndex=-1;
    @OnClick({R.id.coldCV, R.id.smileCV, R.id.laughCV, R.id.commitBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.coldCV:
                select(coldCV,0);
                break;
            case R.id.smileCV:
                select(smileCV,1);
                break;
            case R.id.laughCV:
                select(laughCV,2);
                break;
            case R.id.commitBtn:
                commit();
                break;
        }
    }

    private void select(CardView cv, int index) {
        // Tapping the card that is already selected does nothing. Going from index 0 to 2 tints
        // laughCV and resets coldCV to transparent.
        if (currentIndex!=index){
            cv.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary20));
            // Skipped on the first pick, when currentView is still null.
            if (currentIndex>=0){
                currentView.setCardBackgroundColor(getResources().getColor(R.color.transparent));
            }
            currentView=cv;
            currentIndex=index;
        }
    }

    private void commit() {
        String s=moodE.getText().toString();
        // Both a non-empty note and a chosen mood are required. Otherwise a toast is shown and
        // nothing is sent.
        if (TextUtils.isEmpty(s)||currentIndex<0){
            Toastt.shortToast(context,"请输入");
            return;
        }
        // Choosing smileCV, index 1, sends the status "1".
        presenter.sign(String.valueOf(currentIndex),s);
    }

    /**
     * 判断签到结果
     * @param success
     */
    public void onSigned(boolean success) {
        // Failure needs no handling here, because the presenter has already toasted retInfo.
        if (success){
            ((TargetActivity)getActivity()).goBack();
        }
    }
}
