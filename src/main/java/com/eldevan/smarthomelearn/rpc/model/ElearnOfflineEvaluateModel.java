/*
 * One evaluation item for an offline course, tied to a tutor and a source id, with a subject,
 * total score and sort order; all numbers are primitives.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

public class ElearnOfflineEvaluateModel implements Serializable {

    public long id;

    /**
     * 讲师id
     */
    public long tutorId;

    public long sourceId;

    /**
     * 主题
     */
    public String subject;

    /**
     * 总分
     */
    public double totalScore;

    /**
     * 排序
     */
    public int sort;
    public String createTime;
    public String createUser;

}
