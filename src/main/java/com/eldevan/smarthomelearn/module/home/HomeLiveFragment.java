/*
 * Shows a vertical list of live courses passed in through the fragment arguments, and redraws it
 * when the presenter reports a successful booking.
 */
package com.eldevan.smarthomelearn.module.home;

import android.os.Bundle;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.module.adapter.CourseLiveAdapter;
import com.eldevan.smarthomelearn.module.base.BaseFragment;
import com.eldevan.smarthomelearn.rpc.model.LiveCourseDTO;

import java.util.ArrayList;
import java.util.List;

public class HomeLiveFragment extends BaseFragment<HomeLivePresenter> {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_live;
    }

    @BindView(R.id.liveRV)
    RecyclerView livesRV;
    List<LiveCourseDTO> list = new ArrayList<>();
    CourseLiveAdapter liveAdapter;
    @Override
    protected HomeLivePresenter registPresenter() {
        return new HomeLivePresenter(this);
    }

    @Override
    protected void init() {
        // Cleared first so that running init again does not append the same courses a second time.
        list.clear();
        Bundle data = getArguments();
        if (data != null) {
            // The arguments hold a count plus one Serializable entry per index key. With size 2,
            // the keys "0" and "1" are read. A missing "size" gives 0 and an empty list.
            int size = data.getInt("size");
            for (int i=0;i<size;i++) {
                LiveCourseDTO dto = (LiveCourseDTO) data.getSerializable(String.valueOf(i));
                list.add(dto);
            }
        }
        try {
            liveAdapter = new CourseLiveAdapter(R.layout.item_home_live,list,getContext());
            livesRV.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
            livesRV.setAdapter(liveAdapter);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onHandleMessage(Message msg) {

    }
    //成功预约后更新
    public void onOrderLiveSuccess(){
        // Redraws every row from the current list contents. liveAdapter is set only in init, so
        // this call must come after it.
        liveAdapter.notifyDataSetChanged();
    }
}
