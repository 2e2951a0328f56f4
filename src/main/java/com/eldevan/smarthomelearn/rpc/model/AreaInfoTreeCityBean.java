/*
 * Middle node of the area tree, holding a city and its list of areas.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.util.List;

//区域信息(树形)
public class AreaInfoTreeCityBean {
    public String code;
    public String name;
    public List<AreaInfoTreeAreaBean> areaList;
}
