/*
 * One course category node, where parentId points to its parent and level runs from 1 to 3.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

public class CourseCataloaueModel implements Serializable {
    public Long id;           //    分类ID

    public String calName;    //   分类名称

    public Long parentId; // 父分类ID

    public Integer level; // 级别 1，2，3

    public String image; //使用的banner

}
