package com.eldevan.smarthomelearn.rpc.request;

import java.io.Serializable;

/**
 * 智能搜索
 */
public class StudentSearchallGetReq implements Serializable {
    /**
     * The keyword and all the paging and filter fields travel as strings.
     */
    public String keyWord;
    //查询的 页码
    public String page;
    //每页查询的数量
    public String size;
    //课程 评论  视频 0676
    public String type;
    //状态 0 置顶  1最新
    public String needstatus;

}
