/*
 * Holds a student's base profile: names, avatar, industry, gender, social and point counters,
 * application and invitation flags, and lecturer details. Counters are boxed Integers that stay
 * null unless set, and flags such as isApply and isLecturer are Strings, not booleans. It is the
 * payload of RestResponseForBaseInfo.
 */
package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

@Data
public class StudentBaseInfoDTO {

    public String userName;
    private String nickName;
    public String avatar;
    private String industryKey;
    private String industryName;
    private String gender;
    public Integer fansCount;
    public Integer followCount;
    public Integer newsCount;
    private Integer medalCount;
    public Integer point;
    public String pointLevel;
    public String isApply;
    public String status;
    public String upLevelIsOpen;
    public String isInvite;
    public String lecturerId;
    public String isLecturer;
    public String lecturerUrl;
}
