package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

@Data
public class StudentProfileAwardResponseBean {
    /**
     * awardDate is a plain string; no date format is enforced here.
     */
    private String awardDate;
    private Integer id;
    private String introduction;
}
