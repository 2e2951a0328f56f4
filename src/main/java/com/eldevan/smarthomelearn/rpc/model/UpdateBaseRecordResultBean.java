/*
 * Profile data returned after an update. It has the same thirteen string fields as
 * UpdateBaseRecordResponseBean, declared in a different order.
 */
package com.eldevan.smarthomelearn.rpc.model;

public class UpdateBaseRecordResultBean {

    public String industryName;
    public String interests;
    public String gender;
    public String birthPlace;
    public String mobile;
    public String birthDate;
    public String industryKey;
    public String careerIntention;
    public String email;
    public String userName;
    public String nickName;
    public String avatar;
    public String idCard;
}
