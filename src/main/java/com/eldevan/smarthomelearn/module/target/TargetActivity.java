/*
 * Hosts the small-target screens as fragments stacked in one container under a title bar. init
 * adds the main fragment outside the back stack, then pushes the add form and the launch page
 * above it unless the seenLaunch flag is already set. Each open method adds a fragment under its
 * own back-stack name, and goBack removes one at a time before it finishes the activity. Every
 * back-stack change calls onResume on the fragment in the container so that fragment can refresh.
 */
package com.eldevan.smarthomelearn.module.target;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldevan.smarthomelearn.module.base.BaseActivity;
import com.eldevan.smarthomelearn.rpc.model.SmallTargetWeekDTO;
import com.eldevan.smarthomelearn.utils.Logg;
import com.haier.lime.R;

import java.util.List;

public class TargetActivity extends BaseActivity<TargetPresenter> {

    @BindView(R.id.backImgBtn)
    ImageButton backImgBtn;
    @BindView(R.id.titleT)
    TextView titleT;


    @Override
    protected int getLayoutId() {
        return com.eldevan.smarthomelearn.R.layout.activity_target;
    }

    @Override
    protected void init() {
        titleT.setText("小目标");
        // After each push or pop the listener calls onResume on the fragment the manager finds in
        // the container; TargetAddFragment, for one, clears its text and hot selection there.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                FragmentManager fm = getSupportFragmentManager();
                if (fm != null) {
                    //刷新状态
                    Fragment f = fm.findFragmentById(com.eldevan.smarthomelearn.R.id.fragmentContainer);
                    f.onResume();
                }
            }
        });
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The main fragment is added without addToBackStack, so it is the bottom layer: once the
        // count is 0, goBack finishes the activity rather than removing it.
        transaction.add(com.eldevan.smarthomelearn.R.id.fragmentContainer, targetMainFragment).show(targetMainFragment).commit();

        // The flag is written true before anything is shown, so later init calls skip this branch.
        // Add is pushed before launch, so the first back press reveals the add form and the second
        // returns to the main fragment.
        if (shared.readBoolean("seenLaunch")) {
            //不再显示欢迎页
        } else {
            shared.writeBoolean("seenLaunch", true);
            openAddFragment();
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(com.eldevan.smarthomelearn.R.id.fragmentContainer, targetLaunchFragment).addToBackStack("launch").show(targetLaunchFragment).commit();
        }
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    protected TargetPresenter registPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.backImgBtn})
    public void onViewClicked(View v) {
        if (v.getId() == R.id.backImgBtn) {
            goBack();
        }
    }

    /**
     * For example, main plus a pushed "my" gives a count of 1, so the first call pops "my" and the
     * next one finishes the activity. Both the title-bar button and TargetAddFragment.onSaved come
     * through here.
     */
    public void goBack() {
        if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    /**
     * A touch-down that reaches the activity hides the soft keyboard. Exceptions, including one
     * from having no focused view, are printed and swallowed so the event still reaches the
     * superclass.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onTouchEvent(event);

    }


    /**
     * Main, launch and clock are single instances created with the activity and reused, while
     * sign, add and my get a new instance on each open call.
     */
    TargetMainFragment targetMainFragment = new TargetMainFragment();
    TargetLaunchFragment targetLaunchFragment = new TargetLaunchFragment();
    TargetClockFragment targetClockFragment = new TargetClockFragment();

    public void openSignFragment() {
        TargetSignFragment fragment = new TargetSignFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(com.eldevan.smarthomelearn.R.id.fragmentContainer, fragment).addToBackStack("sign").show(fragment).commit();
    }

    public void openAddFragment() {
        TargetAddFragment fragment = new TargetAddFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(com.eldevan.smarthomelearn.R.id.fragmentContainer, fragment).addToBackStack("add").show(fragment).commit();
    }

    /**
     * Passes the existing target's id and content. TargetAddFragment treats a non-empty
     * targetContent as an edit and saves through update for that id.
     */
    public void openAddFragment(SmallTargetWeekDTO smallTarget) {
        TargetAddFragment fragment = new TargetAddFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", smallTarget.id);
        bundle.putString("targetContent", smallTarget.targetContent);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(com.eldevan.smarthomelearn.R.id.fragmentContainer, fragment).addToBackStack("add").show(fragment).commit();
    }

    public void openMyFragment() {
        TargetMyFragment fragment = new TargetMyFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(com.eldevan.smarthomelearn.R.id.fragmentContainer, fragment).addToBackStack("my").show(fragment).commit();
    }

    public void openClockFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(com.eldevan.smarthomelearn.R.id.fragmentContainer, targetClockFragment).addToBackStack("clock").show(targetClockFragment).commit();
    }

    private void hideOtherFragments() {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragmentList != null) {
            Logg.e("fragments.size()=" + fragmentList.size());
            for (Fragment f : fragmentList) {
                if (!f.isHidden()) {
                    Logg.e("fragment.isHidden()=" + f.isHidden() + f);
                    transaction.hide(f);
                } else {
                    Logg.e("fragment.isHidden()=" + f.isHidden() + f);
                }
            }
        }
        transaction.commit();
    }


}
