package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

/**
 * 班级圈名称
 */
public class MomentsDTO implements Serializable {
    public Long id;                 //班级圈id
    public String momentsName;      //班级圈名称
    public String imagePath;       //默认头像
    /**
     * Long, while joinCount and newsCount are Integer; all are boxed and may be null.
     */
    public Long joinDay;// 入圈天数
    public Integer joinCount;       //入圈人数
    public Integer newsCount;       //动态数量
    public String joinTime;         //入圈时间
}
