/*
 * Holds the top wheel of provinces, remembers the chosen bean and forwards each choice to one
 * listener, which in NativePickerView cascades into the city and district wheels. setProvinceData
 * loads the rows and at once reports the first one, so the cascade fills as soon as data arrives.
 * Later wheel changes go through the listener set in the constructor.
 */
package com.eldevan.smarthomelearn.module.mine.personal.view.nativepicker;

import android.content.Context;
import android.util.AttributeSet;

import com.eldevan.smarthomelearn.module.mine.personal.view.wheel.WheelPicker;
import com.eldevan.smarthomelearn.rpc.model.AreaInfoTreeProvinceBean;
import com.eldevan.smarthomelearn.aliplayer.util.ProvinceFormat;

import java.util.List;

/**
 * 省的选择器
 */
public class ProvincePicker extends WheelPicker<AreaInfoTreeProvinceBean> {

    private OnProvinceSelectedListener mOnProvinceSelectedListener;
    private AreaInfoTreeProvinceBean mSelectedBean;
    public ProvincePicker(Context context) {
        this(context, null);
    }

    public ProvincePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProvincePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnWheelChangeListener(new OnWheelChangeListener<AreaInfoTreeProvinceBean>() {
            @Override
            public void onWheelSelected(AreaInfoTreeProvinceBean item, int position) {
                // A null item keeps the previous selection, but the listener is still called with
                // null.
                if (null != item) {
                    mSelectedBean = item;
                }
                if (null != mOnProvinceSelectedListener) {
                    mOnProvinceSelectedListener.onProvinceSelected(item);
                }
            }
        });
        setDataFormat(new ProvinceFormat());//设置数据格式化器
    }

    /**
     * 设置省份数据，包括名称、code
     */
    public void setProvinceData(List<AreaInfoTreeProvinceBean> dataList) {
        // dataList must be non-null and hold at least one bean, because element 0 is read right
        // after this with no guard.
        setDataList(dataList);

        mSelectedBean = dataList.get(0);
        // Unlike the city and district wheels, this reports row 0 without checking or resetting
        // the current position.
        if (null !=  mOnProvinceSelectedListener) {
            mOnProvinceSelectedListener.onProvinceSelected(dataList.get(0));
        }
    }

    /**
     * 设置省份选中监听器
     *
     * @param listener 监听器对象
     */
    public void setOnProvinceSelectedListener(OnProvinceSelectedListener listener) {
        this.mOnProvinceSelectedListener = listener;
    }

    public interface OnProvinceSelectedListener {
        /**
         * 省份选中回调
         *
         * @param province 省对象
         */
        void onProvinceSelected(AreaInfoTreeProvinceBean province);
    }

    public AreaInfoTreeProvinceBean getSelectedBean() {
        return mSelectedBean;
    }

    public void setSelectedBean(AreaInfoTreeProvinceBean selectedBean) {
        this.mSelectedBean = selectedBean;
    }
}
