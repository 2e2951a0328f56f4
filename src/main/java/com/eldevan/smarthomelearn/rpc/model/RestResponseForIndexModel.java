/*
 * Carries a list of IndexModelVo entries with retCode and retInfo; Lombok generates accessors and
 * value-based equality.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class RestResponseForIndexModel implements Serializable {
    public String retCode;
    public List<IndexModelVo> data;
    public String retInfo;
}
