/*
 * Shows a vertical list in taskRV through a MapTaskAdapter. init makes the adapter once and wires
 * layout manager, item decoration and adapter only when the RecyclerView does not already hold
 * that adapter. It then hands the adapter ten plain Objects as the list.
 */
package com.eldevan.smarthomelearn.module.map;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.module.adapter.MapTaskAdapter;
import com.eldevan.smarthomelearn.module.base.BaseFragment;
import com.eldevan.smarthomelearn.utils.MyItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MapTaskFragment extends BaseFragment<MapTaskPresenter> {
    MapTaskAdapter adapter;


    @BindView(R.id.taskRV)
    RecyclerView taskRV;
    Unbinder unbinder;

    @Override
    protected MapTaskPresenter registPresenter() {
        return new MapTaskPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map_task;
    }


    @Override
    protected void init() {
        // Layout manager, decoration and adapter are set only once per view; a repeated init would
        // otherwise stack another decoration.
        if (adapter == null) {
            adapter = new MapTaskAdapter();
        }
        // A recreated view has no adapter yet, so wiring runs again for it, while the adapter
        // object kept in the field is reused.
        if (taskRV.getAdapter() != adapter) {
            taskRV.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            taskRV.addItemDecoration(new MyItemDecoration(getContext(), 0, 0, 20, 10,0,0));
            taskRV.setAdapter(adapter);
        }
        // setNewData replaces the adapter's list, so every init shows exactly ten items instead of
        // adding ten more.
        List tasks = new ArrayList();
        for (int i = 0; i < 10; i++) {
            Object object = new Object();
            tasks.add(object);
        }
        adapter.setNewData(tasks);

    }

}
