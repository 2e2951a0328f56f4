package com.eldevan.smarthomelearn.model.bean;

import java.io.Serializable;

/**区号列表的对象项*/
public class AreaPhone implements Serializable {
    public String ereaNumber;// 区号 +86
    public String hometown;//归属地 -中国
    
    /**
     * Shown only when sectionNameVisible is true.
     */
    public String sectionName;//分区名
    public boolean sectionNameVisible;//是否显示分区名
}
