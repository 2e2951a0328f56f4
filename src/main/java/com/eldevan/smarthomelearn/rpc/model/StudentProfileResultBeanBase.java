package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

/**
 * Lombok's generated toString includes every field here, including idCard, mobile and email.
 */
@Data
public class StudentProfileResultBeanBase implements java.io.Serializable {
    private String avatar;
    private String birthDate;
    private String birthPlace;
    private String careerIntention;
    private String email;
    private String gender;
    private String idCard;
    private String industryKey;
    private String industryName;
    private String interests;
    private String mobile;
    private String nickName;
    private String userName;
}
