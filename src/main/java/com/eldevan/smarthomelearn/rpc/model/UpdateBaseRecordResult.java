/*
 * Response envelope that pairs a return code and message with the updated profile bean.
 */
package com.eldevan.smarthomelearn.rpc.model;

public class UpdateBaseRecordResult {

    public String retCode;
    public String retInfo;
    public UpdateBaseRecordResultBean data;

}
