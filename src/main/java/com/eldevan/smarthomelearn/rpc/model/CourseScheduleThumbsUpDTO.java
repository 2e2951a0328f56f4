/*
 * Per-user record for a course that carries its message and like counts; the numeric fields are
 * primitives, so an unset one reads as 0 and never null.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

/**
 * 课程留言Dto
 */
public class CourseScheduleThumbsUpDTO implements Serializable {

    public long id;
    //用户id
    public long userId;
    //课程id
    public long elearnCourseId;

    public String empNo;

    public String userName;
    //课程类型 1:精品，2:直播，3:优厨优睡
    public int  elearnCourseType;

    //0:有效数据，1 无效数据
    public int isDeleted;

    //留言总数
    public int courseMessageCount;
    //点赞总数
    public int courseThumbsUpCount;

    public int status;


}
