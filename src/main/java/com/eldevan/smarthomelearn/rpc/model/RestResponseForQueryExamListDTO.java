/*
 * Carries a list of QueryExamListDTO entries with retCode and retInfo, with accessors generated by
 * Lombok.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class RestResponseForQueryExamListDTO implements Serializable {
    public String retCode;

    public List<QueryExamListDTO> data;

    public String retInfo;

}
