/*
 * Private copy of the awardDate, id and introduction fields of StudentProfileAwardResponseBean,
 * behind accessors.
 */
package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

@Data
public class StudentProfileAwardResultBean {
    private String awardDate;
    private Integer id;
    private String introduction;
}
