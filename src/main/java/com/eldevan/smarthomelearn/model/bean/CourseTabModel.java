/*
 * Groups one course tab catalogue model with a list of online tab models; both start null.
 */
package com.eldevan.smarthomelearn.model.bean;

import com.eldevan.smarthomelearn.rpc.model.CourseCataloaueModel;

import java.util.List;

public class CourseTabModel {
    public CourseCataloaueModel courseTab;
    public List<CourseCataloaueModel> onlineTabList;//线上tab list
}
