/*
 * Wraps a wheel of county/district beans so that whichever row is chosen is kept as the selected
 * bean and passed to one optional listener. The selection is set in two ways: by wheel changes,
 * through the listener registered in the constructor, and by setAreaData, which replaces the rows
 * and resets to the first one. getSelectedBean returns null until one of those paths, or
 * setSelectedBean, has run.
 */
package com.eldevan.smarthomelearn.module.mine.personal.view.nativepicker;

import android.content.Context;
import android.util.AttributeSet;

import com.eldevan.smarthomelearn.module.mine.personal.view.wheel.WheelPicker;
import com.eldevan.smarthomelearn.rpc.model.AreaInfoTreeAreaBean;
import com.eldevan.smarthomelearn.aliplayer.util.ProvinceFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * 县\区选择器
 */
public class AreaPicker extends WheelPicker<AreaInfoTreeAreaBean> {

    /**
     * Only one listener is held, and a later call to setOnAreaSelectedListener replaces it.
     */
    private OnAreaSelectedListener mOnAreaSelectedListener;
    private static final String TAG = "AreaPicker";
    private AreaInfoTreeAreaBean mSelectedBean;

    public AreaPicker(Context context) {
        this(context, null);
    }

    public AreaPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AreaPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnWheelChangeListener(new OnWheelChangeListener<AreaInfoTreeAreaBean>() {
            @Override
            public void onWheelSelected(AreaInfoTreeAreaBean item, int position) {
                // Recording the item here keeps getSelectedBean in step with the wheel, because
                // this class stores no position of its own.
                AreaPicker.this.mSelectedBean = item;
                if (null != mOnAreaSelectedListener) {
                    mOnAreaSelectedListener.onAreaSelected(item);
                }
            }
        });
        setDataFormat(new ProvinceFormat());//设置数据格式化器
    }

    /**
     * 设置区\县数据，包括名字、code
     *
     * @param dataList
     */
    public void setAreaData(List<AreaInfoTreeAreaBean> dataList) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }

        // An empty list gets one bean with a blank name and code, so the wheel still has a row and
        // the get(0) below cannot fail; a non-null empty list from the caller is changed in place.
        if (dataList.isEmpty()) {
            AreaInfoTreeAreaBean b = new AreaInfoTreeAreaBean();
            b.name = "";
            b.code = "";
            dataList.add(b);
        }
        setDataList(dataList);
        // If the wheel is already on row 0, the selection is set and the listener told here;
        // otherwise this method only moves the wheel to row 0 and sets neither itself.
        if (getCurrentPosition() == 0) {
            mSelectedBean = dataList.get(0);
            if (null != mOnAreaSelectedListener) {
                mOnAreaSelectedListener.onAreaSelected(dataList.get(0));
            }
        } else {
            setCurrentPosition(0);
        }
    }

    /**
     * 设置区\县选中监听器
     *
     * @param listener 监听器对象
     */
    public void setOnAreaSelectedListener(OnAreaSelectedListener listener) {
        this.mOnAreaSelectedListener = listener;
    }

    public interface OnAreaSelectedListener {
        void onAreaSelected(AreaInfoTreeAreaBean bean);
    }

    public AreaInfoTreeAreaBean getSelectedBean() {
        return mSelectedBean;
    }

    public void setSelectedBean(AreaInfoTreeAreaBean selectedBean) {
        this.mSelectedBean = selectedBean;
    }
}
