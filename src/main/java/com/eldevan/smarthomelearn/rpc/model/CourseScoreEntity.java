/*
 * Wraps a single course score as a boxed Double, which may be null.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

public class CourseScoreEntity implements Serializable {

    /**
     * 课程评分
     */
    public Double score;
}
