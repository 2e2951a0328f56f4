/*
 * Serializable catalogue query with a string source code and an Integer type, which sends 1 and 2
 * rather than 01 and 02.
 */
package com.eldevan.smarthomelearn.rpc.request;

import java.io.Serializable;

public class StudentCourseCatalogueGetReq implements Serializable {
    public String source; // 培训营id，1 正式课，0 模拟课
    public Integer type; // 类型，01-培训营，02-专区
}
