/*
 * Shows a wheel of city beans, records the chosen one and forwards it to an optional listener; in
 * NativePickerView that listener refills the district wheel. Rows arrive through setCityData,
 * which also resets the choice to the first row. Later scrolls are reported by the wheel listener
 * set in the constructor.
 */
package com.eldevan.smarthomelearn.module.mine.personal.view.nativepicker;

import android.content.Context;
import android.util.AttributeSet;

import com.eldevan.smarthomelearn.module.mine.personal.view.wheel.WheelPicker;
import com.eldevan.smarthomelearn.rpc.model.AreaInfoTreeCityBean;
import com.eldevan.smarthomelearn.aliplayer.util.ProvinceFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择器
 */
public class CityPicker extends WheelPicker<AreaInfoTreeCityBean> {

    private static final String TAG = "CityPicker";
    /**
     * Single listener slot; while it is null, selections are recorded but not reported.
     */
    private OnCitySelectedListener mOnCitySelectedListener;

    private AreaInfoTreeCityBean mSelectedBean;

    public CityPicker(Context context) {
        this(context, null);
    }

    public CityPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CityPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnWheelChangeListener(new OnWheelChangeListener<AreaInfoTreeCityBean>() {
            @Override
            public void onWheelSelected(AreaInfoTreeCityBean item, int position) {
                // Every reported item is stored, null included, without a check.
                mSelectedBean = item;
                if (null != mOnCitySelectedListener) {
                    mOnCitySelectedListener.onCitySelected(item);
                }
            }
        });
        // Rows are shown through the same formatter that the province and district wheels use.
        setDataFormat(new ProvinceFormat());//设置数据格式化器
    }

    /**
     * 设置城市数据，包括名字，code
     *
     * @param dataList
     */
    public void setCityData(List<AreaInfoTreeCityBean> dataList) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        // With no cities, a blank placeholder bean is inserted so that element 0 exists for the
        // code below; this adds to the caller's list when it was empty rather than null.
        if (dataList.isEmpty()) {
            AreaInfoTreeCityBean b = new AreaInfoTreeCityBean();
            b.name = "";
            b.code = "";
            dataList.add(b);
        }
        setDataList(dataList);
        // When the wheel is already on row 0, the selection and callback happen here; in the other
        // case only setCurrentPosition(0) is called, and this method sets nothing itself.
        if (getCurrentPosition() == 0) {
            mSelectedBean = dataList.get(0);
            if (null != mOnCitySelectedListener) {
                mOnCitySelectedListener.onCitySelected(dataList.get(0));
            }
        } else {
            setCurrentPosition(0);
        }
    }

    /**
     * 设置城市选中监听器
     *
     * @param listener 监听器对象
     */
    public void setOnCitySelectedListener(OnCitySelectedListener listener) {
        this.mOnCitySelectedListener = listener;
    }

    public interface OnCitySelectedListener {
        /**
         * 城市选中回调方法
         *
         * @param city 城市对象
         */
        void onCitySelected(AreaInfoTreeCityBean city);
    }

    public AreaInfoTreeCityBean getSelectedBean() {
        return mSelectedBean;
    }

    public void setSelectedBean(AreaInfoTreeCityBean selectedBean) {
        this.mSelectedBean = selectedBean;
    }
}
