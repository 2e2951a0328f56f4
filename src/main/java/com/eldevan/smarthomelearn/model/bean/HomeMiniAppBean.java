/*
 * Holds a name and an int res from the constructor, plus an optional free-form tag.
 */
package com.eldevan.smarthomelearn.model.bean;

public class HomeMiniAppBean {
    public String name;
    public int res;
    public Object tag;

    public HomeMiniAppBean(String _name, int _res) {
        name = _name;
        res = _res;
    }
}
