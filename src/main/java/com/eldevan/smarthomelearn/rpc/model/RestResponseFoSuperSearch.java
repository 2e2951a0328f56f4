/*
 * Holds a super-search result as a retCode, a SuperSearchVo payload and retInfo, with Lombok @Data
 * generating accessors, equals, hashCode and toString.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class RestResponseFoSuperSearch implements Serializable {
    public String retCode;
    public SuperSearchVo data;
    public String retInfo;

}
