/*
 * Mutable holder for a user's base profile: identity and contact data, birth details, industry as
 * a key plus name, interests and career intention, all as strings.
 */
package com.eldevan.smarthomelearn.rpc.model;

public class UpdateBaseRecordResponseBean {

    public String avatar;
    public String industryName;
    public String interests;
    public String gender;
    public String birthPlace;
    public String idCard;
    public String mobile;
    public String birthDate;
    public String industryKey;
    public String careerIntention;
    public String email;
    public String userName;
    public String nickName;
}
