/*
 * Pairs a type string with a course id string, both stored unchanged.
 */
package com.eldevan.smarthomelearn.model.bean;

/**地图Map课程使用*/
public class MapCourseInfo {
    public String type;
    public String courseId;

    public MapCourseInfo(String _type, String _courseId) {
        type = _type;
        courseId = _courseId;
    }

}
