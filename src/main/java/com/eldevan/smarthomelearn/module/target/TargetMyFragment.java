/*
 * Shows the user's ongoing and ended targets in two lists, each with a count label, and lets the
 * user stop an ongoing target or restart an ended one. refresh runs on every onResume and asks
 * TargetMyPresenter for both lists. The presenter writes goingList or finishedList and then calls
 * showGoingList or showFinishedList. The stop and start buttons call back into the presenter,
 * which calls refresh after a successful update, so both lists and counts reload. Tapping an
 * ongoing row instead hands its model to TargetActivity's openAddFragment.
 */
package com.eldevan.smarthomelearn.module.target;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.module.adapter.TargetFinishedAdapter;
import com.eldevan.smarthomelearn.module.adapter.TargetGoingAdapter;
import com.eldevan.smarthomelearn.module.base.BaseFragment;
import com.eldevan.smarthomelearn.rpc.model.SmallTargetDTO;
import com.eldevan.smarthomelearn.rpc.model.SmallTargetWeekDTO;

import java.util.ArrayList;
import java.util.List;

public class TargetMyFragment extends BaseFragment<TargetMyPresenter> {

    //进行中
    @BindView(R.id.goingCountT)
    TextView goingCountT;
    @BindView(R.id.goingRV)
    RecyclerView goingRV;
    TargetGoingAdapter goingAdapter;
    //完成
    @BindView(R.id.finishedCountT)
    TextView finishedCountT;
    @BindView(R.id.finishedRV)
    RecyclerView finishedRV;
    TargetFinishedAdapter finishedAdapter;


    Unbinder unbinder;

    /**
     * Set by the presenter just before the matching show method runs. A null list is replaced by
     * an empty one in that method.
     */
    public List<SmallTargetWeekDTO> goingList;
    public List<SmallTargetDTO> finishedList;
    @Override
    protected void init() {

    }

    @Override
    protected TargetMyPresenter registPresenter() {
        return new TargetMyPresenter(this);
    }

    @Override
    public void onHandleMessage(Message msg) {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_target_my;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refetching here means both lists are reloaded each time the fragment resumes.
        refresh();
    }


    public void refresh() {
        // These are two independent requests, and each list is redrawn when its own response
        // arrives.
        presenter.getGoingList();
        presenter.getFinishedList();
    }

    public void showGoingList() {
        if (goingList==null){
            goingList=new ArrayList<>();
        }
        // Three items give a count of 3 in the label, and an empty or null result gives 0.
        goingCountT.setText("进行中("+goingList.size()+")");
        // A new layout manager is set on every call, including refreshes.
        goingRV.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        // The adapter and its listeners are created only once. Later calls just pass the latest
        // list to setNewData.
        if (goingAdapter==null){
            goingAdapter=new TargetGoingAdapter(goingList,getContext());
            goingRV.setAdapter(goingAdapter);
            goingAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Reads the field at click time, so the position indexes the list most
                    // recently handed to the adapter.
                    SmallTargetWeekDTO model=goingList.get(position);
                    ((TargetActivity)getActivity()).openAddFragment(model);
                }
            });
            // Registering finishBtn routes its taps to the child-click listener instead of the row
            // click.
            goingAdapter.addChildClickViewIds(R.id.finishBtn);
            goingAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    SmallTargetWeekDTO model=goingList.get(position);
                    // Stop sends status "0" for this id. On success the presenter refreshes both
                    // lists.
                    presenter.stop(model.id);
                }
            });
        }else {
            goingAdapter.setNewData(goingList);
        }
    }


    public void showFinishedList() {
        if (finishedList==null){
            finishedList=new ArrayList<>();
        }
        // The count comes from finishedList after the null check, so it is never read from a null
        // list.
        finishedCountT.setText("已结束("+finishedList.size()+")");
        finishedRV.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        if (finishedAdapter==null){
            finishedAdapter=new TargetFinishedAdapter(finishedList,getContext());
            finishedRV.setAdapter(finishedAdapter);
            // Only startBtn taps reach the listener below, and ended rows have no row-click
            // handler.
            finishedAdapter.addChildClickViewIds(R.id.startBtn);
            finishedAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    SmallTargetDTO model=finishedList.get(position);
                    // Restart sends status "1" for this id through presenter.start.
                    presenter.start(model.id);
                }
            });
        }else {
            finishedAdapter.setNewData(finishedList);

        }
    }
}
