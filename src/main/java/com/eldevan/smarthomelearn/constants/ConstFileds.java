/*
 * Shared constants for the course screens: course type codes and display names, key strings whose
 * values equal their own names, the numeric modes ONLINE, OFFLINE and LIVE, and an event name for
 * the next video.
 */
package com.eldevan.smarthomelearn.constants;

public class ConstFileds {
    public static final String CourseTypeHaier="histudy";
    public static final String CourseTypeAli="xs";
    public static final String CourseTypeQxt="qxt";
    public static final String CourseTypeZhongou="ceibs";

    public static final String NameHaier="示例大学";
    public static final String NameZhongou="中欧精品课";

    public static final String KEY_courseTab1Id="KEY_courseTab1Id";
    public static final String KEY_courseTab2Id="KEY_courseTab2Id";
    public static final String KEY_courseType="KEY_courseType";
    public static final String KEY_courseTypeDefault="KEY_courseTypeDefault";

    /**
     * Compare against these constants rather than the raw numbers 0, 1 and 2.
     */
    public static final int ONLINE = 0;
    public static final int OFFLINE =1;
    public static final int LIVE =2;

    public static final String EVENT_nextVideo="EVENT_nextVideo";
}
