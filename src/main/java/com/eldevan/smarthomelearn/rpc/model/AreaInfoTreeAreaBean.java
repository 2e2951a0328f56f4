/*
 * Leaf node of the area tree, holding one area's code and name.
 */
package com.eldevan.smarthomelearn.rpc.model;

//区域信息(树形)
public class AreaInfoTreeAreaBean {
    public String code;
    public String name;
}
