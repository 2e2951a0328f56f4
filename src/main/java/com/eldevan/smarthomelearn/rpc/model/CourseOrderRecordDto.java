package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

/**
 * 课程预约Dto
 */
public class CourseOrderRecordDto implements Serializable {

    /**
     * 课程id
     */
    public Long courseId;

    /**
     * 区分是精品学习课程（E_LEARNING）还是线下课程（OFFLINE_COURSE）
     */
    public String source;

    /**
     * 是否取消,1:是；0:不是
     */
    public String whetherToCancel;

}
