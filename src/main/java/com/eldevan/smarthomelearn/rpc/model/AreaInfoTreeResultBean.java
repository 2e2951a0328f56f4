/*
 * Response wrapper that returns a code and info plus the list of province trees.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.util.List;

//区域信息(树形)
public class AreaInfoTreeResultBean {
    public String retCode;
    public String retInfo;
    public List<AreaInfoTreeProvinceBean> data;
}
