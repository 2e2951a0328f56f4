/*
 * One elite course item that also acts as a row for the com.chad.library multi-item adapter, which
 * calls getItemType to choose the row layout.
 */
package com.eldevan.smarthomelearn.rpc.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class HomeEliteClassResultBeanCourseList implements Serializable  , MultiItemEntity{
    public Integer id;
    public String name;
    public String source;
    public String detail;
    public String content;
    public String link;
    public String tip;
    public String cid;
    public String category;
    public String tags;
    public String duration;
    public Integer rating;
    public Integer followerNumber;
    public Integer needAuthorization;
    public String icon;


    public Integer elite;  //是否是精品课程  2表示左边多一个空白位


    /**
     * Private and set only through setItemType, so if nothing sets it, it stays 0 and the adapter
     * uses the layout for type 0.
     */
    private int itemType;  //RecycleView 根据这个属性来选择加载的样式


    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
