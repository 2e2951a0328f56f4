/*
 * Form for creating a new small target or editing an existing one, backed by TargetAddPresenter.
 * init reads optional arguments, loads the avatar, wires a character counter and asks the
 * presenter for hot targets. The presenter later stores those in hotList and calls showHotList,
 * which fills the list and applies any pre-fill. save chooses add or update by whether
 * targetContent arrived as an argument, and onSaved closes the form through the activity's back
 * stack.
 */
package com.eldevan.smarthomelearn.module.target;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.UrlUtils;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.adapter.TargetHotAdapter;
import com.eldevan.smarthomelearn.module.base.BaseFragment;
import com.eldevan.smarthomelearn.rpc.model.SmallTargetDTO;
import com.eldevan.smarthomelearn.utils.MyItemDecoration;
import com.eldevan.smarthomelearn.utils.Toastt;

import java.util.ArrayList;
import java.util.List;

public class TargetAddFragment extends BaseFragment<TargetAddPresenter> {

    @BindView(R.id.portraitImg)
    ImageView portraitImg;
    @BindView(R.id.targetNameE)
    EditText targetNameE;
    @BindView(R.id.inputCountT)
    TextView inputCountT;
    @BindView(R.id.hotRV)
    RecyclerView hotRV;

    Unbinder unbinder;
    Unbinder unbinderOther;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_target_add;
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    protected TargetAddPresenter registPresenter() {
        return new TargetAddPresenter(this);
    }

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        //判断类型
        if (bundle != null) {
            goingId = bundle.getLong("id");
            targetContent = bundle.getString("targetContent");
        }
        //设置头像
        Glide.with(context).load(UrlUtils.addHttp(User.getInstance().getLoginData().avatar)).into(portraitImg);
        //设置文本监听
        targetNameE.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int len = editable.length();
                // Shows the current length against 20; for example, 7 typed characters give
                // "7/20".
                inputCountT.setText(len + "/" + "20");
            }
        });
        //去请求热门小目标数据，然后显示列表
        presenter.getHots();
    }

    public List<SmallTargetDTO> hotList;

    /**
     * Called by the presenter after a successful hot-list response. The adapter and its pre-fill
     * are set up only on the first call; later calls just hand it the new list.
     */
    public void showHotList() {
        if (hotList == null) {
            hotList = new ArrayList<>();
        }
        hotRV.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        MyItemDecoration itemDecoration = new MyItemDecoration(getContext().getApplicationContext(), 0, 0, 0, 55, 0, 0);
        hotRV.addItemDecoration(itemDecoration);
        if (hotAdapter == null) {
            hotAdapter = new TargetHotAdapter(hotList);
            // Picking a hot item copies its text into the input; unchecking leaves the text as it
            // is.
            hotAdapter.setOnItemCheckListener(new TargetHotAdapter.OnItemCheckListener() {
                @Override
                public void onCheck(boolean checked) {
                    if (checked) {
                        targetNameE.setText(hotAdapter.hotSelected.targetContent);
                    }
                }
            });
            if (!TextUtils.isEmpty(targetContent)) {
                targetNameE.setText(targetContent);
            }
            // In edit mode the hot item whose id equals goingId becomes the selection, so saving
            // without another pick sends that templateId. The loop has no break, so with repeated
            // ids the last match wins.
            if (goingId != -1) {
                for (SmallTargetDTO dto : hotList) {
                    if (goingId == dto.id) {
                        hotAdapter.hotSelected = dto;
                    }
                }
            }
            hotRV.setAdapter(hotAdapter);
        } else {
            hotAdapter.setNewData(hotList);
        }
    }

    TargetHotAdapter hotAdapter;
    long goingId = -1;
    String targetContent;

    @Override
    public void onResume() {
        targetNameE.setText("");
        if (hotAdapter != null) {
            hotAdapter.hotSelected = null;
            hotAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    @OnClick({R.id.saveBtn})
    public void onViewClicked(View v) {
        if (v.getId() == R.id.saveBtn) {
            save();
        }
    }

    /**
     * An empty input only shows a toast. templateId stays -1 unless a hot item is selected. For
     * example, opened for target 42 with its content, saving calls update(42, name, templateId);
     * opened with no arguments, it calls add(-1, name, templateId).
     */
    private void save() {
        String name = targetNameE.getText().toString();
        if (TextUtils.isEmpty(name)) {
            Toastt.shortToast(context, "请输入");
            return;
        }
        long templateId = -1;
        if (hotAdapter != null) {
            if (hotAdapter.hotSelected != null) {
                templateId = hotAdapter.hotSelected.id;
            }
        }
        if (TextUtils.isEmpty(targetContent)) {
            presenter.add(goingId, name, templateId);
        } else {
            presenter.update(goingId, name, templateId);
        }
    }

    /**
     * The presenter calls this when the save request returns success; goBack pops one back-stack
     * entry, returning from this form.
     */
    public void onSaved() {
        ((TargetActivity) getActivity()).goBack();
    }

}
