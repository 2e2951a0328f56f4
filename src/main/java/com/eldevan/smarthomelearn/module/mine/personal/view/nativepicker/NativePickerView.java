/*
 * Chains three wheels into a province, city and district chooser. A province choice loads its city
 * list into the city wheel, and a city choice loads its district list into the district wheel. The
 * view listens to all three wheels, keeps no selection of its own and reads each wheel's selected
 * bean when asked. Data comes once, at construction, from a static tree held on LimeApplication,
 * and getSelectedNative joins the three names into one string.
 */
package com.eldevan.smarthomelearn.module.mine.personal.view.nativepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.rpc.model.AreaInfoTreeAreaBean;
import com.eldevan.smarthomelearn.rpc.model.AreaInfoTreeCityBean;
import com.eldevan.smarthomelearn.rpc.model.AreaInfoTreeProvinceBean;

import java.util.List;

/**
 * 籍贯的选择器（省、市、区县）
 */
public class NativePickerView extends LinearLayout implements ProvincePicker.OnProvinceSelectedListener, CityPicker.OnCitySelectedListener, AreaPicker.OnAreaSelectedListener {

    private List<AreaInfoTreeProvinceBean> mData;
    private ProvincePicker mProvincePicker;
    private CityPicker mCityPicker;
    private AreaPicker mAreaPicker;

    public NativePickerView(Context context) {
        this(context, null);
    }

    public NativePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativePickerView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.native_layout, this);
        // Listeners must be attached before initData, because setProvinceData notifies only a
        // listener that is already set; in the reverse order the city and district wheels would
        // stay empty.
        initChild();
        initData();
    }

    private void initData() {
        // With no cached tree, the wheels get no rows here and their selected beans stay unset.
        if (LimeApplication.areaInfoTreeResultBean != null) {
            mProvincePicker.setProvinceData(LimeApplication.areaInfoTreeResultBean.data);
        }
    }

    private void initChild() {
        mProvincePicker = (ProvincePicker) findViewById(R.id.provincePicker_layout_native);
        mProvincePicker.setOnProvinceSelectedListener(this);
        mCityPicker = (CityPicker) findViewById(R.id.cityPicker_layout_native);
        mCityPicker.setOnCitySelectedListener(this);
        mAreaPicker = (AreaPicker) findViewById(R.id.areaPicker_layout_native);
        mAreaPicker.setOnAreaSelectedListener(this);

    }

    @Override
    public void onCitySelected(AreaInfoTreeCityBean city) {
        // A null city is ignored, which leaves the district wheel as it was.
        if (city != null)
        {
            this.mAreaPicker.setAreaData(city.areaList);
        }
    }

    @Override
    public void onProvinceSelected(AreaInfoTreeProvinceBean province) {
        if (province != null)
        {
            this.mCityPicker.setCityData(province.cityList);
        }
    }

    /**
     * All three wheels must already have a selected bean, since name is read from each without a
     * null check.
     */
    public String getSelectedNative() {
        String provincePiker = mProvincePicker.getSelectedBean().name;
        String cityPicker = mCityPicker.getSelectedBean().name;
        String areaPicker = mAreaPicker.getSelectedBean().name;


        StringBuilder sb = new StringBuilder();

        if (provincePiker != null) {
            sb.append(provincePiker);
        }

        // A city whose name equals the province name is skipped; for example, province "A", city
        // "A" and district "B" give "AB".
        if (cityPicker != null && !cityPicker.equals(provincePiker)) {
            sb.append(cityPicker);
        }

        // The district name is added only while the district wheel is visible, so hiding that
        // wheel reduces the result to province plus city.
        if (mAreaPicker.getVisibility() == View.VISIBLE) {
            if (areaPicker != null) {
                sb.append(areaPicker);
            }
        }

        return sb.toString();
    }

    /**
     * District is the last level, so there is no further wheel to refill.
     */
    @Override
    public void onAreaSelected(AreaInfoTreeAreaBean area) {

    }
}
