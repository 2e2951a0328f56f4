/*
 * Formats province, city and area beans as their name field, so they can be passed wherever a
 * java.text.Format is expected. Parsing is not supported.
 */
package com.eldevan.smarthomelearn.aliplayer.util;

import com.eldevan.smarthomelearn.rpc.model.AreaInfoTreeAreaBean;
import com.eldevan.smarthomelearn.rpc.model.AreaInfoTreeCityBean;
import com.eldevan.smarthomelearn.rpc.model.AreaInfoTreeProvinceBean;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

/**
 * @Description: 省市区格式化
 */
public class ProvinceFormat extends Format {

    @Override
    public StringBuffer format(Object object, StringBuffer toAppendTo, FieldPosition pos) {
        String name = "";
        if (object instanceof AreaInfoTreeProvinceBean) {
            name = ((AreaInfoTreeProvinceBean) object).name;
        } else if (object instanceof AreaInfoTreeCityBean) {
            name = ((AreaInfoTreeCityBean) object).name;
        } else if (object instanceof AreaInfoTreeAreaBean) {
            name = ((AreaInfoTreeAreaBean) object).name;
        }
        // Builds a new buffer holding only the name, so toAppendTo and pos are left untouched; a
        // null or unrecognised object gives an empty buffer.
        return new StringBuffer(name);
    }

    @Override
    public Object parseObject(String source, ParsePosition pos) {
        // Because pos is never advanced, Format.parseObject(String) treats this as a failed parse
        // and throws ParseException.
        return null;
    }
}
