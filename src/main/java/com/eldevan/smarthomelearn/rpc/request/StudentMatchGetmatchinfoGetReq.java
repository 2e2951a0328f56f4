/*
 * Serializable query with a string room id that the constructor presets to a fixed value.
 */
package com.eldevan.smarthomelearn.rpc.request;

import java.io.Serializable;

public class StudentMatchGetmatchinfoGetReq implements Serializable {
    public String roomId;

    public StudentMatchGetmatchinfoGetReq() {
        roomId = "123456";
    }
}
