package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

public class ExamCenterUserListModelData implements Serializable {
    /**
     * duration : 10
     * end : xpcPZ7kDKpEsjmfl+KiWZw==
     * frequency : 0
     * id : 1
     * name : 123
     * score : 60
     * start : xpcPZ7kDKpEsjmfl+KiWZw==
     * url : 123
     */

    public Integer duration;
    /**
     * start and end are Strings, and the sample values are not date text, so do not parse them as
     * dates.
     */
    public String end;
    public Integer frequency;
    public Integer id;
    public String name;
    public Integer score;
    public String start;
    public String url;
}
