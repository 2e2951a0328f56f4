/*
 * Top node of the area tree, holding a province and its list of cities.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.util.List;

//区域信息(树形)
public class AreaInfoTreeProvinceBean {
    public String code;
    public String name;
    public List<AreaInfoTreeCityBean> cityList;

}
