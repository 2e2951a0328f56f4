/*
 * Holds a profile's base identity and contact data: names, avatar, birth date and place, gender,
 * email, mobile, industry and career intention. idCard, interests and nickName are private, the
 * rest public; every value is a String.
 */
package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

@Data
public class StudentProfileResultBeanBase implements java.io.Serializable {
    public String avatar;
    public String birthDate;
    public String birthPlace;
    public String careerIntention;
    public String email;
    public String gender;
    private String idCard;
    public String industryKey;
    public String industryName;
    private String interests;
    public String mobile;
    private String nickName;
    public String userName;
}
