package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper: code and message with a list of ExamCenterUserListModelData; data may be null.
 */
public class ExamCenterUserListModel implements Serializable {
    /**
     * code : 0
     * data : [{"duration":10,"end":"xpcPZ7kDKpEsjmfl+KiWZw==","frequency":0,"id":1,"name":"123","score":60,"start":"xpcPZ7kDKpEsjmfl+KiWZw==","url":"123"}]
     * message : 123
     */

    public Integer code;
    public String message;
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

    public List<ExamCenterUserListModelData> data;


}
