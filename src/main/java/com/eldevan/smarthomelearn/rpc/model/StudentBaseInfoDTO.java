package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

@Data
public class StudentBaseInfoDTO {

    private String userName;
    private String nickName;
    private String avatar;
    private String industryKey;
    private String industryName;
    private String gender;
    /**
     * Counts are boxed Integers; each may be null when unset.
     */
    private Integer fansCount;
    private Integer followCount;
    private Integer newsCount;
    private Integer medalCount;
    private Integer point;
    private String pointLevel;
    /**
     * Flags like isApply, isInvite and isLecturer are strings, so compare values, not booleans.
     */
    private String isApply;
    private String status;
    private String upLevelIsOpen;
    private String isInvite;
    private String lecturerId;
    private String isLecturer;
    private String lecturerUrl;
}
