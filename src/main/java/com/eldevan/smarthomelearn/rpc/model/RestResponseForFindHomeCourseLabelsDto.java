/*
 * Carries a list of FindHomeCourseLabelsDto with retCode, retInfo and an Integer total; total is
 * private and, being boxed, stays null unless set.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class RestResponseForFindHomeCourseLabelsDto implements Serializable {

    public String retCode;

    public List<FindHomeCourseLabelsDto> data;

    public String retInfo;

    private Integer total;

}
