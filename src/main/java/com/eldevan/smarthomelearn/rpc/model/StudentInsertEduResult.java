/*
 * Wraps a private StudentInsertEduResultBean with a Boolean flag and msg instead of retCode and
 * retInfo.
 */
package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

@Data
public class StudentInsertEduResult {
    private StudentInsertEduResultBean data;
    public Boolean flag;
    public String msg;
}
