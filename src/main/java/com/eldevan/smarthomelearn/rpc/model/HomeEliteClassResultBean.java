/*
 * Response for the elite course list, with a return code and info plus the course items.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;
import java.util.List;

//精品课程 Response
public class HomeEliteClassResultBean implements Serializable {
    public String  retCode;
    public String retInfo;
    public List<HomeEliteClassResultBeanCourseList> data;
}
